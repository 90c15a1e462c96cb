/*
 * Programme book screen that reads the cached programme book JSON from the internal "Cache" folder
 * once in onCreate. It parses the JSON with Gson and hands the ProgrammeBook to the shared
 * navigator's programme book fragment.
 */
package com.app.haconvention.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.haconvention.R;
import com.app.haconvention.models.ProgrammeBook;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.app.haconvention.utils.Utils;
import com.google.gson.GsonBuilder;

public class ProgrammeBookActivity extends HACBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The file name is the enum constant's name. Null or empty cached text makes Gson return
        // null, and the fragment then receives null.
        ProgrammeBook cacheData = new GsonBuilder().create().fromJson(Utils.readInternalfile(ProgrammeBookActivity.this, "Cache", Constants.CACHES.ProgrammeBookData.name()), ProgrammeBook.class);

        ((FragmentNavigationManager) fragmentNavigationManager).gotoProgrammeBookFragment(cacheData);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
