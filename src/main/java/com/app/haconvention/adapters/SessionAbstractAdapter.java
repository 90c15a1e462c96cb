/*
 * Lists a speaker's sessions. Each row shows the session title and, when a matching programme is
 * found, that programme's time, date and venue. The programme list is passed alongside the
 * sessions and searched on every bind by comparing programme ids with the session's programme
 * field. A tap on a row goes to the OnSessionClickListener with the bound session. Each bind ends
 * by resizing the holder's collected text views to fontSizeNew, so a new size reaches a row only
 * when that row is bound again.
 */
package com.app.haconvention.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.R;
import com.app.haconvention.models.Programme;
import com.app.haconvention.models.Speaker;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.Utils;

import java.util.ArrayList;

public class SessionAbstractAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<Speaker.SessionBean> sessions;
    ArrayList<Programme> programmes;
    OnSessionClickListener onSessionClickListener;
    Constants.FontSize fontSize = Constants.FontSize.MEDIUM;
    /**
     * This is the size applied at the end of every bind. It starts at MEDIUM.
     */
    Constants.FontSize fontSizeNew = Constants.FontSize.MEDIUM;

    public SessionAbstractAdapter(Context context, ArrayList<Speaker.SessionBean> sessions, ArrayList<Programme> programmes, OnSessionClickListener onSessionClickListener) {
        this.context = context;
        this.sessions = sessions;
        this.programmes = programmes;
        this.onSessionClickListener = onSessionClickListener;
    }

    public Constants.FontSize getFontSize() {
        return fontSize;
    }

    public void setFontSize(Constants.FontSize fontSize) {
        this.fontSize = fontSize;
    }

    public Constants.FontSize getFontSizeNew() {
        return fontSizeNew;
    }

    /**
     * Only stores the value. The adapter does not refresh itself, so visible rows keep their old
     * size until they are rebound.
     */
    public void setFontSizeNew(Constants.FontSize fontSizeNew) {
        this.fontSizeNew = fontSizeNew;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_session_abstract, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions index sessions only. The programmes list serves as a lookup table and does not
        // affect the item count.
        final Speaker.SessionBean session = sessions.get(position);

        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.sessionTitle.setText(session.getTitle());

        // Each bind replaces the listener, so a tap reports the session last bound to this holder.
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSessionClickListener.onSessionClick(session);
            }
        });

        // This is a linear scan per bind, and the first matching programme wins. Every programme
        // id must be non-null. If nothing matches, the date, time and venue views stay empty.
        viewHolder.timeTextView.setText("");
        viewHolder.dateTextView.setText("");
        viewHolder.venueTextView.setText("");
        for (Programme programme : programmes) {
            // A null programme field on the session simply fails equals, so the row keeps the
            // empty texts set above.
            if (programme.get_id().equals(session.getProgramme())) {
                viewHolder.timeTextView.setText(programme.getTimeToString());
                viewHolder.dateTextView.setText(programme.getDateToString());
                if (programme.getVenue() != null)
                    viewHolder.venueTextView.setText(programme.getVenue().getVenue());
                break;
            }
        }

        // Runs on every bind because recycled holders may still carry an earlier size. It uses the
        // textViews list that the holder filled once in its constructor.
        Utils.changeToFontSize(context, viewHolder.textViews, fontSizeNew);
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnSessionClickListener {
        void onSessionClick(Speaker.SessionBean session);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public View view;
        TextView sessionTitle;
        TextView dateTextView;
        TextView timeTextView;
        TextView venueTextView;
        public View divider;
        /**
         * Filled once by Utils.findTextViews in the constructor and reused on every bind of this
         * holder.
         */
        public ArrayList<View> textViews = new ArrayList<>();

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            this.dateTextView = (TextView) view.findViewById(R.id.date);
            this.timeTextView = (TextView) view.findViewById(R.id.time);
            this.venueTextView = (TextView) view.findViewById(R.id.venue);
            this.sessionTitle = (TextView) view.findViewById(R.id.session_title);
            this.divider = itemView.findViewById(R.id.divider);
            // Reads the outer adapter's context, which the adapter constructor assigns before any
            // holder can be created.
            Utils.findTextViews(SessionAbstractAdapter.this.context, view, textViews);
        }

    }

}
