/*
 * Runs the electronic attendance sign-up screen. On creation it loads cached venues and HR app
 * instruction material, then offers to switch to the HR app if that app is installed. While
 * resumed it listens for beacons through MidarelManager. A beacon listed by a venue, or a
 * successful QR code scan, adds an entry to beaconDatas and enables the sign-up button. signUp
 * checks the form, sends the device ID, first beacon ID, name, ID and a timestamp to the API, and
 * on success stores the reference number before opening the success page. onPause stops beacon
 * scanning and clears beaconDatas, so each resume starts with no detected beacons.
 */
package com.app.haconvention.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import base.base.baseframework.ApiCallBackListener;

import com.app.haconvention.R;
import com.app.haconvention.activities.ElectronicSignUpActivity;
import com.app.haconvention.activities.QRCodeScannerActivity;
import com.app.haconvention.activities.TutorialActivity;
import com.app.haconvention.models.BeaconData;
import com.app.haconvention.models.DayData;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.models.MaterialLibrary;
import com.app.haconvention.models.MaterialLibraryData;
import com.app.haconvention.models.SignUpData;
import com.app.haconvention.models.Venue;
import com.app.haconvention.models.VenueData;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.app.haconvention.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.midarel.beacon.kit.Beacon;
import com.midarel.beacon.kit.BeaconManagerListener;
import com.midarel.cloud.MidarelManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ElectronicSignUpFragment extends HACBaseFragment implements View.OnClickListener {

    EditText nameEditText, cropIdEditText, retypeCropIdDeitText;
    RadioButton haStaffRadio, nonhaStaffRadio;
    RadioGroup radioGroup;
    Button signUpButton;
    ImageView iBeaconImageView;
    TextView bluetoothStatusTextView;

    /**
     * Set from the radio button label. It chooses the ID check in signUp and is saved under the
     * key "HA Staff" after a successful sign-up.
     */
    String radioButtonSelected = "HA Staff";

    View tutorial, signUpPage;
    /**
     * Set once the tutorial activity has been launched. It hides the help menu item and, if true
     * when the layout is first inflated, hides the sign-up page.
     */
    boolean tutorialShow = false;

    /**
     * Holds detected venue beacons plus a "QRCode" entry after a scan. Being non-empty means
     * sign-up is possible, and the first entry's ID is sent with the request.
     */
    ArrayList<BeaconData> beaconDatas = new ArrayList<>();
    ArrayList<Venue> venues = new ArrayList<>();

    private static final String HR_APP_ID = "hk.org.ha.mss";
    boolean installed = false;

    /**
     * Remains null when no material data exists; showRegHRAPPDialog catches the resulting
     * exception and falls back to an empty link.
     */
    private List<MaterialLibrary> materialLibraries;
    private static final String BEACON_ID_QRCODE = "QRCode";

    MidarelManager midarelManager;
    /**
     * A beacon listed by a venue enables sign-up while it is in range.
     */
    BeaconManagerListener beaconManagerListener = new BeaconManagerListener() {
        @Override
        public void onNewBeacon(Beacon beacon) {
            String beaconId = BeaconData.idOf(beacon);
            for (Venue venue : venues) {
                // The find check runs inside the venue loop. Once a beacon is added, later venues
                // that also list it find it and skip it, so each beacon appears at most once.
                if (venue.getIbeacon().contains(beaconId) && BeaconData.find(beaconDatas, beaconId) == null) {
                    beaconDatas.add(new BeaconData(beaconId, beacon.getDistance()));
                    showConnected();
                }
            }
        }

        @Override
        public void onUpdateBeacon(ArrayList<Beacon> beacons) {
        }

        @Override
        public void onGoneBeacon(Beacon beacon) {
            beaconDatas.remove(BeaconData.find(beaconDatas, BeaconData.idOf(beacon)));
            // The button is greyed only when the last detected beacon leaves, and showDisconnected
            // may still keep it enabled for the day.
            if (beaconDatas.isEmpty()) {
                showDisconnected();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the form fields and button
        // can stay visible.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        Gson gson = new GsonBuilder().create();
        // The venue list used by the beacon listener comes from the cached venue JSON in the
        // internal "Cache" folder.
        venues = gson.fromJson(Utils.readInternalfile(activity,
                "Cache",
                Constants.CACHES.Venue.name()), VenueData.class).getData();
        // Runs before the dialog below because the dialog takes its instruction link from
        // materialLibraries.
        loadData();
        //Check hr app
        PackageManager pm = getContext().getPackageManager();
        try {
            // Android 13 and later use the PackageInfoFlags overload; earlier versions use the
            // int-flag overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pm.getPackageInfo(HR_APP_ID, PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES));
            } else {
                pm.getPackageInfo(HR_APP_ID, PackageManager.GET_ACTIVITIES);
            }
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        // The dialog is built and shown only when the HR app is installed; otherwise the method
        // does nothing.
        showRegHRAPPDialog(installed);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            return view;
        }

        view = inflater.inflate(R.layout.fragment_electronic_signup, container, false);
        nameEditText = view.findViewById(R.id.name_edittext);
        cropIdEditText = view.findViewById(R.id.crop_id_edittext);
        signUpButton = view.findViewById(R.id.sign_up_button);
        iBeaconImageView = view.findViewById(R.id.ibeacon_img);
        bluetoothStatusTextView = view.findViewById(R.id.bluetooth_status);
        // Shown only while no beacon is detected: a tap scans the session QR code instead.
        bluetoothStatusTextView.setOnClickListener(this);
        haStaffRadio = view.findViewById(R.id.radioButtonHAStaff);
        nonhaStaffRadio = view.findViewById(R.id.radioButtonNonHAStaff);
        ((RadioGroup) view.findViewById(R.id.radioButtonStaffGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton checkedRadioButton = radioGroup.findViewById(i);
                Log.e("RadioButton", checkedRadioButton.getText().toString());

                if (checkedRadioButton.getText().toString().equals("HA Staff")) {
                    radioButtonSelected = "HA Staff";
                    cropIdEditText.setHint("Corp ID / CMS ID (e.g. ctm123)");
                } else {
                    radioButtonSelected = "Non-HA Staff";
                    cropIdEditText.setHint("Email Address (e.g. ctm123@abc.com )");
                }
            }
        });

        ImageView backgroundImage = view.findViewById(R.id.landing_background);
        if (LandingData.getInstance() != null) {
            backgroundImage.setImageResource(R.drawable.landing_background);
            Glide.with(activity)
                    .load(LandingData.getInstance().getData().getBackground_theme_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.landing_background)
                    .into(backgroundImage);
        }
        ImageView logo = view.findViewById(R.id.header_logo);
        if (LandingData.getInstance() != null) {
            logo.setImageResource(R.drawable.ha_logo);
            Glide.with(activity)
                    .load(LandingData.getInstance().getData().getLogo_theme_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ha_logo)
                    .into(logo);
        }


        tutorial = view.findViewById(R.id.tutorial);
        signUpPage = view.findViewById(R.id.signup_page);
        if (tutorialShow) {
            signUpPage.setVisibility(View.GONE);
        }


        // Puts the button and status views into their enabled state as soon as the layout exists.
        showConnected();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Nearby Wi-Fi devices permission exists only from Android 13, so older versions skip
        // the request. The request goes through the host activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(
                activity, Manifest.permission.NEARBY_WIFI_DEVICES) != PackageManager.PERMISSION_GRANTED) {

            String[] permissions = {Manifest.permission.NEARBY_WIFI_DEVICES};
            ActivityCompat.requestPermissions(activity, permissions, 1);
        }

        // A tutorial already seen on an earlier visit means the sign-up page is shown directly.
        if (sharedPreferences.getBoolean("TUTORIAL_READ", false)) {
            hideTutorial();
        }
    }


    /**
     * Uses the shared MaterialLibraryData if present. Otherwise it parses the
     * AndroidTutorialVersion cache and stores the result as the shared instance. Without either
     * there is no instruction material.
     */
    private void loadData() {
        MaterialLibraryData materialLibraryData = MaterialLibraryData.getInstance();
        if (MaterialLibraryData.getInstance() == null) {
            materialLibraryData = new GsonBuilder().create().fromJson(
                    Utils.readInternalfile(getContext(),
                            "Cache",
                            Constants.CACHES.AndroidTutorialVersion.name()), MaterialLibraryData.class);
            MaterialLibraryData.setInstance(materialLibraryData);
        }
        if (materialLibraryData == null)
            return;
        filterMaterial(materialLibraryData.getData());
        // Sorting decides which instruction entry sits at index 0, the one used as the HR app
        // instructions link.
        Collections.sort(materialLibraries);
    }


    /**
     * Keeps only materials whose name starts with "HRApp_Instruction", skipping null names. The
     * field is replaced, and is empty when nothing matches.
     */
    private void filterMaterial(List<MaterialLibrary> materials) {
        List<MaterialLibrary> instructions = new ArrayList<>();
        for (MaterialLibrary material : materials) {
            String name = material.getMaterialName();
            if (name != null && name.startsWith("HRApp_Instruction")) {
                instructions.add(material);
            }
        }
        materialLibraries = instructions;
    }


    private void showRegHRAPPDialog(boolean installed) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

        DayData.getInstance().getTodayNum();

        if (installed) {
            TextView textView = new TextView(getContext());
            String text = " <br/>Please use HR App for taking attendance:";
            textView.setText(Html.fromHtml(text));
            textView.setGravity(Gravity.CENTER);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setTextSize(16);
            dialog.setView(textView);

            // Launches the HR app in a new task, then backs out of this screen so the user does
            // not return to it.
            dialog.setNegativeButton("OK, go to HR App", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                    PackageManager manager = getContext().getPackageManager();
                    Intent i = manager.getLaunchIntentForPackage(HR_APP_ID);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);

                    activity.onBackPressed();
                }
            });

            // Pressing this button only closes the dialog and leaves the user on the sign-up
            // screen.
            dialog.setPositiveButton("No, stay with HAC App", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    return;
                }
            });

            String file = "";
            try {
                // With materialLibraries null or empty this throws, and file stays "" for the
                // label's link.
                file = materialLibraries.get(0).getMaterialUrl();
            } catch (Exception e) {

            }
            dialog.setNeutralButton(Html.fromHtml("<u><a href='" + file + "'>Click for instructions on using HR App</a></u>"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // The address is read again at click time. The href inside the button label is
                    // not used here. With no instruction material nothing is opened.
                    String file = "";
                    try {
                        file = materialLibraries.get(0).getMaterialUrl();
                    } catch (Exception e) {

                    }
                    if (TextUtils.isEmpty(file))
                        return;
                    Uri webpage = Uri.parse(file);
                    Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(intent);
                }
            });

            AlertDialog alertDialog = dialog.create();
            // AlertDialog creates its buttons when shown, so getButton below returns them only
            // after show().
            alertDialog.show();
            alertDialog.setCanceledOnTouchOutside(false);

            Button posButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            Button neutralButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
            negButton.setTextColor(Color.parseColor("#4169E1"));
            posButton.setTextColor(Color.RED);
            neutralButton.setTextColor(Color.parseColor("#4169E1"));

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Enables the button and records today's sign-in flag. Only days 1 and 2 (getTodayNum 0 and 1)
     * are recorded.
     */
    public void showConnected() {
        // Beacon callbacks can arrive while the fragment is detached, and getResources() would
        // then throw, so all view work is skipped.
        if (isAdded()) {
            signUpButton.setBackgroundResource(R.drawable.shape_round_button);
            signUpButton.setText(R.string.sign_up_button);
            signUpButton.setOnClickListener(this);

            // While connected, the beacon icon and status text are hidden, which also removes the
            // tap target for QR scanning.
            iBeaconImageView.setVisibility(View.INVISIBLE);
            bluetoothStatusTextView.setVisibility(View.INVISIBLE);

            iBeaconImageView.setImageResource(R.drawable.ibeacon_logo);
            bluetoothStatusTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
            bluetoothStatusTextView.setText(R.string.bluetooth_is_connected);

            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (DayData.getInstance().getTodayNum() == 0) {
                editor.putBoolean("DAY1_SIGN_IN_ENABLED", true);
            } else if (DayData.getInstance().getTodayNum() == 1) {
                editor.putBoolean("DAY2_SIGN_IN_ENABLED", true);
            }
            editor.apply();
        }
    }

    /**
     * Greys out the button and shows the status text, which can be tapped to start QR scanning.
     */
    public void showDisconnected() {
        if (isAdded()) {
            //sign in status already set
            int todayNum = DayData.getInstance().getTodayNum();
            // Once today's flag is set, the button stays enabled for the rest of that day. For
            // example, on day 1 with DAY1_SIGN_IN_ENABLED true this returns at once. Days other
            // than 0 and 1 never return early.
            if (todayNum == 0 && sharedPreferences.getBoolean("DAY1_SIGN_IN_ENABLED", false)) {
                return;
            }
            if (todayNum == 1 && sharedPreferences.getBoolean("DAY2_SIGN_IN_ENABLED", false)) {
                return;
            }

            signUpButton.setBackgroundResource(R.drawable.shape_round_button_gray);
            signUpButton.setText(R.string.device_cannot_be_detected);
            // With no listener, taps on the grey button do nothing until a beacon or QR scan
            // enables it again.
            signUpButton.setOnClickListener(null);

            iBeaconImageView.setVisibility(View.VISIBLE);
            bluetoothStatusTextView.setVisibility(View.VISIBLE);

            iBeaconImageView.setImageResource(R.drawable.disconnect);
            bluetoothStatusTextView.setTextColor(getResources().getColor(R.color.colorTextGray));
            bluetoothStatusTextView.setText(R.string.bluetooth_is_disconnected);
        }
    }

    /**
     * Enables the button like showConnected but records no day flag and leaves the status text
     * unchanged.
     */
    public void showSignUpByQRCode() {
        if (isAdded()) {
            signUpButton.setBackgroundResource(R.drawable.shape_round_button);
            signUpButton.setText(R.string.sign_up_button);
            signUpButton.setOnClickListener(this);

            iBeaconImageView.setVisibility(View.INVISIBLE);
            bluetoothStatusTextView.setVisibility(View.INVISIBLE);
        }
    }


    private void openHrApp() {
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(HR_APP_ID);
        if (launchIntent != null) {
            startActivity(launchIntent);//null pointer check in case package name was not found
        }
    }

    /**
     * Checks the form in order: both fields not blank, then an alphanumeric ID for HA staff, then
     * an email address for others. Any failure shows an alert and sends nothing.
     */
    public void signUp() {

        String name = nameEditText.getText().toString();

        String cropID = cropIdEditText.getText().toString();
        if (name.trim().length() <= 0
                || cropID.trim().length() <= 0
        ) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.please_enter_all_fields)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();
            return;
        }

        // The HA staff ID is not trimmed here. For example, "ctm123" passes, while "ctm123 " or
        // "ctm 123" fails.
        if (radioButtonSelected.equals("HA Staff") && !cropID.matches("[A-Za-z0-9]+")) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.alphanumeric)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();
            return;
        }

        // The email check uses the trimmed text, but the untrimmed cropID is what gets sent and
        // stored.
        if (radioButtonSelected.equals("Non-HA Staff") && !Patterns.EMAIL_ADDRESS.matcher(cropID.trim()).matches()) {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.email_address)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();
            return;
        }


        // ANDROID_ID identifies the device in the sign-up request.
        @SuppressLint("HardwareIds")
        String androidID = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);


        // The timestamp uses the device's default time zone and locale.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        @SuppressLint("InflateParams") View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_loading, null);
        TextView tv = dialogView.findViewById(R.id.loading_text);
        tv.setText(R.string.loading);

        // The loading dialog cannot be dismissed by the user; each API callback cancels it.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(dialogView).setCancelable(false).show();

        // A "QRCode" entry from a scan is sent as the beacon ID like a real beacon. With
        // beaconDatas empty, null is sent.
        apiManager.sendSignUp(androidID, beaconDatas.isEmpty() ? null : beaconDatas.get(0).getBeaconId(),
                name, cropID, dateFormat.format(Calendar.getInstance().getTime()), new ApiCallBackListener<SignUpData>() {
                    @Override
                    public void onSuccess(SignUpData signUpData) {
                        dialog.cancel();

                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Only day 2 (getTodayNum 1) goes to REF_TWO. Every other day number,
                        // including ones outside the event, is stored in REF_ONE.
                        if (DayData.getInstance().getTodayNum() != 1) {
                            editor.putString("SHARED_SIGN_IN_REF_ONE", signUpData.getData().getReference_no());
                        } else {
                            editor.putString("SHARED_SIGN_IN_REF_TWO", signUpData.getData().getReference_no());
                        }
                        editor.putString("USERNAME", name);
                        editor.putString("CROP_ID", cropID);
                        editor.putString("HA Staff", radioButtonSelected);
                        // commit writes synchronously, so the stored values are in place before
                        // the success page opens.
                        editor.commit();
                        // The name and ID are copied onto the response so the success page can
                        // show them.
                        signUpData.setName(name);
                        signUpData.setCropId(cropID);

                        fragmentNavigationManager.onFragmentInteraction(ElectronicSignUpFragment.this, FragmentNavigationManager.Event.OPEN_ELECTRONIC_SIGN_UP_SUCCESS, signUpData);
                    }

                    @Override
                    public void onFailure(int error_code) {
                        dialog.cancel();
                        new AlertDialog.Builder(activity)
                                .setMessage(R.string.sign_up_failed)
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .show();
                        Toast.makeText(activity, "Sign up failed.", Toast.LENGTH_LONG).show();
                        return;
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The size check guards get(11). With 11 or fewer landing icons, the string resource title
        // is used.
        if (LandingData.getInstance() != null && LandingData.getInstance().getData().getIcons().size() > 11) {

            if (LandingData.getInstance().getData().getIcons().get(11).getIcon_name() != null) {
                actionBar.setTitle(LandingData.getInstance().getData().getIcons().get(11).getIcon_name());
            } else {
                actionBar.setTitle(R.string.electronic_sign_up_title);
            }
        } else {
            actionBar.setTitle(R.string.electronic_sign_up_title);
        }

        midarelManager = MidarelManager.getInstance(activity.getApplicationContext());
        midarelManager.setBeaconManagerListener(beaconManagerListener);
        // If the service fails to start, the error is only printed and the screen stays in its
        // disconnected state.
        try {
            midarelManager.startService();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An entry already added by onActivityResult, which Android delivers before onResume,
        // skips this call and keeps the QR sign-up state.
        if (beaconDatas.isEmpty()) {
            showDisconnected();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is removed before stopping so that no callbacks reach a paused fragment.
        // Clearing beaconDatas forces beacons, or a new QR scan, to be detected again after
        // resume.
        midarelManager.setBeaconManagerListener(null);
        midarelManager.stopService();
        beaconDatas.clear();
    }

    @Override
    public void onClick(View v) {
        base.base.baseframework.Utils.hideSoftKeyboard(activity);
        if (v == signUpButton) {
            signUp();
        } else if (v == bluetoothStatusTextView) {
            showQRCodeScanner();
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, final MenuInflater inflater) {
        // While the tutorial is marked as shown, the help item is left out of the action bar.
        if (!tutorialShow) {
            inflater.inflate(R.menu.actionbar_help, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        base.base.baseframework.Utils.hideSoftKeyboard(activity);
        switch (item.getItemId()) {
            case android.R.id.home:
                activity.onBackPressed();
                break;
            case R.id.help:

                showTutorial();
                break;
        }


        // Every menu item is reported as handled.
        return true;
    }

    public void hideTutorial() {
        signUpPage.setVisibility(View.VISIBLE);
        tutorialShow = false;
    }

    public void showTutorial() {
        Intent intent = new Intent(activity, TutorialActivity.class);
        startActivity(intent);
        // TUTORIAL_READ makes later visits call hideTutorial in onViewCreated, so the sign-up page
        // shows at once.
        sharedPreferences.edit().putBoolean("TUTORIAL_READ", true).apply();
        tutorialShow = true;
    }

    public void showQRCodeScanner(){
        Intent intent = new Intent(activity, QRCodeScannerActivity.class);
        startActivityForResult(intent, ElectronicSignUpActivity.QRCODE_REQUEST);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code together with the scanner's QRCODE_RESULT_OK counts as a
        // successful scan; other results are ignored.
        if (requestCode == ElectronicSignUpActivity.QRCODE_REQUEST && resultCode == ElectronicSignUpActivity.QRCODE_RESULT_OK) {
            // The QR entry has distance 0.0 and the ID "QRCode", and onPause clears it like any
            // beacon.
            beaconDatas.add(new BeaconData(BEACON_ID_QRCODE, 0.0));
            showSignUpByQRCode();
        }
    }
}
