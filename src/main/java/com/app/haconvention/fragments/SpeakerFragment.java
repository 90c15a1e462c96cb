/*
 * Lists all speakers under letter headers, sorted by name or by country through two tabs, with an
 * index column that jumps to a letter's header. setSpeakerData must run before onCreateView. It
 * keeps the list as received in speakers and copies it into speakersDisplay, which addData sorts
 * and fills with header rows and which the adapter shows. A tab click restyles the tabs, sets
 * sortBy and calls reset, which rebuilds speakersDisplay from speakers so header rows are not
 * inserted twice. Tapping a speaker asks the navigation manager to open that speaker's detail.
 */
package com.app.haconvention.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.base.baseframework.Utils;

import com.app.haconvention.R;
import com.app.haconvention.adapters.SpeakerAdapter;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.models.Speaker;
import com.app.haconvention.models.SpeakerData;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.app.haconvention.views.IndexColumn;

import java.util.ArrayList;
import java.util.Collections;

public class SpeakerFragment extends HACBaseFragment implements View.OnClickListener {

    /**
     * Shows the letter being touched on the index column; it is hidden when the touch ends and
     * when the cached view is reused.
     */
    TextView letterDialog;

    TextView nameTabTextView, countrytabTextView;
    View nameTab, countryTab;
    ImageView nameTabImageView, countryTabImageView;

    SortBy sortBy = SortBy.NAME;

    SpeakerData speakerData;
    /**
     * speakers holds the list as received, and speakersDisplay is the adapter's list, which also
     * carries the header rows.
     */
    ArrayList<Speaker> speakers = new ArrayList<>();
    ArrayList<Speaker> speakersDisplay = new ArrayList<>();

    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    SpeakerAdapter speakerAdapter;

    IndexColumn initialsCol;

