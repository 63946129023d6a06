/*
 * Draws page dots as ImageView children of a centred horizontal LinearLayout and keeps the
 * selected dot in step with a ViewPager. The fluent setters only store values. build creates count
 * dots sized in dp and reapplies the stored position, and the listener from bindViewPager calls
 * setPosition on each page selection. Calling build again, for example after setCount, replaces
 * all dots.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of dots under a pager, one per page, the current page's dot drawn with the selected
 * drawable. Set up with bindViewPager(...).setIndicatorResources(...).setIndicatorSize(...)
 * .setCount(...).build(); follows the pager's page changes after that.
 */
public class PagerIndicator extends LinearLayout {

    private int normalRes;
    private int selectedRes;
    private float widthDp = 7f;
    private float heightDp = 7f;
    private int count;
    /**
     * The last selected page, kept so that a rebuild restores it. It is stored even when no dots
     * exist yet.
     */
    private int position;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public PagerIndicator bindViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                setPosition(page);
            }
        });
        return this;
    }

    public PagerIndicator setIndicatorResources(int normalRes, int selectedRes) {
        this.normalRes = normalRes;
        this.selectedRes = selectedRes;
        return this;
    }

    public PagerIndicator setIndicatorDrawables(int normalRes, int selectedRes) {
        return setIndicatorResources(normalRes, selectedRes);
    }

    public PagerIndicator setIndicatorSize(float widthDp, float heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        return this;
    }

    public PagerIndicator setCount(int count) {
        this.count = count;
        return this;
    }

    /** Creates the dots; the one at the current position is selected. */
    public void build() {
        removeAllViews();
        int width = dp(widthDp);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(width, dp(heightDp));
            // Half the dot width on each side puts neighbouring dots one dot width apart: 7dp dots
            // sit 7dp apart.
            params.leftMargin = params.rightMargin = width / 2;
            addView(new ImageView(getContext()), params);
        }
        // Clamps the stored position into 0..count-1, so a smaller count still selects a dot.
        // Count 3 with position 5 selects the last dot; count 0 gives position 0 and no dots.
        setPosition(Math.min(position, Math.max(count - 1, 0)));
    }

    public void apply() {
        build();
    }

    /**
     * Any index outside the children, negatives included, leaves every dot on the normal drawable.
     */
    public void setPosition(int position) {
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == position ? selectedRes : normalRes);
        }
    }

    /**
     * The int cast rounds down: 7dp at density 2.625 is 18.375px, giving 18.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
