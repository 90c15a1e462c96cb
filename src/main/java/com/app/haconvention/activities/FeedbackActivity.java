/*
 * Feedback screen that gets its category list from FeedbackDataGenerator rather than from a cache
 * file or a network call. It passes that list to the feedback fragment through the shared
 * navigator after the base class has set up the action bar.
 */
package com.app.haconvention.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.haconvention.R;
import com.app.haconvention.models.FeedbackCategory;
import com.app.haconvention.utils.FeedbackDataGenerator;
import com.app.haconvention.utils.FragmentNavigationManager;

import java.util.ArrayList;

public class FeedbackActivity extends HACBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(true);
        ArrayList<FeedbackCategory> feedbackCategories = FeedbackDataGenerator.getFeedbackCategories();
        ((FragmentNavigationManager) fragmentNavigationManager).gotoFeedbackFragment(feedbackCategories);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
