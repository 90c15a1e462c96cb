/*
 * Feeds a RecyclerView with one flat list of Programme entries, where some entries are group
 * headers and the rest are programme rows. getItemViewType marks headers as type 1 and rows as
 * type 0. onCreateViewHolder inflates the layout and holder for that type, and onBindViewHolder
 * fills the holder from the same list. Taps on rows and on headers go to the
 * OnProgrammeClickListener given by the caller. After a header tap, the header restyles itself
 * from the opened flag as it stands once the listener returns, so any change to that flag has to
 * happen inside onHeaderClick.
 */
package com.app.haconvention.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.R;
import com.app.haconvention.fragments.ProgrammeListFragment;
import com.app.haconvention.models.Programme;

import java.util.ArrayList;

public class ProgrammeSearchListAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * The caller's list is stored as passed and read by position in every callback, so headers and
     * rows share one index space.
     */
    ArrayList<Programme> programmes;
    OnProgrammeClickListener onProgrammeClickListener;

    public ProgrammeSearchListAdapter(Context context, ArrayList<Programme> programmes, OnProgrammeClickListener onProgrammeClickListener) {
        this.context = context;
        this.programmes = programmes;
        this.onProgrammeClickListener = onProgrammeClickListener;
    }

    /**
     * Only the values 1 and 0 are returned. Both onCreateViewHolder and onBindViewHolder compare
     * only against 1, so any other type would be handled as a row.
     */
    @Override
    public int getItemViewType(int position) {
        if(programmes.get(position).isHeader()){
            return 1;
        }
        else{
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type except 1 gets the row layout and a ViewHolder. Type 1 gets the header layout
        // and a HeaderViewHolder, which is what the casts in onBindViewHolder depend on.
        if (viewType != 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_programme_search, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_programme_header, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Programme programme = programmes.get(position);

        if (holder.getItemViewType() != 1) {
            ViewHolder viewHolder = (ViewHolder) holder;
            if (programme.getVenue() != null)
                viewHolder.location.setText(programme.getVenue().getVenue());
            viewHolder.date.setText(programme.getDateToString());
            viewHolder.time.setText(programme.getTimeToString());

            // A missing description becomes empty, so the title is the name followed by one space.
            // For name "Keynote" and description "Opening", the title reads "Keynote Opening".
            String description = "";
            if (programme.getProgramme_description() != null) {
                description = programme.getProgramme_description();
            }

            viewHolder.title.setText(programme.getName() + " " + description);

            // Only NON_CLICK rows hide the child arrow. INVISIBLE keeps its space, so titles stay
            // aligned. getClick_Type must be non-null, because equals is called on it.
            if (programme.getClick_Type().equals(Programme.CLICKTYPE.NON_CLICK.getClickType()))
                viewHolder.childButton.setVisibility(View.INVISIBLE);
            else
                viewHolder.childButton.setVisibility(View.VISIBLE);

            // Each bind replaces this listener, so a tap reports the programme last bound to the
            // holder, not the one bound when the holder was made.
            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onProgrammeClickListener.onProgrammeClick(programme);
                }
            });
        } else {
            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            // The clock is driven by the sort mode of the first list entry, not this header's own,
            // so all headers in one list show it or hide it together.
            if (programmes.get(0).getSortBy() == ProgrammeListFragment.SortBy.TIME)
                headerViewHolder.clock.setVisibility(View.VISIBLE);
            else
                headerViewHolder.clock.setVisibility(View.GONE);

            // An opened header gets a light blue background and the up arrow, and a closed one
            // gets white and the expand icon. The click handler below repeats this so the header
            // changes without a rebind.
            if (programme.isOpened()) {
                headerViewHolder.headerWrapper.setBackgroundResource(R.color.lightBlue);
                headerViewHolder.expandButton.setImageResource(R.drawable.ic_arrow_up);
            } else {
                headerViewHolder.headerWrapper.setBackgroundResource(R.color.White);
                headerViewHolder.expandButton.setImageResource(R.drawable.ic_expand);
            }

            headerViewHolder.headerTitle.setText(programme.getName());

            headerViewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs before the restyling, so the branch below reads the opened
                    // flag after the listener has handled the tap. This handler never toggles the
                    // flag itself.
                    onProgrammeClickListener.onHeaderClick(programme);
                    if (programme.isOpened()) {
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
        return programmes.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they carry no identity when entries move.
        return position;
    }

    /**
     * Implemented by the host. onProgrammeClick is for type 0 rows and onHeaderClick is for type 1
     * headers, each receiving the bound Programme.
     */
    public interface OnProgrammeClickListener {
        void onProgrammeClick(Programme programme);

        void onHeaderClick(Programme programme);
    }

    /**
     * Looks up the row's child views once per inflated item, so binds do not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public ImageView childButton;
        public TextView location, time, date, title;

        public ViewHolder(View itemView) {
            super(itemView);

            this.location = (TextView) itemView.findViewById(R.id.programme_location);
            this.time = (TextView) itemView.findViewById(R.id.programme_time);
            this.date = (TextView) itemView.findViewById(R.id.programme_date);
            this.title = (TextView) itemView.findViewById(R.id.programme_title);
            this.childButton = (ImageView) itemView.findViewById(R.id.child_button);

            this.view = itemView;
        }

    }

    /**
     * Counterpart for header rows. clock is kept as a plain View because only its visibility is
     * changed.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public ImageView expandButton;
        public LinearLayout headerWrapper;
        public TextView headerTitle;
        public View clock;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            this.headerWrapper = (LinearLayout) itemView.findViewById(R.id.header_wrapper);
            this.clock = itemView.findViewById(R.id.clock);
            this.headerTitle = (TextView) itemView.findViewById(R.id.header_title);
            this.expandButton = (ImageView) itemView.findViewById(R.id.expand_button);

            this.view = itemView;
        }

    }

}
