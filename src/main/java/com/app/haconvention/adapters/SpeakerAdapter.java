/*
 * Lists speakers grouped under header entries that sit in the same list. An entry whose isHeader
 * is true renders as a header showing getHeader, and every other entry renders as a speaker row
 * with name, country and photo. Row taps go to the OnSpeakerClickListener with the Speaker, and
 * headers take no taps. Each row looks at the next entry to decide whether to draw its divider, so
 * the order of headers and speakers decides where dividers appear.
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
import com.app.haconvention.models.Speaker;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SpeakerAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<Speaker> speakers;
    OnSpeakerClickListener onSpeakerClickListener;

    public SpeakerAdapter(Context context, ArrayList<Speaker> speakers, OnSpeakerClickListener onSpeakerClickListener) {
        this.context = context;
        this.speakers = speakers;
        this.onSpeakerClickListener = onSpeakerClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks a header. Creation and binding both test against 1 only.
        if (speakers.get(position).isHeader()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_speaker, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_speaker_header, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Speaker speaker = speakers.get(position);

        if (holder.getItemViewType() != 1) {
            ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.title.setText(speaker.getSpeakerName());
            viewHolder.subTitle.setText(speaker.getCountry());

            // A null or empty photo shows the bundled thumbnail directly. Otherwise Picasso loads
            // the photo and uses the thumbnail both while loading and on error, so a recycled row
            // does not keep the previous speaker's picture.
            if (speaker.getSpeaker_photo() == null || speaker.getSpeaker_photo().length() <= 0) {
                viewHolder.speakerThumbnail.setImageResource(R.drawable.speaker_thumbnail);
            } else {
                Picasso.with(context)
                        .load(speaker.getSpeaker_photo())
                        .error(R.drawable.speaker_thumbnail)
                        .placeholder(R.drawable.speaker_thumbnail)
                        .into(viewHolder.speakerThumbnail);
            }

            // Each bind replaces the listener, so a tap reports the speaker last bound to this
            // row.
            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSpeakerClickListener.onSpeakerClick(speaker);
                }
            });

            // The divider hides on the last entry and on any row followed by a header, so it only
            // separates speakers within one group. The size check runs first, so position + 1 is
            // never read past the end. For [header A, s1, s2, header B, s3], s1 shows its divider
            // while s2 and s3 hide theirs.
            if (position == speakers.size() - 1 || speakers.get(position + 1).isHeader()) {
                viewHolder.divider.setVisibility(View.GONE);
            } else {
                viewHolder.divider.setVisibility(View.VISIBLE);
            }
        } else {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;

            // Header rows set only their text and get no click listener.
            headerViewHolder.headerTitle.setText(speaker.getHeader());
        }

    }

    @Override
    public int getItemCount() {
        return speakers.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and carry no identity across list changes.
        return position;
    }

    public interface OnSpeakerClickListener {
        void onSpeakerClick(Speaker speaker);
    }

    /**
     * Caches the row's views once per inflated item. divider is toggled on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public TextView title;
        public TextView subTitle;
        public View divider;
        public ImageView speakerThumbnail;

        public ViewHolder(View itemView) {
            super(itemView);

            this.title = (TextView) itemView.findViewById(R.id.title);
            this.subTitle = (TextView) itemView.findViewById(R.id.sub_title);
            this.divider = itemView.findViewById(R.id.divider);
            this.speakerThumbnail = (ImageView) itemView.findViewById(R.id.speaker_thumbnail);

            this.view = itemView;
        }

    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public TextView headerTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            this.headerTitle = (TextView) itemView.findViewById(R.id.header_title);

            this.view = itemView;
        }

    }

}
