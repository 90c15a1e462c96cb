package com.github.mikephil.charting.components;

// Stand-in for MPAndroidChart's Description (MPAndroidChart is not served by the registries here);
// holds only what VotingResultFragment calls.

/**
 * The description of a chart. This stand-in has no description text, so nothing is drawn for it
 * whether it is enabled or not.
 */
public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
