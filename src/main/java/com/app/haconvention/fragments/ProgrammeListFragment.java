/*
 * Shows one convention day's programmes as a collapsible list grouped by start time or by venue.
 * Three day tabs pick the day and two sort tabs pick the grouping; each choice calls reset, which
 * rebuilds programmeGroups and the flat programmesListData the adapter draws. programmesListData
 * holds one header row per group, followed by that group's programmes while the group is open;
 * openGroup and closeGroup splice those rows in and out. setProgrammeData must be called before
 * the view is created, because onCreateView loads a day straight away.
 */
package com.app.haconvention.fragments;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.R;
import com.app.haconvention.adapters.ProgrammeListAdapter;
import com.app.haconvention.models.DayData;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.models.Programme;
import com.app.haconvention.models.ProgrammeData;
import com.app.haconvention.models.Venue;
import com.app.haconvention.models.VenueData;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.app.haconvention.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ProgrammeListFragment extends HACBaseFragment implements View.OnClickListener {

    /**
     * Grouping key for addData: TIME groups by the programme's time string, VENUE by venue name;
     * groups and header rows are also built with it so they sort and render to match.
     */
    public enum SortBy{
        TIME,VENUE
    }

    View day1Tab;
    View day2Tab;
    View day3Tab;

    TextView day1TextView;
    TextView day2TextView;
    TextView day3TextView;

    View timeTab;
    View venueTab;

    ImageView timeTabImageView;
    ImageView venueTabImageView;

    TextView timeTabTextView;
    TextView venuetabTextView;

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    ProgrammeListAdapter programmeListAdapter;


    /**
     * Kept across day changes, since reset reuses it and only the sort tabs change it.
     */
    SortBy sortBy = SortBy.TIME;

    /**
     * Flat rows handed to the adapter: headers plus the programmes of open groups, in display
     * order. The adapter holds this same list, so it is edited in place and followed by a notify
     * call, never replaced.
     */
    ArrayList<Programme> programmesListData = new ArrayList<>();
    /**
     * Each group holds at least one programme, because addData creates a group only together with
     * its first member.
     */
    ArrayList<ProgrammeGroup> programmeGroups = new ArrayList<>();
    ProgrammeData programmeData;
    /**
     * A venue's position in this cached list is its display order when grouping by venue.
     */
    ArrayList<Venue> venues = new ArrayList<>();

    /**
     * This is 1-based (1 to 3); addData maps it to programme index day - 1.
     */
    int day = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        VenueData venueData = new GsonBuilder().create().fromJson(Utils.readInternalfile(activity, "Cache", Constants.CACHES.Venue.name()), VenueData.class);
        venues = venueData.getData();
    }


    public void setProgrammeData(ProgrammeData programmeData){
        this.programmeData = programmeData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so inflation, listeners, adapter and
        // the first load happen once per fragment instance.
        if (view != null){
            return view;
        }
        view = inflater.inflate(R.layout.fragment_programme_list, container,false);
        day1Tab = view.findViewById(R.id.day1_tab);
        day2Tab = view.findViewById(R.id.day2_tab);
        day3Tab = view.findViewById(R.id.day3_tab);

        day1TextView = view.findViewById(R.id.day1_textview);
        day2TextView = view.findViewById(R.id.day2_textview);
        day3TextView = view.findViewById(R.id.day3_textview);

        timeTab = view.findViewById(R.id.time_tab);
        venueTab = view.findViewById(R.id.venue_tab);

        timeTabImageView = view.findViewById(R.id.time_tab_imageview);
        venueTabImageView = view.findViewById(R.id.venue_tab_imageview);


        timeTabTextView = view.findViewById(R.id.time_tab_textview);
        venuetabTextView = view.findViewById(R.id.venue_tab_textview);


        ImageView background = view.findViewById(R.id.landing_background);
        // With landing data present, the bundled background shows at once and Glide replaces it
        // with the theme image, falling back to the same drawable if loading fails.
        if (LandingData.getInstance() != null){

            background.setImageResource(R.drawable.landing_background);

            Glide
                    .with(activity)
                    .load(LandingData.getInstance().getData().getBackground_theme_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.landing_background)
                    .into(background);
        }
        List<View> tabs = Arrays.asList(day1Tab,day2Tab,day3Tab);
        List<TextView> dayTextViews = Arrays.asList(day1TextView, day2TextView, day3TextView);
        List<String> displays = DayData.getInstance().getAllDayDisplays();

        for (int i = 0; i < tabs.size();i++){
            dayTextViews.get(i).setText(displays.get(i));
            tabs.get(i).setOnClickListener(this);
        }

        timeTab.setOnClickListener(this);
        venueTab.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(activity);

        recyclerView = view.findViewById(R.id.programme_list_recylerview);
        recyclerView.setLayoutManager(layoutManager);


        ProgrammeListAdapter.OnProgrammeClickListener onProgrammeClickListener = new ProgrammeListAdapter.OnProgrammeClickListener() {
            @Override
            public void onProgrammeClick(Programme programme) {
                if (programme.getClick_Type()!=null&&!programme.getClick_Type().equals(Programme.CLICKTYPE.NON_CLICK.getClickType())){
                    if (programme.getClick_Type().equals(Programme.CLICKTYPE.TO_SESSION.getClickType())){
                        fragmentNavigationManager.onFragmentInteraction(getParentFragment(), FragmentNavigationManager.Event.OPEN_PROGRAMME_DETAIL, programme);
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
                // Header rows toggle their group: opening inserts its programmes below the header,
                // closing removes them.
                if (programme.isOpened()){
                    closeGroup(programme);
                }else{
                    openGroup(programme);
                }
            }
        };

        programmeListAdapter = new ProgrammeListAdapter(activity, programmesListData, onProgrammeClickListener);

        recyclerView.setAdapter(programmeListAdapter);

        // The today index is 0-based against tabs. Example: index 2 clicks the third tab, whose
        // onClick sets day to 3 and loads it. Index 0 or an out-of-range value takes the else
        // branch, which loads day 1 and only underlines its label, without the colour change
        // onClick applies.
        int todayIndex = DayData.getInstance().getTodayNum();
        if (todayIndex > 0 && todayIndex < tabs.size()){
            tabs.get(todayIndex).callOnClick();
        }else{
            addData(1);
            day1TextView.setPaintFlags(day1TextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        return view;
    }

    /**
     * Finds the group whose title equals the header's name, sorts its programmes with
     * TimeVenueComparator and inserts them directly after the header row. If no title matches,
     * group 0 is used. The header click listener checks isOpened first so a group's rows are not
     * inserted twice.
     */
    public void openGroup(Programme programme){
        programme.setOpened(true);
        int groupIndex = 0;
        for (ProgrammeGroup programmeGroup: programmeGroups){
            if (programmeGroup.getTitle().equals(programme.getName())){
                groupIndex = programmeGroups.indexOf(programmeGroup);
                break;
            }
        }

        int headerIndex = programmesListData.indexOf(programme);
        ArrayList<Programme> list = programmeGroups.get(groupIndex).programmes;
        Collections.sort(list, Programme.TimeVenueComparator);
        programmesListData.addAll(headerIndex+1, list);
        programmeListAdapter.notifyItemRangeInserted(headerIndex+1, list.size());
    }

    /**
     * Removes every row equal to a member of the header's group, then reports it as one range just
     * after the header; that range matches only because openGroup placed the members contiguously
     * there.
     */
    public void closeGroup(Programme programme){
        programme.setOpened(false);
        int groupIndex = 0;
        for (ProgrammeGroup programmeGroup: programmeGroups){
            if (programmeGroup.getTitle().equals(programme.getName())){
                groupIndex = programmeGroups.indexOf(programmeGroup);
                break;
            }
        }

        int headerIndex = programmesListData.indexOf(programme);
        ArrayList<Programme> list = programmeGroups.get(groupIndex).programmes;
        programmesListData.removeAll(list);
        programmeListAdapter.notifyItemRangeRemoved(headerIndex+1, list.size());
    }

    /**
     * Appends rows for the given 1-based day to programmesListData and programmeGroups without
     * clearing them; reset clears first. A day outside 1 to 3 leaves the list empty, so only the
     * final notify runs.
     */
    public void addData(int day){

        ArrayList<Programme> programmes = new ArrayList<>();
        if (day >= 1 && day <= 3){
            programmes = programmeData.getProgramme(day - 1);
        }

        for (Programme programme:programmes){
            // Each programme's venue gets the index of the cached venue with the same name; the
            // inner loop also refreshes every cached venue's level map and order on each pass.
            if (programme.getVenue() != null){
                for (Venue venue:venues){
                    venue.setLevelMap();
                    venue.setVenueOrder(venues.indexOf(venue));
                    if (venue.getVenue().equals(programme.getVenue().getVenue())){
                        programme.getVenue().setVenueOrder(venue.getVenueOrder());
                    }
                }
            }

            String title = "";
            switch (sortBy){
                case TIME:
                    title = programme.getTimeToString();
                    break;
                case VENUE:
                    title = "";
                    if (programme.getVenue() != null){
                        title = programme.getVenue().getVenue();
                    }
                    break;
            }
            // Linear search for a group with the same title; a new group is appended only after
            // the last one fails to match. Example: titles 09:00, 10:30, 09:00 give two groups,
            // the first with two members.
            if (programmeGroups.size() <= 0){
                programmeGroups.add(new ProgrammeGroup(title, new ArrayList<Programme>(), sortBy));
                programmeGroups.get(0).programmes.add(programme);
            }else {
                int length = programmeGroups.size();
                for (int i = 0; i < length; i++){
                    if (title.equals(programmeGroups.get(i).getTitle())){
                        programmeGroups.get(i).programmes.add(programme);
                        break;
                    }else if (i == length - 1){
                        programmeGroups.add(new ProgrammeGroup(title, new ArrayList<Programme>(), sortBy));
                        programmeGroups.get(programmeGroups.size()-1).programmes.add(programme);
                        break;
                    }
                }
            }

        }

        Collections.sort(programmeGroups);
        for(ProgrammeGroup programmeGroup:programmeGroups){
            // Header rows are programmes built from the group title and grouping. Each header is
            // appended at the end, so when openGroup runs here its members land directly after it
            // and before the next header.
            Programme programme = new Programme(programmeGroup.getTitle(), sortBy);
            programmesListData.add(programme);

            // Formatting and reparsing with HH:mm reduces the current moment to hours and minutes,
            // dropping date and seconds, before it is compared with the first programme's start
            // and end values.
            DateFormat dateFormat = new SimpleDateFormat("HH:mm");
            Date now = Calendar.getInstance().getTime();
            String strTime = dateFormat.format(now);

            try {
                Date d = dateFormat.parse(strTime);
                // Expand the time group that is currently running
                if ((sortBy == SortBy.TIME && programmeGroup.programmes.get(0).getStartTimeValue().getTime() <= d.getTime() && programmeGroup.programmes.get(0).getEndTimeValue().getTime() >= d.getTime())){
                    openGroup(programme);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }


        programmeListAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds all rows for the current day and grouping; every tab click ends here.
     */
    public void reset(){
        programmesListData.clear();
        programmeGroups.clear();
        addData(day);
        programmeListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onClick(View v) {
        List<View> tabs = Arrays.asList(day1Tab,day2Tab,day3Tab);
        List<TextView> dayTextViews = Arrays.asList(day1TextView, day2TextView, day3TextView);
        int i;

        // i is the clicked day tab's 0-based position, or -1 for a sort tab. Only the chosen label
        // gets the primary colour and underline; the others lose the underline bit by masking it
        // out.
        if ((i = tabs.indexOf(v)) >= 0 && i < tabs.size()){
            for (int j = 0; j < dayTextViews.size(); j++){
                boolean selected = j==i;
                dayTextViews.get(j).setTextColor(getResources().getColor(selected?R.color.colorPrimary:R.color.colorTextInactive));
                if (selected){
                    dayTextViews.get(j).setPaintFlags(dayTextViews.get(j).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }else{
                    dayTextViews.get(j).setPaintFlags(dayTextViews.get(j).getPaintFlags() & (~ Paint.UNDERLINE_TEXT_FLAG));
                }
            }

            // day is 1-based, so the first tab (i = 0) selects day 1.
            day = i + 1;
            reset();
        }else if (v == timeTab){

            // Swaps the selected shapes and text colours so one sort tab looks active, then
            // rebuilds the same day with the new grouping.
            timeTabImageView.setImageResource(R.drawable.shape_round_tab_left_selected);
            venueTabImageView.setImageResource(R.drawable.shape_round_tab_right);

            timeTabTextView.setTextColor(getResources().getColor(R.color.White));
            venuetabTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
            sortBy = SortBy.TIME;

            reset();
        }else if (v == venueTab){
            timeTabImageView.setImageResource(R.drawable.shape_round_tab_left);
            venueTabImageView.setImageResource(R.drawable.shape_round_tab_right_selected);

            timeTabTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
            venuetabTextView.setTextColor(getResources().getColor(R.color.White));
            sortBy = SortBy.VENUE;
            reset();

        }
    }



    /**
     * Programmes sharing one title under one grouping; sortBy is fixed at creation and decides
     * which comparison compareTo uses.
     */
    class ProgrammeGroup implements Comparable<ProgrammeGroup>{
        String title;
        ArrayList<Programme> programmes = new ArrayList<>();
        SortBy sortBy;

        public ProgrammeGroup(String title, ArrayList<Programme> programmes, SortBy sortBy){
            this.title = title;
            this.programmes = programmes;
            this.sortBy = sortBy;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Orders by the first programme's start value, with end value as tie-break; groups are
         * never empty, so index 0 exists.
         */
        private int compareTime(ProgrammeGroup other){
            int compare = this.programmes.get(0).getStartTimeValue().compareTo(other.programmes.get(0).getStartTimeValue());
            if (compare == 0){
                compare = this.programmes.get(0).getEndTimeValue().compareTo(other.programmes.get(0).getEndTimeValue());
            }
            return compare;
        }

        /**
         * Orders by each title's position in the venue cache, re-read and parsed on every
         * comparison. A title with no matching venue, including the empty title of programmes
         * without a venue, counts as position 0. Example: cache order A, B, C; comparing C with A
         * gives 2 - 0 = 2, so C sorts after A.
         */
        private int compareVenue(ProgrammeGroup other){
            int thisIndex = 0;
            int otherIndex = 0;
            VenueData venueData = new GsonBuilder().create().fromJson(Utils.readInternalfile(activity, "Cache", Constants.CACHES.Venue.name()), VenueData.class);
            for (Venue venue:venueData.getData()){
                if (this.title.equals(venue.getVenue())){
                    thisIndex = venueData.getData().indexOf(venue);
                }

                if (other.title.equals(venue.getVenue())){
                    otherIndex = venueData.getData().indexOf(venue);
                }
            }

            return thisIndex - otherIndex;

        }

        @Override
        public int compareTo(ProgrammeGroup o) {
            if (this.sortBy == SortBy.TIME){
                return compareTime(o);
            }else{
                return compareVenue(o);
            }
        }
    }
}
