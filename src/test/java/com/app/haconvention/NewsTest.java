/*
 * Drives the news screen against the test server inherited from the base test class: the list and
 * its detail, the cached fallback when the server is down, an empty news feed, and taps on pushed
 * notifications. No activity is started by the framework; each step takes the intent a screen
 * asked to start and builds the next activity from it. Checks that need loaded data first poll
 * through waitFor. The last test covers the device-registration background job and the device
 * record the server receives.
 */
package com.app.haconvention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.app.haconvention.activities.MainActivity;
import com.app.haconvention.activities.NewsActivity;
import com.app.haconvention.fcm.FCMPreferences;
import com.app.haconvention.fcm.MyFcmInstanceIdService;
import com.app.haconvention.models.NewsData;
import com.app.haconvention.network.APIManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import base.base.baseframework.ApiCallBackListener;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTest {

    private static RecyclerView list(NewsActivity news) {
        return news.findViewById(R.id.news_recyclerview);
    }

    /**
     * Returns the empty string when the view is absent, so a polling condition can run before the
     * detail layout exists without throwing.
     */
    private static String text(NewsActivity news, int id) {
        TextView view = news.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Robolectric only records the intents an activity starts, so each screen is built here from
     * the recorded intent and taken through its start-up lifecycle.
     */
    private static NewsActivity open(Intent intent) {
        return Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
    }

    @Test
    public void newsListsTheServersNewsAndOpensADetailWithASizeMenu() {
        MainActivity main = launch().get();
        // Landing menu item 5 starts the news screen; the click only records the intent used on
        // the next line.
        landingMenu(main).performItemClick(landingMenu(main).getChildAt(5), 5, 0);
        NewsActivity news = open(shadowOf(main).getNextStartedActivity());
        // Three rows means the server's three items have been bound, so loading has ended.
        waitFor(() -> list(news) != null && list(news).getChildCount() == 3);

        // The latest alert dialog is the loading dialog: it must carry the loading text and
        // already be dismissed once the rows are in.
        TextView loading = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.loading_text);
        assertEquals(news.getString(R.string.loading), loading.getText().toString());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        RecyclerView list = list(news);
        assertEquals("Room Change", ((TextView) list.getChildAt(1).findViewById(R.id.news_title)).getText().toString());
        assertEquals("14 May 2025 12:30:00", ((TextView) list.getChildAt(1).findViewById(R.id.news_date)).getText().toString());

        list.getChildAt(1).performClick();
        waitFor(() -> text(news, R.id.news_header).contains("Room Change"));
        assertEquals("The Symposium: Digital Health is held in Theatre 1.", text(news, R.id.news_content));

        TextView content = news.findViewById(R.id.news_content);
        float before = content.getTextSize();
        // Picking large in the size dialog must scale the content text by 1.5, for example a size
        // of 20 becomes 30, within a small float tolerance.
        assertTrue(shadowOf(news).clickMenuItem(R.id.size));
        ShadowDialog.getLatestDialog().findViewById(R.id.large).performClick();
        assertEquals(before * 1.5f, content.getTextSize(), 0.01f);
    }

    @Test
    public void noNewsGivesAnEmptyListOnceAndAServerDownShowsTheCache() {
        // This first open, with the server up, fills the cache the offline open below relies on.
        NewsActivity cached = open(new Intent());
        waitFor(() -> list(cached) != null && list(cached).getChildCount() == 3);

        // With the server stopped the same three rows must still appear, so they can only come
        // from the cache.
        server.stop();
        NewsActivity offline = open(new Intent());
        waitFor(() -> list(offline) != null && list(offline).getChildCount() == 3);

        server.start();
        // After the restart the server has no news, so the list must end empty rather than show
        // the cached items; the dialog closing marks that loading ended.
        server.clearNews();
        NewsActivity empty = open(new Intent());
        waitFor(() -> list(empty) != null && !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, list(empty).getAdapter().getItemCount());

        // A success adds 1 and a failure adds 10, so the total is 1 only for exactly one success
        // and no failure: two successes give 2, any failure 10 or more.
        AtomicInteger answers = new AtomicInteger();
        APIManager.getInstance().getLatestNews(new ApiCallBackListener<NewsData>() {
            @Override
            public void onSuccess(NewsData data) {
                assertEquals(0, data.getData().size());
                answers.incrementAndGet();
            }

            @Override
            public void onFailure(int errorCode) {
                answers.addAndGet(10);
            }
        });
        waitFor(() -> answers.get() > 0);
        assertEquals(1, answers.get());
    }

    @Test
    public void eachNotificationTapOpensItsOwnNewsDetailAlsoWhileTheAppIsOpen() {
        ActivityController<MainActivity> controller = launch();
        // Each simulated push carries a message text and a news id and goes straight to the
        // messaging service.
        MyFcmInstanceIdService service = Robolectric.setupService(MyFcmInstanceIdService.class);
        for (String[] push : new String[][]{{"Welcome!", "nws1"}, {"Closing soon", "nws3"}}) {
            Intent fcm = new Intent("com.google.android.c2dm.intent.RECEIVE");
            fcm.putExtra("message", push[0]);
            fcm.putExtra("news", push[1]);
            service.handleIntent(fcm);
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Two notifications, not one replacing the other; the second keeps its own text under the
        // fixed title.
        assertEquals(2, posted.size());
        Notification second = posted.get(1);
        assertEquals("HAC News", shadowOf(second).getContentTitle().toString());
        assertEquals("Closing soon", shadowOf(second).getContentText().toString());

        // Replays the second notification's intent into the running main activity as a new intent;
        // it must forward to that push's own news rather than the first one's.
        controller.newIntent(shadowOf(second.contentIntent).getSavedIntent());
        NewsActivity news = open(shadowOf(controller.get()).getNextStartedActivity());
        waitFor(() -> text(news, R.id.news_header).contains("Closing Ceremony"));

        // A fresh main activity built from the first notification's intent must open the first
        // push's news, so the two intents stay distinct.
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class, shadowOf(posted.get(0).contentIntent).getSavedIntent()).setup().get();
        NewsActivity first = open(shadowOf(fresh).getNextStartedActivity());
        waitFor(() -> text(first, R.id.news_header).contains("Welcome to the Convention"));
    }

    @Test
    public void registrationWorkerEndsInItsOwnBranchAndRegisterDeviceReachesTheServer() throws Exception {
        launch();
        Context app = RuntimeEnvironment.getApplication();
        // Polls until the tagged job exists, has run at least once and has left the running state.
        waitFor(() -> {
            try {
                List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosByTag("AWS_SNS_WORKER_TAG").get();
                return !infos.isEmpty() && infos.get(0).getRunAttemptCount() > 0 && infos.get(0).getState() != WorkInfo.State.RUNNING;
            } catch (Exception e) {
                // Future.get throws checked exceptions; rethrowing them as AssertionError fails
                // the test at once instead of polling on.
                throw new AssertionError(e);
            }
        });
        // No token here: the job is queued again for a retry.
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosByTag("AWS_SNS_WORKER_TAG").get().get(0).getState());
        // True is passed as the default, so this passes only if the job stored false explicitly.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(FCMPreferences.SENT_TOKEN_TO_SERVER, true));

        // Calls the registration request directly; the server must record exactly one device, with
        // the token and endpoint under those keys.
        APIManager.getInstance().registerDevice("token-1", "arn:aws:sns:endpoint-1");
        waitFor(() -> server.getDevices().size() == 1);
        assertEquals("token-1", server.getDevices().get(0).get("device_id"));
        assertEquals("arn:aws:sns:endpoint-1", server.getDevices().get(0).get("endpointArn"));
    }
}
