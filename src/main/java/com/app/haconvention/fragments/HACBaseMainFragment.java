package com.app.haconvention.fragments;

/**
 * Base of the landing screen's fragment.
 */
public abstract class HACBaseMainFragment extends HACBaseFragment {
}
