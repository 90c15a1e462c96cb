/*
 * Draws the 27 entries of LETTERS in equal cells down the view's padded height and turns touches
 * into letter events. onDraw and onTouchEvent share the cell height from getCellHeight and the
 * chosen index. A touch sets chosen, tells the listener and invalidates, so the next onDraw shows
 * the chosen letter in fake bold. With no listener set, the column still tracks and highlights the
 * touch.
 */
package com.app.haconvention.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.app.haconvention.R;

/**
 * A side column of the letters A to Z and '#', one cell each from top to bottom. Touching or
 * dragging over it reports the letter under the finger once per change; lifting the finger reports
 * the removal.
 */
public class IndexColumn extends View {

    /**
     * Same order as the speaker comparators: '#' holds what starts with no letter.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private static final float MAX_TEXT_SIZE_SP = 12;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);

        void onTouchingLetterRemoved();
    }

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // The letter under the finger, -1 when not touched.
    private int chosen = -1;

    public IndexColumn(Context context) {
        this(context, null);
    }

    public IndexColumn(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = getCellHeight();
        float maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MAX_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        // The letter size follows the cell but is capped at 12sp: with 540 px of content height
        // each cell is 20 px, so letters are 16 px unless 12sp is smaller.
        paint.setTextSize(Math.min(maxTextSize, cellHeight * 0.8f));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // x is the middle of the content width; with Align.CENTER set in the constructor, each
        // letter is centred on it.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;

        for (int i = 0; i < LETTERS.length; i++) {
            paint.setFakeBoldText(i == chosen);
            // Centres the glyphs vertically in their cell.
            float y = getPaddingTop() + cellHeight * i + (cellHeight - fontMetrics.ascent - fontMetrics.descent) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With 20 px cells and no top padding, y = 95 gives 4, which is "E". A finger
                // dragged above or below the column gives an out-of-range index, which the clamp
                // turns into "A" or "#".
                int index = (int) ((event.getY() - getPaddingTop()) / getCellHeight());
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // The listener fires only when the finger crosses into another cell, not on every
                // move event inside the same cell.
                if (index != chosen) {
                    chosen = index;
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                // Consuming ACTION_DOWN is what makes this view receive the following MOVE and UP
                // events of the gesture.
                return true;
            case MotionEvent.ACTION_UP:
            // Up and cancel both end the touch, so the highlight is cleared and the removal
            // reported even when a parent takes over the gesture.
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                if (onTouchingLetterChangedListener != null) {
                    onTouchingLetterChangedListener.onTouchingLetterRemoved();
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private float getCellHeight() {
        // The floor of 1 px keeps the cell height positive before layout or when padding fills the
        // view, so the division in onTouchEvent stays finite.
        return Math.max(getHeight() - getPaddingTop() - getPaddingBottom(), 1) / (float) LETTERS.length;
    }
}
