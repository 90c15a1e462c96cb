/*
 * Shows one speaker's photo, title line, CV and sessions, and lets the user open a session's
 * programme or change the text size. setSpeaker must run before onCreate and onCreateView. It
 * fills sessions, which onCreate orders by each session's place in the cached programme list once
 * that list is sorted by time and venue, and onCreateView reads the speaker's fields directly. The
 * view is built once and reused on later onCreateView calls. Session clicks re-read the programme
 * cache and hand the matching programme to the navigation manager, while the size menu resizes the
 * header text and the session rows together, with fontSizeNow tracking the size in use.
 */
package com.app.haconvention.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.R;
import com.app.haconvention.adapters.SessionAbstractAdapter;
import com.app.haconvention.models.Programme;
import com.app.haconvention.models.ProgrammeData;
import com.app.haconvention.models.Speaker;
import com.app.haconvention.models.Venue;
import com.app.haconvention.models.VenueData;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.app.haconvention.utils.SupportFragmentNavigationManager;
import com.app.haconvention.utils.Utils;
import com.app.haconvention.views.ChangeSizeDialog;
import com.app.haconvention.views.JustifiedTextView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

public class SpeakerDetailFragment extends HACBaseFragment implements View.OnClickListener {

    Speaker speaker;

    TextView speakerName, speakerTitle;
    ImageView speakerThumbnail;
    JustifiedTextView speakerCV;

    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    SessionAbstractAdapter sessionAdapter;

    View headerView;


    /**
     * Size last applied, handed to the dialog as the current choice and to Utils.changeFontSize as
     * the size being changed from; starts at MEDIUM.
     */
    Constants.FontSize fontSizeNow = Constants.FontSize.MEDIUM;

    /**
     * TextViews that the size dialog resizes, collected from the header view by onCreateView or
     * from the whole view by addTextviews.
     */
    ArrayList<View> textviews = new ArrayList<>();

    /**
     * The speaker's sessions, copied in by setSpeaker and reordered in onCreate; this is the list
     * the adapter shows.
     */
    ArrayList<Speaker.SessionBean> sessions = new ArrayList<>();

    ArrayList<Programme> programmes = new ArrayList<>();
    ArrayList<Venue> venues = new ArrayList<>();

    SupportFragmentNavigationManager supportFragmentNavigationManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportFragmentNavigationManager = SupportFragmentNavigationManager.getInstance();

        Gson gson = new GsonBuilder().create();

        // Each venue's order is its index in the cached venue list.
        venues = gson.fromJson(Utils.readInternalfile(activity, "Cache", Constants.CACHES.Venue.name()), VenueData.class).getData();

        ProgrammeData programmeData = gson.fromJson(Utils.readInternalfile(activity, "Cache", Constants.CACHES.ProgrammeData.name()), ProgrammeData.class);
        programmes = programmeData.getData();

        // Copies that order onto each programme's venue by matching venue names, so the sort below
        // can use it; programmes without a venue are skipped, and every venue is visited again for
        // each programme that has one.
        for (Programme programme : programmeData.getData()) {
            if (programme.getVenue() != null) {
                for (Venue venue : venues) {
                    venue.setLevelMap();
                    venue.setVenueOrder(venues.indexOf(venue));
                    if (venue.getVenue().equals(programme.getVenue().getVenue())) {
                        programme.getVenue().setVenueOrder(venue.getVenueOrder());
                    }
                }
            }
        }
        Collections.sort(programmes, Programme.TimeVenueComparator);


