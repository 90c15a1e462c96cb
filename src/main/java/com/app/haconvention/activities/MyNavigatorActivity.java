/*
 * Screen that parses the cached programme JSON from the internal "Cache" folder with Gson and
 * passes the ProgrammeData to the navigator fragment. It reads the data once in onCreate. If the
 * cached text is null or empty, the fragment receives null.
 */
package com.app.haconvention.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.haconvention.R;
import com.app.haconvention.models.ProgrammeData;
import com.app.haconvention.utils.Constants;
import com.app.haconvention.utils.FragmentNavigationManager;
import com.app.haconvention.utils.Utils;
import com.google.gson.GsonBuilder;

public class MyNavigatorActivity extends HACBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(true);
        ProgrammeData programmeData = new GsonBuilder().create().fromJson(Utils.readInternalfile(MyNavigatorActivity.this, "Cache", Constants.CACHES.ProgrammeData.name()), ProgrammeData.class);
        ((FragmentNavigationManager) fragmentNavigationManager).gotoMyNavigatorFragment(programmeData);

    }



}
