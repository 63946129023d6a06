/*
 * Lays out its visible children side by side in one row and slides them horizontally to reveal the
 * child past the first. onMeasure sizes the layout to the first child's width and the tallest
 * child, recording the first child as the content view and the last later visible child as the
 * right view. onLayout places every child left to right, so the right view sits beyond the
 * measured width. slideLeft and slideRight shift both recorded views' translationX by the content
 * width, and the shared isAnimation flag makes calls during a running slide return without effect.
 */
package com.ralvovel.xwallet.ui.developer.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class SlideLayout extends ViewGroup {
    /**
     * Set in onMeasure: mContentView is child 0 and mRightView the last visible child after it;
     * both must be set by a measure pass before either slide method runs.
     */
    private View mRightView;
    private View mContentView;
    /**
     * Tallest measured child height from the latest onMeasure, padding excluded.
     */
    private int mHeight;
    private static final String TAG = "SlideLayout";
    /**
     * True from an animation's start until its end; both slide methods return early while it is
     * set.
     */
    private boolean isAnimation = false;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Remeasure children with a match_parent height to this layout's measured height.
     */
    private void forceUniformHeight(int count, int widthMeasureSpec) {
        // Runs only when onMeasure saw a match_parent child under a height spec that was not
        // EXACTLY. For example, with no padding, children of 40 and 60 px under AT_MOST give a
        // measured height of 60, and the 40 px match_parent child is measured again at exactly 60.
        int uniformMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                MeasureSpec.EXACTLY);
        for (int i = 0; i < count; ++i) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    // Temporarily force children to reuse their old measured width
                    int oldWidth = lp.width;
                    lp.width = child.getMeasuredWidth();
                    // Remeasure with new dimensions
                    measureChildWithMargins(child, widthMeasureSpec, 0, uniformMeasureSpec, 0);
                    // Restoring the declared width keeps later measure passes from seeing the
                    // temporary fixed width.
                    lp.width = oldWidth;
                }
            }
        }
    }

    /**
     * onMeasure and forceUniformHeight cast child params to MarginLayoutParams, which inflated
     * children get from here.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places each visible child at the top padding edge, left to right from the left padding,
        // at its measured size; both branches do the same. With no padding, a 300 px content child
        // and a 120 px right child land at 0 to 300 and 300 to 420, so the right child lies
        // outside the 300 px wide layout until slid in.
        int childCount = getChildCount();
        int leftTemp = 0;
        leftTemp += getPaddingLeft();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                childView.layout(leftTemp, getPaddingTop(), leftTemp + childView.getMeasuredWidth(), getPaddingTop() + childView.getMeasuredHeight());
                leftTemp += childView.getMeasuredWidth();
            } else {
                childView.layout(leftTemp, getPaddingTop(), leftTemp + childView.getMeasuredWidth(), getPaddingTop() + childView.getMeasuredHeight());
                leftTemp += childView.getMeasuredWidth();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call sets a provisional size that setMeasuredDimension replaces below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        mHeight = 0;
        int childCount = getChildCount();
        // Only a height spec that is not EXACTLY can leave match_parent children shorter than the
        // final height, so only then are they flagged for a second pass.
        boolean measureMatchParentChildren = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
        boolean skippedMeasure = false;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == GONE) {
                continue;
            }
            // measureChild uses the raw parent specs, so child margins are not subtracted here.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams layoutParams = (MarginLayoutParams) childView.getLayoutParams();
            mHeight = Math.max(mHeight, childView.getMeasuredHeight());
            if (measureMatchParentChildren) {
                if (layoutParams.height == LayoutParams.MATCH_PARENT) {
                    skippedMeasure = true;
                }
            }
            // Only child 0 contributes width; if it is GONE the layout is only as wide as its
            // padding and mContentView keeps its earlier value.
            if (i == 0) {
                mContentView = childView;
                width = childView.getMeasuredWidth();
            } else {
                mRightView = childView;
            }
        }
        // Height is the tallest child plus vertical padding.
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(), mHeight + getPaddingTop() + getPaddingBottom());
        if (skippedMeasure) {
            forceUniformHeight(childCount, widthMeasureSpec);
        }
    }

    /**
     * Moves the content and right views from translationX 0 to minus the content width over time
     * ms; with a 300 px content view both shift 300 px left, bringing the right view to the left
     * edge. It always starts from 0, not from the current translation.
     */
    public void slideLeft(long time) {
        if (isAnimation) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator contentAnimator = ObjectAnimator.ofFloat(mContentView, "translationX", 0, -mContentView.getMeasuredWidth());
        ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(mRightView, "translationX", 0, -mContentView.getMeasuredWidth());
        animatorSet.playTogether(contentAnimator, rightAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimation = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimation = true;
            }
        });
        animatorSet.setDuration(time);
        animatorSet.start();
    }

    /**
     * Reverse of slideLeft: both views go from minus the content width back to 0, likewise
     * starting from that fixed value rather than the current position.
     */
    public void slideRight(long time) {
        if (isAnimation) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator contentAnimator = ObjectAnimator.ofFloat(mContentView, "translationX", -mContentView.getMeasuredWidth(), 0);
        ObjectAnimator rightAnimator = ObjectAnimator.ofFloat(mRightView, "translationX", -mContentView.getMeasuredWidth(), 0);
        animatorSet.playTogether(contentAnimator, rightAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimation = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimation = true;
            }
        });
        animatorSet.setDuration(time);
        animatorSet.start();
    }
}
