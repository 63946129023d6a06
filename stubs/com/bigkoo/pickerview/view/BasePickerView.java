// Stand-in for Android-PickerView 4.1 (com.contrarywind:Android-PickerView, not served by a registry): BasePickerView:
// puts the picker layout at the bottom of the decor view on show(), removes it on dismiss().
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picker as a full-window overlay on the decor view, with the content at the bottom;
 * unlike the library, nothing is animated.
 */
public class BasePickerView {
    protected PickerOptions mPickerOptions;
    protected ViewGroup contentContainer;
    protected View clickView;
    private FrameLayout rootView;
    private OnDismissListener onDismissListener;

    protected void initViews(PickerOptions options) {
        mPickerOptions = options;
        if (options.decorView == null) options.decorView = (ViewGroup) ((Activity) options.context).getWindow().getDecorView();
        rootView = new FrameLayout(options.context);
        rootView.setBackgroundColor(options.outSideColor);
        if (options.cancelable) rootView.setOnClickListener(v -> dismiss());
        contentContainer = new FrameLayout(options.context);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        View view = LayoutInflater.from(options.context).inflate(options.layoutRes, contentContainer);
        if (options.customListener != null) options.customListener.customLayout(view);
    }

    /** The wheels under the library's ids; a layout without them gives its wheels in layout order. */
    protected WheelView[] findWheels(String... names) {
        WheelView[] wheels = new WheelView[names.length];
        boolean any = false;
        for (int i = 0; i < names.length; i++) {
            int id = mPickerOptions.context.getResources().getIdentifier(names[i], "id", mPickerOptions.context.getPackageName());
            View view = id == 0 ? null : contentContainer.findViewById(id);
            wheels[i] = view instanceof WheelView ? (WheelView) view : null;
            any |= wheels[i] != null;
        }
        if (!any) {
            List<WheelView> found = new ArrayList<>();
            collectWheels(contentContainer, found);
            for (int i = 0; i < names.length && i < found.size(); i++) wheels[i] = found.get(i);
        }
        for (WheelView wheel : wheels) {
            if (wheel == null) continue;
            wheel.setTextSize(mPickerOptions.textSizeContent);
            wheel.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
            wheel.setDividerColor(mPickerOptions.dividerColor);
            wheel.setTextColorCenter(mPickerOptions.textColorCenter);
            wheel.setTextColorOut(mPickerOptions.textColorOut);
        }
        return wheels;
    }

    private static void collectWheels(ViewGroup group, List<WheelView> found) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof WheelView) found.add((WheelView) child);
            else if (child instanceof ViewGroup) collectWheels((ViewGroup) child, found);
        }
    }

    /**
     * Adds the overlay at once, and every show overload ignores withAnim; the library's show
     * slides the content in unless withAnim is false.
     */
    public void show() {
        if (isShowing()) return;
        mPickerOptions.decorView.addView(rootView);
        rootView.requestFocus();
    }

    public void show(boolean withAnim) {
        show();
    }

    public void show(View v) {
        clickView = v;
        show();
    }

    public void show(View v, boolean withAnim) {
        clickView = v;
        show();
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    /**
     * Removes the overlay and calls the listener straight away; the library, when animating, first
     * plays its slide-out and removes the view after it ends.
     */
    public void dismiss() {
        if (!isShowing()) return;
        mPickerOptions.decorView.removeView(rootView);
        if (onDismissListener != null) onDismissListener.onDismiss(this);
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public void setKeyBackCancelable(boolean isCancelable) {
        rootView.setFocusable(isCancelable);
        rootView.setFocusableInTouchMode(isCancelable);
        rootView.setOnKeyListener(!isCancelable ? null : (v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN || !isShowing()) return false;
            dismiss();
            return true;
        });
    }
}
