/*
 * Base for tutorial-style screens: it binds the singleton navigator and API manager to itself,
 * hides the action bar, and makes the status bar transparent with content drawn behind it. The
 * singletons are rebound in onResume because they are shared by all screens and keep whichever
 * activity was bound last. Subclasses must call super.onCreate before using apiManager, actionBar
 * or fragmentNavigationManager.
 */
package com.app.haconvention.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import base.base.baseframework.abstracts.BaseActivity;
import base.base.baseframework.abstracts.BaseFragmentNavigationManager;

import com.app.haconvention.MyApplication;
import com.app.haconvention.network.APIManager;
import com.app.haconvention.utils.FragmentNavigationManager;

public class HACBaseTutorialActivity extends BaseActivity {
    protected APIManager apiManager;
    MyApplication application;
    protected ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentNavigationManager(FragmentNavigationManager.getInstance());
        setApiManager(APIManager.getInstance());
        application = MyApplication.getInstance();
        //Set up default ActionBar
        actionBar = getSupportActionBar();
        // Hidden by default; subclasses can still show it because the field is protected.
        actionBar.hide();


        //Set up default Transparent Status Bar
        Window window = getWindow();
        // Translucent status must be cleared, and system bar backgrounds enabled, for the
        // transparent status colour to apply.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        // Lets the layout run under the status bar while keeping insets stable as bars change.
        window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);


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
