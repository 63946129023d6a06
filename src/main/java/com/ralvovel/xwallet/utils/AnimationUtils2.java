package com.ralvovel.xwallet.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide-in/slide-out of bottom panels (the pay selection panels).
 */
public class AnimationUtils2 {

    private static final long DURATION = 300;

    /** Slides the view up from below its own height into place. */
    public static TranslateAnimation createShowAnimation() {
        return slide(1f, 0f);
    }

    /** Slides the view down out of sight. */
    public static TranslateAnimation createHideAnimation() {
        return slide(0f, 1f);
    }

    private static TranslateAnimation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
