/*
 * Programme screen: after the base class sets up a back-arrow action bar, it asks the shared
 * navigator to open the programme fragment with no data.
 */
package com.app.haconvention.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.haconvention.R;
import com.app.haconvention.utils.FragmentNavigationManager;

public class ProgrammeActivity extends HACBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((FragmentNavigationManager) fragmentNavigationManager).gotoProgrammeFragment();
    }
}
