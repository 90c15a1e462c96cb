/*
 * Shows the app's landing screen: a grid of twelve feature buttons over a themed logo and
 * background, with a version label and a tutorial overlay. onCreate parses the cached landing and
 * venue JSON with Gson, publishes the landing data through the LandingData singleton, and prepares
 * the title and icon arrays. onCreateView inflates the layout once and calls updateLandingView,
 * which builds the grid adapter from those arrays. A grid tap is turned, by its position, into a
 * call on MainActivity. The tutorial OK button records in shared preferences that the tutorial was
 * read.
 */
package com.app.haconvention.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.haconvention.R;
import com.app.haconvention.activities.MainActivity;
import com.app.haconvention.adapters.LandingButtonAdapter;
import com.app.haconvention.adapters.LandingDataAdapter;
import com.app.haconvention.models.LandingData;
import com.app.haconvention.models.Venue;
import com.app.haconvention.models.VenueData;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

public class MainFragment extends HACBaseMainFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Request codes that onRequestPermissionsResult compares against; only the coarse-location
     * value has a case there.
     */
    final int MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION = 1002;
    final int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1000;

    ImageView headerLogoImageView;
    View tutorial;
    View tutorialOkButton;
    ImageButton helpImageButton;
    GridView landingGridView;

    View mainPage;
    View contentWrapper;

    LandingButtonAdapter landingButtonAdapter;
    /**
     * Grid labels and drawables are paired by index, and onItemClick uses the same positions, so
     * all three must be reordered together.
     */
    String[] gridViewString;
    int[] gridViewImageId;
    int gridViewHeight = 0;

    boolean tutorialShow = false;

    TextView versionText;

    /**
     * Venues parsed from the cache in onCreate and searched by checkBeaconVenue.
     */
    ArrayList<Venue> venues = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order of these twelve titles is the grid order: index 6 is My Favourite and index 11
        // is electronic sign-up, matching the cases in onItemClick.
        String[] title = new String[]{
                getString(R.string.about),
                getString(R.string.programme),
                getString(R.string.speaker),
                getString(R.string.programme_book),
                getString(R.string.accreditations),
                getString(R.string.news),
                getString(R.string.my_favourite),
                getString(R.string.voting),
                getString(R.string.feedback),
                getString(R.string.notes),
                getString(R.string.my_navigator),
                getString(R.string.electronic_sign_up)
        };

        // Registering LandingDataAdapter makes Gson use it for LandingData; the same Gson instance
        // parses VenueData with its default mapping.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(LandingData.class, new LandingDataAdapter())
                .create();

        // Landing data is read from the internal "Cache" folder, under the enum constant's name,
        // and must already be there when this fragment is created, because the parsed object is
        // used immediately.
        String json = Utils.readInternalfile(activity, "Cache", Constants.CACHES.LandingData.name());
        LandingData landingData = gson.fromJson(json, LandingData.class);
        landingData.setContext(activity);
        // Publishing the parsed object as the singleton lets updateLandingView and other screens
        // read the theme images and icon names.
        LandingData.setInstance(landingData);

        this.gridViewString = title;
        this.gridViewImageId = new int[]{
                R.drawable.about,
                R.drawable.programme,
                R.drawable.speaker,
                R.drawable.programmebook,
                R.drawable.accreditations,
                R.drawable.news,
                R.drawable.myfav,
                R.drawable.voting,
                R.drawable.feedback,
                R.drawable.note,
                R.drawable.location,
                R.drawable.ele_signup
        };


        String venueStr = Utils.readInternalfile(activity, "Cache", Constants.CACHES.Venue.name());
        VenueData data = gson.fromJson(venueStr, VenueData.class);
        venues = data.getData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in the field and reused, so returning to this fragment skips
        // re-inflation and keeps the existing grid and listeners.
        if (view != null) {
            return view;
        }

        view = inflater.inflate(R.layout.fragment_main, container, false);

        headerLogoImageView = view.findViewById(R.id.header_logo);
        helpImageButton = view.findViewById(R.id.help_btn);
        tutorial = view.findViewById(R.id.tutorial);
        tutorialOkButton = view.findViewById(R.id.ok_button);
        mainPage = view.findViewById(R.id.main_page);
        landingGridView = view.findViewById(R.id.landing_gridview);
        contentWrapper = view.findViewById(R.id.content_wrapper);

        versionText = view.findViewById(R.id.version_text);
        versionText.setText("v" + Utils.getAppVersionName(activity));

        // The fragment's own onClick handles only the OK button; the help button gets a separate
        // listener below.
        tutorialOkButton.setOnClickListener(this);

        helpImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("TutorialButton", "Clicked!");
                showTutorial();
            }
        });

        updateLandingView();

        // Top padding equal to the status bar height keeps the content below the status bar; if
        // the system dimension is missing the padding is 0.
        contentWrapper.setPadding(0, getStatusBarHeight(), 0, 0);

        return view;
    }

    /**
     * Linear search over every venue's iBeacon list; returns the first venue holding an equal ID,
     * or null when none matches or venues is empty.
     */
    private Venue checkBeaconVenue(String beaconId) {
        for (Venue venue : venues) {
            for (String ibeacon : venue.getIbeacon()) {
                if (ibeacon.equals(beaconId)) {
                    return venue;
                }
            }
        }

        return null;
    }

    private int getStatusBarHeight() {
        int result = 0;
        // The height is looked up by name in the framework's "android" package; getIdentifier
        // returns 0 when no such resource exists, hence the check for a value above 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    private void updateLandingView() {
        // With no LandingData instance the bundled logo is shown; otherwise Glide loads the themed
        // logo, caches it on disk, and falls back to the same bundled logo on error.
        if (LandingData.getInstance() == null) {
            headerLogoImageView.setImageResource(R.drawable.ha_logo);
        } else {
            Glide.with(activity)
                    .load(LandingData.getInstance().getData().getLogo_theme_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.ha_logo)
                    .into(headerLogoImageView);
        }

        ImageView imageView = view.findViewById(R.id.landing_background);

        // The background is only replaced when landing data exists; Glide's error drawable is the
        // same bundled background.
        if (LandingData.getInstance() != null) {
            imageView.setImageResource(R.drawable.landing_background);
            Glide.with(activity)
                    .load(LandingData.getInstance().getData().getBackground_theme_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.landing_background)
                    .into(imageView);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The adapter gets the screen height in pixels minus the landing_offset dimension as the
        // space the grid may fill; for example, 1920 px minus a 320 px offset leaves 1600.
        this.landingButtonAdapter = new LandingButtonAdapter(activity, LandingData.getInstance(), this.gridViewString, this.gridViewImageId, displayMetrics.heightPixels - getResources().getDimension(R.dimen.landing_offset));

        this.landingGridView.setAdapter(this.landingButtonAdapter);
        this.landingGridView.setOnItemClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the coarse-location request code is acted on, and then only by logging; any other
        // code, including the fine-location constant, does nothing after the super call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_COARSE_LOCATION: {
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
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each position maps straight to a MainActivity handler in title-array order, and
        // positions outside 0 to 11 do nothing; the cast requires the host activity to be a
        // MainActivity.
        switch (position) {
            case 0: ((MainActivity) activity).onAboutClick(); break;
            case 1: ((MainActivity) activity).onProgrammeClick(); break;
            case 2: ((MainActivity) activity).onSpeakerClick(); break;
            case 3: ((MainActivity) activity).onProgrammeBookClick(); break;
            case 4: ((MainActivity) activity).onAccreditationsClick(); break;
            case 5: ((MainActivity) activity).onNewsClick(); break;
            case 6: ((MainActivity) activity).onMyFavouriteClick(); break;
            case 7: ((MainActivity) activity).onVotingClick(); break;
            case 8: ((MainActivity) activity).onFeedbackClick(); break;
            case 9: ((MainActivity) activity).onNoteClick(); break;
            case 10: ((MainActivity) activity).onMyNavigatorClick(); break;
            case 11: ((MainActivity) activity).onElectronicSignUpClick(); break;
        }

    }



    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    private void hideTutorial() {
        tutorial.setVisibility(View.GONE);
        tutorialShow = false;


    }

    /**
     * The help button delegates the tutorial to MainActivity; the local overlay is only hidden, by
     * hideTutorial.
     */
    private void showTutorial() {
        ((MainActivity)activity).onTutorialClick();
    }

    /**
     * Runs for the tutorial OK button: it hides the keyboard, saves TUTORIAL_READ as true with an
     * asynchronous apply, then hides the overlay.
     */
    @Override
    public void onClick(View v) {
        base.base.baseframework.Utils.hideSoftKeyboard(activity);
        sharedPreferences.edit().putBoolean("TUTORIAL_READ", true).apply();
        hideTutorial();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
