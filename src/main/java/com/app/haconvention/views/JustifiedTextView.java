/*
 * Lays out and draws text in justified lines. getLines wraps the text into Line objects for a
 * content width and caches them in lines, keyed by linesWidth. onMeasure uses the line count for
 * the height, and onDraw places the words of the same lines. setText and setTextSize go through
 * textChanged, which drops the cache and requests layout; setAlignment only redraws, because
 * alignment does not change the wrapping.
 */
package com.app.haconvention.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws its text in full-width lines: the words of each line are spread so that the line fills the
 * width. The last line of a paragraph (a '\n' ends one) is not spread but placed by the alignment.
 * The height is measured from the wrapped lines. android:text, android:textSize and
 * android:textColor are read from the layout.
 */
public class JustifiedTextView extends View {

    private static final float DEFAULT_TEXT_SIZE_SP = 14;

    // Sorted by attribute id, as obtainStyledAttributes requires.
    private static final int[] ATTRS = new int[]{android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text};

    private CharSequence text = "";
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Paint.Align alignment = Paint.Align.LEFT;

    // Lines wrapped for linesWidth; cleared whenever the text or its size changes.
    private ArrayList<Line> lines;
    private int linesWidth = -1;

    public JustifiedTextView(Context context) {
        this(context, null);
    }

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 14sp default and black colour are set first, so the styled attributes below fall
        // back to them when the layout gives no textSize or textColor.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP,
                getResources().getDisplayMetrics()));
        paint.setColor(Color.BLACK);

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // Indexes 0, 1 and 2 follow the order of ATTRS.
        paint.setTextSize(a.getDimension(0, paint.getTextSize()));
        paint.setColor(a.getColor(1, paint.getColor()));
        CharSequence attrText = a.getText(2);
        if (attrText != null) {
            text = attrText;
        }
        a.recycle();
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        // Null becomes an empty string, so measuring and wrapping never meet a null text.
        this.text = text != null ? text : "";
        textChanged();
    }

    /**
     * In pixels, like TextView.getTextSize.
     */
    public float getTextSize() {
        return paint.getTextSize();
    }

    public void setTextSize(int unit, float size) {
        // unit is a TypedValue unit such as COMPLEX_UNIT_SP; the size is converted to pixels with
        // the display metrics.
        paint.setTextSize(TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics()));
        textChanged();
    }

    /**
     * Where the last line of each paragraph goes: LEFT, CENTER or RIGHT.
     */
    public void setAlignment(Paint.Align alignment) {
        this.alignment = alignment;
        invalidate();
    }

    private void textChanged() {
        lines = null;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width given, the longest paragraph sets it.
            float longest = 0;
            // Trailing empty paragraphs dropped by this split have no width, so they do not change
            // the longest one.
            for (String paragraph : text.toString().split("\n")) {
                longest = Math.max(longest, paint.measureText(paragraph));
            }
            width = (int) Math.ceil(longest) + getPaddingLeft() + getPaddingRight();
        }

        int lineCount = getLines(width - getPaddingLeft() - getPaddingRight()).size();
        // Three lines at 19.5 px font spacing give ceil(58.5) = 59 px plus padding; resolveSize
        // then fits that to the parent's height spec.
        int height = (int) Math.ceil(lineCount * paint.getFontSpacing()) + getPaddingTop() + getPaddingBottom();
        height = Math.max(height, getSuggestedMinimumHeight());

        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float lineHeight = paint.getFontSpacing();
        // Ascent is negative, so subtracting it puts the first baseline one ascent below the top
        // padding.
        float y = getPaddingTop() - fontMetrics.ascent;
        // Each word is drawn from its left edge at x, so left alignment is forced here whatever
        // the paint held before.
        paint.setTextAlign(Paint.Align.LEFT);

        for (Line line : getLines(availableWidth)) {
            float wordsWidth = 0;
            for (String word : line.words) {
                wordsWidth += paint.measureText(word);
            }

            float x = getPaddingLeft();
            float gap = paint.measureText(" ");
            // With 300 px available and four words 240 px wide together, each of the three gaps is
            // 20 px. Lines that end a paragraph, and lines of a single word, keep a normal space
            // and are shifted by the alignment instead.
            if (!line.lastOfParagraph && line.words.size() > 1) {
                gap = (availableWidth - wordsWidth) / (line.words.size() - 1);
            } else {
                // An empty line has width 0, and Math.max keeps the gap count from going negative.
                float lineWidth = wordsWidth + gap * Math.max(line.words.size() - 1, 0);
                if (alignment == Paint.Align.CENTER) {
                    x += (availableWidth - lineWidth) / 2;
                } else if (alignment == Paint.Align.RIGHT) {
                    x += availableWidth - lineWidth;
                }
            }

            for (String word : line.words) {
                canvas.drawText(word, x, y, paint);
                x += paint.measureText(word) + gap;
            }
            y += lineHeight;
        }
    }

    /**
     * Wraps the text word by word for the given width. A word wider than the width is cut into
     * pieces that fit.
     */
    private ArrayList<Line> getLines(int availableWidth) {
        // A cached result is reused when the text has not changed since the last wrap and the
        // width matches. onMeasure and onDraw usually ask for the same width, so wrapping runs
        // once per layout.
        if (lines != null && linesWidth == availableWidth) {
            return lines;
        }
        lines = new ArrayList<>();
        linesWidth = availableWidth;
        // With no text or no room, the empty list is still cached for this width, giving a height
        // of padding only and nothing to draw.
        if (text.length() == 0 || availableWidth <= 0) {
            return lines;
        }

        float spaceWidth = paint.measureText(" ");
        // The -1 limit keeps trailing empty strings, so text ending in '\n' gets a final blank
        // line.
        for (String paragraph : text.toString().split("\n", -1)) {
            Line line = new Line();
            float lineWidth = 0;
            // An empty or blank paragraph splits into one empty word, which the while loop skips,
            // so the paragraph still yields one empty line.
            for (String word : paragraph.trim().split("\\s+")) {
                while (word.length() > 0) {
                    float wordWidth = paint.measureText(word);
                    // The first word on a line takes no space before it.
                    float needed = line.words.isEmpty() ? wordWidth : lineWidth + spaceWidth + wordWidth;
                    if (needed <= availableWidth) {
                        line.words.add(word);
                        lineWidth = needed;
                        word = "";
                    } else if (line.words.isEmpty()) {
                        // breakText counts the characters that fit. At least one is taken, so a
                        // character wider than the whole width still makes progress instead of
                        // looping forever. The piece fills a line alone, and the rest of the word
                        // is retried on a new line.
                        int count = Math.max(paint.breakText(word, true, availableWidth, null), 1);
                        line.words.add(word.substring(0, count));
                        word = word.substring(count);
                        lines.add(line);
                        line = new Line();
                        lineWidth = 0;
                    } else {
                        // The word does not fit after the others, so this line is closed and the
                        // same word is retried on an empty line.
                        lines.add(line);
                        line = new Line();
                        lineWidth = 0;
                    }
                }
            }
            // The line holding a paragraph's last words is marked so that onDraw places it by the
            // alignment instead of spreading it.
            line.lastOfParagraph = true;
            lines.add(line);
        }
        return lines;
    }

    private static class Line {
        ArrayList<String> words = new ArrayList<>();
        boolean lastOfParagraph = false;
    }
}
