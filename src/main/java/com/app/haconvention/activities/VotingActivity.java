/*
 * Shows the voting screen in the shared general layout with an Up button, handing all content to
 * the fragment navigation manager's voting fragment.
 */
package com.app.haconvention.activities;

import android.os.Bundle;

import com.app.haconvention.R;
import com.app.haconvention.utils.FragmentNavigationManager;

public class VotingActivity extends HACBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((FragmentNavigationManager) fragmentNavigationManager).gotoVotingFragment();
    }
}
