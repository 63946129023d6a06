/*
 * A FrameLayout that attaches an AutofitHelper to each child as it is added, so the child
 * TextViews get fitted text sizes. The sizeToFit, minTextSize and precision attributes are read
 * once at construction and applied to every helper in addView, and the helpers are held in a map
 * keyed weakly by child view.
 */
package com.ralvovel.xwallet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;

import java.util.WeakHashMap;

/**
 * 等比例缩放textview
 */
public class AutofitLayout extends FrameLayout {
    /**
     * Weak keys let an entry go once its child view is no longer referenced elsewhere.
     */
    private WeakHashMap<View, AutofitHelper> helpers = new WeakHashMap<>();
    private boolean autofitEnabled;
    private float precision, minTextSize;

    public AutofitLayout(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public AutofitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public AutofitLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        boolean enabled = true;
        // -1 means not set: addView applies precision and min size only when they are above zero,
        // so an unset value leaves the helper's own default.
        float min = -1;
        float precisionValue = -1;
        if (attrs != null) {
            // Reuses the AutofitTextView styleable, so the same XML attributes work on this
            // layout; the array is recycled once read.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyle, 0);
            enabled = attributes.getBoolean(R.styleable.AutofitTextView_sizeToFit, true);
            min = attributes.getDimensionPixelSize(R.styleable.AutofitTextView_minTextSize, -1);
            precisionValue = attributes.getFloat(R.styleable.AutofitTextView_precision, -1);
            attributes.recycle();
        }

        this.autofitEnabled = enabled;
        this.minTextSize = min;
        this.precision = precisionValue;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Every child must be a TextView: any other view makes this cast throw ClassCastException
        // after super.addView has already attached it.
        TextView textView = (TextView) child;
        AutofitHelper helper = AutofitHelper.create(textView);
        helper.setEnabled(autofitEnabled);
        if (precision > 0) {
            helper.setPrecision(precision);
        }
        if (minTextSize > 0) {
            helper.setMinTextSizeUnit(TypedValue.COMPLEX_UNIT_PX, minTextSize);
        }
        helpers.put(textView, helper);
    }
}
