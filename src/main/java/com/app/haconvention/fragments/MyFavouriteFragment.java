/*
 * Lists the user's favourite sessions for one of three convention days, grouped under time headers
 * that can be collapsed. onCreate loads favourite session IDs from DatabaseHelper and the cached
 * programme JSON, then splits the programmes into per-day lists stored back on ProgrammeData.
 * addData keeps the chosen day's favourite sessions, buckets them by their programme's time string
 * into ProgrammeGroup objects, sorts the groups, and flattens them into sessionListData, the list
 * the adapter draws. openGroup and closeGroup splice a group's sessions in or out after its
 * header. reset rebuilds everything for the current day and runs on each day-tab click and on
 * resume.
 */
package com.app.haconvention.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.R;
import com.app.haconvention.adapters.FavouriteSessionAdapter;
import com.app.haconvention.database.DatabaseHelper;
import com.app.haconvention.models.DayData;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.models.Programme;
import com.app.haconvention.models.ProgrammeData;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.app.haconvention.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class MyFavouriteFragment extends HACBaseFragment implements View.OnClickListener {
    View day1Tab;
    View day2Tab;
    View day3Tab;

    TextView day1TextView;
    TextView day2TextView;
    TextView day3TextView;

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    FavouriteSessionAdapter favouriteSessionAdapter;
    /**
     * These are the flattened rows the adapter shows: each header SessionBean followed, while it
     * is open, by its group's sessions. The adapter holds this same list, so it is changed in
     * place and never replaced.
     */
    ArrayList<Programme.SessionBean> sessionListData = new ArrayList<>();
    ProgrammeData programmeData;
    /**
     * One group per distinct time string for the selected day; cleared and rebuilt by reset.
     */
    ArrayList<ProgrammeGroup> programmeGroups = new ArrayList<>();
    DatabaseHelper databaseHelper;
    /**
     * Session IDs marked as favourite, matched against get_idX() in addData.
     */
    ArrayList<String> favouriteSessionId = new ArrayList<>();

    /**
     * Selected day, 1-based; addData reads the day list at index day - 1.
     */
    int day = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Gson gson = new GsonBuilder().create();

        databaseHelper = new DatabaseHelper(activity);
        // Favourites are read here and again on every reset, so changes made on other screens
        // appear after resuming.
        favouriteSessionId = databaseHelper.getAllFavourites();

        String programmeStr = Utils.readInternalfile(activity, "Cache", Constants.CACHES.ProgrammeData.name());
        programmeData = gson.fromJson(programmeStr, ProgrammeData.class);

        ArrayList<Programme> day1List = new ArrayList<>();
        ArrayList<Programme> day2List = new ArrayList<>();
        ArrayList<Programme> day3List = new ArrayList<>();

        List<ArrayList<Programme>> programmeGrouped = Arrays.asList(day1List, day2List, day3List);

        DayData.getInstance().getAllDayDisplays();

        // Programmes are sorted into per-day lists by event_day. For example, "2" goes to index 1
        // (day2List). A non-numeric day becomes -1, and any day below 1 or after the third is
        // skipped.
        for (Programme programme : programmeData.getData()) {
            String dayString = programme.getEvent_day();

            int eventDay;
            try {
                eventDay = Integer.parseInt(dayString);
            } catch (NumberFormatException e) {
                // fallback in case it's not a number (safety)
                eventDay = -1;
                Log.e("ProgrammeFragment", "Invalid day format: " + dayString);
            }

            if (eventDay >= 1 && eventDay <= programmeGrouped.size()) {
                programmeGrouped.get(eventDay - 1).add(programme);
            }
        }

        // The three lists are stored at indices 0 to 2, which addData reads back through
        // getProgrammes().get(day - 1).
        programmeData.setProgramme(day1List, 0);
        programmeData.setProgramme(day2List, 1);
        programmeData.setProgramme(day3List, 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.view != null) {
            return this.view;
        }

        this.view = inflater.inflate(R.layout.fragment_my_favourite, container, false);

        day1Tab = this.view.findViewById(R.id.day1_tab);
        day2Tab = this.view.findViewById(R.id.day2_tab);
        day3Tab = this.view.findViewById(R.id.day3_tab);

        day1TextView = this.view.findViewById(R.id.day1_textview);
        day2TextView = this.view.findViewById(R.id.day2_textview);
        day3TextView = this.view.findViewById(R.id.day3_textview);

        List<TextView> dayTextViews = Arrays.asList(day1TextView, day2TextView, day3TextView);
        List<View> dayTabs = Arrays.asList(day1Tab, day2Tab, day3Tab);

        // DayData must supply at least three display strings, one for each tab label.
        List<String> days = DayData.getInstance().getAllDayDisplays();
        for (int i = 0; i < dayTextViews.size(); i ++) {
            dayTextViews.get(i).setText(days.get(i));
            dayTabs.get(i).setOnClickListener(this);
        }

        layoutManager = new LinearLayoutManager(activity);
        recyclerView = this.view.findViewById(R.id.session_recylerview);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives the live sessionListData together with the full programme list.
        favouriteSessionAdapter = new FavouriteSessionAdapter(activity, sessionListData, programmeData.getData(), new FavouriteSessionAdapter.OnSessionClickListener() {
            @Override
            public void onSessionClick(Programme.SessionBean session) {
                Gson gson = new GsonBuilder().create();

                // A fresh copy of the programme data is parsed from the cache, and the first
                // programme whose _id equals the session's programme ID is searched. The matching
                // session is marked opened before OPEN_PROGRAMME_DETAIL is sent with that
                // programme; if no programme matches, nothing happens.
                String programmeStr = Utils.readInternalfile(activity, "Cache", Constants.CACHES.ProgrammeData.name());
                ProgrammeData data = gson.fromJson(programmeStr, ProgrammeData.class);

                Programme programme = null;

                for (Programme tempProgramme : data.getData()) {
                    if (tempProgramme.get_id().equals(session.getProgramme())) {
                        programme = tempProgramme;

                        for (Programme.SessionBean sessionBean : programme.getSession()) {
                            if (sessionBean.get_idX().equals(session.get_idX())) {
                                sessionBean.setOpened(true);
                                fragmentNavigationManager.onFragmentInteraction(MyFavouriteFragment.this, FragmentNavigationManager.Event.OPEN_PROGRAMME_DETAIL, programme);
                            }
                        }

                        break;
                    }
                }

            }

            @Override
            public void onHeaderClick(Programme.SessionBean header) {
                // Header rows toggle: an open header collapses its group and a closed one expands
                // it.
                if (header.isOpened()) {
                    closeGroup(header);
                } else {
                    openGroup(header);
                }
            }
        });

        recyclerView.setAdapter(favouriteSessionAdapter);

        // todayNum is used directly as a tab index, so only 1 and 2 select a tab by a simulated
        // click, which runs onClick and reset for the second or third day. A value of 0, or any
        // value out of range, loads day 1 directly and underlines its label.
        final int todayNum = DayData.getInstance().getTodayNum();
        if (todayNum > 0 && todayNum < dayTabs.size()) {
            dayTabs.get(todayNum).callOnClick();
        } else {
            addData(1);
            //send the user to the first day
            day1TextView.setPaintFlags(day1TextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        return this.view;
    }

    public void openGroup(Programme.SessionBean header) {
        header.setOpened(true);
        // If no group title matches the header's name, index 0 stays, so the first group is used.
        int expandedIndex = 0;
        for (ProgrammeGroup group : programmeGroups) {
            if (group.getTitle().equals(header.getNameX())) {
                expandedIndex = programmeGroups.indexOf(group);
                break;
            }
        }

        // The group's sessions are inserted right after the header; for example, a header at index
        // 4 with a three-session group fills rows 5 to 7, and exactly that range is reported to
        // the adapter.
        int headerIndex = sessionListData.indexOf(header);
        ArrayList<Programme.SessionBean> expandedList = programmeGroups.get(expandedIndex).sessions;
        sessionListData.addAll(headerIndex + 1, expandedList);
        favouriteSessionAdapter.notifyItemRangeInserted(headerIndex + 1, expandedList.size());
    }

    public void closeGroup (Programme.SessionBean header) {
        header.setOpened(false);
        int expandedIndex = 0;
        for (ProgrammeGroup group : programmeGroups) {
            if (group.getTitle().equals(header.getNameX())) {
                expandedIndex = programmeGroups.indexOf(group);
                break;
            }
        }

        int headerIndex = sessionListData.indexOf(header);
        ArrayList<Programme.SessionBean> expandedList = programmeGroups.get(expandedIndex).sessions;
        // removeAll drops every row that matches a session of the group, and the removal is
        // reported as the rows right after the header, which is where openGroup placed them.
        sessionListData.removeAll(expandedList);
        favouriteSessionAdapter.notifyItemRangeRemoved(headerIndex + 1, expandedList.size());
    }

    public void addData(int day) {
        // Reads the day list built in onCreate, so day must be 1 to 3.
        for ( Programme programme: programmeData.getProgrammes().get(day - 1)) {
            if (programme.getSession() != null) {
                for (Programme.SessionBean session : programme.getSession()){
                    // Only favourite sessions are kept; a programme whose session list is null is
                    // skipped.
                    if (this.favouriteSessionId.contains(session.get_idX())) {

                        // The programme's time string is both the grouping key and the header
                        // title, so favourite sessions from different programmes with the same
                        // time string share one group.
                        String startTime = programme.getTimeToString();

                        if (this.programmeGroups.size() <= 0) {
                            this.programmeGroups.add(new ProgrammeGroup(startTime, new ArrayList<Programme.SessionBean>()));
                            this.programmeGroups.get(0).sessions.add(session);
                        }
                        else {
                            // size is fixed before the loop, so a group appended during it is
                            // never visited, and a new group is added only when the last index
                            // passes without a title match. For example, with groups "A" and "B"
                            // and key "C", i=0 and i=1 both miss, and at i=1 a third group "C" is
                            // appended.
                            int size = this.programmeGroups.size();
                            for (int i = 0; i < size; i++) {
                                if (startTime.equals(this.programmeGroups.get(i).getTitle())) {
                                    this.programmeGroups.get(i).sessions.add(session);
                                    break;
                                }

                                if (i == size - 1) {
                                    this.programmeGroups.add(new ProgrammeGroup(startTime, new ArrayList<Programme.SessionBean>()));
                                    this.programmeGroups.get(this.programmeGroups.size() - 1).sessions.add(session);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Groups are ordered by their first session's start time value, then by its end time
        // value, not by title.
        Collections.sort(this.programmeGroups);

        for (ProgrammeGroup group : this.programmeGroups) {
            // Each header is appended at the end and opened at once, so its sessions follow it
            // directly and every group starts expanded.
            Programme.SessionBean header = new Programme.SessionBean(group.getTitle());
            sessionListData.add(header);
            openGroup(header);

            DateFormat df = new SimpleDateFormat("HH:mm");
            String time = df.format(Calendar.getInstance().getTime());

            try {
                df.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // A full refresh follows the per-group insert notifications so the adapter redraws the
        // whole rebuilt list.
        this.favouriteSessionAdapter.notifyDataSetChanged();
    }

    public void reset() {
        // Both lists are cleared before addData because it only appends; without this, groups and
        // rows would be duplicated on every tab click or resume.
        favouriteSessionId = databaseHelper.getAllFavourites();
        sessionListData.clear();
        programmeGroups.clear();
        addData(day);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Home navigates back, and true is returned for every item, so menu events always stop
            // here.
            activity.onBackPressed();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        // The title from landing icon index 6 is used when it is present, the slot My Favourite
        // holds in MainFragment's grid; otherwise the bundled string is shown.
        if (LandingData.getInstance() == null || LandingData.getInstance().getData().getIcons().size() <= 6 || LandingData.getInstance().getData().getIcons().get(6).getIcon_name() == null) {
            this.actionBar.setTitle(R.string.my_favourite);
        } else {
            this.actionBar.setTitle(LandingData.getInstance().getData().getIcons().get(6).getIcon_name());
        }

        // The null check skips the rebuild until onCreateView has created the adapter; once it
        // exists, each resume refreshes the favourites and the rows.
        if (favouriteSessionAdapter != null)
            reset();
    }

    /**
     * A time bucket, whose title is the time string and whose sessions are its favourite sessions.
     * Every group receives a session as soon as it is created, so compareTime can read
     * sessions.get(0).
     */
    class ProgrammeGroup implements Comparable<ProgrammeGroup> {
        String title;
        ArrayList<Programme.SessionBean> sessions = new ArrayList<>();

        public ProgrammeGroup(String title, ArrayList<Programme.SessionBean> sessions) {
            this.title = title;
            this.sessions = sessions;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int compareTo(ProgrammeGroup other) {
            return compareTime(other);
        }

        private int compareTime(ProgrammeGroup other) {
            int index = -1;
            // Start times are compared first, and only a tie falls back to end times, so two
            // groups with equal start and end times compare as 0.
            index = this.sessions.get(0).getStartTimeValue().compareTo(other.sessions.get(0).getStartTimeValue());
            if (index == 0)
                index = this.sessions.get(0).getEndTimeValue().compareTo(other.sessions.get(0).getEndTimeValue());
            return index;
        }

        private int compareVenue(ProgrammeGroup other) {
            // Lexical comparison of titles; compareTo orders by time and does not call this.
            return this.title.compareTo(other.getTitle());
        }
    }

    @Override
    public void onClick(View v) {
        List<View> dayTabs = Arrays.asList(day1Tab, day2Tab, day3Tab);
        List<TextView> dayTextViews = Arrays.asList(day1TextView, day2TextView, day3TextView);

        // indexOf identifies which tab was clicked; any other view is ignored.
        int selectedDayIndex = dayTabs.indexOf(v);
        if (selectedDayIndex < 0 || selectedDayIndex >= dayTabs.size()) {
            return;
        }

        for (int i = 0; i < dayTextViews.size(); i++) {
            boolean selected = (i == selectedDayIndex);
            TextView tv = dayTextViews.get(i);
            // The selected label gets the primary colour and an underline; the others lose the
            // underline by clearing only that paint bit.
            tv.setTextColor(getResources().getColor(selected ? R.color.colorPrimary : R.color.colorTextInactive));
            int flags = tv.getPaintFlags();
            if (selected) {
                tv.setPaintFlags(flags | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                tv.setPaintFlags(flags & ~Paint.UNDERLINE_TEXT_FLAG);
            }
        }

        // Tab index 0 to 2 becomes day 1 to 3, and the list is then rebuilt for that day.
        day = selectedDayIndex + 1;
        reset();
    }

}
