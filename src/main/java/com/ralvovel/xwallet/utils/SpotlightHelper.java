/*
 * Shows a one-step spotlight over a grid item using the Spotlight library, and checks whether a
 * grid item lies within the screen height. showSpotlight places a hint layout below the
 * highlighted item and cuts a rounded hole around it. It reports start and end through
 * SpotlightListener and closes only from its button, which also records a time in VersionStorage.
 * A single shared helper comes from getInstance.
 */
package com.ralvovel.xwallet.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.VersionStorage;
import com.takusemba.spotlight.OnSpotlightStateChangedListener;
import com.takusemba.spotlight.Spotlight;

public class SpotlightHelper {

    private static SpotlightHelper instance;

    public static SpotlightHelper getInstance() {
        if (instance == null) {
            instance = new SpotlightHelper();
        }
        return instance;
    }

    /**
     * 定位光标位置显示
     *
     * @return 比较 比较列表item view 是不是在可视屏幕
     */
    public int getItemVisibility(Activity activity, int position, GridLayoutManager layoutManager) {
        // Returns one of three codes: 4393 when the position has no laid-out view, 4391 when the
        // item's bottom edge reaches or passes the screen height, and 4392 otherwise. For example,
        // on a 1920 px screen, an item at y 1800 that is 150 px tall ends at 1950 and gives 4391.
        WindowManager wm = activity.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        View itemView = layoutManager.findViewByPosition(position);
        int location[] = new int[2];
        if (itemView == null) {
            return 4393;
        }
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        itemView.getLocationInWindow(location);//获取在当前窗口内的绝对坐标
        int bottom = location[1] + itemView.getHeight();
        DebugLogger.logInfo("屏幕宽度->____" + screenHeight + "==>>");
        if (bottom >= screenHeight) {
            return 4391;
        }
        return 4392;
    }

    /**
     * 显示spotLight
     */
    public void showSpotlight(Context context, int position, GridLayoutManager rvLayoutManager, SpotlightListener spotlightListener) {
        // The context must be an Activity, both for this cast and for the Spotlight calls below.
        Activity activity = (Activity) context;
        FrameLayout childLayout = new FrameLayout(context);
        View showBgView;
        // Even positions use layout_spotlight2 and odd positions use layout_spotlight. Both
        // inflate into a new FrameLayout, so showBgView is that frame.
        if (position % 2 == 0) {
            showBgView = LayoutInflater.from(context).inflate(R.layout.layout_spotlight2, childLayout);
        } else {
            showBgView = LayoutInflater.from(context).inflate(R.layout.layout_spotlight, childLayout);
        }
        // The highlighted item is the one before position; for example, position 3 highlights item
        // 2. If that item is not laid out, the method returns without showing anything or calling
        // the listener.
        View targetView = rvLayoutManager.findViewByPosition(position - 1);
        Button iKnowButton = showBgView.findViewById(R.id.tv_i_know_main);
        LinearLayout spotlightLayout = showBgView.findViewById(R.id.rl_spotlight_main);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) spotlightLayout.getLayoutParams();
        int location[] = new int[2];
        if(targetView==null){
            return;
        }
        targetView.getLocationInWindow(location);
        // The hint block is placed 30 dp below the target's top edge, in window coordinates.
        layoutParams.setMargins(0, location[1] + DensityUtils.dipToPx(context, 30), 0, 0);
        spotlightLayout.setLayoutParams(layoutParams);

        // we create a rounded rectangle target around the item
        com.takusemba.spotlight.target.CustomTarget.Builder targetBuilder = new com.takusemba.spotlight.target.CustomTarget.Builder(activity);
        targetBuilder.setPoint(targetView);
        // RoundedRectangle is given the target's height first, then its width, with a corner
        // radius of 32.
        targetBuilder.setShape(new com.takusemba.spotlight.shape.RoundedRectangle(targetView.getHeight(), targetView.getWidth(), 32f));
        targetBuilder.setOverlay(showBgView);
        com.takusemba.spotlight.target.CustomTarget target = targetBuilder.build();


        Spotlight spotlight = Spotlight.with(activity);
        spotlight.setOverlayColor(R.color.background);
        spotlight.setDuration(300L);
        spotlight.setAnimation(new DecelerateInterpolator(2f));
        spotlight.setTargets(new com.takusemba.spotlight.target.CustomTarget[]{target});
        // Touches outside do not close the spotlight, so the button below is the only way out that
        // this method sets up.
        spotlight.setClosedOnTouchedOutside(false);
        spotlight.setOnSpotlightStateListener(new OnSpotlightStateChangedListener() {
            @Override
            public void onStarted() {
                spotlightListener.onSpotlightStart();
            }

            @Override
            public void onEnded() {
                spotlightListener.onSpotlightEnd();
            }
        });
        spotlight.start();
        // Stores the current time in ms under "wallet_home_spotlight47" before calling closeSpotlight().
        iKnowButton.setOnClickListener(v -> {
            VersionStorage.create(context).save("wallet_home_spotlight47", String.valueOf(System.currentTimeMillis()));
            spotlight.closeSpotlight();
        });
    }

    public interface SpotlightListener {
        void onSpotlightStart();

        void onSpotlightEnd();
    }
}
