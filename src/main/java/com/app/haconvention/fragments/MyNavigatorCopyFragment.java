/*
 * A fragment that shows a floor map and the programmes running on the displayed level, and
 * highlights the one at the user's venue. onCreate loads venues from a cached JSON file, and
 * onCreateView orders the injected programme data by venue. A main-thread handler then calls
 * setCurrentTimeSlot every minute. Each level change, venue change or slot change runs the same
 * chain: addProgrammes rebuilds the shared programmes list that the adapter displays, and
 * setCurrentProgramme marks the current entry and moves it to the top. The beaconDatas list
 * decides the current venue through setCurrentVenue and the locate callback.
 */
package com.app.haconvention.fragments;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.R;
import com.app.haconvention.adapters.LevelProgrammeAdapter;
import com.app.haconvention.models.BeaconData;
import com.app.haconvention.models.DayData;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.models.Programme;
import com.app.haconvention.models.ProgrammeData;
import com.app.haconvention.models.Venue;
import com.app.haconvention.models.VenueData;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.app.haconvention.utils.Utils;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Holds its own view between onCreateView calls, so the listeners, adapter and refresh loop are
 * set up only once per instance.
 */
public class MyNavigatorCopyFragment extends HACBaseFragment implements View.OnClickListener {


    /**
     * Implemented by the onLocateListener field, whose onLocate moves to the level of the first
     * beacon that has a venue.
     */
    public interface OnLocateListener {
        void onLocate();
    }

    TextView levelTextView;
    View allSessionButton,upButton, downButton;
    ImageView map;
    TextView currentSessionTextView;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    LevelProgrammeAdapter levelProgrammeAdapter;
    ImageView iBeaconImageView;
    TextView bluetoothStatusTextView;
    BroadcastReceiver broadcastReceiver;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 1002;

    /**
     * Read in list order by setCurrentVenue and onLocate: the first entry with a non-null venue
     * decides the current venue and level.
     */
    ArrayList<BeaconData> beaconDatas = new ArrayList<>();
    Venue currentVenue;
    /**
     * The same list instance is handed to the adapter, so it is changed in place (clear, add,
     * sort) and each change needs notifyDataSetChanged to show.
     */
    ArrayList<Programme> programmes = new ArrayList<>();
    /**
     * Starts at L1, which is why onCreateView hides the down button.
     */
    Venue.Level currentLevel = Venue.Level.L1;
    Programme currentProgramme;
    /**
     * When currentTime is null, addProgrammes keeps programmes whose time string equals this slot.
     * When currentTime is set, it filters by time range instead.
     */
    String currentTimeSlot;
    /**
     * Placeholder that carries only a venue. It stands in as the current programme when the user
     * is at a venue that has no listed programme on this level.
     */
    Programme venueProgramme = new Programme();
    Date currentTime;
    Handler handler;
    /**
     * Formatting a Date and parsing it back with this pattern keeps only hours and minutes on the
     * epoch day. Comparisons against it are therefore time-of-day comparisons.
     */
    DateFormat dateFormat = new SimpleDateFormat("HH:mm");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A second call, for example after returning from a back-stack entry, returns the existing
        // view without inflating again or starting a second refresh loop.
        if (view != null) {
            return view;
        }

