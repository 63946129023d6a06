/*
 * Drives a web page's ProgressBar with timed animations instead of real load figures. With isReal
 * false the bar creeps linearly toward 95. With isReal true it finishes: it decelerates to 95 if
 * not there yet, then goes to 100 while fading out, and is then hidden and reset to 0 at full
 * opacity. Each call cancels the running animation and continues from currentProgress, which the
 * shared update listener keeps in step with the bar.
 */
package com.ralvovel.xwallet.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import com.just.agentweb.LogUtils;

public class ProgressIndicator {
    private Animator currentAnimator;
    /**
     * Ranges from 0 to 100 and reaches 100 only at the end of a finish, just before the reset.
     */
    private float currentProgress = 0f;
    private ProgressBar progressBar;
    /**
     * Base times in ms: the full crawl and the decelerating finish are scaled by how much is left.
     */
    private static int maxDuration = 8000;
    private static int decelerateDuration = 450;

    public ProgressIndicator(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * True for any value except 100, including the idle 0 after a reset.
     */
    public boolean isLoading() {
        return currentProgress != 100f;
    }

    public void animateProgress(boolean isReal) {
        float realProgress = isReal ? 100f : 95F;

        if (currentAnimator != null && currentAnimator.isStarted()) {
            currentAnimator.cancel();
        }
        if (currentProgress == 0) {
            currentProgress = 0.00000001f;
        }
        LogUtils.i("WebIndicator", "mCurrentProgress:" + currentProgress + " v:" + realProgress + "  :" + (1 - currentProgress));

        if (!isReal) {
            ValueAnimator animator = ValueAnimator.ofFloat(currentProgress, realProgress);
            // The factor is the fraction left, minus 0.05. From 0 it is 0.95, giving 7600 ms; from
            // 50 it is 0.45, giving 3600 ms.
            float factor = (1 - currentProgress / 100) - 0.05f;
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration((long) (maxDuration * factor));
            animator.addUpdateListener(progressUpdateListener);
            animator.start();
            currentAnimator = animator;
        } else {
            AnimatorSet animatorSet;
            ValueAnimator decelerateAnimator = null;
            if (currentProgress < 95f) {
                decelerateAnimator = ValueAnimator.ofFloat(currentProgress, 95F);
                float factor = (1 - currentProgress / 100) - 0.05f;
                decelerateAnimator.setInterpolator(new LinearInterpolator());
                // From 0 this is 450 × 0.95 ≈ 427 ms; from 60 it is 450 × 0.35 ≈ 157 ms. The
                // DecelerateInterpolator set next replaces the linear one.
                decelerateAnimator.setDuration((long) (decelerateDuration * factor));
                decelerateAnimator.setInterpolator(new DecelerateInterpolator());
                decelerateAnimator.addUpdateListener(progressUpdateListener);
            }
            ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f);
            fadeAnimator.setDuration(600);
            // Runs from 95 to 100 over 600 ms, together with a 600 ms fade to transparent.
            ValueAnimator finalAnimator = ValueAnimator.ofFloat(95F, 100f);
            finalAnimator.setDuration(600);
            finalAnimator.addUpdateListener(progressUpdateListener);
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(fadeAnimator, finalAnimator);
            if (decelerateAnimator != null) {
                AnimatorSet sequenceSet = new AnimatorSet();
                // The decelerating leg plays first, then the fade and the final leg together.
                sequenceSet.play(animatorSet).after(decelerateAnimator);
                animatorSet = sequenceSet;
            }
            // cancel also fires onAnimationEnd. The reset below only happens if progress actually
            // reached 100.
            animatorSet.addListener(animationEndListener);
            animatorSet.start();
            currentAnimator = animatorSet;
        }
    }

    private void resetIfComplete() {
        if (currentProgress == 100f) {
            // The bar is not made visible again here, so a new load has to show it. Alpha is
            // restored so it is opaque when shown.
            progressBar.setVisibility(View.GONE);
            currentProgress = 0f;
            progressBar.setAlpha(1f);
        }
    }

    private ValueAnimator.AnimatorUpdateListener progressUpdateListener =
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (float) animation.getAnimatedValue();
                    // Keeps the float value for the next animation's start, while the bar gets the
                    // truncated int, for example 94.7 shows as 94.
                    currentProgress = progress;
                    progressBar.setProgress((int) progress);
                }
            };

    private AnimatorListenerAdapter animationEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            resetIfComplete();
        }
    };
}
