/*
 * Builds and shows one PopupWindow at a time through static shared state: the popup, its inflated
 * view, and the Activity window whose alpha is used for dimming. Callers get the Builder through
 * getBuilder, set options, call build(context), and then show(anchor) on the result. Each build
 * creates a PopupManager, whose constructor puts a fresh Builder in the static slot, so options do
 * not carry over to the next getBuilder. Dismissing through the popup or through dismiss() resets
 * the window alpha to 1.
 */
package com.ralvovel.xwallet.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.FloatRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupManager {
    /**
     * Static fields hold only the latest popup, so a new build replaces the previous one that
     * dismiss() acts on.
     */
    private static PopupWindow popup;
    private static View contentView;
    private static Window window;

    /**
     * The alpha is reset before the popup is closed, and the Builder's onDismiss routes here too,
     * so dimming is undone however the popup closes.
     */
    public static void dismiss() {
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1;
            window.setAttributes(lp);
        }
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    private static Builder builder;

    public static Builder getBuilder() {
        if (builder == null) {
            builder = new Builder();
        }
        return builder;
    }

    private PopupManager() {
        // Replaces the static builder, so the next getBuilder call starts from default options.
        builder = new Builder();
    }

    /**
     * Shows the popup at the bottom of the anchor's window, or at the top-left when the anchor is gone.
     * @param anchor the view whose window hosts the popup
     */
    public PopupManager show(View anchor) {
        // If the anchor is GONE, the popup is shown at the window's top-left with no gravity.
        // Otherwise it is placed at the bottom of the anchor's window.
        if (anchor.getVisibility() == View.GONE) {
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            if (popup != null) {
                popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            }
        }
        return this;
    }


    public static class Builder implements PopupWindow.OnDismissListener {
        private Context context;
        private int layoutRes;
        private int width;
        private int height;
        private Drawable background;
        private int animationStyle = -1;
        private boolean touchable = true;
        private boolean focusable = true;
        private boolean outsideTouchable = true;
        private boolean dimBackground = false;
        private float dimAmount = 1f;
        private ViewInflatedListener inflateListener;

        public Builder() {
        }

        /**
         * build must be called before show, because show uses the static popup that createPopup
         * assigns.
         */
        public PopupManager build(Context context) {
            this.context = context;
            PopupManager manager = new PopupManager();
            createPopup();
            // The inflate callback runs only when a layout resource was set, and it receives the
            // static contentView.
            if (inflateListener != null && layoutRes != 0) {
                inflateListener.onInflated(popup, contentView, layoutRes);
            }
            return manager;
        }

        public PopupManager.Builder setLayout(@LayoutRes int layoutRes) {
            // Clears the static contentView, so a layout from an earlier build is not reused.
            contentView = null;
            this.layoutRes = layoutRes;
            return this;
        }

        @Override
        public void onDismiss() {
            PopupManager.dismiss();
        }

        private void createPopup() {
            if (layoutRes != 0) {
                contentView = LayoutInflater.from(context).inflate(layoutRes, null);
            }
            // An explicit size is used only when both sides are non-zero; otherwise the popup
            // wraps its content.
            if (width != 0 && height != 0) {
                popup = new PopupWindow(contentView, width, height);
            } else {
                popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            popup.setTouchable(touchable);
            popup.setFocusable(focusable);
            popup.setOutsideTouchable(outsideTouchable);
            if (background != null) {
                popup.setBackgroundDrawable(background);
            } else {
                popup.setBackgroundDrawable(new ColorDrawable());
            }
            if (animationStyle != -1) {
                popup.setAnimationStyle(animationStyle);
            }

            // The content is measured and its natural size stored back into this builder when
            // either side was zero. The popup itself keeps the WRAP_CONTENT size it was created
            // with.
            if (width == 0 || height == 0) {
                measureView(contentView);
                width = popup.getContentView().getMeasuredWidth();
                height = popup.getContentView().getMeasuredHeight();
            }

            // The context is cast to Activity, so build needs an Activity context; any other
            // Context fails the cast.
            Activity activity = (Activity) context;
            if (activity != null && dimBackground) {
                // Dimming works by lowering the whole Activity window's alpha. A dimAmount outside
                // 0..1, such as 1.5, falls back to 0.7.
                float alpha = (dimAmount >= 0.0f) && (dimAmount <= 1.0f) ? dimAmount : 0.7f;
                PopupManager.window = activity.getWindow();

                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = alpha;
                window.setAttributes(lp);
            }

            // Registers this builder as the dismiss listener so that closing the popup resets the
            // window alpha.
            popup.setOnDismissListener(this);
            popup.update();
        }

        // Measure with an effectively unbounded size so the content reports its natural size
        private void measureView(View view) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST));
        }

        public PopupManager.Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public PopupManager.Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public PopupManager.Builder setDimBackground(boolean dimBackground) {
            this.dimBackground = dimBackground;
            return this;
        }

        public PopupManager.Builder setDimAmount(@FloatRange(from = 0.0D, to = 1.0D) float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public PopupManager.Builder setAnimationStyle(@StyleRes int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopupManager.Builder setInflateListener(ViewInflatedListener listener) {
            this.inflateListener = listener;
            return this;
        }
    }

    public interface ViewInflatedListener {
        /**
         * Receives the popup and its inflated view so the caller can bind data to it.
         */
        void onInflated(PopupWindow popup, View contentView, @NonNull int layoutRes);
    }
}
