/*
 * Fits a TextView's text to its width by a binary search on the text size. create() registers the
 * helper as a text watcher and as a layout-change listener, so each edit or resize reruns
 * autofit(); the setters rerun it as well. autofit() measures the whole text as one line with a
 * copy of the view's paint. It compares that length with the width times the allowed lines and
 * applies the size found in pixels.
 */
package com.ralvovel.xwallet.widget;

import android.support.v4.widget.TextViewCompat;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Shrinks a TextView's text size, down to a minimum, until its text fits the view's width on
 * its allowed lines (one when unlimited); grows back up to the size it had when created.
 */
public class AutofitHelper {

    private final TextView textView;
    /**
     * This is a scratch paint reset from the view's paint on each run, so trial sizes never touch
     * the view until setTextSize.
     */
    private final TextPaint paint = new TextPaint();
    private final float maxTextSize;
    private float minTextSize;
    private float precision = 0.5f;
    private boolean enabled = true;

    private AutofitHelper(TextView textView) {
        this.textView = textView;
        this.maxTextSize = textView.getTextSize();
        // The default minimum is 8sp, converted to pixels.
        this.minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, textView.getResources().getDisplayMetrics());
    }

    public static AutofitHelper create(TextView textView) {
        final AutofitHelper helper = new AutofitHelper(textView);
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                helper.autofit();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        textView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> helper.autofit());
        // Before the view is laid out its width is 0, so this run returns early and the layout
        // listener does the real fit.
        helper.autofit();
        return helper;
    }

    public AutofitHelper setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            autofit();
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        }
        return this;
    }

    /** How close (in px) the search gets to the best size. */
    public AutofitHelper setPrecision(float precision) {
        this.precision = precision;
        autofit();
        return this;
    }

    public AutofitHelper setMinTextSizeUnit(int unit, float size) {
        this.minTextSize = TypedValue.applyDimension(unit, size, textView.getResources().getDisplayMetrics());
        autofit();
        return this;
    }

    private void autofit() {
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        CharSequence text = textView.getText();
        if (!enabled || width <= 0 || text == null) {
            return;
        }
        int maxLines = TextViewCompat.getMaxLines(textView);
        // The text is treated as one long line spread evenly over maxLines, and values of 0,
        // negative or 100 and above count as one line. For example, width 300 with maxLines 2
        // gives room 600.
        float room = width * (maxLines > 0 && maxLines < 100 ? maxLines : 1);
        paint.set(textView.getPaint());
        float low = minTextSize;
        float high = maxTextSize;
        paint.setTextSize(high);
        // If the text fits at maxTextSize, high stays there, which is how the text grows back.
        if (paint.measureText(text, 0, text.length()) > room) {
            // With low 16, high 48 and precision 0.5, the gap halves 32, 16, 8, 4, 2, 1, 0.5, so
            // the loop runs six times.
            while (high - low > precision) {
                float mid = (low + high) / 2;
                paint.setTextSize(mid);
                if (paint.measureText(text, 0, text.length()) > room) {
                    high = mid;
                } else {
                    low = mid;
                }
            }
            // low is the largest size known to fit, or the minimum when nothing fits, in which
            // case the text can still overflow.
            high = low;
        }
        // A difference under 0.01px skips setTextSize and the relayout it requests.
        if (Math.abs(textView.getTextSize() - high) > 0.01f) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, high);
        }
    }
}
