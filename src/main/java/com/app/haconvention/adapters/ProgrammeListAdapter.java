/*
 * Renders a flat programme list that mixes header rows and item rows in one RecyclerView, choosing
 * the layout from each Programme's isHeader flag. Item rows show the title with its description
 * and either the venue or the time. Header rows show an arrow and a background colour that follow
 * isOpened. Which of venue, time and the clock icon appears depends on the sort mode stored on the
 * first programme. Header taps go to onHeaderClick and item taps to onProgrammeClick; the list is
 * kept by reference and never changed here.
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

public class ProgrammeListAdapter extends RecyclerView.Adapter {
    Context context;

    ArrayList<Programme> programmes;
    OnProgrammeClickListener onProgrammeClickListener;

    public ProgrammeListAdapter(Context context, ArrayList<Programme> programmes, OnProgrammeClickListener onProgrammeClickListener) {
        this.context = context;
        this.programmes = programmes;

        this.onProgrammeClickListener = onProgrammeClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 marks a header and 0 an ordinary programme; onCreateViewHolder and
        // onBindViewHolder rely on the same two values.
        if (programmes.get(position).isHeader()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 gets the header layout; any other value falls through to the item layout.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_programme_header, parent, false);
                return new HeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_programme, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final Programme programme = programmes.get(i);

        // The test uses the holder's own view type, which matches the layout it was created with,
        // so each cast goes to the holder class built for that type.
        if(viewHolder.getItemViewType()!=1){
        final   ViewHolder holder = (ViewHolder) viewHolder;

            // Without a venue the location text is not touched, so it keeps whatever the holder's
            // previous binding set.
            if (programme.getVenue() != null) {
                holder.location.setText(programme.getVenue().getVenue());
            }
            holder.time.setText(programme.getTimeToString());

            String description = "";
            if (programme.getProgramme_description() != null) {
                description = programme.getProgramme_description();
            }
            holder.title.setText(programme.getName() + " " + description);

            // The sort mode is read from element 0 for every row, so the first programme must
            // carry the current mode. When sorted by TIME, items show the venue instead of the
            // time; otherwise they show the time instead of the venue.
            if (programmes.get(0).getSortBy() == ProgrammeListFragment.SortBy.TIME) {
                holder.location.setVisibility(View.VISIBLE);
                holder.time.setVisibility(View.GONE);
            } else {
                holder.location.setVisibility(View.GONE);
                holder.time.setVisibility(View.VISIBLE);
            }

            if(programme.getClick_Type().equals(Programme.CLICKTYPE.NON_CLICK.getClickType())){

                // INVISIBLE rather than GONE keeps the button's space so item rows stay aligned.
                holder.childProgrammeButton.setVisibility(View.INVISIBLE);

            }else{
                holder.childProgrammeButton.setVisibility(View.VISIBLE);

            }

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onProgrammeClickListener.onProgrammeClick(programme);
                }
            });

        }else{


            final   HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            // The clock icon shows on headers only in TIME mode, again reading the mode from
            // element 0.
            if (programmes.get(0).getSortBy() == ProgrammeListFragment.SortBy.TIME) {
                holder.clock.setVisibility(View.VISIBLE);
            } else {
                holder.clock.setVisibility(View.GONE);
            }

            // Opened headers get light blue with an up arrow, and closed ones get white with the
            // expand icon; both states are set because holders are recycled.
            if (programme.isOpened()) {
                holder.headerWrapper.setBackgroundResource(R.color.lightBlue);
                holder.expandButton.setImageResource(R.drawable.ic_arrow_up);
            } else {
                holder.headerWrapper.setBackgroundResource(R.color.White);
                holder.expandButton.setImageResource(R.drawable.ic_expand);
            }

            holder.headerTitle.setText(programme.getName());

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs first and the styling below reads isOpened afterwards, so
                    // any change the listener makes to that flag shows on this header at once,
                    // without waiting for a rebind.
                    onProgrammeClickListener.onHeaderClick(programme);

                    if (programme.isOpened()) {
                        holder.headerWrapper.setBackgroundResource(R.color.lightBlue);
                        holder.expandButton.setImageResource(R.drawable.ic_arrow_up);
                    } else {
                        holder.headerWrapper.setBackgroundResource(R.color.White);
                        holder.expandButton.setImageResource(R.drawable.ic_expand);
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
        // The position doubles as the id, so headers and items share one id space by slot.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public TextView title;
        public TextView location;
        public TextView time;

        public ImageView childProgrammeButton;

        public ViewHolder(View view) {
            super(view);

            this.location = view.findViewById(R.id.programme_location);
            this.time = view.findViewById(R.id.programme_time);
            this.title = view.findViewById(R.id.programme_title);
            this.childProgrammeButton = view.findViewById(R.id.child_program_button);
            this.view = view;
        }
    }

    /**
     * Holds the header row's views, including the wrapper whose background marks the open state.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public View clock;
        public LinearLayout headerWrapper;

        public TextView headerTitle;
        public ImageView expandButton;

        public HeaderViewHolder(View view) {
            super(view);

            this.headerWrapper=view.findViewById(R.id.header_wrapper);
            this.clock = view.findViewById(R.id.clock);
            this.headerTitle = view.findViewById(R.id.header_title);
            this.expandButton = view.findViewById(R.id.expand_button);
            this.view = view;
        }
    }

    /**
     * onHeaderClick is called for header rows and onProgrammeClick for item rows.
     */
    public interface OnProgrammeClickListener {

        void onProgrammeClick(Programme programme);

        void onHeaderClick(Programme programme);
    }
}
