/*
 * Image view whose height follows the aspect ratio of one of two fixed background drawables, so
 * the measured height scales with the width it is given. A style attribute picks the drawable and
 * is read once at construction. Every measure pass reloads that drawable and rewrites the height
 * spec before handing off to the normal image view measuring.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.utils.DebugLogger;

public class AutoScaleWidthImageView extends AppCompatImageView {

    private int measuredHeight = 0;
    private int styleType = 0;

    public AutoScaleWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoScaleWidthImageView);
        // Index 0 is the first attribute of the AutoScaleWidthImageView styleable; when it is
        // absent the default 0 selects the _2 background in onMeasure.
        styleType = typedArray.getInt(0, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取到这个drawable对象，就相当于获取了这个图片
        Drawable drawable;

        if (styleType == 0) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.auto_scale_width_image_view_bg_2);
        } else {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.auto_scale_width_image_view_bg);
        }

        //判断是否获取到
        if (drawable != null) {
            //根据imageview的宽度来变化imageview的高度，假设imageview设置了宽度为充满父窗体
            int width = drawable.getMinimumWidth();
            int height = drawable.getMinimumHeight();
            // Ratio of the drawable's own minimum size, not of the image shown. Example: a
            // drawable 750 wide and 300 tall with a 1080 px width spec gives scale 0.4 and a
            // height of 432, forced as EXACTLY.
            float sizeScale = (float) height / width;
            int widthMeasure = View.MeasureSpec.getSize(widthMeasureSpec);
            measuredHeight = (int) (widthMeasure * sizeScale);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY);
            DebugLogger.logInfo("widthMeasure:" + widthMeasure);
            DebugLogger.logInfo("heightMeasure:" + measuredHeight);

            DebugLogger.logInfo("heightMeasureSpec:" + heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
