/*
 * Base for plain Activity screens that host web content. onCreate sets the layout, makes the
 * status bar immersive and coloured, binds ButterKnife, and calls initView then initData. It
 * registers the activity with ActivityStackManager last, once setup has finished.
 */
package com.ralvovel.xwallet.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import butterknife.ButterKnife;

import com.just.agentweb.R;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.StatusBarUtils;

public abstract class BaseWebActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind below needs this layout to be set already.
        setContentView(getLayoutId());
        //初始化沉浸式状态栏
        StatusBarUtils.setImmersive(this);
        setStatusBarColor(R.color.base_web_word_view);
        ButterKnife.bind(this);
        initView();
        initData();
        ActivityStackManager.getInstance().pushActivity(this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 沉浸时设置状态栏与背景色.
     */
    public void setStatusBarColor(@ColorRes int color) {
        // API 23 is the split. From there the colour is set with 0 as the third argument and dark
        // mode is applied, while older versions pass 80 instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            /*6.0以上*/
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, color),
                    0);
            StatusBarUtils.setDarkMode(this);
        } else {
            /*6.0以下*/
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, color),
                    80);
        }
    }

    /**
     * 沉浸时是否切换状态栏的文字颜色
     */
    public void setSwitchMode(boolean isDark) {
        // Below API 23 isDark is ignored and the bar is simply set to white with 80 as the third
        // argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            /*6.0以上*/
            if (!isDark) {
                StatusBarUtils.setLightMode(this);
            } else {
                StatusBarUtils.setDarkMode(this);
            }
        } else {
            /*6.0以下*/
            StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.white),
                    80);
        }
    }
}
