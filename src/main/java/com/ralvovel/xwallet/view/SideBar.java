/*
 * Draws 27 index entries, A to Z then #, in equal-height cells down the view and maps touches to
 * cells. While a finger is down, each move into a new cell notifies the listener once and shows
 * the entry in the bound TextView. Lifting or cancelling clears the selection and hides that
 * TextView. The selected entry is drawn in fake bold.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical A–Z (and #) index beside a sorted list. Touching or dragging over a letter reports it
 * and shows it in the bound TextView while the finger is down.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * -1 means no entry is held. It also makes the first cell touched always count as a change.
     */
    private int selectedIndex = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /** The TextView that shows the touched letter (hidden when the touch ends). */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /** Letter size in px. */
    public void setTextSize(float px) {
        paint.setTextSize(px);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each cell is the height divided by 27. Shifting the baseline by half of ascent plus
        // descent centres each letter: a 540px view has 20px cells centred at 10, 30, 50 and so
        // on.
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setFakeBoldText(i == selectedIndex);
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Maps y to a cell. With height 540, y 95 gives 95/540*27 = 4.75, cast to 4, which is E.
        // Far above the view the index is negative and below it is 27 or more, and both fail the
        // range check. The cast turns -0.5 into 0, so a touch just above the top still selects A.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            selectedIndex = -1;
            if (textView != null) {
                textView.setVisibility(INVISIBLE);
            }
        } else if (index != selectedIndex && index >= 0 && index < LETTERS.length) {
            selectedIndex = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(VISIBLE);
            }
        }
        invalidate();
        // Overriding dispatchTouchEvent bypasses onTouchEvent and touch listeners. Returning true
        // for every event, the down included, keeps the rest of the gesture coming here.
        return true;
    }
}
