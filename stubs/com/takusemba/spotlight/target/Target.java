// Stand-in for Spotlight 1.x (com.takusemba:spotlight, not served by a registry): Target.
package com.takusemba.spotlight.target;

import android.graphics.PointF;
import android.view.View;

import com.takusemba.spotlight.shape.Shape;

public interface Target {
    PointF getPoint();

    Shape getShape();

    View getOverlay();
}
