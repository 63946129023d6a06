// Stand-in for Spotlight 1.x (com.takusemba:spotlight, not served by a registry): Shape.
package com.takusemba.spotlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

public interface Shape {
    /** Draws the shape centred on point, scaled by value (0 to 1). */
    void draw(Canvas canvas, PointF point, float value, Paint paint);
}
