/*
 * Shows a floor map and the programmes running in the current time slot on the level being viewed,
 * and uses beacon reports to mark the visitor's venue. onCreate reads cached venues, links each
 * programme to the venues that follow its own in the list, and sorts the programmes, so
 * setProgrammeData must be called before onCreate. The beacon listener keeps beaconDatas up to
 * date, and setNearestBeacon then sets currentVenue, redraws the map and marks the matching
 * programme. setCurrentSession sorts today's programmes for the current slot into per-level lists,
 * and setLevelProgrammes copies the list for currentLevel into the list the adapter shows.
 */
package com.app.haconvention.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.midarel.beacon.kit.Beacon;
import com.midarel.beacon.kit.BeaconManagerListener;
import com.midarel.cloud.MidarelManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

public class MyNavigatorFragment extends HACBaseFragment implements View.OnClickListener{

    View upButton;
    View downButton;
    View allSessionButton;
    TextView levelTextView;
    ImageView map;
    TextView currentSessionTextView;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    LevelProgrammeAdapter levelProgrammeAdapter;
    ImageView iBeaconImageView;
    TextView bluetoothStatusTextView;
    /**
     * With the threshold at -1, the pre-incremented count is always at least 1, so every gone
     * report re-runs setNearestBeacon. The count goes back to 0 whenever a beacon with a venue is
     * found.
     */
    private static int beaconGoneCountThreshold = -1;
    private int beaconGoneCount = 0;
    /**
     * Set once and never reset, even in onPause, so only the first located beacon of this fragment
     * instance moves the screen to its level.
     */
    private boolean foundFirstNearestBeacon = false;
    BeaconData nearestBeacon;
    Venue currentVenue;
    String currentSession;

    ArrayList<Venue> venues = new ArrayList<Venue>();
    /**
     * One entry per beacon id seen since the last resume; onPause clears it.
     */
    ArrayList<BeaconData> beaconDatas = new ArrayList<>();

    /**
     * Matches the initial button state set in onCreateView, where down is hidden and up is shown.
     */
    Venue.Level currentLevel = Venue.Level.Grand_Hall;
    ProgrammeData programmeData;
    /**
     * The adapter holds this list object, so it is refilled in place with clear and addAll and
     * never replaced.
     */
    ArrayList<Programme> programmes = new ArrayList<>();

    /**
     * Per-level buckets for the current slot, rebuilt by setCurrentSession only when the slot
     * string changes.
     */
    ArrayList<Programme> grandHallProgrammes = new ArrayList<>();
    ArrayList<Programme> levelOneProgrammes = new ArrayList<>();
    ArrayList<Programme> convHallProgrammes = new ArrayList<>();
    ArrayList<Programme> theatreProgrammes = new ArrayList<>();
    ArrayList<Programme> levelTwoProgrammes = new ArrayList<>();
    ArrayList<Programme> levelFourProgrammes = new ArrayList<>();

    DateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Guards onUpdateBeacon against re-entry.
     */
    boolean updatingBeacon = false;

