package com.github.mikephil.charting.charts;

// Stand-in for MPAndroidChart's PieChart (MPAndroidChart is not served by the registries here);
// holds only what VotingResultFragment and FragmentVotingResultBinding call, and the getters of
// what it shows that the tests read: a plain View that draws the pie of the PieData it is given.

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Draws one arc per entry of the data set, in the set's colours and proportional to the values,
 * starting at the rotation angle (degrees clockwise from 3 o'clock), with an optional hole holding
 * the centre text. Labels and values are written inside the slices or, for OUTSIDE_SLICE, at the
 * end of a value line. A tap selects the slice under it, which is then drawn shifted outwards.
 */
public class PieChart extends View {

    private PieData data;
    /**
     * The library draws a description and a legend; here both are only returned for callers to
     * configure and are never drawn.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private boolean usePercentValues;
    // extra space around the pie in dp
    private float extraLeft, extraTop, extraRight, extraBottom;
    // kept only: this stand-in neither rotates by dragging nor flings
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean rotationEnabled = true;
    private boolean drawHoleEnabled = true;
    private int holeColor = Color.WHITE;
    // hole and transparent circle radii in percent of the pie radius
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private float rotationAngle = 270f;
    private boolean highlightPerTapEnabled = true;
    private int entryLabelColor = Color.WHITE;
    private OnChartValueSelectedListener listener;
    private int highlightedIndex = -1;
    // share of each slice's sweep drawn, animated by animateY
    private float phaseY = 1f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float centerX, centerY, radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public void setDragDecelerationFrictionCoef(float dragDecelerationFrictionCoef) {
        this.dragDecelerationFrictionCoef = dragDecelerationFrictionCoef;
    }

    public void setDrawHoleEnabled(boolean drawHoleEnabled) {
        this.drawHoleEnabled = drawHoleEnabled;
    }

    public void setHoleColor(int holeColor) {
        this.holeColor = holeColor;
    }

    public void setHoleRadius(float holeRadius) {
        this.holeRadius = holeRadius;
    }

    public void setTransparentCircleColor(int transparentCircleColor) {
        this.transparentCircleColor = transparentCircleColor;
    }

    public void setTransparentCircleAlpha(int transparentCircleAlpha) {
        this.transparentCircleAlpha = transparentCircleAlpha;
    }

    public void setTransparentCircleRadius(float transparentCircleRadius) {
        this.transparentCircleRadius = transparentCircleRadius;
    }

    public void setDrawCenterText(boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }

    public void setHighlightPerTapEnabled(boolean highlightPerTapEnabled) {
        this.highlightPerTapEnabled = highlightPerTapEnabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setEntryLabelColor(int entryLabelColor) {
        this.entryLabelColor = entryLabelColor;
    }

    /**
     * Selects the slice whose index is the x of the first highlight; null or none clears it.
     */
    public void highlightValues(Highlight[] highlights) {
        highlightedIndex = highlights == null || highlights.length == 0 ? -1 : (int) highlights[0].getX();
        invalidate();
    }

    /**
     * Grows the slices from nothing to their full sweep in ms milliseconds.
     */
    public void animateY(int ms, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ms);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseY = 0f;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getValues();
        float total = 0f;
        for (PieEntry entry : entries) {
            total += entry.getY();
        }
        boolean outside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float left = getPaddingLeft() + dp(extraLeft);
        float top = getPaddingTop() + dp(extraTop);
        float right = getWidth() - getPaddingRight() - dp(extraRight);
        float bottom = getHeight() - getPaddingBottom() - dp(extraBottom);
        centerX = (left + right) / 2f;
        centerY = (top + bottom) / 2f;
        // The library shrinks the pie's box by the selection shift so a highlighted slice stays
        // inside the view; here the radius is not reduced, so a shifted slice can reach past the
        // bounds.
        radius = Math.min(right - left, bottom - top) / 2f;
        // room for the value lines around the pie
        if (outside) {
            radius /= 1f + set.getValueLinePart1Length() + set.getValueLinePart2Length();
        }
        if (radius <= 0f) {
            return;
        }

        // slices
        paint.setStyle(Paint.Style.FILL);
        float gap = entries.size() > 1 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;
        float angle = rotationAngle;
        for (int i = 0; i < entries.size() && total > 0f; i++) {
            float sweep = entries.get(i).getY() / total * 360f * phaseY;
            float shift = i == highlightedIndex ? dp(set.getSelectionShift()) : 0f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float dx = (float) Math.cos(mid) * shift;
            float dy = (float) Math.sin(mid) * shift;
            oval.set(centerX - radius + dx, centerY - radius + dy, centerX + radius + dx, centerY + radius + dy);
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2f, Math.max(0f, sweep - gap), true, paint);
            angle += sweep;
        }

        // transparent circle, then the hole over it
        if (drawHoleEnabled) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, paint);
        }

        // labels and values
        textPaint.setTextSize(dp(data.getValueTextSize()));
        float insideRadius = drawHoleEnabled ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.6f;
        float lineHeight = textPaint.getFontSpacing();
        angle = rotationAngle;
        for (int i = 0; i < entries.size() && total > 0f; i++) {
            PieEntry entry = entries.get(i);
            float sweep = entry.getY() / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            angle += sweep;
            float value = usePercentValues ? entry.getY() / total * 100f : entry.getY();
            String valueText = data.getValueFormatter() != null
                    ? data.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
            boolean labelOutside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            boolean valueOutside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;

            // inside: label above value at the middle of the ring
            textPaint.setTextAlign(Paint.Align.CENTER);
            float x = centerX + cos * insideRadius;
            float y = centerY + sin * insideRadius;
            if (!labelOutside && entry.getLabel() != null) {
                textPaint.setColor(entryLabelColor);
                canvas.drawText(entry.getLabel(), x, y, textPaint);
                y += lineHeight;
            }
            if (!valueOutside) {
                textPaint.setColor(data.getValueTextColor());
                canvas.drawText(valueText, x, y, textPaint);
            }
            if (!labelOutside && !valueOutside) {
                continue;
            }

            // outside: a line from inside the slice out past its edge, then sideways to the text
            float from = radius * set.getValueLinePart1OffsetPercentage() / 100f;
            float to = radius * (1f + set.getValueLinePart1Length());
            float side = cos >= 0f ? 1f : -1f;
            float endX = centerX + cos * to + side * radius * set.getValueLinePart2Length();
            float endY = centerY + sin * to;
            paint.setColor(set.getColor(i));
            paint.setStrokeWidth(dp(1f));
            canvas.drawLine(centerX + cos * from, centerY + sin * from, centerX + cos * to, endY, paint);
            canvas.drawLine(centerX + cos * to, endY, endX, endY, paint);
            textPaint.setTextAlign(side > 0f ? Paint.Align.LEFT : Paint.Align.RIGHT);
            float textX = endX + side * dp(2f);
            y = endY;
            if (labelOutside && entry.getLabel() != null) {
                textPaint.setColor(entryLabelColor);
                canvas.drawText(entry.getLabel(), textX, y, textPaint);
                y += lineHeight;
            }
            if (valueOutside) {
                textPaint.setColor(data.getValueTextColor());
                canvas.drawText(valueText, textX, y, textPaint);
            }
        }

        // centre text, wrapped to the hole
        if (drawHoleEnabled && drawCenterText && centerText != null && centerText.length() > 0) {
            int width = (int) (radius * holeRadius / 100f * 2f * 0.9f);
            if (width > 0) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(dp(12f));
                textPaint.setColor(Color.BLACK);
                StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), textPaint, width)
                        .setAlignment(Layout.Alignment.ALIGN_CENTER)
                        .build();
                canvas.save();
                canvas.translate(centerX - width / 2f, centerY - layout.getHeight() / 2f);
                layout.draw(canvas);
                canvas.restore();
            }
        }
    }

    /**
     * A tap on a slice selects it, a tap beside the slices clears the selection; the listener is
     * told either way.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!highlightPerTapEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        // Every tap selects the slice under it again; the library instead clears the selection
        // when the slice already highlighted is tapped a second time.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            highlightedIndex = indexAt(event.getX(), event.getY());
            if (listener != null) {
                if (highlightedIndex < 0) {
                    listener.onNothingSelected();
                } else {
                    listener.onValueSelected(data.getDataSet().getValues().get(highlightedIndex), new Highlight(highlightedIndex, 0));
                }
            }
            invalidate();
            performClick();
        }
        return true;
    }

    private int indexAt(float x, float y) {
        float distance = (float) Math.hypot(x - centerX, y - centerY);
        if (distance > radius || (drawHoleEnabled && distance < radius * holeRadius / 100f)) {
            return -1;
        }
        List<PieEntry> entries = data.getDataSet().getValues();
        float total = 0f;
        for (PieEntry entry : entries) {
            total += entry.getY();
        }
        float angle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)) - rotationAngle;
        angle = ((angle % 360f) + 360f) % 360f;
        float end = 0f;
        for (int i = 0; i < entries.size() && total > 0f; i++) {
            end += entries.get(i).getY() / total * 360f;
            if (angle < end) {
                return i;
            }
        }
        return -1;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