        view = inflater.inflate(R.layout.fragment_my_navigator, container, false);
        iBeaconImageView = view.findViewById(R.id.ibeacon_img);
        bluetoothStatusTextView = view.findViewById(R.id.bluetooth_status);
        upButton = view.findViewById(R.id.up);
        downButton = view.findViewById(R.id.down);
        levelTextView = view.findViewById(R.id.level);
        map = view.findViewById(R.id.map);
        allSessionButton = view.findViewById(R.id.all_session_button);
        currentSessionTextView = view.findViewById(R.id.current_session);
        downButton.setVisibility(View.INVISIBLE);
        levelTextView.setText(currentLevel.name());
        upButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        allSessionButton.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(activity);
        recyclerView = view.findViewById(R.id.level_programme_recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        // A click opens the detail screen only when the click type is set and differs from
        // NON_CLICK. Otherwise it is ignored.
        levelProgrammeAdapter = new LevelProgrammeAdapter(activity, programmes, new LevelProgrammeAdapter.OnProgrammeClickListener() {
            @Override
            public void onProgrammeClick(Programme programme) {
                if(null!=programme.getClick_Type() &&
                        !programme.getClick_Type().equals(Programme.CLICKTYPE.NON_CLICK.getClickType())) {
                    fragmentNavigationManager.onFragmentInteraction(getParentFragment(), FragmentNavigationManager.Event.OPEN_PROGRAMME_DETAIL, programme);
                }
            }
        });
        recyclerView.setAdapter(levelProgrammeAdapter);

        // Requires setProgrammeData to have run first, since programmeData is dereferenced here.
        // Each programme's venue receives the index of the venue in the cached list whose name
        // matches. Programme.VenueComparator then sorts by that order.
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

        // Sorts the shared programme data in place, so later scans in setCurrentTimeSlot meet
        // programmes in this order.
        Collections.sort(programmeData.getData(), Programme.VenueComparator);
        handler = new Handler();
        // Refresh the time slot every minute until the fragment is destroyed
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The first run comes from post, right after the view is set up. Later runs come
                // every 60,000 ms via postDelayed on the same handler.
                setCurrentTimeSlot();
                handler.postDelayed(this, 60 * 1000);
            }
        });
        levelProgrammeAdapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the venue loop there already sees this list. The
        // empty list from the field initializer is replaced here.
        venues = new GsonBuilder().create()
                .fromJson(Utils.readInternalfile(activity, "Cache", Constants.CACHES.Venue.name()), VenueData.class).getData();
    }
    ArrayList<Venue> venues = new ArrayList<>();

    ProgrammeData programmeData;

    public void setProgrammeData(ProgrammeData programmeData) {
        this.programmeData = programmeData;
    }

    /**
     * Rebuilds programmes from scratch. A programme is kept when it is on today's event day, has a
     * venue on currentLevel, and is not named "Lunch" in any case. It must also either cover
     * currentTime inclusively or match currentTimeSlot. Example: with currentTime 10:15, a
     * 10:00–11:00 programme is kept and an 11:00–12:00 one is not. The adapter is not notified
     * here; callers do that.
     */
    public void addProgrammes() {
        programmes.clear();
        for (Programme programme : programmeData.getData()) {
            // When DayData has no instance, programmes from every day pass this check.
            if(DayData.getInstance() != null &&
                    Integer.valueOf(programme.getEvent_day()) != DayData.getInstance().getTodayNum())
                continue;
            if (programme.getVenue() != null) {
                programme.getVenue().setLevelMap();
                if (programme.getVenue().getLevel() == currentLevel && !programme.getName().equalsIgnoreCase("Lunch")) {
                    if (currentTime != null) {
                        // An exception while reading start or end time skips only that programme.
                        try {
                            if (programme.getStartTimeValue().getTime() <= currentTime.getTime() &&
                                    programme.getEndTimeValue().getTime() >= currentTime.getTime()) {
                                programmes.add(programme);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (programme.getTimeToString().equals(currentTimeSlot)) {
                            programmes.add(programme);
                        }
                    }
                }
            }
        }
        // The placeholder joins the list only after setCurrentProgramme has set its venue and that
        // venue is on the shown level.
        if(venueProgramme.getVenue() != null
                && venueProgramme.getVenue().getLevel()==currentLevel) {
            programmes.add(venueProgramme); //placeholder programme for the current venue
        }
        Collections.sort(programmes, Programme.VenueComparator);
    }

    /**
     * Uses the venue's own map when the user's venue is on the shown level. Otherwise it uses the
     * generic plan for L1, L2 or L4, and any other level leaves the image unchanged.
     */
    public void setMap() {
        if (currentVenue != null && currentLevel == currentVenue.getLevel()) {
            map.setImageResource(currentVenue.getMapResId());
        } else {
            switch (currentLevel) {
                case L1:
                    map.setImageResource(R.drawable.level1);
                    break;
                case L2:
                    map.setImageResource(R.drawable.level2);
                    break;
                case L4:
                    map.setImageResource(R.drawable.level4);
                    break;
            }
        }
    }

    /**
     * Sets the level at once but posts the view work to the UI thread. Unlike upLevel and
     * downLevel, it sets the visibility of both buttons, so it works when jumping across several
     * levels.
     */
    public void gotoLevel(Venue.Level level) {
        currentLevel = level;
        // Clearing the current programme makes any programme picked for the new level count as a
        // change in setCurrentProgramme, which triggers the rebuild and the notify.
        currentProgramme = null;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                levelTextView.setText(currentLevel.name());
                if (currentLevel == Venue.Level.L4) {
                    upButton.setVisibility(View.INVISIBLE);
                    downButton.setVisibility(View.VISIBLE);
                } else if (currentLevel == Venue.Level.L1) {
                    downButton.setVisibility(View.INVISIBLE);
                    upButton.setVisibility(View.VISIBLE);
                } else {
                    upButton.setVisibility(View.VISIBLE);
                    downButton.setVisibility(View.VISIBLE);
                }
                setMap();
                addProgrammes();
                setCurrentVenue();
                setCurrentTimeSlot();
                setCurrentProgramme();
            }
        });
    }

    public void upLevel() {
        // Moves to the next constant in Venue.Level's declaration order. The up button is hidden
        // at L4, so it can't be pressed there.
        currentLevel = Venue.Level.values()[currentLevel.ordinal() + 1];
        currentProgramme = null;
        levelTextView.setText(currentLevel.name());
        downButton.setVisibility(View.VISIBLE);
        setMap();

        if (currentLevel == Venue.Level.L4) {
            upButton.setVisibility(View.INVISIBLE);
        }
        addProgrammes();
        levelProgrammeAdapter.notifyDataSetChanged();
        setCurrentVenue();
        setCurrentTimeSlot();
        setCurrentProgramme();
    }

    public void downLevel() {
        // Moves to the previous constant. The down button is hidden at L1.
        currentLevel = Venue.Level.values()[currentLevel.ordinal() - 1];
        currentProgramme = null;
        levelTextView.setText(currentLevel.name());
        upButton.setVisibility(View.VISIBLE);
        setMap();

        if (currentLevel == Venue.Level.L1) {
            downButton.setVisibility(View.INVISIBLE);
        }
        addProgrammes();
        levelProgrammeAdapter.notifyDataSetChanged();
        setCurrentVenue();
        setCurrentTimeSlot();
        setCurrentProgramme();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        Log.e(TAG, "");
        requirePermission();
    }

    /**
     * currentLevel is set synchronously inside gotoLevel, so the three calls below already see the
     * new level even when its posted UI block has not run yet.
     */
    OnLocateListener onLocateListener = new OnLocateListener() {
        @Override
        public void onLocate() {
            Log.d(TAG, "init" + beaconDatas);
            for (BeaconData beaconData : beaconDatas) {
                if (beaconData.getVenue() != null) {
                    gotoLevel(beaconData.getVenue().getLevel());
                    break;
                }
            }
            setCurrentVenue();
            setCurrentTimeSlot();
            setCurrentProgramme();
        }
    };

    /**
     * The first beacon with a venue wins, and with none the venue becomes null. The map is redrawn
     * only when the venue object differs by reference from the current one.
     */
    public void setCurrentVenue() {
        Log.d(TAG, "SET VENUE" + beaconDatas.toString());
        Venue venue = null;
        if (beaconDatas.size() > 0) {
            for (BeaconData beaconData : beaconDatas) {
                if (beaconData.getVenue() != null) {
                    venue = beaconData.getVenue();
                    break;
                }else if(beaconDatas.indexOf(beaconData)==beaconDatas.size()){
                    venue = beaconData.getVenue();
                    break;
                }
            }
        }
        if (venue != currentVenue) {
            currentVenue = venue;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setMap();
                }
            });
        }
    }

    /**
     * Acts only when the user's venue is on the shown level. The first listed programme whose
     * venue name matches is marked current, and the flags are cleared on the entries scanned
     * before it. When none matches, the placeholder takes the venue and becomes current.
     */
    public void setCurrentProgramme() {
        Log.d(TAG, "SET PROGRAMME" + beaconDatas.toString());
        Programme currentProgrammeTmp = null;
        if (currentVenue != null && currentVenue.getLevel() == currentLevel) {
            for (Programme programme : programmes) {
                if (programme.getVenue() != null && programme.getVenue().getVenue().equals(currentVenue.getVenue())) {
                    programme.setCurrent(true);
                    currentProgrammeTmp = programme;
                    break;
                } else {
                    programme.setCurrent(false);
                }
            }
            if (currentProgrammeTmp == null) {
                venueProgramme.setVenue(currentVenue);
                venueProgramme.setCurrent(true);
                currentProgrammeTmp = venueProgramme;
            }
        } else {
            for (Programme programme : programmes) {
                programme.setCurrent(false);
            }
        }
        // Compared by reference. On a change, the list is rebuilt so that it holds the placeholder
        // once its venue is set, and not once another programme or none is current. The current
        // programme is then moved to the top.
        if (currentProgrammeTmp != currentProgramme) {
            if (currentProgrammeTmp != venueProgramme)
                venueProgramme.setVenue(null);
            addProgrammes();
            currentProgramme = currentProgrammeTmp;
            Collections.sort(programmes, Programme.VenueComparator);
            if (currentProgramme != null) {
                programmes.remove(currentProgramme);
                programmes.add(0, currentProgramme);
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    levelProgrammeAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Without a current venue, the slot is the current hour. Example: at 14:37 the slot is "14:00
     * - 15:00", and currentTime becomes 14:37 so that addProgrammes filters by range. With a
     * venue, the first programme there in sorted order whose end is later than now supplies the
     * slot, and currentTime stays null.
     */
    public void setCurrentTimeSlot() {
        String timeSlot = null;
        currentTimeSlot = null;
        currentTime = null;
        Date date = new Date();
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(date);
        String dateString = dateFormat.format(date);
        Date time = null;
        try {
            time = dateFormat.parse(dateString);
            if (currentVenue != null) {
                for (Programme programme : programmeData.getData()) {
                    if (programme.getVenue() != null && programme.getVenue().getVenue().equals(currentVenue.getVenue())
                            && programme.getEndTimeValue().getTime() > time.getTime()) {
                        timeSlot = programme.getTimeToString();
                        break;
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If parsing failed, time is null, so currentTime stays null and the hour slot built from
        // the calendar is matched as a string.
        if (timeSlot == null) {
            currentTime = time;
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            String currentHourStr = String.format("%02d", hour);
            // At hour 23 this gives "23:00 - 24:00", because the value is not wrapped.
            String nextHourStr = String.format("%02d", hour + 1);
            timeSlot = currentHourStr + ":00 - " + nextHourStr + ":00";
        }

        if (currentTimeSlot == null || !timeSlot.equals(currentTimeSlot)) {
            currentTimeSlot = timeSlot;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    currentSessionTextView.setText(currentTimeSlot);

                }
            });
            // The rebuild comes before setCurrentProgramme because that method scans the freshly
            // filtered list. It notifies the adapter only when the current programme changes.
            addProgrammes();
            setCurrentProgramme();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Log.v(TAG, "permission was granted");

                } else {

                    Log.v(TAG, "permission denied");
                }
                return;
        }
    }

    /**
     * Called from onViewCreated. It does nothing when coarse location is already granted, and
     * otherwise asks the system for a location permission.
     */
    public void requirePermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removing all callbacks stops the minute loop, which would otherwise keep reposting
        // itself and touching this fragment's views after it is destroyed.
        if (broadcastReceiver != null)
            activity.unregisterReceiver(broadcastReceiver);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void showConnected() {
        // The isAdded check guards getResources, which throws when the fragment is not attached to
        // an activity.
        if (isAdded()) {
            iBeaconImageView.setImageResource(R.drawable.ibeacon_logo);
            bluetoothStatusTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
            bluetoothStatusTextView.setText(R.string.bluetooth_is_connected);
        }
    }

    public void showDisconnected() {
        if (isAdded()) {
            iBeaconImageView.setImageResource(R.drawable.disconnect);
            bluetoothStatusTextView.setTextColor(getResources().getColor(R.color.colorTextGray));
            bluetoothStatusTextView.setText(R.string.bluetooth_is_disconnected);
        }
    }

    @Override
    public void onClick(View v) {
        // Compares by reference against the views stored in onCreateView.
        if (v==upButton) {
            upLevel();
        } else if (v==downButton) {
            downLevel();
        } else if (v==allSessionButton) {
            fragmentNavigationManager.onFragmentInteraction(this, FragmentNavigationManager.Event.OPEN_PROGRAMME, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        actionBar.setDisplayHomeAsUpEnabled(true);

                // The title comes from the landing icon at index 10 when there are at least 11
                // icons and its name is set. Otherwise it falls back to the default string.
                if(LandingData.getInstance()!=null &&
                        LandingData.getInstance().getData().getIcons().size()>10) {
                    if(LandingData.getInstance().getData().getIcons().get(10).getIcon_name()!=null) {
                        actionBar.setTitle(LandingData.getInstance().getData().getIcons().get(10).getIcon_name());
                    }
                    else
                        actionBar.setTitle(R.string.my_navigator);
                }
                else
                    actionBar.setTitle(R.string.my_navigator);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the items from the locate menu resource to the action bar.
        inflater.inflate(R.menu.actionbar_locate, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        /**
         * Keyboard hiding before onBackPressed State
         */
        base.base.baseframework.Utils.hideSoftKeyboard(activity);

        // Every item returns true, so items other than home are consumed without any action here.
        if (item.getItemId() == android.R.id.home) {
            activity.onBackPressed();
        }
        return true;
    }
}
