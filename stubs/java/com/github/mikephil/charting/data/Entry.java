package com.github.mikephil.charting.data;

// Stand-in for MPAndroidChart's Entry (MPAndroidChart is not served by the registries here);
// holds only what VotingResultFragment calls, plus what PieChart reads to draw it.

/**
 * One value of a chart.
 */
public class Entry {

    private final float y;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
