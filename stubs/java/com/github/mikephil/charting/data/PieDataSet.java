package com.github.mikephil.charting.data;

// Stand-in for MPAndroidChart's PieDataSet (MPAndroidChart is not served by the registries here);
// holds only what VotingResultFragment calls, plus what PieChart reads to draw it.

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The slices of a pie and how they are drawn. Slice space and selection shift are in dp; the value
 * line lengths are fractions of the pie radius, its offset a percentage of the radius.
 */
public class PieDataSet {

    /**
     * Where a slice's label (x) or value (y) is written; without a position it is written inside
     * the slice.
     */
    public enum ValuePosition {
        OUTSIDE_SLICE
    }

    private final List<PieEntry> values;
    private List<Integer> colors = new ArrayList<>();
    private float sliceSpace;
    private float selectionShift = 12f;
    private float valueLinePart1OffsetPercentage = 75f;
    private float valueLinePart1Length = 0.3f;
    private float valueLinePart2Length = 0.4f;
    private ValuePosition xValuePosition;
    private ValuePosition yValuePosition;

    /**
     * label names the set in a legend, which this stand-in does not draw.
     */
    public PieDataSet(List<PieEntry> values, String label) {
        this.values = values != null ? values : new ArrayList<PieEntry>();
        colors.add(Color.GRAY);
    }

    public List<PieEntry> getValues() {
        return values;
    }

    /**
     * Colours go to the slices by position, repeating when there are more slices than colours.
     */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public float getValueLinePart1OffsetPercentage() {
        return valueLinePart1OffsetPercentage;
    }

    public void setValueLinePart1OffsetPercentage(float valueLinePart1OffsetPercentage) {
        this.valueLinePart1OffsetPercentage = valueLinePart1OffsetPercentage;
    }

    public float getValueLinePart1Length() {
        return valueLinePart1Length;
    }

    public void setValueLinePart1Length(float valueLinePart1Length) {
        this.valueLinePart1Length = valueLinePart1Length;
    }

    public float getValueLinePart2Length() {
        return valueLinePart2Length;
    }

    public void setValueLinePart2Length(float valueLinePart2Length) {
        this.valueLinePart2Length = valueLinePart2Length;
    }

    public ValuePosition getXValuePosition() {
        return xValuePosition;
    }

    public void setXValuePosition(ValuePosition xValuePosition) {
        this.xValuePosition = xValuePosition;
    }

    public ValuePosition getYValuePosition() {
        return yValuePosition;
    }

    public void setYValuePosition(ValuePosition yValuePosition) {
        this.yValuePosition = yValuePosition;
    }
}
