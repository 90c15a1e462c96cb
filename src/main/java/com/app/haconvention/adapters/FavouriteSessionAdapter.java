/*
 * Lists favourite sessions grouped under header rows that can be expanded. Headers and sessions
 * share one flat list, with isHeader choosing the layout. A session row looks up its venue in a
 * second list of programmes, matched by programme id. A header row is painted from its session's
 * isOpened flag. Clicks go to OnSessionClickListener: sessions through onSessionClick and headers
 * through onHeaderClick. Changing which sessions are visible after a header click is left to the
 * listener, and this adapter repaints only the header itself.
 */
package com.app.haconvention.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.R;
import com.app.haconvention.models.Programme;

import java.util.ArrayList;

public class FavouriteSessionAdapter extends RecyclerView.Adapter{
    Context context;
    ArrayList<Programme.SessionBean> sessionBeen;
    ArrayList<Programme> programmes;

    public FavouriteSessionAdapter(Context context, ArrayList<Programme.SessionBean> sessionBeen, ArrayList<Programme> programmes, OnSessionClickListener onSessionClickListener) {
        this.context = context;
        this.sessionBeen = sessionBeen;
        this.programmes = programmes;
        this.onSessionClickListener = onSessionClickListener;
    }

    /**
     * Both callbacks receive the bound SessionBean; onHeaderClick gets the header entry itself,
     * not a session under it.
     */
    public interface OnSessionClickListener {
        void onSessionClick(Programme.SessionBean session);
        void onHeaderClick(Programme.SessionBean session);

    }

    OnSessionClickListener onSessionClickListener;

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a header and 0 a session; onBindViewHolder splits on "not 1", so any other
        // value would be bound as a session.
        if (sessionBeen.get(position).isHeader()) {
            return 1;
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType != 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_favourite_session, parent, false);
            return new FavouriteSessionAdapter.ViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_programme_header, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Programme.SessionBean sessionBean = sessionBeen.get(position);

        // Everything other than type 1 is bound as a session row with a ViewHolder, matching the
        // split in onCreateViewHolder.
        if (holder.getItemViewType() != 1) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Every bind scans all programmes with no break. If several share the id, the last one
            // with a venue sets the text. With no match, or a null venue, the location stays empty.
            viewHolder.location.setText("");
            for(Programme programme : programmes){
                if(sessionBean.getProgramme().equals(programme.get_id())){
                    if(programme.getVenue() != null) {
                        viewHolder.location.setText(programme.getVenue().getVenue());
                    }
                }
            }
            viewHolder.title.setText(sessionBean.getTitle());
            // The listener captures the session bound now, so a recycled row reports its current
            // session.
            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSessionClickListener.onSessionClick(sessionBean);
                }
            });
        } else {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // Opened headers show a light blue background and an up arrow, and closed ones show
            // white with the expand icon. This is set on every bind, so a recycled header never
            // keeps another header's look.
            if (sessionBean.isOpened()) {
                headerViewHolder.headerWrapper.setBackgroundResource(R.color.lightBlue);
                headerViewHolder.expandButton.setImageResource(R.drawable.ic_arrow_up);
            } else {
                headerViewHolder.headerWrapper.setBackgroundResource(R.color.White);
                headerViewHolder.expandButton.setImageResource(R.drawable.ic_expand);
            }
            // Header rows take their text from getNameX, while session rows use getTitle.
            headerViewHolder.headerTitle.setText(sessionBean.getNameX());
            headerViewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the repaint, and isOpened is read again afterwards,
                    // so the row shows whatever state the listener left. If the listener flips the
                    // flag from false to true, the row turns light blue with an up arrow at once,
                    // without waiting for a rebind. If the listener leaves the flag as it was, the
                    // look does not change.
                    onSessionClickListener.onHeaderClick(sessionBean);
                    if (sessionBean.isOpened()) {
                        headerViewHolder.headerWrapper.setBackgroundResource(R.color.lightBlue);
                        headerViewHolder.expandButton.setImageResource(R.drawable.ic_arrow_up);
                    } else {
                        headerViewHolder.headerWrapper.setBackgroundResource(R.color.White);
                        headerViewHolder.expandButton.setImageResource(R.drawable.ic_expand);
                    }
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return sessionBeen.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView location;
        public TextView title;
        public View view;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Session rows have a venue field and a title field but no divider, unlike the About
            // lists.
            location = (TextView) itemView.findViewById(R.id.programme_location);
            title = (TextView) itemView.findViewById(R.id.programme_title);

            view = itemView;
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout headerWrapper;
        public View clock;
        public TextView headerTitle;
        public ImageView expandButton;
        public View view;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerWrapper = (LinearLayout) itemView.findViewById(R.id.header_wrapper);
            clock = itemView.findViewById(R.id.clock);
            headerTitle = (TextView) itemView.findViewById(R.id.header_title);
            expandButton = (ImageView) itemView.findViewById(R.id.expand_button);
            view = itemView;
        }
    }


}
