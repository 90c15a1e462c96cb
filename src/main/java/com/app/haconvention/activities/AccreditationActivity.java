/*
 * Two screens that read cached JSON from the internal "Cache" folder, parse it with Gson and hand
 * the model to the shared fragment navigator. The outer activity loads accreditation data once in
 * onCreate. The nested AboutActivity loads about data in onStart, so the about fragment is
 * requested again each time that screen becomes visible. Both rely on HACBaseActivity's onCreate
 * to set up actionBar and fragmentNavigationManager first.
 */
package com.app.haconvention.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.haconvention.R;
import com.app.haconvention.models.AboutData;
import com.app.haconvention.models.AccreditationData;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.app.haconvention.utils.Utils;
import com.google.gson.GsonBuilder;

public class AccreditationActivity extends HACBaseActivity {


    transient AccreditationData accreditationData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The file name is the enum constant's name. If the cached text is null or empty, Gson
        // returns null and that null is passed to the fragment.
        accreditationData = new GsonBuilder().create().fromJson(Utils.readInternalfile(AccreditationActivity.this, "Cache", Constants.CACHES.AccredData.name()), AccreditationData.class);
        ((FragmentNavigationManager) fragmentNavigationManager).gotoAccreditationFragment(accreditationData);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static class AboutActivity extends HACBaseActivity {

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_general);
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        @Override
        protected void onStart() {
            super.onStart();
            // Runs in onStart rather than onCreate, so the cache file is re-read whenever the
            // activity comes back to the foreground.
            AboutData aboutData = new GsonBuilder().create().fromJson(Utils.readInternalfile(AboutActivity.this, "Cache", Constants.CACHES.AboutData.name()), AboutData.class);
            ((FragmentNavigationManager) fragmentNavigationManager).gotoAboutFragment(aboutData);
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
        }
    }
}
