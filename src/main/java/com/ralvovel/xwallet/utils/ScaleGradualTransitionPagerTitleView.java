/*
 * Pager title that shrinks to minScale when unselected and grows to full size when selected, on
 * top of the color blending its parent class does. onEnter and onLeave interpolate linearly with
 * the given percent; the default minimum is 0.95.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorGradualTransitionPagerTitleView;

/**
 * 缩放渐变导航条
 */
public class ScaleGradualTransitionPagerTitleView extends ColorGradualTransitionPagerTitleView {

    private float minScale = 0.95f;

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public ScaleGradualTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // With minScale 0.95 and enterPercent 0.5 the scale is 0.975; at 1 the title is full size.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Leaving mirrors entering: leavePercent 0.5 gives 0.975 and 1 gives 0.95.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }
}
