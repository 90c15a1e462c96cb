/*
 * Binds a list of Programme items to rows of item_level_programme in a RecyclerView. A row for the
 * current programme gets a light blue background and a visible location marker. Each row shows the
 * venue and the name with its description, and hides the child-level arrow when the click type is
 * NON_CLICK. Row taps go to the OnProgrammeClickListener given at construction, but only for
 * programmes that have a name. The list is kept by reference, so the caller's changes appear once
 * the adapter is notified.
 */
package com.app.haconvention.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.R;
import com.app.haconvention.models.Programme;

import java.util.ArrayList;

public class LevelProgrammeAdapter extends RecyclerView.Adapter {
    Context context;

    ArrayList<Programme> programmes;
    OnProgrammeClickListener onProgrammeClickListener;

    public LevelProgrammeAdapter(Context context, ArrayList<Programme> programmes, OnProgrammeClickListener onProgrammeClickListener) {
        this.context = context;
        this.programmes = programmes;
        this.onProgrammeClickListener = onProgrammeClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_level_programme, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final Programme programme = programmes.get(i);
        ViewHolder holder = (ViewHolder) viewHolder;

        // Both branches set visibility and background because a recycled holder keeps whatever
        // state it had for the row it showed last.
        if(!programme.isCurrent()){
            holder.locationSignature.setVisibility(View.GONE);
            holder.view.setBackgroundResource(R.color.White);
        }else{
            holder.locationSignature.setVisibility(View.VISIBLE);
            holder.view.setBackgroundResource(R.color.lightBlue);

        }

        // The text is cleared rather than skipped when there is no venue, so a recycled row never
        // keeps an earlier venue.
        if (programme.getVenue() != null) {
            holder.venueName.setText(programme.getVenue().getVenue());
        } else {
            holder.venueName.setText("");
        }

        if (programme.getName() != null) {
            // A null description becomes empty, so a name "Opening" shows as "Opening " with a
            // trailing space.
            String description = "";
            if (programme.getProgramme_description() != null) {
                description = programme.getProgramme_description();
            }
            holder.programmeTitle.setText(programme.getName() + " " + description);
            holder.programmeTitle.setVisibility(View.VISIBLE);

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onProgrammeClickListener.onProgrammeClick(programme);
                }
            });

        } else {
            holder.programmeTitle.setVisibility(View.GONE);
            // Removing the listener stops a recycled row from sending taps for the programme it
            // showed before.
            holder.view.setOnClickListener(null);
        }


        // INVISIBLE rather than GONE keeps the button's space, so rows with and without an arrow
        // stay aligned.
        if(programme.getClick_Type().equals(Programme.CLICKTYPE.NON_CLICK.getClickType())){

            holder.childLevelButton.setVisibility(View.INVISIBLE);

        }else{
            holder.childLevelButton.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int getItemCount() {
        return programmes.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so an id follows the slot in the list, not the
        // programme.
        return position;
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding does no findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public View locationSignature;
        public TextView venueName;
        public TextView programmeTitle;
        public ImageView childLevelButton;

        public ViewHolder(View view) {
            super(view);

            this.view = view;

            this.locationSignature = view.findViewById(R.id.location_signature);
            this.venueName = view.findViewById(R.id.venue_name);
            this.programmeTitle = view.findViewById(R.id.programme_title);
            this.childLevelButton = view.findViewById(R.id.child_level_button);

        }
    }

    /**
     * Implemented by the host to react to a tap on a programme row that has a name.
     */
    public interface OnProgrammeClickListener {

        void onProgrammeClick(Programme programme);
    }
}