    String initials = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public enum SortBy {
        NAME,
        COUNTRY
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * speakersDisplay is appended to, not cleared, so a second call before reset lists every
     * speaker twice.
     */
    public void setSpeakerData(SpeakerData speakerData) {
        this.speakerData = speakerData;
        speakers = speakerData.getData();
        speakersDisplay.addAll(speakers);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Reuses the built view and hides the letter dialog in case a touch left it showing.
        if (view != null) {
            letterDialog.setVisibility(View.GONE);
            return view;
        }

        view = inflater.inflate(R.layout.fragment_speaker, container, false);

        nameTab = view.findViewById(R.id.name_tab);
        countryTab = view.findViewById(R.id.country_tab);
        nameTabImageView = view.findViewById(R.id.name_tab_imageview);
        countryTabImageView = view.findViewById(R.id.country_tab_imageview);
        nameTabTextView = view.findViewById(R.id.name_tab_textview);
        countrytabTextView = view.findViewById(R.id.country_tab_textview);
        initialsCol = view.findViewById(R.id.initials_col);
        letterDialog = view.findViewById(R.id.letter_dialog);

        nameTab.setOnClickListener(this);
        countryTab.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(activity);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView = view.findViewById(R.id.speaker_recylerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        speakerAdapter = new SpeakerAdapter(activity, speakersDisplay, new SpeakerAdapter.OnSpeakerClickListener() {
            @Override
            public void onSpeakerClick(Speaker speaker) {
                fragmentNavigationManager.onFragmentInteraction(SpeakerFragment.this, FragmentNavigationManager.Event.OPEN_SPEAKER_DETAIL, speaker);
            }
        });
        recyclerView.setAdapter(speakerAdapter);

        // Runs before the first draw, so the list starts sorted by name with headers in place.
        addData();

        speakerAdapter.notifyDataSetChanged();


        initialsCol.setOnTouchingLetterChangedListener(new IndexColumn.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                Log.d(TAG, letter);
                letterDialog.setText(letter);
                letterDialog.setVisibility(View.VISIBLE);

                // Scrolls so the first header whose first character matches the letter, ignoring
                // case, sits at the top; if no header matches, the list stays put but the dialog
                // still shows the letter.
                for (int i = 0; i < speakersDisplay.size(); i++) {
                    if (speakersDisplay.get(i).isHeader() && String.valueOf(speakersDisplay.get(i).getHeader().charAt(0)).equalsIgnoreCase(letter)) {
                        ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }


            }

            @Override
            public void onTouchingLetterRemoved() {
                letterDialog.setVisibility(View.GONE);
            }
        });


        return view;
    }


    /**
     * Sorts speakersDisplay, then inserts a header row before the first speaker of each new
     * initial, comparing initials without regard to case; it expects a list with no header rows,
     * which is why reset clears the list first.
     */
    public void addData() {
        switch (sortBy) {
            case NAME:
                Collections.sort(speakersDisplay, Speaker.NameComparator);
                break;
            case COUNTRY:
                Collections.sort(speakersDisplay, Speaker.CountryComparator);
                break;
        }

        String lastHeader = "";
        for (int i = 0; i < speakersDisplay.size(); i++) {
            String initial = null;
            switch (sortBy) {
                case NAME:
                    initial = speakersDisplay.get(i).getInitial(Speaker.SORT_BY.NAME);
                    break;
                case COUNTRY:
                    initial = speakersDisplay.get(i).getInitial(Speaker.SORT_BY.COUNTRY);
                    break;
            }
            // Inserting at the current row pushes that speaker to i+1, so the next pass sees the
            // same speaker again, finds its initial equal to lastHeader and moves on. For example,
            // sorted Adams, Allen, Brown becomes header A, Adams, Allen, header B, Brown. A null
            // initial gets no header.
            if (initial != null && !initial.equalsIgnoreCase(lastHeader)) {
                lastHeader = initial;
                speakersDisplay.add(speakersDisplay.indexOf(speakersDisplay.get(i)), new Speaker(initial));
            }

        }
    }

    /**
     * Starts again from the list as received so old header rows are dropped before addData sorts
     * and adds new ones, then refreshes the adapter and returns to the top.
     */
    public void reset() {
        speakersDisplay.clear();
        speakersDisplay.addAll(speakers);
        addData();
        speakerAdapter.notifyDataSetChanged();

        recyclerView.scrollToPosition(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Hides the soft keyboard before handling any menu item; returns true for every item.
        Utils.hideSoftKeyboard(activity);
        switch (item.getItemId()) {
            case android.R.id.home:
                activity.onBackPressed();
                break;

            default:
                break;
        }


        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The title is the name of the landing icon at index 2 when there are more than two icons
        // and that name is set; otherwise it is the speaker string resource.
        if (LandingData.getInstance() != null && LandingData.getInstance().getData().getIcons().size() > 2) {
            if (LandingData.getInstance().getData().getIcons().get(2).getIcon_name() != null) {
                actionBar.setTitle(LandingData.getInstance().getData().getIcons().get(2).getIcon_name());
            } else {
                actionBar.setTitle(R.string.speaker);
            }
        } else {
            actionBar.setTitle(R.string.speaker);
        }
    }

    @Override
    public void onClick(View view) {
        // Tab styling sits in a try whose exceptions are swallowed. sortBy is assigned last inside
        // it, so if styling throws, reset still runs with the previous sort order.
        if (view == nameTab) {
            try {
                nameTabImageView.setImageResource(R.drawable.shape_round_tab_left_selected);
                countryTabImageView.setImageResource(R.drawable.shape_round_tab_right);
                nameTabTextView.setTextColor(getResources().getColor(R.color.White));
                countrytabTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                sortBy = SortBy.NAME;
            } catch (Exception e) {

            }
            reset();
        } else if (view == countryTab) {
            try {
                nameTabImageView.setImageResource(R.drawable.shape_round_tab_left);
                countryTabImageView.setImageResource(R.drawable.shape_round_tab_right_selected);
                nameTabTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
                countrytabTextView.setTextColor(getResources().getColor(R.color.White));
                sortBy = SortBy.COUNTRY;
            } catch (Exception e) {

            }
            reset();
        }
    }
}
