/*
 * Exercises the app's start-up in Robolectric against a local ConferenceServer that records the
 * API actions it is asked for. Each test launches MainActivity, through the inherited launch() or
 * Robolectric.buildActivity, then checks the calls recorded, the landing menu, the retry or quit
 * dialog, or the cache files written. The shared server field can be stopped, restarted or
 * replaced by serveACopyOfTheData, which lets a test break a single JSON file with "{" and restore
 * it later. Downloads finish asynchronously, so most checks go through waitFor; waitForDialog
 * builds on it to hand back the showing AlertDialog.
 */
package com.app.haconvention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.app.haconvention.activities.MainActivity;
import com.app.haconvention.activities.TutorialActivity;
import com.app.haconvention.adapters.LandingDataAdapter;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.models.MaterialLibraryData;
import com.app.haconvention.models.VenueData;
import com.app.haconvention.network.APIManager;
import com.app.haconvention.stub.ConferenceServer;
import com.app.haconvention.utils.Utils;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import base.base.baseframework.ApiCallBackListener;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    /**
     * Action names of the cache downloads made at start; the first-start and version tests compare
     * server.getActions() against this list, so a download added to the start path must be listed
     * here to be covered.
     */
    private static final List<String> DOWNLOADS = Arrays.asList("getLandingData", "getAboutsData",
            "getProgrammeData", "getSpeakerData", "getVenue", "getAccreditationData", "getProgrammeBookData",
            "getMaterialLibraryUrl", "getVotingData");

    @Test
    public void firstStartDownloadsEveryCacheAndShowsTheServersMenu() {
        List<String> logged = new ArrayList<>();
        // Collects every message logged under the OkHttp client logger while the activity
        // launches; flush and close have nothing to do, as messages only go into the list.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger("okhttp3.OkHttpClient").addHandler(handler);
        MainActivity activity;
        try {
            activity = launch().get();
        } finally {
            Logger.getLogger("okhttp3.OkHttpClient").removeHandler(handler);
        }

        // containsAll rather than equality, so further actions besides these downloads may also be
        // called at first start.
        assertTrue(server.getActions().containsAll(DOWNLOADS));
        // A release build logs no request or response body.
        assertTrue(logged.stream().noneMatch(line -> line.contains("\"data\"")));
        // Index 11 is the twelfth and last button, matching the count of 12 that other tests wait
        // for.
        assertEquals("About HAC", buttonTitle(activity, 0));
        assertEquals("Programme & Sessions", buttonTitle(activity, 1));
        assertEquals("E-Sign Up", buttonTitle(activity, 11));
    }

    @Test
    public void versionsDecideWhatIsDownloadedAgain() {
        launch();
        // Actions accumulate across launches, so each start's own calls are the subList from the
        // size recorded before it.
        int firstStart = server.getActions().size();

        launch();
        List<String> secondStart = server.getActions().subList(firstStart, server.getActions().size());
        assertTrue(secondStart.contains("getVersionNumber"));
        // With unchanged versions the second start asks for the versions and downloads nothing.
        assertTrue(secondStart.stream().noneMatch(DOWNLOADS::contains));

        // Raising one version must trigger exactly its matching download and no other.
        server.setVersion("speaker_version", "1.0.1");
        launch();
        List<String> thirdStart = server.getActions().subList(firstStart + secondStart.size(), server.getActions().size());
        assertEquals(Arrays.asList("getSpeakerData"), thirdStart.stream().filter(DOWNLOADS::contains).collect(java.util.stream.Collectors.toList()));

        // the app is 1.9.6: a minimum of 1.8.10 is older, though its digits joined make more
        server.setVersion("android_app_minimum_version", "1.8.10");
        launch();
        // No dialog means the app judged the minimum not newer than itself.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        server.setVersion("android_app_minimum_version", "99.0.0");
        launch();
        // A minimum above the app's version must bring up the dialog whose message is
        // R.string.update_app.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.update_app), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void menuDownloadedWhileInTheBackgroundShowsOnReturn() {
        ActivityController<MainActivity> controller;
        // the server answers no call while the test holds it, so the app is in the background first
        synchronized (server) {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            // Pause, save state and stop in lifecycle order, leaving the activity stopped while
            // the held server is released.
            controller.pause().saveInstanceState(new Bundle()).stop();
        }
        // The progress bar going away shows the download finished while the activity was stopped.
        waitFor(() -> controller.get().findViewById(R.id.progress_bar).getVisibility() == View.GONE);

        controller.start().resume();
        // After resuming, the full 12-button menu must appear without another launch.
        waitFor(() -> landingMenu(controller.get()) != null && landingMenu(controller.get()).getChildCount() == 12);
    }

    @Test
    public void serverDownAtFirstStartOffersRetryThatSucceedsOnceItIsUp() {
        // Stopping the server before the activity is built makes the first downloads fail, which
        // must raise a dialog.
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = waitForDialog();
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.quit), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // The server is restarted before the positive (retry) button is clicked, so the retry
        // reaches it.
        server.start();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> landingMenu(activity) != null && landingMenu(activity).getChildCount() == 12);
    }

    @Test
    public void retryAfterAFailedDownloadFetchesItAgain() throws IOException {
        File data = serveACopyOfTheData();
        File about = new File(data, "about.json");
        File landing = new File(data, "landing.json");
        byte[] aboutJson = Files.readAllBytes(about.toPath());
        byte[] landingJson = Files.readAllBytes(landing.toPath());
        // Replacing both files with "{" gives JSON that cannot be parsed, so these downloads fail;
        // the bytes read above restore them later.
        Files.write(about.toPath(), "{".getBytes());
        Files.write(landing.toPath(), "{".getBytes());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = waitForDialog();

        // the caches already fetched are up to date now: the menu waits for the landing data
        Files.write(about.toPath(), aboutJson);
        Files.write(landing.toPath(), landingJson);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for both the AboutData cache and the menu shows the retry fetched the about data
        // again, not only the landing data.
        waitFor(() -> Utils.getInternalFile(activity, "Cache", "AboutData") && landingMenu(activity) != null);
        assertEquals(12, landingMenu(activity).getChildCount());
        // The failure dialog must be dismissed once the retry succeeds.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void anOfflineStartWithoutTheVenuesOffersRetryInsteadOfTheMenu() throws IOException {
        // A broken venues file makes the first start fail; clicking quit leaves the app without a
        // venue cache.
        Files.write(new File(serveACopyOfTheData(), "venues.json").toPath(), "{".getBytes());
        Robolectric.buildActivity(MainActivity.class).setup();
        waitForDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // The next start is then offline and must offer quit instead of building the menu.
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.quit), waitForDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertNull(landingMenu(activity));
    }

    @Test
    public void aRefreshThatFailsIsDownloadedAgainAtTheNextStart() throws IOException {
        File about = new File(serveACopyOfTheData(), "about.json");
        byte[] aboutJson = Files.readAllBytes(about.toPath());
        launch();

        // The changed about_version makes the second start download about.json again, and that
        // download fails on the broken file.
        Files.write(about.toPath(), "{".getBytes());
        server.setVersion("about_version", "1.0.1");
        launch();
        waitFor(() -> Collections.frequency(server.getActions(), "getAboutsData") == 2);

        Files.write(about.toPath(), aboutJson);
        // With the data restored and the version unchanged, the test expects a third download, so
        // the failed refresh must not count as up to date.
        launch();
        waitFor(() -> Collections.frequency(server.getActions(), "getAboutsData") == 3);
    }

    @Test
    public void landingDataWithAnotherTopLevelKeyStillShowsTheMenu() throws InterruptedException {
        MainActivity first = launch().get();
        // Inserts an extra errorType key ahead of the first member of the cached landing JSON.
        String landing = Utils.readInternalfile(first, "Cache", "LandingData").replaceFirst("\\{", "{\"errorType\":\"\",");
        // parsed on a thread of its own first, as a parser that loops would hold the main thread
        Thread parse = new Thread(() -> new GsonBuilder().registerTypeAdapter(LandingData.class, new LandingDataAdapter()).create().fromJson(landing, LandingData.class));
        // A daemon thread does not keep the JVM alive if the parser never returns.
        parse.setDaemon(true);
        parse.start();
        // Waits at most 10000 ms; a thread still alive afterwards means the adapter did not finish
        // parsing.
        parse.join(10000);
        assertFalse(parse.isAlive());

        // The modified cache is written back so the next launch reads it and must still show the
        // twelfth button.
        Utils.writeInternalFile(first, "Cache", "LandingData", landing);
        assertEquals("E-Sign Up", buttonTitle(launch().get(), 11));
    }

    @Test
    public void helpOpensTheTutorialThatFinishes() {
        MainActivity main = launch().get();
        main.findViewById(R.id.help_btn).performClick();
        // The help button is expected to start TutorialActivity; the shadow captures the intent
        // instead of starting it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), intent.getComponent().getClassName());

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.pager_introduction);
        assertEquals(1, pager.getAdapter().getCount());
        // The single page must show the finish button, and clicking it must finish the activity.
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.btn_finish).getVisibility());
        tutorial.findViewById(R.id.btn_finish).performClick();
        assertTrue(tutorial.isFinishing());

        // without the tutorial cache the page shows its bundled image
        MaterialLibraryData.setInstance(null);
        new File(main.getDir("Cache", Context.MODE_PRIVATE), "AndroidTutorialVersion").delete();
        tutorial = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) tutorial.findViewById(R.id.pager_introduction)).getAdapter().getCount());
    }

    /** Serves a copy of the stand-in data on the same port; returns its folder. */
    private File serveACopyOfTheData() throws IOException {
        File data = Files.createTempDirectory("cms").toFile();
        for (File file : ConferenceServer.DEFAULT_DATA.listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        // The old server is stopped first so its port is free; the new one binds the same port
        // read from server.url(), so the URL the app already uses still reaches it.
        server.stop();
        server = new ConferenceServer(data, URI.create(server.url()).getPort());
        server.start();
        return data;
    }

    @Test
    public void aRefusedVenueAnswersOnceWithTheServersStatus() {
        // The callback records 1 on success or the error code on failure; the list is checked
        // right after the first answer, expecting a single failure with code 0.
        server.refuse("getVenue", "DataNotExist");
        List<Integer> answers = new ArrayList<>();
        APIManager.getInstance().getVenue(new ApiCallBackListener<VenueData>() {
            @Override
            public void onSuccess(VenueData response) {
                answers.add(1);
            }

            @Override
            public void onFailure(int errorCode) {
                answers.add(errorCode);
            }
        });
        waitFor(() -> !answers.isEmpty());
        assertEquals(Arrays.asList(0), answers);
    }

    private static AlertDialog waitForDialog() {
        // Both conditions are needed, as the latest dialog may be an earlier one that was already
        // dismissed.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
