package com.github.mikephil.charting.data;

// Stand-in for MPAndroidChart's PieEntry (MPAndroidChart is not served by the registries here);
// holds only what VotingResultFragment calls, plus what PieChart reads to draw it.

/**
 * One slice of a pie: its value and the label drawn with it.
 */
public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
