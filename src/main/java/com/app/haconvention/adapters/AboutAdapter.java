/*
 * Shows a flat list of About entries in a RecyclerView, with header rows and clickable item rows
 * mixed. getItemViewType reads each entry's isHeader flag to give type 1 or 0. onCreateViewHolder
 * inflates the layout and holder for that type, and onBindViewHolder casts the holder back and
 * fills it from the entry at the same position. Taps on item rows go to the OnAboutClickListener
 * given to the constructor, while header rows take no clicks.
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
import com.app.haconvention.models.About;

import java.util.ArrayList;

public class AboutAdapter extends RecyclerView.Adapter{
    Context context;
    ArrayList<About> abouts;

    public AboutAdapter(Context context, ArrayList<About> abouts, OnAboutClickListener onAboutClickListener) {
        this.context = context;
        this.abouts = abouts;
        this.onAboutClickListener = onAboutClickListener;
    }

    public interface OnAboutClickListener {
        void onAboutClick(About about);
    }

    OnAboutClickListener onAboutClickListener;

    /**
     * Type 1 marks a header and 0 an item, and the other two callbacks switch on these same
     * values, so a new type has to be handled in all three places.
     */
    @Override
    public int getItemViewType(int position) {
        if(abouts.get(position).isHeader()){
            return 1;
        }else{
            return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Any type other than 1 gets the item layout, so only type 1 yields a HeaderViewHolder.
        if(viewType != 1){
             view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_about,parent,false);
            return new AboutAdapter.ViewHolder(view);
        }else{
             view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_about_header,parent,false);
            return new AboutAdapter.HeaderViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final About about = abouts.get(position);
        switch (holder.getItemViewType()){
            case 1:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.headerTitle.setText(about.getHeader());
                break;
            case 0:
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.title.setText(about.getName());
                // The listener is set again on every bind and captures the entry bound now, so a
                // recycled row reports its current entry rather than the one it showed before.
                viewHolder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAboutClickListener.onAboutClick(about);
                    }
                });
                // The divider is hidden under the last row and under any row followed by a header,
                // so it only separates items within one group. For entries [header, A, B, header,
                // C], A shows it while B and C hide it. The size test runs first, so position+1 is
                // never read past the end.
                if( position == abouts.size()-1 || abouts.get(position+1).isHeader()){
                    viewHolder.divider.setVisibility(View.GONE);
                }else{
                    viewHolder.divider.setVisibility(View.VISIBLE);
                }
                break;

        }

    }

    @Override
    public int getItemCount() {
        return abouts.size();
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
