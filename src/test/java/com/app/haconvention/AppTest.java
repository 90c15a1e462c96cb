package com.app.haconvention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.haconvention.activities.MainActivity;
import com.app.haconvention.network.ApiClient;
import com.app.haconvention.stub.ConferenceServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests that run the app on the stand-in conference server. The app builds its
 * Retrofit client once, with the BASE_URL of its first call, so every test of a sandbox serves on
 * the same loopback port.
 */
public abstract class AppTest {

    private static int port;

    protected ConferenceServer server;

    @Before
    public void startServer() {
        server = new ConferenceServer(ConferenceServer.DEFAULT_DATA, port);
        server.start();
        port = URI.create(server.url()).getPort();
        ApiClient.BASE_URL = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, while the app's calls reach the server. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launches the app as the launcher does and waits for the landing menu. */
    public static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> landingMenu(controller.get()) != null && landingMenu(controller.get()).getChildCount() == 12);
        return controller;
    }

    public static GridView landingMenu(MainActivity activity) {
        return activity.findViewById(R.id.landing_gridview);
    }

    public static String buttonTitle(MainActivity activity, int position) {
        return ((TextView) landingMenu(activity).getChildAt(position).findViewById(R.id.landing_button_textview)).getText().toString();
    }

    /** Taps a landing menu entry, starts the screen it asks for and waits for its fragment. */
    public static <T extends AppCompatActivity> T openFromMenu(MainActivity main, int position, Class<T> screen) {
        landingMenu(main).performItemClick(landingMenu(main).getChildAt(position), position, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        waitFor(() -> current(activity) != null && current(activity).isResumed());
        return activity;
    }

    public static Fragment current(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
