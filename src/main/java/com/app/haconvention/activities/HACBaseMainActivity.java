/*
 * Base activity that binds the same singleton navigator and API manager as HACBaseActivity, but
 * sets up no action bar. Instead it makes the status bar transparent and lets content draw behind
 * it. Both singletons are rebound in onCreate and again in onResume, so they target this activity
 * whenever it returns to the foreground.
 */
package com.app.haconvention.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import base.base.baseframework.abstracts.BaseActivity;
import base.base.baseframework.abstracts.BaseFragmentNavigationManager;

import com.app.haconvention.MyApplication;
import com.app.haconvention.network.APIManager;
import com.app.haconvention.utils.FragmentNavigationManager;

public class HACBaseMainActivity extends BaseActivity {

    MyApplication application;
    protected APIManager apiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentNavigationManager(FragmentNavigationManager.getInstance());
        setApiManager(APIManager.getInstance());
        application = MyApplication.getInstance();

        //Set up default Transparent Status Bar
        Window window = getWindow();
        // Translucent status must be cleared, and drawing of system bar backgrounds enabled,
        // before setStatusBarColor takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        // Full-screen layout with stable insets lets content extend under the transparent status
        // bar without the layout shifting when bar visibility changes.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);


    }

    @Override
    public void setFragmentNavigationManager(BaseFragmentNavigationManager fragmentNavigationManager) {
        this.fragmentNavigationManager = fragmentNavigationManager;
        this.fragmentNavigationManager.setActivity(this);
    }

    public void setApiManager(APIManager apiManager) {
        this.apiManager = apiManager;
        this.apiManager.setActivity(this);
        this.apiManager.setContext(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setFragmentNavigationManager(FragmentNavigationManager.getInstance());
        setApiManager(APIManager.getInstance());
    }
}
