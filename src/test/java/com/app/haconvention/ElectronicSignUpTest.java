/*
 * Drives the electronic sign-up screen end to end from the landing menu against the conference
 * server that the base class starts, and checks both what the server records and what the screen
 * shows. Tests move the event days on the server before each open, because the form and the
 * reference-number slots depend on which day is today. The open helper launches the main activity
 * afresh and taps menu entry 11, and signUp fills the form and waits for the success fragment. The
 * QR test reads the scanner's private callback by reflection and feeds it decoded results
 * directly, with no camera.
 */
package com.app.haconvention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.widget.TextView;


import com.app.haconvention.activities.ElectronicSignUpActivity;
import com.app.haconvention.activities.MainActivity;
import com.app.haconvention.activities.QRCodeScannerActivity;
import com.app.haconvention.activities.TutorialActivity;
import com.app.haconvention.fragments.ElectronicSignUpFragment;
import com.app.haconvention.fragments.ElectronicSignUpSuccessFragment;
import com.app.haconvention.models.MaterialLibraryData;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.SourceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ElectronicSignUpTest extends AppTest {

    @Test
    public void signUpOnEachEventDayKeepsBothReferenceNumbers() {
        // Day 1 is today, so the first sign-up fills the day-one slot with the first reference
        // number the server issues.
        server.setEventDate(1, "today");
        ElectronicSignUpActivity first = open();
        signUp(first, "Chan Tai Man", "ctm123");
        // The server numbers sign-ups in order: the first gets SU0001 and the second SU0002.
        assertEquals("SU0001", server.getSignUps().get(0).get("reference_no"));
        assertEquals("Chan Tai Man", text(first, R.id.name));
        assertEquals("ctm123", text(first, R.id.crop_id));
        assertEquals("SU0001", text(first, R.id.reference_no_day_one));
        // The day-two slot stays empty because no sign-up has been made on day two yet.
        assertEquals("", text(first, R.id.reference_no_day_two));

        // Moving day 1 to yesterday and day 2 to today makes the second sign-up a day-two one, and
        // the success screen still shows the day-one number from the earlier sign-up.
        server.setEventDate(1, "today-1");
        server.setEventDate(2, "today");
        ElectronicSignUpActivity second = open();
        signUp(second, "Chan Tai Man", "ctm123");
        assertEquals("SU0001", text(second, R.id.reference_no_day_one));
        assertEquals("SU0002", text(second, R.id.reference_no_day_two));
        // The back-to-home button finishes the sign-up activity.
        second.findViewById(R.id.back_to_home).performClick();
        assertTrue(second.isFinishing());

        // the third event day opens the form too
        server.setEventDate(2, "today-1");
        server.setEventDate(3, "today");
        assertTrue(current(open()) instanceof ElectronicSignUpFragment);
    }

    @Test
    public void formRefusesBlankSpacedCorpIdAndBadEmailAndHelpOpensTutorial() {
        server.setEventDate(1, "today");
        ElectronicSignUpActivity activity = open();
        // The name is still empty, so the first refusal is for missing fields even though the Corp
        // ID is valid.
        assertEquals("Please fill in all fields.", signUpRefused(activity, "ctm123"));
        ((TextView) activity.findViewById(R.id.name_edittext)).setText("Chan Tai Man");
        // Now that both fields are filled, a space inside the ID is the reason for the refusal.
        assertEquals("The Corp ID must contain letters and digits only.", signUpRefused(activity, "ctm 123"));
        // After choosing non-staff, the same field is checked as an email address, and this value
        // is refused as one.
        activity.findViewById(R.id.radioButtonNonHAStaff).performClick();
        assertEquals("Please enter a valid email address.", signUpRefused(activity, "ctm123@abc"));
        // None of the refused attempts reached the server.
        assertTrue(server.getSignUps().isEmpty());

        shadowOf(activity).clickMenuItem(R.id.help);
        assertEquals(TutorialActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hrAppDialogOpensInstructionsOrHrApp() {
        // Registers an installed package with a launcher activity in Robolectric's package
        // manager, so that the app's launch intent for it resolves to the launcher component
        // checked below.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo hrApp = new PackageInfo();
        hrApp.packageName = "hk.org.ha.mss";
        packages.installPackage(hrApp);
        ComponentName launcher = new ComponentName("hk.org.ha.mss", "hk.org.ha.mss.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addActivityIfNotPresent(launcher);
        packages.addIntentFilterForActivity(launcher, filter);
        ElectronicSignUpActivity activity = open();

        // The latest dialog after opening is the one offering the HR app choices.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // waitFor with an always-true condition idles the main looper once, so the work posted by
        // the click runs before the started intent is read.
        waitFor(() -> true);
        // The neutral button opens the instruction image as a URL under the server's files path.
        assertEquals(server.url() + "files/hrapp_instruction.png", shadowOf(activity).getNextStartedActivity().getDataString());
        // The negative button starts the HR app's launcher activity and finishes the sign-up
        // screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(activity.isFinishing());

        // with no instruction material the link opens nothing
        MaterialLibraryData.setInstance(new Gson().fromJson("{data:[{materialName:'android_1'}]}", MaterialLibraryData.class));
        ElectronicSignUpActivity again = open();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor(() -> true);
        assertNull(shadowOf(again).getNextStartedActivity());
        // nor with neither a shared list nor a cached one
        MaterialLibraryData.setInstance(null);
        Utils.writeInternalFile(again, "Cache", Constants.CACHES.AndroidTutorialVersion.name(), "");
        open();
        MaterialLibraryData.setInstance(null);
    }

    @Test
    public void qrCodeAcceptsOnlyAPasscodeOfTodayWithinHalfAnHour() throws Exception {
        server.setEventDate(1, "today");
        // Launching fetches the programme and caches it under ProgrammeData, and the test then
        // rewrites that cache.
        MainActivity main = launch().get();
        JsonObject programmes = JsonParser.parseString(Utils.readInternalfile(main, "Cache", Constants.CACHES.ProgrammeData.name())).getAsJsonObject();
        for (JsonElement programme : programmes.getAsJsonArray("data")) {
            for (JsonElement session : programme.getAsJsonObject().getAsJsonArray("session")) {
                // Every session starts now but 2222 (day 1), forty minutes ago; 5555 is on day 2.
                int passcode = session.getAsJsonObject().get("passcode").getAsInt();
                // Passcode 2222 gets a start time forty minutes before now, beyond the half-hour
                // window. Every other session starts now, so 1111 on day 1 is accepted, while 5555
                // is refused because day 2 is not today.
                long start = System.currentTimeMillis() - (passcode == 2222 ? 40 * 60000 : 0);
                session.getAsJsonObject().addProperty("start_time", new SimpleDateFormat("HH:mm").format(new Date(start)));
            }
        }
        // a programme of a fourth day is not checked
        JsonObject dayFour = programmes.getAsJsonArray("data").get(1).getAsJsonObject().deepCopy();
        // The copy is appended as a day-4 programme, and the results below must hold with it
        // present.
        dayFour.addProperty("event_day", "4");
        programmes.getAsJsonArray("data").add(dayFour);
        Utils.writeInternalFile(main, "Cache", Constants.CACHES.ProgrammeData.name(), programmes.toString());
        QRCodeScannerActivity scanner = Robolectric.buildActivity(QRCodeScannerActivity.class).setup().get();
        // callback is a private field of the scanner, read by reflection so that results can be
        // pushed into it.
        java.lang.reflect.Field field = QRCodeScannerActivity.class.getDeclaredField("callback");
        field.setAccessible(true);
        BarcodeCallback callback = (BarcodeCallback) field.get(scanner);
        // A 4x4 NV21 frame needs 4*4*1.5 = 24 bytes, and the crop rectangle covers the whole
        // frame.
        SourceData image = new SourceData(new byte[24], 4, 4, ImageFormat.NV21, 0);
        image.setCropRect(new Rect(0, 0, 4, 4));

        for (String code : new String[]{"abc", "5555", "2222", "1111"}) {
            callback.barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), image));
            // After each code, the scanner must be finishing exactly when the code is 1111.
            // Because 1111 comes last, each refusal is checked before it.
            assertEquals(code.equals("1111"), scanner.isFinishing());
        }
        // An accepted passcode sets the sign-up screen's QR result code on the scanner.
        assertEquals(ElectronicSignUpActivity.QRCODE_RESULT_OK, shadowOf(scanner).getResultCode());

        // without a programme cache no passcode matches
        Utils.writeInternalFile(main, "Cache", Constants.CACHES.ProgrammeData.name(), "");
        // With an empty cache there is nothing to match, so a fresh scanner stays open even for
        // 1111.
        scanner = Robolectric.buildActivity(QRCodeScannerActivity.class).setup().get();
        ((BarcodeCallback) field.get(scanner)).barcodeResult(new BarcodeResult(new Result("1111", null, null, BarcodeFormat.QR_CODE), image));
        assertFalse(scanner.isFinishing());
    }

    private ElectronicSignUpActivity open() {
        // Each call relaunches the main activity, and menu position 11 starts the sign-up screen.
        ElectronicSignUpActivity activity = openFromMenu(launch().get(), 11, ElectronicSignUpActivity.class);
        // Clearing the started intents means later getNextStartedActivity calls see only what the
        // test itself triggers.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private void signUp(ElectronicSignUpActivity activity, String name, String id) {
        ((TextView) activity.findViewById(R.id.name_edittext)).setText(name);
        ((TextView) activity.findViewById(R.id.crop_id_edittext)).setText(id);
        activity.findViewById(R.id.sign_up_button).performClick();
        // Waits until the success fragment is resumed, which requires the server call to have
        // completed.
        waitFor(() -> current(activity) instanceof ElectronicSignUpSuccessFragment && current(activity).isResumed());
    }

    private static String signUpRefused(ElectronicSignUpActivity activity, String id) {
        ((TextView) activity.findViewById(R.id.crop_id_edittext)).setText(id);
        activity.findViewById(R.id.sign_up_button).performClick();
        // Reads the message of the most recent dialog, which is the refusal alert raised by the
        // click.
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    private static String text(ElectronicSignUpActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
