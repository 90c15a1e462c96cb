/*
 * Builds a three-day timetable grid in which columns are the venues used on a given day, rows are
 * quarter hours from 08:00, and each programme is a coloured cell placed by start time and venue.
 * setProgrammeData must be called before the view is created. AddViewsTask then parses cached
 * venue data into per-day column lists (setLocations) and builds each day's cells off the main
 * thread (addCell), posting the view insertions back to it. Day tabs switch which day's layout is
 * visible and refresh the venue header row through reloadLocationRows. Scroll listeners keep the
 * time column and venue header aligned with the grid.
 */
package com.app.haconvention.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.app.haconvention.R;
import com.app.haconvention.models.DayData;
import com.app.haconvention.models.Programme;
import com.app.haconvention.models.ProgrammeData;
import com.app.haconvention.models.Venue;
import com.app.haconvention.models.VenueData;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.app.haconvention.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ProgrammeCalendarFragment extends HACBaseFragment implements View.OnClickListener {
    LinearLayout timeColumn;
    LinearLayout locationRow;
    ScrollView verticalScrollView;
    HorizontalScrollView horizontalScrollView;
    RelativeLayout programmeRelativeLayoutDay1;
    RelativeLayout programmeRelativeLayoutDay2;
    RelativeLayout programmeRelativeLayoutDay3;
    TextView dateTextView;
    View day1Tab;
    View day2Tab;
    View day3Tab;
    TextView day1TextView;
    TextView day2TextView;
    TextView day3TextView;
    RelativeLayout calendarRelativeLayout;
    ProgressBar progressBar;

    ProgrammeData programmeData;

    ArrayList<String> locationsDay1 = new ArrayList<>();
    ArrayList<String> locationsDay2 = new ArrayList<>();
    ArrayList<String> locationsDay3 = new ArrayList<>();
    ArrayList<String> times = new ArrayList<>();
    LinearLayout singleCell;
    int [] colorsResId;
    /**
     * Set once the background build finishes, so a later onViewCreated on the cached view does not
     * add the cells a second time.
     */
    boolean isViewLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);

        // The hours run from 8 to 18 inclusive with four entries each, which gives 44 entries from
        // "08:00" to "18:45". Both the time labels and the grid height are derived from this list.
        for (int i = 8; i <= 18; i++) {
            String hour = i < 10 ? "0" + i : String.valueOf(i);
            times.add(hour + ":00");
            times.add(hour + ":15");
            times.add(hour + ":30");
            times.add(hour + ":45");
        }
    }

    /**
     * Runs on the AsyncTask worker thread. It requires programmeData to hold at least three day
     * lists and the Venue cache file to be present and parse to a non-null VenueData.
     */
    public void setLocations() {
        Gson gson = new GsonBuilder().create();
        // Each day parses its own VenueData from the same file, so the empty flags set while
        // scanning one day do not carry over into another.
        VenueData venueDataDay1 = gson.fromJson(Utils.readInternalfile(activity, "Cache", Constants.CACHES.Venue.name()), VenueData.class);
        VenueData venueDataDay2 = gson.fromJson(Utils.readInternalfile(activity, "Cache", Constants.CACHES.Venue.name()), VenueData.class);
        VenueData venueDataDay3 = gson.fromJson(Utils.readInternalfile(activity, "Cache", Constants.CACHES.Venue.name()), VenueData.class);
        List<ArrayList<Programme>> programmes = programmeData.getProgrammes();
        List<VenueData> venueDataList = Arrays.asList(venueDataDay1, venueDataDay2, venueDataDay3);
        List<ArrayList<String>> locationLists = Arrays.asList(locationsDay1, locationsDay2, locationsDay3);
        // For each day, every programme whose venue name matches a cached venue marks that venue,
        // or a run of venues, as used.
        for (int day = 1; day <= 3; day++) {
            int index = day - 1;
            ArrayList<Programme> programmeArrayList = programmes.get(index);
            VenueData venueData = venueDataList.get(index);
            ArrayList<String> locations = locationLists.get(index);
            for (int i = 0; i < programmeArrayList.size(); i++) {
                Programme programme = programmeArrayList.get(i);
                for (Venue venue :
                        venueData.getData()) {
                    // Programmes without a venue mark no column; addCell places them in the first
                    // column.
                    if (programme.getVenue() != null) {
                        if (programme.getVenue().getVenue().equals(venue.getVenue())) {
                            // A span of 0 or 1 marks only the matched venue. A wider span marks
                            // that many venues in cache order, starting at the match: consecutive
                            // 3 at index 2 marks indexes 2, 3 and 4, stopping at the last venue. A
                            // span not smaller than the venue count marks nothing.
                            if (programme.getVenue().getConsecutive() <= 1) {
                                venue.setEmpty(false);
                                break;
                            } else if (programme.getVenue().getConsecutive() < venueData.getData().size()) {
                                int venueIndex = venueData.getData().indexOf(venue);
                                for (int j = venueIndex; j < Math.min(venueIndex + programme.getVenue().getConsecutive(), venueData.getData().size()); j++) {
                                    venueData.getData().get(j).setEmpty(false);
                                }
                                break;
                            }

                        }
                    }
                }
            }
            // A day's columns are the used venues in cache order, so a venue that hosts nothing
            // that day gets no column.
            for (Venue venue : venueData.getData()) {
                if (!venue.isEmpty) locations.add(venue.getVenue());
            }
        }
        Log.d(TAG, venueDataDay1.getData().toString());
        Log.d(TAG, venueDataDay2.getData().toString());
    }

    public void setProgrammeData(ProgrammeData programmeData) {
        this.programmeData = programmeData;
    }

    /**
     * Only inflation happens here; the cached view is returned unchanged on later calls, and the
     * grid is filled in onViewCreated and AddViewsTask.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view != null) {
            return view;
        }


        view = inflater.inflate(R.layout.fragment_programme_calendar, container, false);
        progressBar = view.findViewById(R.id.progress_bar);
        calendarRelativeLayout = view.findViewById(R.id.calendar_relativeview);
        return view;



    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        timeColumn = view.findViewById(R.id.programme_time_column);
        locationRow = view.findViewById(R.id.programme_location_row);
        verticalScrollView = view.findViewById(R.id.programme_vertical_scrollview);
        horizontalScrollView = view.findViewById(R.id.programme_horizontal_scrollview);
        programmeRelativeLayoutDay1 = view.findViewById(R.id.programme_relativelayout_day1);
        programmeRelativeLayoutDay2 = view.findViewById(R.id.programme_relativelayout_day2);
        programmeRelativeLayoutDay3 = view.findViewById(R.id.programme_relativelayout_day3);
        singleCell = view.findViewById(R.id.single_cell);
        day1Tab = view.findViewById(R.id.day1_tab);
        day2Tab = view.findViewById(R.id.day2_tab);
        day3Tab = view.findViewById(R.id.day3_tab);
        day1TextView = view.findViewById(R.id.day1_textview);
        day2TextView = view.findViewById(R.id.day2_textview);
        day3TextView = view.findViewById(R.id.day3_textview);
        dateTextView = view.findViewById(R.id.programme_date_textview);
        // DayData must supply at least three display strings, one per tab; fewer throws an
        // IndexOutOfBoundsException.
        final List<TextView> textViews = Arrays.asList(day1TextView, day2TextView, day3TextView);
        final List<View> tabViews = Arrays.asList(day1Tab, day2Tab, day3Tab);
        List<String> displays = DayData.getInstance().getAllDayDisplays();
        for (int i = 0; i < tabViews.size(); i++) {
            (textViews.get(i)).setText(displays.get(i));
            tabViews.get(i).setOnClickListener(this);
        }


        // Only the 11 on-the-hour entries become labels, each four cells tall, so one label spans
        // the four quarter-hour rows of its hour.
        timeColumn.removeAllViews();
        for (String time : times) {
            String[] split = time.split(":");
            if (split[1].equals("00")) {
                TextView textView = new TextView(activity);
                textView.setText(time);
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ((int) getResources().getDimension(R.dimen.single_cell_height) * 4)));
                timeColumn.addView(textView);
            }
        }

        // The grid scrolls inside its own scroll views, while the time column and venue header sit
        // outside them. These listeners copy the scroll offsets so the labels stay in line with
        // the cells.
        verticalScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = verticalScrollView.getScrollY();
                timeColumn.setScrollY(scrollY);
            }
        });
        horizontalScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollX = horizontalScrollView.getScrollX();
                locationRow.setScrollX(scrollX);
            }
        });

        if(!isViewLoaded){
           new AddViewsTask().execute();
        }

    }

    /**
     * Called from the worker thread for day 1, 2 or 3. It inflates each programme's cell and sets
     * its layout parameters there. Only the changes to attached views are posted to the UI thread.
     */
    public void addCell(int day) {
        List<ArrayList<Programme>> programmes = programmeData.getProgrammes();
        List<RelativeLayout> relativeLayoutList = Arrays.asList(programmeRelativeLayoutDay1, programmeRelativeLayoutDay2, programmeRelativeLayoutDay3);
        List<ArrayList<String>> locationLists = Arrays.asList(locationsDay1, locationsDay2, locationsDay3);
        int index = day - 1;
        ArrayList<Programme> programmeArrayList = programmes.get(index);
        RelativeLayout relativeLayout = relativeLayoutList.get(index);
        ArrayList<String> locations = locationLists.get(index);
        final ArrayList<LinearLayout> linearLayouts = new ArrayList<>();
        for (int i = 0; i < programmeArrayList.size(); i++) {
            Programme programme = programmeArrayList.get(i);
            Log.d(TAG, programme.toString());
            // The column comes from the venue's position in this day's filtered list built by
            // setLocations, not from its position in the cache.
            int firstSectionPosition = programme.getVenue() != null ? locations.indexOf(programme.getVenue().getVenue()) : 0;
            float slotCount = programme.calculateTimeSlot();
            // The span is capped at the number of columns. A null venue or a span of 0 gives
            // widthSlot 0, which is later drawn as one column.
            int widthSlot = programme.getVenue() != null ? Math.min(programme.getVenue().getConsecutive(), locations.size()) : 0;
            final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_grid_programme, null, false);
            linearLayouts.add(linearLayout);
            View gridBackground = linearLayout.findViewById(R.id.grid_background);
            TextView titleTextView = linearLayout.findViewById(R.id.programme_title);
            TextView descriptionTextView = linearLayout.findViewById(R.id.programme_description);
            TextView timeTextView = linearLayout.findViewById(R.id.programme_time);
            TextView fullTextView = linearLayout.findViewById(R.id.full);
            if (programme.is_full()) {
                fullTextView.setVisibility(View.VISIBLE);
            }
            // A non-empty colour must be a string that Color.parseColor accepts, such as
            // "#RRGGBB"; otherwise it throws IllegalArgumentException.
            if (programme.getProgramme_color().length() > 0) {
                gridBackground.setBackgroundColor(Color.parseColor(programme.getProgramme_color()));
            } else {
                gridBackground.setBackgroundColor(getResources().getColor(R.color.tableColorDivider));
            }
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // Width is one cell per spanned column and height is the slot count times the cell
            // height. For example, consecutive 3 with 5 columns gives three cell widths, and a
            // slot count of 2.5 with 40px cells gives 100px.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(singleCell.getLayoutParams().width * (widthSlot > 0 ? widthSlot : 1), Math.round(singleCell.getLayoutParams().height * slotCount));
            layoutParams.width = singleCell.getLayoutParams().width * (widthSlot > 0 ? widthSlot : 1);
            layoutParams.height = Math.round(singleCell.getLayoutParams().height * slotCount);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(programme.getStartTimeValue());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // Minutes become a fractional row. For a 09:30 start, slotFloat is 2.0 and topMargin
            // is ((9 - 8) * 4 + 2) * cell height, which is six cells down.
            float slotFloat = minute / 15.0F;
            // The grid starts at 08:00 with one row per quarter hour
            layoutParams.topMargin = Math.round(((hour - 8) * 4 + slotFloat) * singleCell.getLayoutParams().height);
            // A programme spanning several venues starts at its first venue's column and extends
            // right.
            layoutParams.leftMargin = firstSectionPosition * singleCell.getLayoutParams().width;
            // Cells of two rows or fewer (half an hour or less) drop the description so the title
            // and time still fit.
            if (programme.calculateTimeSlot() <= 2) {
                descriptionTextView.setVisibility(View.GONE);
            }
            titleTextView.setText(programme.getName());
            descriptionTextView.setText(programme.getProgramme_description());
            timeTextView.setText(programme.getStart_time() + " - " + programme.getEnd_time());
            // Dispatches on the click type: NON_CLICK and null do nothing, TO_SESSION opens the
            // detail screen through the navigation manager, and WEBSITE_URL opens only http or
            // https addresses in a browser.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (programme.getClick_Type() != null) {
                        if (!programme.getClick_Type().equals(Programme.CLICKTYPE.NON_CLICK.getClickType())) {
                            if (programme.getClick_Type().equals(Programme.CLICKTYPE.TO_SESSION.getClickType())) {
                                fragmentNavigationManager.onFragmentInteraction(getParentFragment(), FragmentNavigationManager.Event.OPEN_PROGRAMME_DETAIL, programme);
                            }
                            else if (programme.getClick_Type().equals(Programme.CLICKTYPE.WEBSITE_URL.getClickType())) {
                                if (programme.getWebsiteUrl() != null) {
                                    String url = programme.getWebsiteUrl();
                                    Log.d(TAG, url);
                                    if (url.startsWith("http://") || url.startsWith("https://")) {
                                        Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(browseIntent);
                                    }
                                }
                            }
                        }
                    }
                }
            });
            linearLayout.setLayoutParams(layoutParams);

        }
        // The grid is resized and the cells are attached only while the fragment is still added.
        // Posts run in order, so the last call's location header remains.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isAdded()) {
                    // Width is one cell per column of this day. Height is 44 quarter-hour rows
                    // plus 4 more, which is 48 cell heights.
                    relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.single_cell_width) * locations.size(), (int) getResources().getDimension(R.dimen.single_cell_height) * (times.size() + 4)));
                    locationRow.removeAllViews();
                    for (String location: locations
                            ) {
                        TextView textView = new TextView(activity);
                        textView.setText(location);
                        textView.setLayoutParams(new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.single_cell_width), ViewGroup.LayoutParams.WRAP_CONTENT));
                        locationRow.addView(textView);
                    }


                    for (LinearLayout  linearLayout:
                            linearLayouts) {
                        relativeLayout.addView(linearLayout);
                    }
                }
            }
        });

    }


    /**
     * Refills the venue header for the chosen day and shows that day's date. Both UI changes are
     * posted to the UI thread, so the method can be called from any thread.
     */
    public void reloadLocationRows(final int day) {
        ArrayList<String> locations;
        List<ArrayList<String>> locationLists = Arrays.asList(locationsDay1, locationsDay2, locationsDay3);
        // A day outside 1 to 3 falls back to day 1's venues.
        if(day >=1 && day <= 3)
         locations = locationLists.get(day -1);
        else locations = locationsDay1;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isAdded()) {
                    locationRow.removeAllViews();
                    for (String location :locations
                            ) {
                        TextView textView = new TextView(activity);
                        textView.setText(location);
                        textView.setLayoutParams(new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.single_cell_width), ViewGroup.LayoutParams.WRAP_CONTENT));
                        locationRow.addView(textView);
                    }
                }
                dateTextView.setText(DayData.getInstance().getAllDates().get(day -1));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Handles only the three day tabs. The chosen tab gets the primary colour and an underline,
     * the others get the inactive colour with no underline, and only the chosen day's grid stays
     * visible.
     */
    @Override
    public void onClick(View v) {

        List<View> tabs = Arrays.asList(day1Tab, day2Tab, day3Tab);
        List<TextView> textViewList = Arrays.asList(day1TextView, day2TextView, day3TextView);
        List<RelativeLayout> relativeLayoutList = Arrays.asList(programmeRelativeLayoutDay1, programmeRelativeLayoutDay2, programmeRelativeLayoutDay3);
        // For example, tapping day2Tab gives index 1, which shows the day 2 layout and reloads the
        // header with reloadLocationRows(2). A view that is not a tab gives -1 and is ignored.
        int index = tabs.indexOf(v);
        if (index >= 0 && index < tabs.size()) {
            for (int i = 0; i < textViewList.size(); i++) {
                boolean selected = i == index;
                TextView textView = textViewList.get(i);
                textView.setTextColor(getResources().getColor(selected ? R.color.colorPrimary : R.color.colorTextInactive));
                textView.setPaintFlags(selected ? textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG : textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                RelativeLayout relativeLayout = relativeLayoutList.get(i);
                relativeLayout.setVisibility(selected ? View.VISIBLE : View.GONE);
            }
            reloadLocationRows(index + 1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Uses a raw AsyncTask: onPreExecute and onPostExecute run on the UI thread around the
     * background build.
     */
    private class AddViewsTask extends AsyncTask{

        ProgressBar progressBar;
        @Override
        protected void onPreExecute() {
            // A new spinner is created and added to the calendar container here; it is separate
            // from the layout's progress_bar field, which this task shadows.
            progressBar = new ProgressBar(activity);
            progressBar.setVisibility(View.VISIBLE);
            calendarRelativeLayout.addView(progressBar);
            super.onPreExecute();
        }

        /**
         * Days are built in the order 3, 2, 1. Each addCell posts a header refill, and the last
         * one leaves day 1's venues showing, matching the default first tab.
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            setLocations();
            addCell(3);
            addCell(2);
            addCell(1);
            return null;
        }

        /**
         * Once the build is done, the starting tab is chosen.
         */
        @Override
        protected void onPostExecute(Object o) {
            progressBar.setVisibility(View.GONE);
            isViewLoaded = true;
            super.onPostExecute(o);
            int todayNum = DayData.getInstance().getTodayNum();
            List<View> tabs = Arrays.asList(day1Tab, day2Tab, day3Tab);
            // todayNum is used directly as a tab index: 1 clicks the second tab and 2 clicks the
            // third. Any other value leaves the first tab underlined and shows the first date
            // without running onClick.
            if(todayNum > 0 && todayNum < tabs.size()){
                tabs.get(todayNum).callOnClick();
            }
            else {
                day1TextView.setPaintFlags(day1TextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                dateTextView.setText(DayData.getInstance().getAllDates().get(0));

            }
        }


    }
}
