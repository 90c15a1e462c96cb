package com.github.mikephil.charting.listener;

// Stand-in for MPAndroidChart's OnChartValueSelectedListener (MPAndroidChart is not served by the registries here);
// holds only what VotingResultFragment calls.

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Told when a tap selects a value of the chart, or selects none.
 */
public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
