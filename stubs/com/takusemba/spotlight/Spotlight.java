// Stand-in for Spotlight 1.x (com.takusemba:spotlight, not served by a registry): Spotlight:
// lays a dimmed layer over the activity with each target's shape cut out and its overlay view on top, one target at a time.
package com.takusemba.spotlight;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.takusemba.spotlight.target.Target;

import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Adds its layer to the decor view at once and removes it at once, with only the target's shape
 * growing from 0 to full size over the set duration. Spotlight 1.x fades the layer in and out, and
 * animates a target's shape closing before it shows the next one.
 */
public class Spotlight {
    private final Activity activity;
    private final ArrayDeque<Target> targets = new ArrayDeque<>();
    private int overlayColor = 0x60000000;
    private long duration = 1000L;
    private TimeInterpolator animation = new DecelerateInterpolator(2f);
    private boolean closedOnTouchedOutside = true;
    private OnSpotlightStateChangedListener listener;
    private SpotlightView view;

    private Spotlight(Activity activity) {
        this.activity = activity;
    }

    public static Spotlight with(Activity activity) {
        return new Spotlight(activity);
    }

    public Spotlight setOverlayColor(int overlayColorRes) {
        overlayColor = ContextCompat.getColor(activity, overlayColorRes);
        return this;
    }

    public Spotlight setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Spotlight setAnimation(TimeInterpolator animation) {
        this.animation = animation;
        return this;
    }

    @SafeVarargs
    public final <T extends Target> Spotlight setTargets(T... targets) {
        this.targets.clear();
        this.targets.addAll(Arrays.asList(targets));
        return this;
    }

    public Spotlight setClosedOnTouchedOutside(boolean closedOnTouchedOutside) {
        this.closedOnTouchedOutside = closedOnTouchedOutside;
        return this;
    }

    public Spotlight setOnSpotlightStateListener(OnSpotlightStateChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        if (view != null) return;
        view = new SpotlightView(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view);
        if (listener != null) listener.onStarted();
        nextTarget();
    }

    /** Shows the next target, or ends when none is left. */
    public void closeCurrentTarget() {
        if (view == null) return;
        if (!targets.isEmpty()) targets.poll();
        if (targets.isEmpty()) closeSpotlight(); else nextTarget();
    }

    public void closeSpotlight() {
        if (view == null) return;
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(view);
        view = null;
        if (listener != null) listener.onEnded();
    }

    private void nextTarget() {
        Target target = targets.peek();
        view.show(target);
    }

    private class SpotlightView extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Target target;
        private float value;

        SpotlightView(Activity context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setOnClickListener(v -> {
                if (closedOnTouchedOutside) closeCurrentTarget();
            });
        }

        void show(Target target) {
            this.target = target;
            removeAllViews();
            if (target != null && target.getOverlay() != null) {
                View overlay = target.getOverlay();
                if (overlay.getParent() instanceof ViewGroup) ((ViewGroup) overlay.getParent()).removeView(overlay);
                addView(overlay);
            }
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
            animator.setInterpolator(animation);
            animator.addUpdateListener(a -> {
                value = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(overlayColor);
            if (target != null && target.getShape() != null) target.getShape().draw(canvas, target.getPoint(), value, clear);
        }
    }
}
