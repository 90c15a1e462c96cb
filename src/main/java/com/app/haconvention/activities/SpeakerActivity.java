/*
 * Shows the speaker list in the shared general layout with an Up button. The speaker JSON is read
 * from the internal "Cache" file named after the SpeakerData cache entry, parsed with Gson, and
 * passed to the fragment navigation manager, which opens the speaker fragment.
 */
package com.app.haconvention.activities;

import android.os.Bundle;

import com.app.haconvention.R;
import com.app.haconvention.models.SpeakerData;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.app.haconvention.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class SpeakerActivity extends HACBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        actionBar.show();
        Gson gson = new GsonBuilder().create();

        // Enable the Up button
        actionBar.setDisplayHomeAsUpEnabled(true);

        // If the cache file is missing or empty, the parsed SpeakerData may be null and is still
        // passed on.
        String webService = Utils.readInternalfile(this, "Cache", Constants.CACHES.SpeakerData.name());
        SpeakerData mSpeakerData = gson.fromJson(webService, SpeakerData.class);

        ((FragmentNavigationManager) fragmentNavigationManager).gotoSpeakerFragment(mSpeakerData);
    }


}
