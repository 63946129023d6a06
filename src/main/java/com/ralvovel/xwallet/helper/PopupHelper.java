/*
 * Builds one PopupWindow from settings gathered by the nested Builder and wraps it with show,
 * dismiss and state calls that tolerate a missing window. The Builder writes straight into a
 * private PopupHelper's fields, and build() then runs createPopupWindow, which sizes the window,
 * applies each option and keeps the window for later calls. Until build() has run, showAsDropDown
 * and dismiss do nothing and isShowing reports false.
 */
package com.ralvovel.xwallet.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class PopupHelper {

    private PopupWindow popupWindow;
    private View contentView;
    private Context context;

    /**
     * Marks a value as not set: layout, animation, input mode and soft-input mode fields holding
     * it are skipped rather than passed to the window.
     */
    private static final int NONE = -1;
    private boolean focusable = true;
    private boolean outsideTouchable = true;
    private int width;
    private int height;
    private int layoutResId = NONE;
    private int animationStyle = NONE;
    private boolean clippingEnabled = true;
    private boolean ignoreCheekPress = false;
    private int inputMethodMode = NONE;
    private int softInputMode = NONE;
    private boolean touchable = true;
    private PopupWindow.OnDismissListener dismissListener;
    private View.OnTouchListener touchListener;


    private PopupWindow createPopupWindow() {
        if (contentView == null) {
            // Inflation from layoutResId happens only when no view was given; setContentView
            // resets the id to NONE because its view takes this path's place.
            contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        }
        // Both sizes must be nonzero to be used; if either is zero the window wraps its content
        // instead.
        if (width != 0 && height != 0) {
            popupWindow = new PopupWindow(contentView, width, height);
        } else {
            popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        if (animationStyle != NONE) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        applyOptions(popupWindow);
        popupWindow.setFocusable(focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(outsideTouchable);
        // When wrapping, the content is measured with no constraints and the measured size is
        // stored back into width and height, so a view measuring 300 by 120 leaves width at 300
        // for getWidth.
        if (width == 0 || height == 0) {
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }
        popupWindow.update();
        return popupWindow;

    }

    /**
     * Zero before build(), since the Builder has no size setter; after build it is the measured
     * width.
     */
    public int getWidth() {
        return width;
    }

    public boolean isShowing() {
        if (popupWindow == null) {
            return false;
        } else {
            return popupWindow.isShowing();
        }
    }

    private PopupHelper(Context context) {
        this.context = context;
    }


    public PopupHelper showAsDropDown(View anchor, int xoff, int yoff) {
        if (popupWindow != null)
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        return this;
    }

    /**
     * Applies the options the Builder has no setter for, so here they keep their field defaults:
     * clipping on, touchable, and cheek press, input modes and listeners left as the window has
     * them.
     */
    private void applyOptions(PopupWindow pop) {
        pop.setClippingEnabled(clippingEnabled);
        if (ignoreCheekPress) {
            pop.setIgnoreCheekPress();
        }
        if (inputMethodMode != NONE)
            pop.setInputMethodMode(inputMethodMode);
        if (softInputMode != NONE)
            pop.setSoftInputMode(softInputMode);
        if (dismissListener != null) {
            pop.setOnDismissListener(dismissListener);
        }
        if (touchListener != null) {
            pop.setTouchInterceptor(touchListener);
        }
        pop.setTouchable(touchable);
    }

    public void dismiss() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    /**
     * Each setter writes into the same PopupHelper and returns the Builder for chaining; calling
     * build() again creates a new window on that helper and replaces the stored one.
     */
    public static class Builder {
        private PopupHelper popup;

        public Builder(Context context) {
            popup = new PopupHelper(context);
        }

        public Builder setFocusable(boolean focusable) {
            popup.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            popup.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setContentView(View view) {
            popup.contentView = view;
            popup.layoutResId = NONE;
            return this;
        }

        public PopupHelper build() {
            popup.createPopupWindow();
            return popup;
        }
    }
}
