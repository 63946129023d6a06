/*
 * Clips drawing to the largest circle centred in the view before the normal ImageView drawing, so
 * a square or rectangular image appears round.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView drawn inside a circle (store avatar on the payment result).
 */
public class CircleTextImage extends AppCompatImageView {

    private final Path clip = new Path();

    public CircleTextImage(Context context) {
        super(context);
    }

    public CircleTextImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw because the view size can change. A 100×60 view clips
        // to a circle at (50,30) with radius 30.
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
