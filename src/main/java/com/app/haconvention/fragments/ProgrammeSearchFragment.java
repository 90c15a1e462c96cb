/*
 * Searches the programmes of every day by a typed keyword and lists the matches, opening detail
 * screens or web links when a result is tapped. setProgrammeData must run before the fragment is
 * created, since onCreate walks programmeData to give each programme's venue its order from the
 * cached venue list. Each text change reruns search over the full data and refills the adapter's
 * list in place; the cancel button clears the text, which empties the list through the same path.
 */
package com.app.haconvention.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.R;
import com.app.haconvention.adapters.ProgrammeSearchListAdapter;
import com.app.haconvention.models.Programme;
import com.app.haconvention.models.ProgrammeData;
import com.app.haconvention.models.Venue;
import com.app.haconvention.models.VenueData;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.app.haconvention.utils.Utils;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ProgrammeSearchFragment extends HACBaseFragment implements View.OnClickListener {
    EditText searchEdittext;
    View cancelButton;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    /**
     * The adapter keeps this same list, so it is cleared and refilled, never replaced.
     */
    ArrayList<Programme> programmesListData = new ArrayList<>();
    ProgrammeData programmeData;
    ArrayList<Venue> venues = new ArrayList<>();

    ProgrammeSearchListAdapter programmeListAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VenueData venueData = new GsonBuilder().create().fromJson(Utils.readInternalfile(activity, "Cache", Constants.CACHES.Venue.name()), VenueData.class);
        venues = venueData.getData();

        // Same venue ordering as the programme list: each programme's venue gets the index of the
        // cached venue with the matching name, and every cached venue's level map and order are
        // refreshed along the way.
        for (Programme programme:programmeData.getData()){
            if (programme.getVenue() != null){
                for (Venue venue:venues){
                    venue.setLevelMap();
                    venue.setVenueOrder(venues.indexOf(venue));
                    if (venue.getVenue().equals(programme.getVenue().getVenue())){
                        programme.getVenue().setVenueOrder(venue.getVenueOrder());
                    }
                }
            }
        }
    }

    public void setProgrammeData(ProgrammeData programmeData){
        this.programmeData = programmeData;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With the view kept from before, only focus is requested again; inflation, the text
        // watcher and the adapter are set up once per instance.
        if (view != null){
            searchEdittext.requestFocus();
            return view;
        }
        view = inflater.inflate(R.layout.fragment_programme_search, container,false);
        searchEdittext = view.findViewById(R.id.search_edittext);
        cancelButton = view.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        searchEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty keyword is contained in every string, so search returns every
                // programme; the length check then empties the list so blank input shows no
                // results.
                programmesListData.clear();
                programmesListData.addAll(search(s));
                if (s.length() <= 0){
                    programmesListData.clear();
                }
                programmeListAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        layoutManager = new LinearLayoutManager(activity);
        recyclerView = view.findViewById(R.id.search_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);


        ProgrammeSearchListAdapter.OnProgrammeClickListener onProgrammeClickListener = new ProgrammeSearchListAdapter.OnProgrammeClickListener() {
            @Override
            public void onProgrammeClick(Programme programme) {
                if (programme.getClick_Type()!=null&&!programme.getClick_Type().equals(Programme.CLICKTYPE.NON_CLICK.getClickType())){
                    if (programme.getClick_Type().equals(Programme.CLICKTYPE.TO_SESSION.getClickType())){
                        fragmentNavigationManager.onFragmentInteraction(ProgrammeSearchFragment.this, FragmentNavigationManager.Event.OPEN_PROGRAMME_DETAIL, programme);
                    }else if (programme.getClick_Type().equals(Programme.CLICKTYPE.WEBSITE_URL.getClickType())&&programme.getWebsiteUrl()!=null){
                        String url = programme.getWebsiteUrl();
                        Log.d(TAG, url);
                        if (url.startsWith("http://")||url.startsWith("https://")){
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onHeaderClick(Programme programme) {

            }
        };

        programmeListAdapter = new ProgrammeSearchListAdapter(activity, programmesListData, onProgrammeClickListener);
        // Stable ids are set before the adapter is attached, as RecyclerView rejects this change
        // once the adapter has observers.
        programmeListAdapter.setHasStableIds(true);

        recyclerView.setAdapter(programmeListAdapter);

        searchEdittext.requestFocus();
        return view;
    }

    /**
     * Case-insensitive substring match on lower-cased text: a programme matches on its name or
     * description, or failing that on any session's abstract, title, search keywords, or speaker
     * surname, other name, country or CV; null fields count as empty. Each match also sets the
     * shared programme's sortBy to TIME. Example: keyword "Lung" becomes "lung" and matches a
     * session title containing it. A programme is added once per matching session, so two matching
     * sessions add it twice before sorting.
     */
    public Set<Programme> search(CharSequence charSequence){
        List<Programme> searchResult = new ArrayList<>();
        String keyword = charSequence.toString().toLowerCase();

        for (Programme programme:programmeData.getData()){
            String name = (programme.getName()!=null)?programme.getName():"";
            String description = (programme.getProgramme_description()!=null)?programme.getProgramme_description():"";
            if (name.toLowerCase().contains(keyword)||description.toLowerCase().contains(keyword)){
                programme.setSortBy(ProgrammeListFragment.SortBy.TIME);
                searchResult.add(programme);
            }
            else{
                if (programme.getSession() != null){
                    for (Programme.SessionBean session:programme.getSession()){
                        String sessionAbstract = (session.getAbstractX()!=null)?session.getAbstractX():"";
                        String sessionTitle = (session.getTitle()!=null)?session.getTitle():"";
                        String sessionSearchKeywords = (session.getSearchKeyWords()!=null)?session.getSearchKeyWords():"";
                        String surname = "";
                        String other_name = "";
                        String country = "";
                        String speaker_cv = "";
                        if (session.getSpeaker() != null){
                            Programme.SessionBean.SpeakerBean speaker =session.getSpeaker();
                            surname = (speaker.getSurname()!=null)?speaker.getSurname():"";
                            other_name = (speaker.getOther_name()!=null)?speaker.getOther_name():"";
                            country = (speaker.getCountry()!=null)?speaker.getCountry():"";
                            speaker_cv = (speaker.getSpeaker_cv()!=null)?speaker.getSpeaker_cv():"";
                        }
                        if (sessionAbstract.toLowerCase().contains(keyword)||sessionTitle.toLowerCase().contains(keyword)||sessionSearchKeywords.toLowerCase().contains(keyword)||surname.toLowerCase().contains(keyword) || other_name.toLowerCase().contains(keyword) || country.toLowerCase().contains(keyword) || speaker_cv.toLowerCase().contains(keyword)){
                            programme.setSortBy(ProgrammeListFragment.SortBy.TIME);
                            searchResult.add(programme);
                        }
                    }
                }
            }
        }
        Collections.sort(searchResult, Programme.TimeVenueComparator);

        // Drops duplicates added by several matching sessions, keeping order
        return new LinkedHashSet<>(searchResult);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The keyboard is hidden for any menu item; only the home item navigates back, and true is
        // returned either way so every item counts as handled.
        base.base.baseframework.Utils.hideSoftKeyboard(activity);
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            activity.onBackPressed();
        }
        return true;
    }

    @Override
    public void onResume() {

        super.onResume();
        actionBar.setTitle(R.string.search);

        // Forces the soft keyboard up each time the screen resumes, next to the focus given to the
        // search field.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public void onClick(View v) {
        // Clearing the text fires onTextChanged, which empties the result list.
        if (v == cancelButton){
            searchEdittext.setText("");
        }
    }
}
