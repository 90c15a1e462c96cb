/*
 * Loads the cached programme list, splits it into three event days, and hosts either a calendar or
 * a list view of it through SupportFragmentNavigationManager. onCreate registers this fragment
 * with the manager and reads the cache before any view exists, so onCreateView can hand
 * programmeData straight to the child view chosen by type. The options menu offers the view not
 * currently shown, and switching updates type and rebuilds the menu. Menu actions and the refresh
 * button do nothing until doneLoading is set, which happens only after a cache file has been
 * parsed. Refresh fetches from the server and then re-reads the cache.
 */
package com.app.haconvention.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import base.base.baseframework.ApiCallBackListener;

import com.app.haconvention.R;
import com.app.haconvention.models.DayData;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.models.Programme;
import com.app.haconvention.models.ProgrammeData;
import com.app.haconvention.models.VenueData;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.app.haconvention.utils.SupportFragmentNavigationManager;
import com.app.haconvention.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProgrammeFragment extends HACBaseFragment implements View.OnClickListener {
    View refreshButton;
    ProgressBar progressBar;

    SupportFragmentNavigationManager supportFragmentNavigationManager;
    /**
     * SEARCH is handled like LIST_VIEW when the view is built, and it adds no view-switch menu
     * item.
     */
    public enum Type {
        CALENDAR_VIEW, LIST_VIEW, SEARCH;
    }
    /**
     * Null until getData finds a cache file; until then the child views are handed null.
     */
    ProgrammeData programmeData;
    ArrayList<String> locations = new ArrayList<>(), times = new ArrayList<>();

    /**
     * Must be set through setType before onCreateView to pick the first view shown.
     */
    Type type = Type.CALENDAR_VIEW;
    /**
     * Set once getData has parsed a cache file and never cleared afterwards; it gates the menu
     * actions and the refresh button.
     */
    boolean doneLoading = false;

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        supportFragmentNavigationManager = SupportFragmentNavigationManager.getInstance();
        // The shared manager is given this fragment before onCreateView sends it the first view
        // event.
        supportFragmentNavigationManager.setFragment(this);
        // Reads the cache synchronously, so programmeData is ready, or still null, by the time
        // onCreateView runs.
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_programme, container, false);
        progressBar = view.findViewById(R.id.progress_bar);
        refreshButton = view.findViewById(R.id.refresh_button);
        refreshButton.setOnClickListener(this);
        // Only the calendar view shows the refresh button; the list view hides it.
        if (type == Type.CALENDAR_VIEW) {
            supportFragmentNavigationManager.onFragmentInteraction(this,
                    SupportFragmentNavigationManager.Event.OPEN_PROGRAMME_CALENDAR,
                    programmeData);
            refreshButton.setVisibility(View.VISIBLE);
        }
        else {
            supportFragmentNavigationManager.onFragmentInteraction(this,
                    SupportFragmentNavigationManager.Event.OPEN_PROGRAMME_LIST,
                    programmeData);
            refreshButton.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Parses the cached programme list, sorts each programme into the bucket for its event_day,
     * then stores the three buckets back into the same data object. It is called again after a
     * refresh, which replaces programmeData with a fresh parse. With no cache file nothing
     * changes, and any previously loaded data and doneLoading stay as they were.
     */
    public void getData() {
        Gson gson = new GsonBuilder().create();
        ProgrammeData data = gson.fromJson(Utils.readInternalfile(activity, "Cache", Constants.CACHES.ProgrammeData.name()), ProgrammeData.class);

        List<ArrayList<Programme>> dayItems = Arrays.asList(
                new ArrayList<Programme>(),  // For event day 1
                new ArrayList<Programme>(),  // For event day 2
                new ArrayList<Programme>()   // For event day 3
        );
        
        if (data != null) {
            ArrayList<Programme> programmes = data.getData();
            DayData.getInstance().getAllDayDisplays();

            for (Programme programme: programmes) {
                String eventDayString = programme.getEvent_day();
                int eventDayInt;
                // A missing or non-numeric day makes parseInt throw, so that programme is logged
                // and skipped.
                try {
                    eventDayInt = Integer.parseInt(eventDayString);
                } catch (NumberFormatException e) {
                    Log.e("ProgrammeFragment", "Invalid day format: " + eventDayString);
                    continue;
                }
                // Days below 1 or after the third are dropped silently. Day n goes to index n - 1,
                // e.g. "2" goes to index 1.
                if (eventDayInt >= 1 && eventDayInt <= dayItems.size()) {
                    int listIndex = eventDayInt - 1;  // event day 1 -> index 0, etc.
                    dayItems.get(listIndex).add(programme);
                }
            }

            // Each of the three buckets is passed by its index, even when empty.
            data.setProgramme(dayItems.get(0), 0);  // For day 1
            data.setProgramme(dayItems.get(1), 1);  // For day 2
            data.setProgramme(dayItems.get(2), 2);  // For day 3
            programmeData = data;
            doneLoading = true;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // The menu shows the switch to the other view: a list item while in calendar view and a
        // calendar item while in list view. SEARCH adds nothing here.
        switch (type) {
            case CALENDAR_VIEW:
                inflater.inflate(R.menu.actionbar_list, menu);
                break;
            case LIST_VIEW:
                inflater.inflate(R.menu.actionbar_calendar, menu);
                break;
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                activity.onBackPressed();
                break;
            case R.id.calendar:
                // Ignored until data has loaded. After switching, type is updated and
                // invalidateOptionsMenu rebuilds the menu through onCreateOptionsMenu, so the
                // toggle item flips.
                if (doneLoading) {
                    supportFragmentNavigationManager.onFragmentInteraction(this,
                            SupportFragmentNavigationManager.Event.OPEN_PROGRAMME_CALENDAR,
                            programmeData);
                    refreshButton.setVisibility(View.VISIBLE);
                    type = Type.CALENDAR_VIEW;
                    activity.invalidateOptionsMenu();
                }
                break;
            case R.id.list:
                if (doneLoading) {
                    type = Type.LIST_VIEW;
                    refreshButton.setVisibility(View.GONE);
                    supportFragmentNavigationManager.onFragmentInteraction(this,
                            SupportFragmentNavigationManager.Event.OPEN_PROGRAMME_LIST,
                            programmeData);
                    activity.invalidateOptionsMenu();
                }
                break;
            // Search opens through fragmentNavigationManager rather than the support manager used
            // for the calendar and list.
            case R.id.search:
                if (doneLoading)
                    fragmentNavigationManager.onFragmentInteraction(this,
                            FragmentNavigationManager.Event.OPEN_PROGRAMME_SEARCH,
                            programmeData);
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The title comes from the second landing icon's name when landing data exists, has at
        // least two icons, and that name is set; otherwise the default programme string is used.
        if (LandingData.getInstance() == null || LandingData.getInstance().getData().getIcons().size() <= 1) {
            actionBar.setTitle(R.string.programme);
        } else if (LandingData.getInstance().getData().getIcons().get(1).getIcon_name() != null) {
            actionBar.setTitle(LandingData.getInstance().getData().getIcons().get(1).getIcon_name());
        } else {
            actionBar.setTitle(R.string.programme);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until data has loaded, so refresh needs a cache file to be present
        // already.
        if (doneLoading && v == refreshButton) {
            LayoutInflater inflater = getLayoutInflater(null);
            View loadingView = inflater.inflate(R.layout.dialog_loading, null);
            // The loading dialog cannot be dismissed by the user; it closes only when the
            // programme request succeeds or fails.
            final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setView(loadingView)
                    .setCancelable(false)
                    .show();
            apiManager.getProgrammeData(new ApiCallBackListener<ProgrammeData>() {
                @Override
                public void onSuccess(ProgrammeData response) {
                    // The response object is not used: getData re-reads the cache file, and the
                    // calendar is then refreshed with the resulting programmeData.
                    getData();
                    alertDialog.cancel();
                    supportFragmentNavigationManager.onFragmentInteraction(
                            ProgrammeFragment.this,
                            SupportFragmentNavigationManager.Event.REFRESH_PROGRAMME_CALENDAR,
                            programmeData);
                }

                @Override
                public void onFailure(int error) {

                    alertDialog.cancel();
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.error)
                            .setMessage(R.string.cannot_connect_to_server)
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Retry repeats the whole refresh through the button's click
                                    // handler, sending both requests again.
                                    refreshButton.callOnClick();
                                }
                            })
                            .setCancelable(false)
                            .show();

                }
            });
            apiManager.getVenue(new ApiCallBackListener<VenueData>() {
                @Override
                public void onSuccess(VenueData response) {

                }

                @Override
                public void onFailure(int error) {

                }
            });
        }
    }
}
