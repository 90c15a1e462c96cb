/*
 * Lets the user scan a QR code and accepts it only if it is a session passcode starting near the
 * current time today. onCreate loads the cached programme and groups it by day into programmeData,
 * then starts continuous decoding with the shared callback. Each decoded text goes to
 * verifyQRCode, which looks up today's day list and checks the matching session's start time
 * against the clock. On a match the activity sets the ElectronicSignUpActivity.QRCODE_RESULT_OK
 * result and finishes; otherwise it keeps scanning.
 */
package com.app.haconvention.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.app.haconvention.R;
import com.app.haconvention.models.DayData;
import com.app.haconvention.models.Programme;
import com.app.haconvention.models.ProgrammeData;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QRCodeScannerActivity extends HACBaseActivity {
    private DecoratedBarcodeView barcodeView;
    private BeepManager beepManager;
    /**
     * Text of the most recent scan, valid or not; a repeat of it is ignored until a different code
     * is read.
     */
    private String lastText;

    /**
     * Shared by continuous decoding from onCreate and single decoding from triggerScan, so both
     * paths apply the same duplicate and passcode checks.
     */
    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(final BarcodeResult result) {
            if (result.getText() == null || result.getText().equals(lastText)) {
                // Prevent duplicate scans
                return;
            }

            lastText = result.getText();

            if (verifyQRCode(result.getText())) {
                barcodeView.setStatusText("Debug - valid passcode retrieved:" + result.getText());
                beepManager.playBeepSoundAndVibrate();
                // The caller receives this result code only on a verified passcode; finishing
                // right after ends scanning.
                setResult(ElectronicSignUpActivity.QRCODE_RESULT_OK);
                QRCodeScannerActivity
                        .this
                        .finish();
            } else {
                barcodeView.setStatusText("Debug - Invalid passcode retrieved:" + result.getText());
            }


            // Runs for both valid and invalid codes, drawing the decoded frame with its result
            // points in yellow.
            ImageView imageView = (ImageView) findViewById(R.id.barcodePreview);
            imageView.setImageBitmap(result.getBitmapWithResultPoints(Color.YELLOW));
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
            Log.e(TAG, "possibleResultPoints");
        }
    };
    transient ProgrammeData programmeData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scanner);
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.scan_qrcode);

        // Runs before decoding starts, so verifyQRCode can read the grouped day lists from
        // programmeData.
        loadProgrammeData();

        barcodeView = (DecoratedBarcodeView) findViewById(R.id.barcode_scanner);
        barcodeView.decodeContinuous(callback);
        barcodeView.setStatusText(getResources().getString(R.string.qrcode_default_msg));
        beepManager = new BeepManager(this);
        // Successful scans vibrate but make no sound.
        beepManager.setBeepEnabled(false);
        beepManager.setVibrateEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    public void pause(View view) {
        barcodeView.pause();
    }

    public void resume(View view) {
        barcodeView.resume();
    }

    public void triggerScan(View view) {
        barcodeView.decodeSingle(callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first; the activity's default handling runs only if it
        // does not consume it.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            onBackPressed();
        }

        // Every menu item is reported as handled, not only Home.
        return true;
    }

    /**
     * Reads the cached programme JSON and sorts programmes into three day lists by event_day,
     * shifted down by one, so "1" goes to index 0 (list1). Non-numeric days become -1 and are
     * skipped, as are days after the third.
     */
    protected void loadProgrammeData() {
        Gson gson = new GsonBuilder().create();
        String jsonText = Utils.readInternalfile(this, "Cache", Constants.CACHES.ProgrammeData.name());
        programmeData = gson.fromJson(jsonText, ProgrammeData.class);
        ArrayList<Programme> list1, list2, list3;
        list1 = new ArrayList<Programme>();
        list2 = new ArrayList<Programme>();
        list3 = new ArrayList<Programme>();
        List<List<Programme>> listProgramme = Arrays.asList(list1, list2, list3);

        // Group the programmes according to different days
        if (programmeData != null) {
            List<Programme> programmeList = programmeData.getData();
            DayData.getInstance().getAllDayDisplays();
            for (Programme programme : programmeList) {
                int day;
                try {
                    day = Integer.parseInt(programme.getEvent_day());
                } catch (NumberFormatException e) {
                    Log.e("ProgrammeFragment", "Invalid day format: " + programme.getEvent_day());
                    day = -1; // Default to invalid day
                }
                if (day >= 1 && day <= listProgramme.size()) {
                    day--;
                    listProgramme.get(day).add(programme);
                }

            }

            // Stores the grouped lists at indexes 0 to 2, which verifyQRCode later reads back with
            // getProgramme.
            programmeData.setProgramme(list1, 0);
            programmeData.setProgramme(list2, 1);
            programmeData.setProgramme(list3, 2);
        }
    }

    /**
     * Returns true only when the text is an integer passcode of a session on today's list whose
     * start time, moved onto today's date, lies strictly within 30 minutes of now. Text such as
     * "12ab" or a number beyond int range fails parsing and is rejected.
     */
    protected boolean verifyQRCode(String barcode) {
        int passcode;
        try {
            passcode = Integer.parseInt(barcode);
        } catch (NumberFormatException e) {
            return false;
        }

        ArrayList<Programme> todayList;

        // Without a programme cache no passcode can match.
        if (programmeData == null)
            return false;

        // Only day numbers 0 and 1 map to a list; any other value, including a third day, rejects
        // the code.
        int dayNum = DayData.getInstance().getTodayNum();

        if (dayNum == 0)
            todayList = programmeData.getProgramme(0);
        else if (dayNum == 1)
            todayList = programmeData.getProgramme(1);
        else {
            return false;
        }

        // Today's date is read before the loop because the same Calendar is overwritten with each
        // session's start time below.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        Date currentDate = calendar.getTime();

        //Start for loop
        for (Programme programme : todayList) {
            if (programme.getSession() == null)
                continue;

            // The first session with an equal passcode decides the result; later sessions with the
            // same passcode are not checked.
            for (Programme.SessionBean session : programme.getSession()) {
                if (session.getPasscode() == passcode) {
                    Date givenDate = session.getStartTimeValue();
                    calendar.setTime(givenDate);

                    //set Calendar date to today's date
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    // makes it easier to calculate date difference by converting dates and time to millisecond
                    Date checkstartDate = calendar.getTime();
                    // Positive when the session starts later than now. Example: start 10:00, now
                    // 09:45, diff is +900,000 ms, inside ±1,800,000, so accepted; now 10:31 gives
                    // −1,860,000 and is rejected.
                    long diff = checkstartDate.getTime() - currentDate.getTime();

                    if (diff > (30 * 60 * -1000) &&
                            diff < (30 * 60 * 1000))
                        return true;
                    else
                        return false;
                }
            }
        }
        return false;
    }


}
