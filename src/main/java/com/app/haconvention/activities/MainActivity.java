/*
 * Landing screen that, on each create(), asks the server for per-content version numbers and
 * compares each one with the version stored in shared preferences and with the presence of a
 * cached file, downloading only content that is missing or out of date. Downloads for caches with
 * no file are tracked in apiMustCalls and hold back the main fragment until every one has
 * finished; stale caches that still have a file are refreshed in the background, with their new
 * version held in newVersions until that download succeeds. If the version call fails, cached
 * files are used when all of them exist; otherwise a blocking retry dialog appears. The class also
 * sends landing menu clicks to their activities, opens news from push intents and clears sign-in
 * references after an app upgrade.
 */
package com.app.haconvention.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import base.base.baseframework.ApiCallBackListener;

import com.app.haconvention.R;
import com.app.haconvention.adapters.LandingDataAdapter;
import com.app.haconvention.fcm.AwsSnsRegWorker;
import com.app.haconvention.models.AboutData;
import com.app.haconvention.models.AccreditationData;
import com.app.haconvention.models.DayData;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.models.MaterialLibraryData;
import com.app.haconvention.models.ProgrammeBook;
import com.app.haconvention.models.ProgrammeData;
import com.app.haconvention.models.SpeakerData;
import com.app.haconvention.models.VenueData;
import com.app.haconvention.models.VersionNumber;
import com.app.haconvention.models.VotingData;
import com.app.haconvention.utils.AnalyticsTrackHelper;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.app.haconvention.utils.OnLandingMenuItemClick;
import com.app.haconvention.utils.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class MainActivity extends HACBaseMainActivity implements OnLandingMenuItemClick {

    /**
     * Request code given to the Play services error dialog in checkPlayServices().
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Request code for activities started from a push intent; onActivityResult() runs create()
     * again when such an activity returns.
     */
    public static final int NEW_ACTIVITY_REQUEST = 2001;

    transient LandingData landingData;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Guards registerReceiver() against registering twice; onPause() resets it so that onResume()
     * registers again.
     */
    private boolean isReceiverRegistered;

    /**
     * Set once the version list has been processed in getVersionNumbers().
     */
    boolean doneCallingVersion = false;
    /**
     * Set when every required download has finished with none failed.
     */
    boolean doneCreate = false;

    ProgressBar progressBar;

    /**
     * Shared editor written by create() and checkIfApiMustCall(); onTutorialClick() replaces it
     * with a fresh one.
     */
    SharedPreferences.Editor editor;

    protected AppCompatActivity activity;

    public enum STATUS {WAITING, SUCCESS, FAILED}

    /**
     * Downloads for caches that have no file on disk, so their content cannot be shown without
     * them; cleared at the start of each getVersionNumbers() run.
     */
    ArrayList<ApiToCall> apiMustCalls = new ArrayList<>();
    /**
     * Server versions for caches that have a file but are older; a value is written to preferences
     * only after its download succeeds, so a failed refresh keeps the old version and is retried
     * next time.
     */
    HashMap<Constants.CACHES, String> newVersions = new HashMap<>();

    /**
     * One blocking download: status starts at WAITING and is set to SUCCESS or FAILED by
     * checkIfApiMustCall(); versionNumber is the server version that is stored once the download
     * succeeds.
     */
    class ApiToCall {
        STATUS status = STATUS.WAITING;
        String versionNumber;
        Constants.CACHES caches;

        public ApiToCall(Constants.CACHES caches, String versionNumber) {
            this.versionNumber = versionNumber;
            this.caches = caches;
        }

        public String getVersionNumber() {
            return versionNumber;
        }

        public void setVersionNumber(String versionNumber) {
            this.versionNumber = versionNumber;
        }

        public Constants.CACHES getCaches() {
            return caches;
        }

        public void setCaches(Constants.CACHES caches) {
            this.caches = caches;
        }

        public STATUS getStatus() {
            return status;
        }

        public void setStatus(STATUS status) {
            this.status = status;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup lives in create() so that onNewIntent() and onActivityResult() can run the
        // same path again.
        create();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent() must come before create(), because create() reads getIntent(); without it
        // the push extras of the new intent would be missed.
        setIntent(intent);
        create();
    }

    private void create() {
        AnalyticsTrackHelper.logEvent("UI_Category", "UI_Landing", "Landing_In", 1L);
        setContentView(R.layout.activity_main);
        // Replaces the thread policy with one that permits all operations, so disk or network work
        // on the main thread is not flagged by StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Both calls are asynchronous; their callbacks run after create() has continued.
        getVersionNumbers();
        getDay();

        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if ("sentTokenToServer".equals(action) || "registrationComplete".equals(action)) {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    boolean sentToken = sharedPreferences.getBoolean("sentTokenToServer", false);
                }
            }
        };

        // Registers through LocalBroadcastManager for the "registrationComplete" action only, and
        // only if not already registered.
        registerReceiver();
        editor = sharedPreferences.edit();

        // A new one-time request is enqueued on every create(); a plain enqueue() does not replace
        // an earlier request that has the same tag.
        OneTimeWorkRequest workRequest =
                new OneTimeWorkRequest.Builder(AwsSnsRegWorker.class)
                        .addTag("AWS_SNS_WORKER_TAG")
                        .build();

        WorkManager.getInstance(this).enqueue(workRequest);

        Intent intent = getIntent();

        // A push intent opens NewsActivity only when its action is PUSH_RECEIVED and NEWS_ID is
        // non-empty.
        if (intent != null && intent.getAction() != null && intent.getAction().equals("PUSH_RECEIVED")) {
            if (intent.getStringExtra("NEWS_ID") != null && intent.getStringExtra("NEWS_ID").length() > 0) {

                AnalyticsTrackHelper.logEvent("UI_Category", "UI_Button_Click", "News_Click", 1L);
                Intent newIntent = new Intent(this, NewsActivity.class);
                newIntent.putExtra("NEWS_ID", intent.getStringExtra("NEWS_ID"));
                // Blanks NEWS_ID on the held intent, so the create() that runs when NewsActivity
                // returns fails the length check and does not open the news again.
                intent.putExtra("NEWS_ID", "");
                startActivityForResult(newIntent, NEW_ACTIVITY_REQUEST);
            }
        }

        try {
            String version = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
            // Null on the first run, so nothing is cleared then and only the current version is
            // stored.
            String lastVersion = sharedPreferences.getString("VERSION_NAME", null);

            // Sign-in references are cleared after an app upgrade
            if (lastVersion != null) {
                // For example, a stored "1.2" against an installed "1.10" compares 2 with 10 and
                // gives -1, so both sign-in references are removed.
                if (compareVersionNames(lastVersion, version) == -1) {
                    editor.remove("SHARED_SIGN_IN_REF_ONE");
                    editor.remove("SHARED_SIGN_IN_REF_TWO");
                }
            }

            editor.putString("VERSION_NAME", version);

        } catch (PackageManager.NameNotFoundException e) {
            // The stored VERSION_NAME is then left unchanged, but the commit below still runs.
            e.printStackTrace();
        }

        // A single commit writes the removals and the new VERSION_NAME together.
        editor.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Running create() again inflates the layout again and repeats the version check.
        if (requestCode == NEW_ACTIVITY_REQUEST) {
            create();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        // Unregistering here and re-registering in onResume() keeps the receiver active only while
        // the activity is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        isReceiverRegistered = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver();

    }

    /**
     * Compares dot-separated parts as integers from the left and stops at the first difference; if
     * every shared part is equal, the name with more parts is the greater one. Examples: "1.2.10"
     * against "1.2.9" gives 1; "1.2" against "1.2.0" gives -1; equal names give 0. A part that is
     * not numeric makes Integer.parseInt throw NumberFormatException.
     */
    public int compareVersionNames(String oldVersionName, String newVersionName) {
        int res = 0;
        String[] oldNumbers = oldVersionName.split("\\.");
        String[] newNumbers = newVersionName.split("\\.");

        int minIndex = Math.min(oldNumbers.length, newNumbers.length);

        for (int i = 0; i < minIndex; i++) {
            int oldVersionPart = Integer.parseInt(oldNumbers[i]);
            int newVersionPart = Integer.parseInt(newNumbers[i]);

            if (oldVersionPart < newVersionPart) {
                res = -1;
                break;
            } else if (oldVersionPart > newVersionPart) {
                res = 1;
                break;
            }
        }

        if (res == 0 && oldNumbers.length != newNumbers.length) {
            res = (oldNumbers.length > newNumbers.length) ? 1 : -1;
        }

        return res;
    }

    /**
     * Stores the event dates of the first two day results as DAY1 and DAY2 and publishes the data
     * as the shared DayData instance; the response must contain at least two results, or get(1)
     * throws.
     */
    private void getDay() {
        apiManager.getDay(new ApiCallBackListener<DayData>() {

            @Override
            public void onSuccess(DayData dayData) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("DAY1", dayData.getData().getDayResult().get(0).getEventDate());
                editor.putString("DAY2", dayData.getData().getDayResult().get(1).getEventDate());
                DayData.setInstance(dayData);
                editor.commit();
            }

            @Override
            public void onFailure(int errorCode) {

                // No day data available: use two empty days
                DayData dayData = new DayData();
                dayData.setData(new DayData.Data());
                DayData.Day day1 = new DayData.Day();
                DayData.Day day2 = new DayData.Day();

                dayData.addDay(day1);
                dayData.addDay(day2);
                DayData.setInstance(dayData);

                editor.commit();
            }
        });
    }

    private void getVersionNumbers() {
        // Clears earlier required downloads so that a retry starts with a fresh list; newVersions
        // is not cleared here.
        apiMustCalls.clear();
        apiManager.getVersionNumber(new ApiCallBackListener<VersionNumber>() {
            @Override
            public void onSuccess(VersionNumber versionNumber) {
                for (VersionNumber.DataBean dataB : versionNumber.getData()) {

                    String versionKey = dataB.getVersionKey();
                    String versionValue = dataB.getVersionValue();
                    // Each content key is checked against its cache with default "0", so a cache
                    // whose version was never stored counts as older than any positive server
                    // version; keys not listed are ignored.
                    switch (versionKey) {
                        case "speaker_version": // speaker
                            doCompareVersion(Constants.CACHES.SpeakerData, versionValue, "0");
                            break;
                        case "programme_book_version": // programme book
                            doCompareVersion(Constants.CACHES.ProgrammeBookData, versionValue, "0");
                            break;
                        case "accreditations_version": // accred
                            doCompareVersion(Constants.CACHES.AccredData, versionValue, "0");
                            break;
                        case "venue_version": // venue
                            doCompareVersion(Constants.CACHES.Venue, versionValue, "0");
                            break;
                        case "programme_version": // programme
                            doCompareVersion(Constants.CACHES.ProgrammeData, versionValue, "0");
                            break;
                        case "about_version": // about
                            doCompareVersion(Constants.CACHES.AboutData, versionValue, "0");
                            break;
                        case "landing_version": // landing
                            // When the landing cache is current, no download runs, so the instance
                            // is parsed from the cached file with LandingDataAdapter; when it is
                            // stale, the download's success callback sets the instance.
                            if (!doCompareVersion(Constants.CACHES.LandingData, versionValue, "0")) {
                                Gson gsonLanding = new GsonBuilder().registerTypeAdapter(LandingData.class, new LandingDataAdapter()).create();
                                String strLandingData = Utils.readInternalfile(MainActivity.this, "Cache", Constants.CACHES.LandingData.toString());
                                LandingData landingData = gsonLanding.fromJson(strLandingData, LandingData.class);
                                landingData.setContext(MainActivity.this);
                                LandingData.setInstance(landingData);
                            }
                            break;

                        case "android_app_minimum_version":
                            // If the server's minimum version is above the installed version, the
                            // update dialog is shown; the loop still goes on with the remaining
                            // keys.
                            if (Utils.compareVersionNew(versionValue, Utils.getAppVersionName(MainActivity.this)) > 0) {
                                showUpdate();
                            }
                            break;

                        case "voting_version": // Voting
                            doCompareVersion(Constants.CACHES.VotingData, versionValue, "0");
                            break;

                        case "android_tutorial_version":
                            doCompareVersion(Constants.CACHES.AndroidTutorialVersion, versionValue, "0");
                            break;
                    }
                }

                doneCallingVersion = true;

                // With no required downloads the main fragment opens at once; otherwise
                // checkIfApiMustCall() opens it after the last one finishes. Background refreshes
                // in newVersions never hold it back.
                if (apiMustCalls.size() < 1)
                    goToMainFragment();
            }

            @Override
            public void onFailure(int errorCode) {

                // The offline fallback needs all nine listed cache files; if any one is missing
                // there is nothing complete to show.
                if (Utils.getInternalFile(MainActivity.this, "Cache", Constants.CACHES.VersionNumber.name()) &&
                        Utils.getInternalFile(MainActivity.this, "Cache", Constants.CACHES.LandingData.name()) &&
                        Utils.getInternalFile(MainActivity.this, "Cache", Constants.CACHES.AboutData.name()) &&
                        Utils.getInternalFile(MainActivity.this, "Cache", Constants.CACHES.ProgrammeData.name()) &&
                        Utils.getInternalFile(MainActivity.this, "Cache", Constants.CACHES.ProgrammeBookData.name()) &&
                        Utils.getInternalFile(MainActivity.this, "Cache", Constants.CACHES.AccredData.name()) &&
                        Utils.getInternalFile(MainActivity.this, "Cache", Constants.CACHES.VotingData.name()) &&
                        Utils.getInternalFile(MainActivity.this, "Cache", Constants.CACHES.SpeakerData.name()) &&
                        Utils.getInternalFile(MainActivity.this, "Cache", Constants.CACHES.Venue.name())
                        ) {
                    // Cached content is shown under a dialog: Cancel keeps it, and Retry runs the
                    // version check again.
                    showRetry();
                    goToMainFragment();

                } else {
                    // Without a full cache the user can only retry or quit.
                    showFailed();
                }
            }
        });
    }

    /**
     * Cannot be cancelled; Quit closes through the back action, and Retry runs the whole version
     * check again, which also rebuilds apiMustCalls.
     */
    private void showFailed() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setMessage(R.string.cannot_connect_to_server)
                .setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        MainActivity.this.onBackPressed();
                    }
                })
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        getVersionNumbers();
                    }
                }).setCancelable(false).show();
    }

    /**
     * Shown over cached content, so Cancel just dismisses it.
     */
    private void showRetry() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.cannot_connect_to_server)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                })
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        getVersionNumbers();
                    }
                }).setCancelable(false).show();
    }

    /**
     * The only button leaves the app: it opens the store app page and falls back to the web page
     * when no app handles the market link. finishAffinity() sits in finally, so the task's
     * activities close in both cases, and the dialog cannot be dismissed any other way.
     */
    private void showUpdate() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.update_app)
                .setPositiveButton(R.string.go_to_playstore, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=hk.org.ha.hac")));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=hk.org.ha.hac")));
                        } finally {
                            finishAffinity();
                        }
                    }
                }).setCancelable(false).show();
    }

    /**
     * Called from every download callback with the result for one cache type. A refresh-only cache
     * has no ApiToCall, so only its pending version is stored; a required one gets its status
     * updated, and once none is WAITING the outcome is chosen. Example: apiMustCalls holds
     * SpeakerData and Venue; SpeakerData succeeds while Venue is still WAITING, so nothing
     * happens; Venue then fails, all are finished with one failure, and showFailed() appears.
     */
    private void checkIfApiMustCall(final Constants.CACHES cachesType, STATUS status) {
        int waitingCount = 0;
        int notWaitingCount = 0;
        ApiToCall currentApiToCall = null;
        boolean anyFailed = false;
        boolean finishAll = false;

        for (ApiToCall api : apiMustCalls) {
            if (api.getCaches() == cachesType) {
                waitingCount++;
                currentApiToCall = api;
            } else {
                notWaitingCount++;
            }
        }

        // A cache that is only refreshed takes its new version once the download has succeeded
        if (status == STATUS.SUCCESS && newVersions.containsKey(cachesType)) {
            // remove() takes the pending version out of the map, so it is stored only once.
            editor.putString(cachesType.name(), newVersions.remove(cachesType)).commit();
        }

        // If several entries share the type, currentApiToCall is the last one in the list.
        if (currentApiToCall != null) {
            currentApiToCall.setStatus(status);
            if (status == STATUS.SUCCESS) {
                // The version is stored only on success, so a failed download is compared as stale
                // again next time.
                editor.putString(cachesType.name(), currentApiToCall.getVersionNumber());
                editor.commit();
            }
            // All calls are finished only when none is still waiting
            finishAll = true;
            for (ApiToCall api : apiMustCalls) {
                if (api.getStatus() == STATUS.WAITING) {
                    finishAll = false;
                    break;
                } else if (api.getStatus() == STATUS.FAILED) {
                    anyFailed = true;
                }
            }

            // anyFailed is only reliable here, because the scan stops early at the first WAITING
            // entry, and in that case finishAll is false.
            if (finishAll) {
                if (anyFailed) {
                    showFailed();
                } else {
                    goToMainFragment();
                    doneCreate = true;
                }
            }
        }
    }

    // Returns false when the cached data is up to date, true when it is downloaded again
    private boolean doCompareVersion(final Constants.CACHES cachesType, String versionValue, String defaultValue) {
        final String cacheAlias = cachesType.toString();
        // Current means the server version is not above the stored one (or "0" when none is
        // stored) and the file exists. Example: stored "3" with a file and server "3" returns
        // false; server "4" starts a download and returns true.
        if (Utils.compareVersion(versionValue, sharedPreferences.getString(cacheAlias, defaultValue)) <= 0
                && Utils.getInternalFile(this, "Cache", cacheAlias)) {
            return false;
        }
        // Without a file the download blocks the main fragment; with an older file it runs as a
        // background refresh.
        if (!Utils.getInternalFile(this, "Cache", cacheAlias)) {
            apiMustCalls.add(new ApiToCall(cachesType, versionValue));
        } else {
            newVersions.put(cachesType, versionValue);
        }
        downloadData(cachesType);
        return true;
    }

    /**
     * Starts the API call that matches the cache type, and each callback reports SUCCESS or FAILED
     * to checkIfApiMustCall(). Only the LandingData success also publishes its result as the
     * shared instance; types with no case start no call.
     */
    private void downloadData(final Constants.CACHES cachesType) {
        switch (cachesType) {
            case LandingData:
                apiManager.getLandingData(new ApiCallBackListener<LandingData>() {
                    @Override
                    public void onSuccess(LandingData landingData) {
                        landingData.setContext(MainActivity.this);
                        LandingData.setInstance(landingData);
                        checkIfApiMustCall(cachesType, STATUS.SUCCESS);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        checkIfApiMustCall(cachesType, STATUS.FAILED);
                    }
                });

                break;
            case ProgrammeData:
                apiManager.getProgrammeData(new ApiCallBackListener<ProgrammeData>() {

                    @Override
                    public void onSuccess(ProgrammeData programmeData) {
                        checkIfApiMustCall(cachesType, STATUS.SUCCESS);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        checkIfApiMustCall(cachesType, STATUS.FAILED);
                    }
                });
                break;
            case SpeakerData:
                apiManager.getSpeakerData(new ApiCallBackListener<SpeakerData>() {

                    @Override
                    public void onSuccess(SpeakerData speakerData) {
                        checkIfApiMustCall(cachesType, STATUS.SUCCESS);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        checkIfApiMustCall(cachesType, STATUS.FAILED);
                    }
                });
                break;
            case AboutData:
                apiManager.getAboutsData(new ApiCallBackListener<AboutData>() {

                    @Override
                    public void onSuccess(AboutData aboutData) {
                        checkIfApiMustCall(cachesType, STATUS.SUCCESS);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        checkIfApiMustCall(cachesType, STATUS.FAILED);
                    }
                });
                break;
            case VotingData:
                apiManager.getVotingData(new ApiCallBackListener<VotingData>() {

                    @Override
                    public void onSuccess(VotingData votingData) {
                        checkIfApiMustCall(cachesType, STATUS.SUCCESS);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        checkIfApiMustCall(cachesType, STATUS.FAILED);
                    }
                });
                break;
            case AccredData:
                apiManager.getAccreditationData(new ApiCallBackListener<AccreditationData>() {

                    @Override
                    public void onSuccess(AccreditationData accreditationData) {
                        checkIfApiMustCall(cachesType, STATUS.SUCCESS);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        checkIfApiMustCall(cachesType, STATUS.FAILED);
                    }
                });
                break;

            case ProgrammeBookData:
                apiManager.getProgrammeBookData(new ApiCallBackListener<ProgrammeBook>() {

                    @Override
                    public void onSuccess(ProgrammeBook programmeBook) {
                        checkIfApiMustCall(cachesType, STATUS.SUCCESS);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        checkIfApiMustCall(cachesType, STATUS.FAILED);
                    }
                });
                break;

            case Venue:
                apiManager.getVenue(new ApiCallBackListener<VenueData>() {

                    @Override
                    public void onSuccess(VenueData venueData) {
                        checkIfApiMustCall(cachesType, STATUS.SUCCESS);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        checkIfApiMustCall(cachesType, STATUS.FAILED);
                    }
                });
                break;
            case AndroidTutorialVersion:
                apiManager.getMaterialLibraryUrl(new ApiCallBackListener<MaterialLibraryData>() {

                    @Override
                    public void onSuccess(MaterialLibraryData materialLibraryData) {
                        checkIfApiMustCall(cachesType, STATUS.SUCCESS);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        checkIfApiMustCall(cachesType, STATUS.FAILED);
                    }
                });
                break;
        }
    }

    public void goToMainFragment() {
        // Can run more than once per create(), for example from both the offline fallback and a
        // later retry.
        progressBar.setVisibility(View.GONE);
        ((FragmentNavigationManager) fragmentNavigationManager).gotoMainFragment();
    }

    @Override
    public void onAboutClick() {
        AnalyticsTrackHelper.logEvent("UI_Category", "UI_Button_Click", "AboutButton_Click", 1L);
        // Each menu handler logs an analytics click event, then starts its screen.
        startActivity(new Intent(this, AccreditationActivity.AboutActivity.class));
    }

    @Override
    public void onProgrammeClick() {
        AnalyticsTrackHelper.logEvent("UI_Category", "UI_Button_Click", "ProgrammeButton_Click", 1L);
        startActivity(new Intent(this, ProgrammeActivity.class));
    }

    @Override
    public void onSpeakerClick() {
        AnalyticsTrackHelper.logEvent("UI_Category", "UI_Button_Click", "SpeakerButton_Click", 1L);
        startActivity(new Intent(this, SpeakerActivity.class));
    }

    @Override
    public void onProgrammeBookClick() {
        AnalyticsTrackHelper.logEvent("UI_Category", "UI_Button_Click", "ProgrammeBookButton_Click", 1L);
        startActivity(new Intent(this, ProgrammeBookActivity.class));
    }

    @Override
    public void onAccreditationsClick() {
        AnalyticsTrackHelper.logEvent("UI_Category", "UI_Button_Click", "AccreditationButton_Click", 1L);
        startActivity(new Intent(this, AccreditationActivity.class));
    }

    @Override
    public void onNewsClick() {
        AnalyticsTrackHelper.logEvent("UI_Category", "UI_Button_Click", "News_Click", 1L);
        // Logs the same event name as opening news from a push intent in create().
        startActivity(new Intent(this, NewsActivity.class));
    }

    @Override
    public void onMyFavouriteClick() {
        AnalyticsTrackHelper.logEvent("UI_Category", "UI_Button_Click", "MyFavouriteButton_Click", 1L);
        startActivity(new Intent(this, MyFavouriteActivity.class));
    }

    @Override
    public void onVotingClick() {
        AnalyticsTrackHelper.logEvent("UI_Category", "UI_Button_Click", "VotingButton_Click", 1L);
        startActivity(new Intent(this, VotingActivity.class));
    }

    @Override
    public void onFeedbackClick() {
        AnalyticsTrackHelper.logEvent("UI_Category", "UI_Button_Click", "FeedbackButton_Click", 1L);
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    @Override
    public void onNoteClick() {
        AnalyticsTrackHelper.logEvent("UI_Category", "UI_Button_Click", "NotesButton_Click", 1L);
        startActivity(new Intent(this, NotesActivity.class));
    }

    @Override
    public void onMyNavigatorClick() {
        AnalyticsTrackHelper.logEvent("UI_Category", "UI_Button_Click", "MyNavigatorButton_Click", 1L);
        startActivity(new Intent(this, MyNavigatorActivity.class));
    }

    @Override
    public void onElectronicSignUpClick()
    {
        AnalyticsTrackHelper.logEvent("UI_Category", "UI_Button_Click", "ElectronicSignUpButton_Click", 1L);
        startActivity(new Intent(this, ElectronicSignUpActivity.class));
    }

    public void onTutorialClick() {
        AnalyticsTrackHelper.logEvent("UI_Category", "UI_Button_Click", "TutorialButton_Click", 1L);
        startActivity(new Intent(this, TutorialActivity.class));
        // Replaces the shared editor and uses apply(), so the TUTORIAL_READ flag is written
        // asynchronously.
        editor = sharedPreferences.edit();
        editor.putBoolean("TUTORIAL_READ", true);
        editor.apply();
    }

    private void registerReceiver() {
        if (!isReceiverRegistered) {
            LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                    new IntentFilter("registrationComplete"));
            isReceiverRegistered = true;
        }
    }

    /**
     * Returns true only when Play services are available; otherwise it shows the resolution dialog
     * for an error the user can fix, or finishes the activity, and returns false in both cases.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

}
