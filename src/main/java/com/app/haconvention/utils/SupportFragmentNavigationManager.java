/*
 * Switches the programme screen's nested content between a calendar view and a list view, inside
 * the child fragment manager of the fragment given to setFragment. setFragment should run first,
 * because the goto methods look up existing fragments by tag in the inherited fragmentManager.
 * Events carrying ProgrammeData from a ProgrammeFragment reach onFragmentInteraction, which calls
 * the matching method. Each method shows its fragment through the shared instance in
 * R.id.fragment_container, under its own tag.
 */
package com.app.haconvention.utils;

import androidx.fragment.app.Fragment;

import base.base.baseframework.abstracts.BaseFragmentNavigationManager;

import com.app.haconvention.R;
import com.app.haconvention.fragments.ProgrammeCalendarFragment;
import com.app.haconvention.fragments.ProgrammeFragment;
import com.app.haconvention.fragments.ProgrammeListFragment;
import com.app.haconvention.models.ProgrammeData;

public class SupportFragmentNavigationManager extends BaseFragmentNavigationManager {
    public enum Event {
        OPEN_PROGRAMME_CALENDAR,
        OPEN_PROGRAMME_LIST,
        REFRESH_PROGRAMME_CALENDAR
    }

    Fragment fragment;

    public static SupportFragmentNavigationManager fragmentNavigationManager;

    /**
     * Points the inherited fragmentManager at the given fragment's child manager. A null fragment
     * throws NullPointerException here.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
        fragmentManager = fragment.getChildFragmentManager();
    }

    public static SupportFragmentNavigationManager getInstance() {
        if (fragmentNavigationManager == null) {
            fragmentNavigationManager = new SupportFragmentNavigationManager();
        }
        return fragmentNavigationManager;
    }

    /**
     * Reuses the calendar fragment already registered under its tag, if there is one, and gives it
     * the new data. refreshProgrammeCalendarFragment instead always builds a new instance under
     * the same tag.
     */
    public void gotoProgrammeCalendarFragment(ProgrammeData programmeData) {
        ProgrammeCalendarFragment fragment = (ProgrammeCalendarFragment)
                fragmentManager.findFragmentByTag("FRAGMENT_PROGRAMME_CALENDAR");

        if (fragment == null) {
            fragment = new ProgrammeCalendarFragment();
        }

        fragment.setFragmentListener(this);
        fragment.setProgrammeData(programmeData);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_PROGRAMME_CALENDAR", 0, false, true);
    }

    public void refreshProgrammeCalendarFragment(ProgrammeData programmeData) {
        ProgrammeCalendarFragment fragment = new ProgrammeCalendarFragment();
        fragment.setFragmentListener(this);
        fragment.setProgrammeData(programmeData);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_PROGRAMME_CALENDAR", 0, false, true);
    }

    /**
     * Same lookup-or-create step as the calendar, keyed on FRAGMENT_PROGRAMME_LIST.
     */
    public void gotoProgrammeListFragment(ProgrammeData programmeData) {
        ProgrammeListFragment fragment = (ProgrammeListFragment)
                fragmentManager.findFragmentByTag("FRAGMENT_PROGRAMME_LIST");

        if (fragment == null) {
            fragment = new ProgrammeListFragment();
        }

        fragment.setFragmentListener(this);
        fragment.setProgrammeData(programmeData);
        getInstance().showFragment(R.id.fragment_container, fragment, "FRAGMENT_PROGRAMME_LIST", 0, false, true);
    }

    @Override
    public void onFragmentInteraction(Fragment fragment, Enum event, Object obj) {
        Event mTypes = (Event) event;

        // Events are ignored unless the sender is a ProgrammeFragment and the payload is non-null,
        // so each cast below receives an object. A payload that is not ProgrammeData still throws
        // ClassCastException.
        if (fragment instanceof ProgrammeFragment && obj != null) {
            switch (mTypes)
            {
                case OPEN_PROGRAMME_CALENDAR:
                    gotoProgrammeCalendarFragment((ProgrammeData) obj);
                    break;
                case OPEN_PROGRAMME_LIST:
                    gotoProgrammeListFragment((ProgrammeData) obj);
                    break;
                case REFRESH_PROGRAMME_CALENDAR:
                    refreshProgrammeCalendarFragment((ProgrammeData) obj);
            }
        }
    }
}