    MidarelManager midarelManager;
    /**
     * The SDK reports on the main thread: each scan cycle updates the distances, and a beacon gone
     * past the threshold makes the next nearest one (or none) count.
     */
    BeaconManagerListener beaconManagerListener = new BeaconManagerListener() {
        @Override
        public void onNewBeacon(Beacon beacon) {
            // The same cycle's onUpdateBeacon carries it too.
        }

        @Override
        public void onUpdateBeacon(ArrayList<Beacon> beacons) {
            // A batch that arrives while one is being processed is dropped, not queued.
            if (updatingBeacon)
                return;
            updatingBeacon = true;
            for (Beacon beacon : beacons) {
                // A venue is looked up only the first time an id is seen; later reports for that
                // id change only its distance.
                BeaconData beaconData = BeaconData.find(beaconDatas, BeaconData.idOf(beacon));
                if (beaconData == null) {
                    beaconData = new BeaconData(BeaconData.idOf(beacon), beacon.getDistance());
                    Venue venue = checkBeaconVenue(beaconData.getBeaconId());
                    if (venue != null)
                        venue.setLevelMap();
                    // A beacon with no matching venue is still stored, with a null venue, so
                    // setNearestBeacon passes over it but it is not looked up again.
                    beaconData.setVenue(venue);
                    beaconDatas.add(beaconData);
                } else {
                    beaconData.setDistance(beacon.getDistance());
                }
            }
            // Runs once per batch, after all distances are updated, so the choice uses the whole
            // batch.
            setNearestBeacon();
            updatingBeacon = false;
        }

        @Override
        public void onGoneBeacon(Beacon beacon) {
            // ArrayList.remove leaves the list unchanged when the found entry is not in it.
            beaconDatas.remove(BeaconData.find(beaconDatas, BeaconData.idOf(beacon)));
            if (++beaconGoneCount > beaconGoneCountThreshold)
                setNearestBeacon();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String venueJson = Utils.readInternalfile(activity, "Cache", Constants.CACHES.Venue.name());
        VenueData venueData = new GsonBuilder().create().fromJson(venueJson, VenueData.class);

        // The order of this list decides which venues count as consecutive in the loop below.
        venues = venueData.getData();

        for(Programme programme : programmeData.getData()) {
            // Add related venues
            if(programme.getVenue() != null && programme.getVenue().getConsecutive() > 1){
                for(Venue venue : venues){
                    if(venue.getVenue().equals(programme.getVenue().getVenue())){
                        // consecutive counts the programme's own venue. For example, a venue at
                        // index 3 with consecutive 3 adds indices 4 and 5, and the range is cut
                        // off at the end of the list.
                        for(int i = venues.indexOf(venue) + 1; i < Math.min(venues.indexOf(venue) + programme.getVenue().getConsecutive(), venues.size()); i++){
                            programme.getRelatedVenue().add(venues.get(i));
                        }
                    }
                }
            }
        }

        // For full map integration (L1, Theatre, etc.)
        for(Programme programme : programmeData.getData()) {
            if(programme.getVenue() != null) {
                programme.getVenue().setLevelMap();
            }
        }

        // setCurrentSession takes the first programme in this order that covers the current time.
        Collections.sort(programmeData.getData(), Programme.VenueComparator);
        // Request code 1 is shared with the NEARBY_WIFI_DEVICES request in onViewCreated.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across back-stack returns, so fields, listeners and the adapter are
        // reused rather than rebuilt.
        if (view != null)
            return view;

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
        upButton.setVisibility(View.VISIBLE);
        // Enum names are shown with spaces, so Convention_Hall is displayed as "Convention Hall".
        levelTextView.setText(currentLevel.name().replace("_", " "));

        upButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        allSessionButton.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(activity);
        recyclerView = view.findViewById(R.id.level_programme_recyclerview);

        recyclerView.setLayoutManager(layoutManager);
        levelProgrammeAdapter = new LevelProgrammeAdapter(activity, programmes,
                    new LevelProgrammeAdapter.OnProgrammeClickListener() {
                        @Override
                        public void onProgrammeClick(Programme programme) {
                            // A null or NON_CLICK type does nothing. TO_SESSION opens the detail
                            // screen, WEBSITE_URL opens a browser, and any other type is ignored.
                            if(programme.getClick_Type() != null &&
                                    !programme.getClick_Type().equals(Programme.CLICKTYPE.NON_CLICK.getClickType())) {
                                if (programme.getClick_Type().equals(Programme.CLICKTYPE.TO_SESSION.getClickType())) {
                                    fragmentNavigationManager.onFragmentInteraction(MyNavigatorFragment.this, FragmentNavigationManager.Event.OPEN_PROGRAMME_DETAIL, programme);
                                } else if (programme.getClick_Type().equals(Programme.CLICKTYPE.WEBSITE_URL.getClickType())) {
                                    if(programme.getWebsiteUrl() != null){
                                        String url = programme.getWebsiteUrl();
                                        Log.d(TAG, url);
                                        if (!url.startsWith("http://") && !url.startsWith("https://"))
                                            return;
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                        startActivity(i);
                                    }
                                }
                            }

                        }
                    });


        recyclerView.setAdapter(levelProgrammeAdapter);
        // Must come after the adapter is created, because setLevelProgrammes calls
        // notifyDataSetChanged on it. This is its only caller, so the slot is worked out only when
        // the view is first built.
        setCurrentSession();

        return view;
    }

    public void locate(){
        // Acts only when a venue is known and lies on a level other than the one shown. The work
        // is posted to the UI thread because it touches views.
        if(currentVenue != null && currentLevel != currentVenue.getLevel()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyNavigatorFragment.this.gotoLevel(currentVenue.getLevel());
                    MyNavigatorFragment.this.setCurrentProgramme();
                }
            });
        }
    }

    /**
     * The nearest beacon that has a venue becomes nearestBeacon; the first one found moves the
     * screen to its level.
     */
    public void setNearestBeacon(){
        // Uses BeaconData's own ordering; the first entry in that order that has a venue wins.
        Collections.sort(beaconDatas);
        nearestBeacon = null;
        for(BeaconData beaconData : beaconDatas){
            if(beaconData.getVenue() != null){
                nearestBeacon = beaconData;
                beaconGoneCount = 0;
                break;
            }
        }
        // Runs on every pass, even when the nearest beacon has not changed, so the map and the
        // highlighted programme are refreshed each cycle.
        setCurrentVenue();
        // Later venue changes do not switch the level, so a level the user has moved to stays on
        // screen.
        if(nearestBeacon != null && !foundFirstNearestBeacon){
            foundFirstNearestBeacon = true;
            locate();
        }
        // The status depends on whether a beacon with a known venue is present, not on the
        // Bluetooth adapter's state.
        if(nearestBeacon != null)
            showConnected();
        else
            showDisconnected();
    }

    /**
     * The three synchronized methods lock on the fragment, and Java locks are re-entrant, so
     * calling setMap and setCurrentProgramme from here is fine.
     */
    public synchronized void setCurrentVenue(){
        if(nearestBeacon != null){
            currentVenue = nearestBeacon.getVenue();
        }else{
            currentVenue = null;
        }

        // Both calls read currentVenue, so it must be set before them.
        setMap();
        setCurrentProgramme();
    }

    public void setCurrentSession(){
        String timeString = "-";
        boolean checkTime = false;
        String todayString = DayData.getToday();

        for(Programme programme : programmeData.getData()){
            // When DayData has no instance, programmes from every date count.
            if(DayData.getInstance() == null || programme.getEvent_date().equals(todayString)) {
                if (Utils.getNowTimeValue() != null && programme.getStartTimeValue().getTime() <= Utils.getNowTimeValue().getTime()) {
                    // A programme covers now when start <= now < end. For example, a 10:00–11:00
                    // programme covers 10:30 but not 11:00.
                    if (programme.getEndTimeValue().getTime() > Utils.getNowTimeValue().getTime()) {
                        timeString = programme.getTimeToString();
                        checkTime = true;
                        break;
                    }
                }
            }
        }

        if(!checkTime) {
                try {
                    // Before 09:00 a fixed pre-opening slot is shown, and programmes whose time
                    // string equals "08:30 - 09:00" are then listed.
                    if (Utils.getNowTimeValue().getTime() < timeFormat.parse("09:00").getTime()) {
                        timeString = "08:30 - 09:00";
                    } else {
                        timeString = "-";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
        }

        // currentSession is null on the first call, so the buckets are always built once.
        if(currentSession == null || !currentSession.equals(timeString)) {
            currentSession = timeString;

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    currentSessionTextView.setText(currentSession);
                }
            });

            grandHallProgrammes.clear();
            convHallProgrammes.clear();
            theatreProgrammes.clear();
            levelOneProgrammes.clear();
            levelTwoProgrammes.clear();
            levelFourProgrammes.clear();

            for (Programme programme : programmeData.getData()) {
                if (programme.getVenue() != null) {

                if(DayData.getInstance() == null || programme.getEvent_date().equals(todayString)) {
                    // Specified session by time
                    if (currentSession != null && programme.getTimeToString().equals(currentSession)) {
                        switch (programme.getVenue().getLevel()) {
                            case L1:
                                levelOneProgrammes.add(programme);
                                break;
                            case L2:
                                levelTwoProgrammes.add(programme);
                                break;
                            case L4:
                                levelFourProgrammes.add(programme);
                                break;
                            case Grand_Hall:
                                grandHallProgrammes.add(programme);
                                break;
                            case Convention_Hall:
                                convHallProgrammes.add(programme);
                                break;
                            case Theatres:
                                theatreProgrammes.add(programme);
                                break;
                            // A programme on any other level goes into no bucket.
                            default:
                                break;
                        }
                    }
                }
            }
            }
        // Inside the changed-slot block, so an unchanged slot leaves the shown list alone.
        setLevelProgrammes();
        }
    }

    public void setProgrammeData(ProgrammeData programmeData){
        // Must be called before onCreate, which reads programmeData without a null check.
        this.programmeData = programmeData;
    }

    public void setLevelProgrammes(){
        Log.e(TAG, "Set Level Programmes");
        programmes.clear();

        // With no default case, a level outside these six shows an empty list.
        switch (currentLevel){
            case L1:
                programmes.addAll(levelOneProgrammes);
                break;
            case L2:
                programmes.addAll(levelTwoProgrammes);
                break;
            case L4:
                programmes.addAll(levelFourProgrammes);
                break;
            case Grand_Hall:
                programmes.addAll(grandHallProgrammes);
                break;
            case Convention_Hall:
                programmes.addAll(convHallProgrammes);
                break;
            case Theatres:
                programmes.addAll(theatreProgrammes);
                break;
        }
        Collections.sort(programmes, Programme.VenueComparator);
        // This re-sorts the list but does not re-mark the current programme; locate calls
        // setCurrentProgramme after gotoLevel to do that.
        levelProgrammeAdapter.notifyDataSetChanged();
    }

    public synchronized void setCurrentProgramme(){
        Programme currentProgramme = null;
        for (Programme programme: programmes)
            programme.setCurrent(false);
        for (Programme programme: programmes) {
            // A direct venue match ends the scan. A related-venue match ends only the inner loop,
            // so scanning goes on: a later match replaces currentProgramme, and earlier matches
            // keep their flag.
            if(programme.getVenue() != null && currentVenue != null && programme.getVenue().getVenue().equals(currentVenue.getVenue())){
                programme.setCurrent(true);
                currentProgramme = programme;
                break;
            }else{
                programme.setCurrent(false);
                for(Venue venue : programme.getRelatedVenue()){
                    if(currentVenue != null && venue.getVenue().equals(currentVenue.getVenue())){
                        programme.setCurrent(true);
                        currentProgramme = programme;
                        break;
                    }
                }
            }

        }

        Collections.sort(programmes, Programme.VenueComparator);

        // Moves the marked programme to the top. For example, [A, B, C] with B current becomes [B,
        // A, C].
        if(currentProgramme != null){
            programmes.remove(currentProgramme);
            programmes.add(0, currentProgramme);
        }

        levelProgrammeAdapter.notifyDataSetChanged();
    }

    public synchronized void setMap(){
        Log.e(TAG, "Set Map");

        // The venue's own map is shown only while its level is on screen; other levels show their
        // general map.
        if (currentVenue != null && currentLevel == currentVenue.getLevel()) {
            map.setImageResource(currentVenue.getMapResId());
        }else {
            switch (currentLevel) {
                case L1:
                    map.setImageResource(R.drawable.nw_l1);
                    break;
                case L2:
                    map.setImageResource(R.drawable.l2);
                    break;
                case L4:
                    map.setImageResource(R.drawable.l4);
                    break;
                case Grand_Hall:
                    map.setImageResource(R.drawable.grand_hall);
                    break;
                case Convention_Hall:
                    map.setImageResource(R.drawable.l1);
                    break;
                case Theatres:
                    map.setImageResource(R.drawable.theatres);
                    break;
            }
        }
    }

    public void gotoLevel(Venue.Level level){
        Log.e(TAG, "gotoLevel " + level.name());
        this.currentLevel = level;
        levelTextView.setText(level.name().replace("_", " "));

        // The up button is hidden on L4 and the down button on Grand_Hall, which limits where
        // onClick can step.
        if(currentLevel == Venue.Level.L4){
            Log.e(TAG, "Set UI L4");
            upButton.setVisibility(View.INVISIBLE);
            downButton.setVisibility(View.VISIBLE);
        }else if(currentLevel == Venue.Level.Grand_Hall){
            Log.e(TAG, "Set UI L1");
            downButton.setVisibility(View.INVISIBLE);
            upButton.setVisibility(View.VISIBLE);
        }else{
            Log.e(TAG, "Set UI else");
            upButton.setVisibility(View.VISIBLE);
            downButton.setVisibility(View.VISIBLE);
        }

        setMap();
        setLevelProgrammes();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // NEARBY_WIFI_DEVICES is a runtime permission only from Android 13 (TIRAMISU) onward, so
        // older devices skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.NEARBY_WIFI_DEVICES) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.NEARBY_WIFI_DEVICES}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0) {
                    int result = grantResults[0];
                }
                return;
            }
        }
    }

    public Venue checkBeaconVenue(String beaconUUID){
        for(Venue venue : venues){
            // Beacons belonging to a venue named "Registration Counter" map to no venue, so they
            // never become the nearest beacon.
            if(!venue.getName().equals("Registration Counter")) {
                for (String ibeacon : venue.getIbeacon()) {
                    if (ibeacon.equals(beaconUUID)) {
                        return venue;
                    }
                }
            }
        }

        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showConnected(){
        // getResources needs the fragment to be attached, and beacon callbacks can arrive when it
        // is not.
        if(isAdded()) {
            iBeaconImageView.setImageResource(R.drawable.ibeacon_logo);
            bluetoothStatusTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
            bluetoothStatusTextView.setText(R.string.bluetooth_is_connected);
        }
    }

    public void showDisconnected(){
        if(isAdded()) {
            iBeaconImageView.setImageResource(R.drawable.disconnect);
            bluetoothStatusTextView.setTextColor(getResources().getColor(R.color.colorTextGray));
            bluetoothStatusTextView.setText(R.string.bluetooth_is_disconnected);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Uses the landing icon at index 10 as the title only when the list has more than 10
        // entries and that icon has a name.
        if(LandingData.getInstance() != null && LandingData.getInstance().getData().getIcons().size() > 10){
            if(LandingData.getInstance().getData().getIcons().get(10).getIcon_name() != null)
            {this.actionBar.setTitle(LandingData.getInstance().getData().getIcons().get(10).getIcon_name());}
            else
            {this.actionBar.setTitle(R.string.my_navigator);}
        }else{
            actionBar.setTitle(R.string.my_navigator);
        }

        midarelManager = MidarelManager.getInstance(activity.getApplicationContext());
        // The listener is registered before the service starts, so the first reports reach it.
        midarelManager.setBeaconManagerListener(beaconManagerListener);
        try {
            midarelManager.startService();
        } catch (Exception e) {
            // A failed start is only logged, so the status stays disconnected.
            e.printStackTrace();
        }
        // beaconDatas was cleared in onPause, so this first shows the disconnected state until the
        // next update.
        setNearestBeacon();
    }

    /**
     * Stopping makes the SDK forget its beacons without reporting them gone, so the list starts
     * again on resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The listener is cleared before stopping, so no callback arrives after the list is
        // cleared.
        midarelManager.setBeaconManagerListener(null);
        midarelManager.stopService();
        beaconDatas.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        base.base.baseframework.Utils.hideSoftKeyboard(MyNavigatorFragment.this.activity);

        switch (item.getItemId()) {
            case android.R.id.home:
                activity.onBackPressed();
                break;
        }
        // Returns true for every item, including ones not handled here.
        return true;
    }

    @Override
    public void onClick(View v) {
        if(v == upButton){
            // With n levels, ordinal n-1 wraps around to 0.
            int level = (currentLevel.ordinal() + 1) % Venue.Level.values().length;
            this.gotoLevel(Venue.Level.values()[level]);
        }else if(v == downButton){
            // Java's % keeps the sign of the dividend, so at ordinal 0 the index is -1 and
            // values()[-1] throws. This branch must not run at that level.
            int level = (currentLevel.ordinal() - 1) % Venue.Level.values().length;
            this.gotoLevel(Venue.Level.values()[level]);
        }else if(v == allSessionButton){
            fragmentNavigationManager.onFragmentInteraction(MyNavigatorFragment.this, FragmentNavigationManager.Event.OPEN_PROGRAMME, null);
        }
    }
}
