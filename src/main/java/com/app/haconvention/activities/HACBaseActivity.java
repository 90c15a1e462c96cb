/*
 * Base for the app's ordinary screens: it shows a white action bar with a back arrow, sets a white
 * status bar with dark icons, and applies AppTheme on top of the activity's theme. It binds the
 * singleton FragmentNavigationManager and APIManager to itself in onCreate and again in onResume.
 * Those singletons are shared by every screen and keep whichever activity was bound last, so
 * rebinding on resume points them back here after another screen was on top. Subclasses must call
 * super.onCreate before using actionBar, apiManager or fragmentNavigationManager.
 */
package com.app.haconvention.activities;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import base.base.baseframework.abstracts.BaseActivity;
import base.base.baseframework.abstracts.BaseFragmentNavigationManager;

import com.app.haconvention.MyApplication;
import com.app.haconvention.R;
import com.app.haconvention.network.APIManager;
import com.app.haconvention.utils.FragmentNavigationManager;

public class HACBaseActivity extends BaseActivity {

    protected APIManager apiManager;
    MyApplication application;
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentNavigationManager(FragmentNavigationManager.getInstance());
        setApiManager(APIManager.getInstance());
        application = MyApplication.getInstance();
        //Set up default ActionBar
        actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.back);
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.White)));

        Window window = getWindow();
        // White status bar with dark icons
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.white));
        // Replaces any other system UI visibility flags with only the light status bar flag, which
        // gives dark icons on the white bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


    }

    @Override
    public Resources.Theme getTheme() {
        Resources.Theme theme = super.getTheme();
        // force=true lets AppTheme's attributes override values already present in the theme.
        theme.applyStyle(R.style.AppTheme, true);
        return theme;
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
    protected void onResume() {
        super.onResume();
        setFragmentNavigationManager(FragmentNavigationManager.getInstance());
        setApiManager(APIManager.getInstance());
    }
}
