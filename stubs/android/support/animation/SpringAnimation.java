// Stand-in for the support library's dynamic-animation (not served): moves a view property to its
// final position as a damped spring would, frame by frame.
package android.support.animation;

import android.animation.ValueAnimator;
import android.view.View;

public final class SpringAnimation extends DynamicAnimation {
    private final View view;
    private final ViewProperty property;
    private final float finalPosition;
    private final SpringForce spring = new SpringForce();
    private ValueAnimator ticker;

    public SpringAnimation(View view, ViewProperty property, float finalPosition) {
        this.view = view;
        this.property = property;
        this.finalPosition = finalPosition;
    }

    public SpringForce getSpring() {
        return spring;
    }

    /**
     * Unlike the library, where start leaves an already running animation alone, this restarts
     * from the current value at zero velocity; neither start nor cancel here checks for the main
     * thread.
     */
    public void start() {
        cancel();
        final float[] state = {property.getValue(view), 0f}; // position, velocity
        final long[] last = {-1};
        ticker = ValueAnimator.ofFloat(0f, 1f);
        ticker.setDuration(Long.MAX_VALUE / 4);
        ticker.addUpdateListener(animation -> {
            long now = animation.getCurrentPlayTime();
            float dt = last[0] < 0 ? 0f : Math.min(now - last[0], 32) / 1000f;
            last[0] = now;
            float k = spring.stiffness;
            float c = 2f * spring.dampingRatio * (float) Math.sqrt(k);
            for (float step = 0; step < dt; step += 0.001f) {
                float a = -k * (state[0] - finalPosition) - c * state[1];
                state[1] += a * 0.001f;
                state[0] += state[1] * 0.001f;
            }
            boolean settled = Math.abs(state[0] - finalPosition) < 0.5f && Math.abs(state[1]) < 1f;
            property.setValue(view, settled ? finalPosition : state[0]);
            if (settled) {
                animation.cancel();
            }
        });
        ticker.start();
    }

    public void cancel() {
        if (ticker != null) {
            ticker.cancel();
            ticker = null;
        }
    }
}
