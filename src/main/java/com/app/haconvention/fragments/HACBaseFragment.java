package com.app.haconvention.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import base.base.baseframework.Utils;
import base.base.baseframework.abstracts.BaseFragmentNavigationManager;

import com.app.haconvention.network.APIManager;
import com.app.haconvention.utils.FragmentNavigationManager;

/**
 * Base of the app's fragments: holds the host activity, its action bar, the shared managers and
 * the preferences, all taken when the fragment is attached.
 */
public abstract class HACBaseFragment extends Fragment {

    protected static String TAG = "HACBaseFragment";

    protected AppCompatActivity activity;
    protected ActionBar actionBar;
    protected View view;
    protected APIManager apiManager;
    protected SharedPreferences sharedPreferences;

    /**
     * Screen events always go to the activity's FragmentNavigationManager, also for the programme
     * views that the SupportFragmentNavigationManager shows inside their host: those keep the
     * shared instance that onAttach takes.
     */
    protected FragmentNavigationManager fragmentNavigationManager;

    public void setFragmentListener(BaseFragmentNavigationManager navigationManager) {
        if (navigationManager instanceof FragmentNavigationManager) {
            fragmentNavigationManager = (FragmentNavigationManager) navigationManager;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) context;
        actionBar = activity.getSupportActionBar();
        apiManager = APIManager.getInstance();
        sharedPreferences = Utils.getSharedPreferrence(context);
        // The screens' action bar menus (save, size, more...) reach them only with this set.
        setHasOptionsMenu(true);
        if (fragmentNavigationManager == null) {
            fragmentNavigationManager = FragmentNavigationManager.getInstance();
        }
    }
}
