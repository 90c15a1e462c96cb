/*
 * Shows a programme's sessions as expandable cards with title, name, speaker details, abstract and
 * favourite state. onBindViewHolder fills each card from its SessionBean and wires the title,
 * note, favourite, speaker and share controls. The open or closed state is stored on the session
 * through setOpened, so it survives recycling. Note, favourite, speaker and share taps go to the
 * OnSessionClickListener, while expanding and collapsing is handled here without it. Each bind
 * ends by applying fontSizeNew to the text views the holder collected.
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
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SessionAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<Programme.SessionBean> sessions;
    OnSessionClickListener onSessionClickListener;
    Constants.FontSize fontSize = Constants.FontSize.MEDIUM;
    /**
     * Applied on every bind, so setting it takes effect only for cards bound afterwards.
     */
    Constants.FontSize fontSizeNew = Constants.FontSize.MEDIUM;

    public SessionAdapter(Context context, ArrayList<Programme.SessionBean> sessions, OnSessionClickListener onSessionClickListener) {
        this.context = context;
        this.sessions = sessions;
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

    public void setFontSizeNew(Constants.FontSize fontSizeNew) {
        this.fontSizeNew = fontSizeNew;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_session, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Programme.SessionBean session = sessions.get(position);

        final ViewHolder viewHolder = (ViewHolder) holder;

        // Without a speaker the description and name stay empty and the photo is the bundled
        // thumbnail, as on a new card.
        Programme.SessionBean.SpeakerBean speaker = session.getSpeaker();

        // Built from post title, department, organization and country. Each part is added only
        // when it is non-null and non-empty, and parts are joined by ", ".
        String speakerDescription = "";

        if (speaker != null) {
            if (session.getSpeaker().getPost_title() != null && session.getSpeaker().getPost_title().length() > 0) {
                speakerDescription += session.getSpeaker().getPost_title() + ", ";
            }

            if (session.getSpeaker().getDepartment() != null && session.getSpeaker().getDepartment().length() > 0) {
                speakerDescription += session.getSpeaker().getDepartment() + ", ";
            }

            if (session.getSpeaker().getOrganization() != null && session.getSpeaker().getOrganization().length() > 0) {
                speakerDescription += session.getSpeaker().getOrganization() + ", ";
            }

            // A country ends the text with no separator. Without a country, the trailing ", " from
            // the last earlier part is cut off. For example, title "Professor" and organization
            // "Uni" give "Professor, Uni, ", which is trimmed to "Professor, Uni". If all four
            // parts are empty, the text stays "" and the length check prevents trimming.
            if (session.getSpeaker().getCountry() != null && session.getSpeaker().getCountry().length() > 0) {
                speakerDescription += session.getSpeaker().getCountry();
            } else if (speakerDescription.length() > 0) {
                speakerDescription = speakerDescription.substring(0, speakerDescription.length() - 2);
            }

            viewHolder.speakerName.setText(session.getSpeaker().getSpeakerName());

            // A null or empty photo uses the bundled thumbnail. Any other value is passed to Picasso,
            // with the thumbnail shown while it loads.
            if (session.getSpeaker().getSpeaker_photo() == null || session.getSpeaker().getSpeaker_photo().length() <= 0) {
                viewHolder.speakerThumbnail.setImageResource(R.drawable.speaker_thumbnail);
            } else {
                Picasso.with(context)
                        .load(session.getSpeaker().getSpeaker_photo())
                        .placeholder(R.drawable.speaker_thumbnail)
                        .into(viewHolder.speakerThumbnail);
            }
        } else {
            viewHolder.speakerName.setText("");
            viewHolder.speakerThumbnail.setImageResource(R.drawable.speaker_thumbnail);
        }

        viewHolder.sessionTitle.setText(session.getTitle());
        // Name and abstract are set even while the card is collapsed, so expanding only changes
        // visibility and needs no rebind.
        viewHolder.sessionName.setText(session.getNameX());

        viewHolder.speakerDescription.setText(speakerDescription);

        viewHolder.sessionAbstract.setText(session.getAbstractX());

        // The icon mirrors the stored favourite flag. The favourite click below does not change it
        // here, so the icon follows the flag when the card is bound again.
        if (session.isFavourite())
            viewHolder.addToFavouriteButtonImageView.setImageResource(R.drawable.star_fill);
        else
            viewHolder.addToFavouriteButtonImageView.setImageResource(R.drawable.star);

        // A collapsed card hides its details and clips the title to two lines. An opened card
        // shows the details and removes the line cap with Integer.MAX_VALUE.
        if (!session.isOpened()) {
            viewHolder.sessionDetailWrapper.setVisibility(View.GONE);
            viewHolder.titleExpandButton.setImageResource(R.drawable.ic_expand);
            viewHolder.sessionTitle.setMaxLines(2);
        } else {
            viewHolder.sessionDetailWrapper.setVisibility(View.VISIBLE);
            viewHolder.titleExpandButton.setImageResource(R.drawable.ic_arrow_up);
            viewHolder.sessionTitle.setMaxLines(Integer.MAX_VALUE);
        }

        viewHolder.titleWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag stored on the session first, then restyles from the new value. No
                // notify is made, so only this holder's views change.
                session.setOpened(!session.isOpened());

                if (!session.isOpened()) {
                    viewHolder.sessionDetailWrapper.setVisibility(View.GONE);
                    viewHolder.titleExpandButton.setImageResource(R.drawable.ic_expand);
                    viewHolder.sessionTitle.setMaxLines(2);
                } else {
                    viewHolder.sessionDetailWrapper.setVisibility(View.VISIBLE);
                    viewHolder.titleExpandButton.setImageResource(R.drawable.ic_arrow_up);
                    viewHolder.sessionTitle.setMaxLines(Integer.MAX_VALUE);
                }
            }
        });

        viewHolder.noteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSessionClickListener.onNoteClick(session);
            }
        });

        // The SessionBean itself is handed over, so the listener decides what happens to the
        // favourite state.
        viewHolder.addToFavouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSessionClickListener.onAddToFavouriteClick(session);

            }
        });

        // A session without a speaker opens nothing.
        viewHolder.speakerWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (session.getSpeaker() != null)
                    onSessionClickListener.onSpeakerClick(session.getSpeaker().get_idX());
            }
        });

        // Only the session's URL string is passed, not the session.
        viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSessionClickListener.onShareClick(session.getSession_urlX());
            }
        });

        // Applied on every bind because a recycled card may still show a size from an earlier
        // value of fontSizeNew.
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

    /**
     * Speaker taps report an id string and share taps a URL string. Note and favourite taps hand
     * over the SessionBean itself.
     */
    public interface OnSessionClickListener {
        void onSpeakerClick(String speakerId);

        void onNoteClick(Programme.SessionBean session);

        void onAddToFavouriteClick(Programme.SessionBean session);

        void onShareClick(String sessionUrl);
    }

    /**
     * Looks up every child once per inflated card. The plain View fields receive click listeners,
     * while the image views are the ones whose icons change.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View view;
        public TextView sessionTitle;
        public TextView sessionName;
        public ImageView speakerThumbnail;
        public TextView speakerName;
        public TextView speakerDescription;
        public TextView sessionAbstract;
        public ImageView titleExpandButton;
        public ImageView addToFavouriteButtonImageView;
        public ImageView shareButtonImageView;
        public View titleWrapper;
        public View sessionDetailWrapper;
        public View speakerWrapper;
        public View noteButton;
        public View addToFavouriteButton;
        public View shareButton;
        public ArrayList<View> textViews = new ArrayList<>();

        public ViewHolder(View itemView) {
            super(itemView);

            this.view = itemView;
            this.sessionTitle = (TextView) view.findViewById(R.id.session_header_title);
            this.sessionName = (TextView) view.findViewById(R.id.session_name);
            this.speakerThumbnail = (ImageView) view.findViewById(R.id.speaker_photo);
            this.speakerName = (TextView) view.findViewById(R.id.speaker_name);
            this.speakerDescription = (TextView) view.findViewById(R.id.speaker_description);
            this.sessionAbstract = (TextView) view.findViewById(R.id.session_abstract);
            this.titleExpandButton = (ImageView) view.findViewById(R.id.session_title_expand_button);
            this.addToFavouriteButtonImageView = (ImageView) view.findViewById(R.id.favourite_button_imageview);
            this.shareButtonImageView = (ImageView) view.findViewById(R.id.share_button_imageview);
            this.titleWrapper = view.findViewById(R.id.session_header_wrapper);
            this.sessionDetailWrapper = view.findViewById(R.id.session_detail_wrapper);
            this.speakerWrapper = view.findViewById(R.id.speaker_wrapper);
            this.noteButton = view.findViewById(R.id.note_button);
            this.addToFavouriteButton = view.findViewById(R.id.favourite_button);
            this.shareButton = view.findViewById(R.id.share_button);
            // Collects the card's text views for changeToFontSize, using the outer adapter's
            // context.
            Utils.findTextViews(SessionAdapter.this.context, view, textViews);
        }

    }

}
