/*
 * Drives the beacon-based navigator screen (menu entry 10) and the sign-up screen (menu entry 11)
 * with simulated Bluetooth advertisements. scanCycle delivers iBeacon packets carrying the venue
 * UUID through the Advertisements helper, then advances the main looper just over a second so that
 * one scan cycle is processed. Each test opens its screen from the landing menu and keeps the
 * ActivityController so it can drive pause, resume and destroy. Setup resets the helper, enables
 * the Bluetooth adapter, and makes day 1 today on the server.
 */
package com.app.haconvention;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.haconvention.activities.MainActivity;
import com.app.haconvention.activities.QRCodeScannerActivity;
import com.app.haconvention.fragments.MyNavigatorCopyFragment;
import com.app.haconvention.models.ProgrammeData;
import com.app.haconvention.stub.ConferenceServer;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.Utils;
import com.google.gson.Gson;
import com.midarel.Advertisements;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class MyNavigatorTest extends AppTest {
    /**
     * Every iBeacon packet the test sends carries this proximity UUID, and the sign-up later
     * reports it in upper case.
     */
    private static final UUID VENUE_UUID = UUID.fromString("FDA50693-A4E2-4FB1-AFCF-C6EB07647825");
    /**
     * NEAR and FAR are given different signal strengths in the tests, while UNKNOWN advertises a
     * major/minor pair that no venue lists.
     */
    private static final String NEAR = "C0:00:00:00:00:01", FAR = "C0:00:00:00:00:02", UNKNOWN = "C0:00:00:00:00:03";
    private ActivityController<Activity> controller;
    private Activity screen;

    @Before
    public void resetBeacons() throws Exception {
        Advertisements.reset();
        shadowOf(Advertisements.adapter(RuntimeEnvironment.getApplication())).setEnabled(true);
        server.setEventDate(1, "today");
    }

    /** Opens the landing menu's button as a person would and starts the screen it asks for. */
    @SuppressWarnings("unchecked")
    private void open(int position) throws Exception {
        MainActivity main = launch().get();
        landingMenu(main).performItemClick(landingMenu(main).getChildAt(position), position, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The started class is loaded by name, so one helper can start whichever screen the menu
        // entry asks for.
        controller = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        screen = controller.get();
    }

    /** One scan cycle in which each given beacon (mac, major, minor, rssi) advertises. */
    private void scanCycle(Object... beacons) {
        // Arguments come in groups of four (address, major, minor, RSSI). For example,
        // scanCycle(NEAR, 2, 2, -60, FAR, 5, 1, -80) sends two beacons, and an empty call is a
        // cycle in which no beacon is seen.
        for (int i = 0; i < beacons.length; i += 4) {
            byte[] iBeacon = Advertisements.iBeacon((int) beacons[i + 1], (int) beacons[i + 2], -59);
            // Overwrites bytes 9 to 24 of the packet with the 16 UUID bytes, most significant half
            // first.
            ByteBuffer.wrap(iBeacon, 9, 16).putLong(VENUE_UUID.getMostSignificantBits()).putLong(VENUE_UUID.getLeastSignificantBits());
            Advertisements.deliver(screen, (String) beacons[i], (int) beacons[i + 3], iBeacon);
            Advertisements.deliver(screen, (String) beacons[i], (int) beacons[i + 3], Advertisements.beaconFrame(i + 1, 0xC0, 0x30, 80, 6));
        }
        ShadowLooper.idleMainLooper();
        // Advancing the clock by 1100 ms ends the scan cycle, so the packets delivered above are
        // acted on.
        ShadowLooper.idleMainLooper(1100, MILLISECONDS);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void navigatorShowsTheSessionOnTheLevelOfTheFirstFix() throws Exception {
        // every programme of day 1 runs all day, so the current session does not hang on the clock;
        // the symposium in the theatres has no name
        File data = Files.createTempDirectory("cms").toFile();
        // Copies the server data with every start time set to 00:00 and every end time to 24:00,
        // so any day-1 session counts as current whatever the clock says, and removes the
        // symposium's name field.
        for (File file : ConferenceServer.DEFAULT_DATA.listFiles()) {
            Files.write(new File(data, file.getName()).toPath(), new String(Files.readAllBytes(file.toPath()))
                    .replace("\"name\": \"Symposium: Digital Health\", ", "")
                    .replaceAll("\"start_time\": \"[0-9:]+\"", "\"start_time\": \"00:00\"")
                    .replaceAll("\"end_time\": \"[0-9:]+\"", "\"end_time\": \"24:00\"").getBytes());
        }
        server.stop();
        // The new server uses the same port because the app keeps the base URL from its first
        // call.
        server = new ConferenceServer(data, URI.create(server.url()).getPort());
        server.setEventDate(1, "today");
        server.start();
        // the lunch has no venue in the app's copy of the programme
        launch();
        // After launch has cached the programme, the lunch's venue object is removed from the
        // cache; the replacement $1 keeps everything before the venue key.
        String programmes = Utils.readInternalfile(RuntimeEnvironment.getApplication(), "Cache", "ProgrammeData");
        Utils.writeInternalFile(RuntimeEnvironment.getApplication(), "Cache", "ProgrammeData",
                programmes.replaceFirst("(\"name\":\"Lunch\"[^{}]*),\"venue\":\\{[^}]*\\}", "$1"));

        open(10);
        // Before any fix, the screen shows the Grand Hall level and a disconnected status.
        assertEquals("Grand Hall", text(R.id.level));
        assertEquals(screen.getString(R.string.bluetooth_is_disconnected), text(R.id.bluetooth_status));

        // Convention Hall B is the second hall of a session held in A with consecutive 2
        scanCycle(NEAR, 2, 2, -60);
        assertEquals("Convention Hall", text(R.id.level));
        assertEquals(screen.getString(R.string.bluetooth_is_connected), text(R.id.bluetooth_status));
        RecyclerView list = screen.findViewById(R.id.level_programme_recyclerview);
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getChildCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.location_signature).getVisibility());

        // Moving up to Theatres rebinds the row to the symposium, which has no name, so tapping it
        // adds no detail fragment.
        screen.findViewById(R.id.up).performClick();
        assertEquals("Theatres", text(R.id.level));
        // the row shown for the hall's session now shows the nameless symposium: it opens nothing
        ShadowLooper.idleMainLooper();
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("FRAGMENT_PROGRAMME_DETAIL"));
        // Moving back down and tapping the hall's row opens the programme detail fragment.
        screen.findViewById(R.id.down).performClick();
        ShadowLooper.idleMainLooper();
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("FRAGMENT_PROGRAMME_DETAIL", ((FragmentActivity) screen)
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container).getTag());
    }

    @Test
    public void nearestBeaconGoneGivesTheNextAndTheLastGoneDisconnects() throws Exception {
        open(10);
        // NEAR is stronger (-60 against -80), so it provides the first fix.
        scanCycle(NEAR, 2, 2, -60, FAR, 5, 1, -80);
        assertEquals("Convention Hall", text(R.id.level));

        // gone after three cycles unseen; the next nearest keeps the fix, the level stays
        for (int i = 0; i < 3; i++) {
            // After three cycles without NEAR it is dropped, and FAR keeps the status connected.
            scanCycle(FAR, 5, 1, -80);
        }
        assertEquals(screen.getString(R.string.bluetooth_is_connected), text(R.id.bluetooth_status));
        assertEquals("Convention Hall", text(R.id.level));
        // a beacon that no venue lists, still in range, gives no fix
        for (int i = 0; i < 3; i++) {
            // After three cycles with only UNKNOWN, FAR is gone as well, and an unlisted beacon
            // gives no fix.
            scanCycle(UNKNOWN, 9, 9, -50);
        }
        assertEquals(screen.getString(R.string.bluetooth_is_disconnected), text(R.id.bluetooth_status));
    }

    @Test
    public void theCopyNavigatorLeavesNoRefreshBehindWhenDestroyed() throws Exception {
        open(10);
        MyNavigatorCopyFragment copy = new MyNavigatorCopyFragment();
        // The copy fragment takes its programme from the cached data.
        copy.setProgrammeData(new Gson().fromJson(Utils.readInternalfile(screen, "Cache", Constants.CACHES.ProgrammeData.name()), ProgrammeData.class));
        ((FragmentActivity) screen).getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, copy).commitNow();
        ShadowLooper.idleMainLooper();
        TextView slot = copy.getView().findViewById(R.id.current_session);
        // Clearing the text makes any later minute refresh visible as a change.
        slot.setText("");
        // destroyed, it leaves neither a crash nor its minute refresh of the time slot behind
        controller.pause().stop().destroy();
        // Advancing 61 seconds passes a full minute, so unchanged text shows that no refresh ran
        // after destroy.
        ShadowLooper.idleMainLooper(61, SECONDS);
        assertEquals("", slot.getText().toString());
    }

    @Test
    public void signUpFollowsAVenueBeaconAndCarriesItsId() throws Exception {
        // on an event day the screen records the day at once and stays enabled; not so before
        server.setEventDate(1, "today+1");
        open(11);
        // With no beacon seen, the button shows the device-not-detected text.
        assertEquals(screen.getString(R.string.device_cannot_be_detected), text(R.id.sign_up_button));

        // the registration counter's beacon
        scanCycle(FAR, 6, 1, -60);
        assertEquals(screen.getString(R.string.sign_up_button), text(R.id.sign_up_button));
        // Three empty cycles make the counter's beacon gone, and the button reverts.
        for (int i = 0; i < 3; i++) {
            scanCycle();
        }
        assertEquals(screen.getString(R.string.device_cannot_be_detected), text(R.id.sign_up_button));

        scanCycle(FAR, 6, 1, -60);
        // left near the beacon, back out of its range: the screen forgets it
        controller.pause().resume();
        scanCycle();
        assertEquals(screen.getString(R.string.device_cannot_be_detected), text(R.id.sign_up_button));

        scanCycle(FAR, 6, 1, -60);
        ((EditText) screen.findViewById(R.id.name_edittext)).setText("Chan Tai Man");
        ((EditText) screen.findViewById(R.id.crop_id_edittext)).setText("ctm123");
        screen.findViewById(R.id.sign_up_button).performClick();
        waitFor(() -> server.getSignUps().size() == 1);
        // beacon_id joins the upper-case UUID with major and minor zero-padded to four digits:
        // major 6 becomes 0006 and minor 1 becomes 0001.
        assertEquals(VENUE_UUID.toString().toUpperCase() + "|0006|0001", server.getSignUps().get(0).get("beacon_id"));
    }

    @Test
    public void withoutBeaconTheStatusOpensTheQRScanWhoseResultEnablesSignUp() throws Exception {
        server.setEventDate(1, "today+1");
        open(11);
        assertEquals(screen.getString(R.string.device_cannot_be_detected), text(R.id.sign_up_button));
        screen.findViewById(R.id.bluetooth_status).performClick();
        // Tapping the status starts the QR scanner for a result.
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(QRCodeScannerActivity.class.getName(), scan.getComponent().getClassName());

        controller.pause();
        // Result code 100 is delivered between pause and resume, as it would be when returning
        // from another activity, and it enables the sign-up button.
        shadowOf(screen).receiveResult(scan, 100, null);
        controller.resume();
        assertEquals(screen.getString(R.string.sign_up_button), text(R.id.sign_up_button));
    }
}
