/*
 * A NestedScrollView that, once it is scrolled to the bottom, lets an upward drag pull the whole
 * view up by a third of the finger's travel, then springs it back on release. touchDownY holds the
 * raw Y where that drag began, with 0 meaning no drag is under way. The spring made at
 * construction animates TRANSLATION_Y back to 0.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.support.animation.DynamicAnimation;
import android.support.animation.SpringAnimation;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SpringScrollView extends NestedScrollView {

  private SpringAnimation springAnimation;
  private float touchDownY;

  public SpringScrollView(@NonNull Context context) {
    super(context);
    initSpring();
  }

  public SpringScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initSpring();
  }

  private void initSpring() {
    // Every constructor creates the spring. It aims at translation 0, and a damping ratio of 2
    // returns the view without bouncing.
    springAnimation = new SpringAnimation(this, DynamicAnimation.TRANSLATION_Y, 0);
    springAnimation.getSpring()
        .setStiffness(1000f)
        .setDampingRatio(2.0f);
  }

  public SpringScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initSpring();
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        break;
      case MotionEvent.ACTION_MOVE:
        // At the bottom when the visible bottom edge reaches the first child's measured height.
        if (getScrollY() + getHeight() >= getChildAt(0).getMeasuredHeight()) {
          if (touchDownY == 0) {
            touchDownY = ev.getRawY();
          }
          if (ev.getRawY() - touchDownY <= 0) {
            // A drag of 90 px up translates by -30. The event is consumed, so the content does not
            // scroll.
            setTranslationY((ev.getRawY() - touchDownY) / 3);
            return true;
          }
          // Dragging below the anchor ends the pull: the anchor resets, the spring stops, the view
          // snaps back and normal scrolling resumes.
          touchDownY = 0;
          springAnimation.cancel();
          setTranslationY(0);
        }
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // The spring starts only when the view is displaced; the anchor is always cleared.
        if (getTranslationY() != 0) {
          springAnimation.start();
        }
        touchDownY = 0;
        break;
    }
    return super.onTouchEvent(ev);
  }
}
