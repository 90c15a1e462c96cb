package com.github.mikephil.charting.formatter;

// Stand-in for MPAndroidChart's PercentFormatter (MPAndroidChart is not served by the registries here);
// holds only what VotingResultFragment calls, plus what PieChart reads to draw it.

import java.text.DecimalFormat;

/**
 * Writes a value as a percentage with one decimal, e.g. 25 as "25.0 %".
 */
public class PercentFormatter {

    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