        // A session's order is the index of its programme in the sorted list, e.g. a session whose
        // programme sorts third gets 2; a session with no matching programme keeps its existing
        // order, and nothing happens here unless setSpeaker ran before onCreate.
        for (Speaker.SessionBean session : sessions) {
            for (Programme programme : programmes) {
                if (session.getProgramme().equals(programme.get_id())) {
                    session.setSessionOrder(programmes.indexOf(programme));
                }
            }
        }
        Collections.sort(sessions, Speaker.SessionBean.ProgrammeOrderComparator);
    }

    /**
     * Appends rather than replaces, so a second call lists the sessions twice; a null session list
     * adds nothing.
     */
    public void setSpeaker(Speaker speaker) {
        this.speaker = speaker;
        if (speaker.getSession() != null) {
            sessions.addAll(speaker.getSession());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Reuses the view built on an earlier call, so lookups and the adapter are set up only
        // once.
        if (view != null) {
            return view;
        }


        view = inflater.inflate(R.layout.fragment_speaker_detail, container, false);

        speakerThumbnail = view.findViewById(R.id.speaker_thumbnail);
        speakerName = view.findViewById(R.id.speaker_name);
        speakerTitle = view.findViewById(R.id.speaker_title);
        speakerCV = view.findViewById(R.id.speaker_cv);
        headerView = view.findViewById(R.id.header_view);


        speakerCV.setAlignment(Paint.Align.LEFT);
        speakerCV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        // A missing or empty photo URL shows the bundled thumbnail; otherwise Picasso shows that
        // thumbnail while loading and on failure.
        if (speaker.getSpeaker_photo() != null && speaker.getSpeaker_photo().length() > 0) {
            Picasso.with(activity)
                    .load(speaker.getSpeaker_photo())
                    .error(R.drawable.speaker_thumbnail)
                    .placeholder(R.drawable.speaker_thumbnail)
                    .into(speakerThumbnail);
        } else {
            speakerThumbnail.setImageResource(R.drawable.speaker_thumbnail);
        }


        // Joins the non-empty parts with ", ", e.g. title "Dr", no department, organization "Org"
        // and no country give "Dr, Org, ", which the trim below turns into "Dr, Org"; if every
        // part is empty the result is "".
        String title = speaker.getPost_title() != null && speaker.getPost_title().length() > 0 ? speaker.getPost_title() + ", " : "";
        title += speaker.getDepartment() != null && speaker.getDepartment().length() > 0 ? speaker.getDepartment() + ", " : "";
        title += speaker.getOrganization() != null && speaker.getOrganization().length() > 0 ? speaker.getOrganization() + ", " : "";
        if (speaker.getCountry() != null && speaker.getCountry().length() > 0) {
            title += speaker.getCountry();
        } else if (title.length() > 0) {
            // drop the trailing ", " separator
            title = title.substring(0, title.length() - 2);
        }

        speakerName.setText(speaker.getSpeakerName());
        speakerTitle.setText(title);
        speakerCV.setText(speaker.getSpeaker_cv()!=null?speaker.getSpeaker_cv():"");

        layoutManager = new LinearLayoutManager(activity);


        recyclerView = view.findViewById(R.id.session_recycleview);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the programme list fresh from the cache, not the sorted list built in
        // onCreate.
        ProgrammeData programmeData = new GsonBuilder().create().fromJson(Utils.readInternalfile(activity, "Cache", Constants.CACHES.ProgrammeData.name()), ProgrammeData.class);
        sessionAdapter = new SessionAbstractAdapter(activity, sessions, programmeData.getData(), new SessionAbstractAdapter.OnSessionClickListener() {
            @Override
            public void onSessionClick(Speaker.SessionBean session) {
                // Re-reads the cache on every click and stops at the first programme with the
                // session's programme id, even when no session inside it matches; each matching
                // session is marked opened and triggers an OPEN_PROGRAMME_DETAIL event for that
                // programme.
                ProgrammeData updatedProgrammeData = new GsonBuilder().create().fromJson(Utils.readInternalfile(activity, "Cache", Constants.CACHES.ProgrammeData.name()), ProgrammeData.class);
                for (Programme programme : updatedProgrammeData.getData()) {
                    if (programme.get_id().equals(session.getProgramme())) {
                        for (Programme.SessionBean s : programme.getSession()) {
                            if (s.get_idX().equals(session.get_idX())) {
                                s.setOpened(true);
                                fragmentNavigationManager.onFragmentInteraction(SpeakerDetailFragment.this, FragmentNavigationManager.Event.OPEN_PROGRAMME_DETAIL, programme);
                            }
                        }
                        break;
                    }
                }
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(sessionAdapter);

        // Only the header's text is collected here; session rows are resized through the adapter
        // instead.
        Utils.findTextViews(activity, headerView, textviews);

        return view;
    }

    /**
     * Collects from the whole view rather than only the header, clearing first so no view is
     * listed twice; needs onCreateView to have built the view.
     */
    public void addTextviews() {
        textviews.clear();
        Utils.findTextViews(activity, view, textviews);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actionbar_size, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.size:

                final ChangeSizeDialog changeSizeDialog = new ChangeSizeDialog(activity,
                        fontSizeNow,
                        new ChangeSizeDialog.ChangeSizeDialogListener() {
                            @Override
                            public void onChangeSize(Constants.FontSize fontSize) {
                                // The adapter is told the new size, then detached and reattached
                                // so every row is rebound at that size; fontSizeNow is updated
                                // last because changeFontSize takes the old size as well as the
                                // new one.
                                sessionAdapter.setFontSizeNew(fontSize);
                                Utils.changeFontSize(textviews, fontSizeNow, fontSize);
                                recyclerView.setAdapter(null);
                                recyclerView.setAdapter(sessionAdapter);
                                fontSizeNow = fontSize;
                            }
                        });

                changeSizeDialog.show();
                break;
            case android.R.id.home:
                activity.onBackPressed();
                break;
            default:
                break;
        }


        // Returns true for every item, including ones this switch does not handle.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The title fills the speaker_name string with the salutation, other name and surname.
        actionBar.setTitle(getString(R.string.speaker_name, speaker.getSalutation(), speaker.getOther_name(), speaker.getSurname()));
    }

    @Override
    public void onClick(View view) {

    }
}
