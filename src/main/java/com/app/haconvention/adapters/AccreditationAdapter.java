/*
 * Shows a flat list of Accreditation entries in a RecyclerView, split into groups by header
 * entries, using the same row layouts as the About list. Each entry's isHeader flag picks view
 * type 1 (header) or 0 (item). The holder created for that type is filled by onBindViewHolder from
 * the entry at the same position. Only item rows are clickable, and they pass their entry to the
 * OnAccreditationClickListener supplied at construction.
 */
package com.app.haconvention.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.R;
import com.app.haconvention.models.Accreditation;

import java.util.ArrayList;

public class AccreditationAdapter extends RecyclerView.Adapter{
    Context context;
    ArrayList<Accreditation> accreditations;

    public AccreditationAdapter(Context context, ArrayList<Accreditation> accreditations, OnAccreditationClickListener onAccreditationClickListener) {
        this.context = context;
        this.accreditations = accreditations;
        this.onAccreditationClickListener = onAccreditationClickListener;
    }

    public interface OnAccreditationClickListener {
        void onAccreditationClick(Accreditation accreditation);
    }

    OnAccreditationClickListener onAccreditationClickListener;

    /**
     * Callers rely on the values 1 and 0 matching the checks in onCreateViewHolder and the cases
     * in onBindViewHolder; a type with no case there would be bound with nothing set.
     */
    @Override
    public int getItemViewType(int position) {
        if(accreditations.get(position).isHeader()){
            return 1;
        }else{
            return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The test is against 1 only, so every non-header type falls through to the item layout
        // and ViewHolder.
        if(viewType != 1){
             view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_about,parent,false);
            return new AccreditationAdapter.ViewHolder(view);
        }else{
             view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_about_header,parent,false);
            return new AccreditationAdapter.HeaderViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Accreditation accreditation = accreditations.get(position);
        // The switch uses the holder's own type, which was fixed when it was created, so each cast
        // below matches the holder class built for that type.
        switch (holder.getItemViewType()){
            case 1:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.headerTitle.setText(accreditation.getHeader());
                break;
            case 0:
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.title.setText(accreditation.getName());
                // A new listener replaces the old one on each bind, so a reused row always reports
                // the accreditation it currently shows.
                viewHolder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAccreditationClickListener.onAccreditationClick(accreditation);
                    }
                });
                // The divider disappears below the final row and below a row directly followed by
                // a header, so groups are not closed by a line. With five entries and a header at
                // position 3, the item at 2 hides it and the item at 1 keeps it. The first
                // condition short-circuits, so get(position+1) is skipped on the last row.
                if( position == accreditations.size()-1 || accreditations.get(position+1).isHeader()){
                    viewHolder.divider.setVisibility(View.GONE);
                }else{
                    viewHolder.divider.setVisibility(View.VISIBLE);
                }
                break;

        }

    }

    @Override
    public int getItemCount() {
        return accreditations.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public View view;
        public View divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            divider = itemView.findViewById(R.id.divider);
            view = itemView;
        }
    }
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerTitle;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerTitle = (TextView) itemView.findViewById(R.id.header_title);

        }
    }


}
