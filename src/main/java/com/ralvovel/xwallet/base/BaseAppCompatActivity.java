/*
 * Base activity for the app's screens. It applies the saved language and font scale, locks
 * portrait orientation, tints the status bar and, unless the toolbar is turned off, places the
 * screen's layout below a shared toolbar. onCreate runs in a fixed order: font scale, status bar,
 * toolbar header via initHeadView, back-button wiring, then setContentView, ButterKnife binding,
 * initData, initView and a push onto ActivityStackManager. The overridden setContentView inflates
 * into the container that initHeadView built, so the header has to exist before the layout is set.
 * Network helpers call the account and safety APIs and pass their results to empty hook methods
 * that subclasses override. The other helpers cover menus, window dimming timers, clipboard paste,
 * the soft keyboard and EventBus.
 */
package com.ralvovel.xwallet.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.api.UserAccountApi;
import com.ralvovel.xwallet.bean.AuthResultBean;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.UserSafeInfoBean;
import com.ralvovel.xwallet.bean.WebViewBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.EmailUtils;
import com.ralvovel.xwallet.utils.LanguageUtils;
import com.ralvovel.xwallet.utils.LocaleUtils;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.web.GoogleAuthWebActivity;

import network.http.client.core.result.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseAppCompatActivity extends AppCompatActivity {
    public TextView mTvTitle;
    public ImageView mIvMenu;
    public TextView mTvMenu;
    public Toolbar mToolbar;//自定义actionbar
    /**
     * Uses the runtime class name, so log lines name the concrete subclass rather than this base
     * class.
     */
    protected final String TAG = getClass().getName();
    public Context context;
    /**
     * Vertical container that initHeadView creates inside android.R.id.content; it holds the
     * toolbar and then the screen layout, and it stays null when the toolbar is hidden.
     */
    public ViewGroup parentLinearLayout;
    /**
     * These flags have no setters here; a subclass changes the behaviour by overriding
     * isShowToolBar or isShowBack instead.
     */
    private boolean mShowToolBar = true;
    private boolean mShowBack = true;
    private boolean mLanguage = true;

    private Toast mToast;
    /**
     * Holds a color resource id, not a resolved color; onCreate passes it through getBarColor to
     * setStatusBarColor.
     */
    public int mBarColor = R.color.bg_theme;
    /**
     * Handles stored by the show and hide dimming timers and the delayed loading-dialog timer.
     */
    private Disposable mPopupWindowShowDisposable;
    private Disposable mPopupWindowHindDisposable;
    private Disposable mDelayedDisposable;
    public boolean mShowStatusBarColor = true;

    /**
     * 获取布局文件
     */
    protected abstract int getLayoutId();

    /**
     * 处理业务逻辑，初始化界面控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();


    /**
     * 修复字体大小变化
     */
    private void fontScaleSeting() {
        // Modifies the shared Configuration object that the resources already hold and then pushes
        // it back with updateConfiguration.
        Configuration configuration = getResources().getConfiguration();
        // The saved "fontSize" multiplier falls back to 1f, the system default scale, when no
        // value has been saved.
        float fontSize = (float) AppPreferences.requireInstance().getValue("fontSize", 1f);
        configuration.fontScale = fontSize;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // scaledDensity converts sp units to pixels, so it is rebuilt from the new scale; for
        // example, a scale of 1.2 on a 3.0 density gives 3.6, and text sized in sp draws 20%
        // larger.
        dm.scaledDensity = configuration.fontScale * dm.density;
        getBaseContext().getResources().updateConfiguration(configuration, dm);
    }

    private String getAppLanguage(Context context) {
        // Reads the saved "language" code and returns "" when none is saved; the context argument
        // is not used.
        return AppPreferences.requireInstance().getString("language", "");
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the locale is already in the base context when resources are
        // first loaded; with no saved choice the code "EN" is used.
        if (getAppLanguage(newBase).equals("")) {
            super.attachBaseContext(LocaleUtils.wrapContext(newBase, "EN"));
        } else {
            super.attachBaseContext(LocaleUtils.wrapContext(newBase, getAppLanguage(newBase)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so that anonymous callbacks and subclasses can use the activity as a
        // Context.
        this.context = this;
        fontScaleSeting();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (isShowStatusBarColor()) {
            // getBarColor returns a resource id by default, which matches setStatusBarColor taking
            // a @ColorRes value.
            setStatusBarColor(this.getBarColor());
        }
        if (isShowToolBar()) {
            // initHeadView returns the container it inflated into, so these lookups search the
            // toolbar layout it just added.
            View view = initHeadView(R.layout.public_toolbar);
            mTvTitle = view.findViewById(R.id.tvTitle);
            mToolbar = view.findViewById(com.ixsafen.android.sdk.capture.base.R.id.toolbar);
            mIvMenu = view.findViewById(R.id.ivMenu);
            mTvMenu = view.findViewById(R.id.tvMenu);
            MenuOnClickListener();
        }
        // The back icon and its click handling need the toolbar, so both flags must be true;
        // mToolbar is only assigned inside the branch above.
        if (this.isShowToolBar() && this.isShowBack()) {
            mToolbar.setNavigationIcon(R.mipmap.public_back);
            finishActivity();
        }
        // Goes through the overridden setContentView, so with a toolbar the layout lands below it
        // inside parentLinearLayout.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // initData runs before initView, so view setup can rely on whatever data initData
        // prepared.
        initData();
        initView();
        // Registered only after setup finishes; onDestroy removes the same instance again.
        ActivityStackManager.getInstance().pushActivity(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps ActivityStackManager from holding an activity that has been destroyed.
        ActivityStackManager.getInstance().removeFromActivities(this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutId) {
        if (this.isShowToolBar()) {
            // With attachToRoot set to true, the layout is added as the next child of the vertical
            // container, below the toolbar; this relies on initHeadView having already run in
            // onCreate.
            LayoutInflater.from(this).inflate(layoutId, parentLinearLayout, true);
        } else {
            super.setContentView(layoutId);
        }
    }

    /**
     * 添加customActionBar到布局中
     */
    public View initHeadView(@LayoutRes int layoutId) {
        // Any view already set as content is cleared, so the container built here becomes the
        // window's only content child.
        ViewGroup contentLinearLayout = findViewById(android.R.id.content);
        contentLinearLayout.removeAllViews();
        parentLinearLayout = new LinearLayout(this);
        // fitsSystemWindows makes the container pad itself for system bars such as the status bar.
        parentLinearLayout.setFitsSystemWindows(true);
        ((LinearLayout) parentLinearLayout).setOrientation(LinearLayout.VERTICAL);
        contentLinearLayout.addView(parentLinearLayout);
        // With a root and attachToRoot set to true, inflate returns the root, so callers get
        // parentLinearLayout and not the toolbar view itself.
        return LayoutInflater.from(this).inflate(layoutId, parentLinearLayout, true);
    }

    public Locale getLocale(String type) {
        Locale myLocale;
        // Maps the app's language codes to Locales; only "TW" carries a region, and any unknown
        // code such as "FR" falls back to English. A null type throws NullPointerException in the
        // string switch.
        switch (type) {
            case "EN":
                myLocale = new Locale("en", "");
                break;
            case "TW":
                myLocale = new Locale("zh", "TW");
                break;
            case "CN":
                myLocale = new Locale("zh", "");
                break;
            case "JA":
                myLocale = new Locale("ja", "");
                break;
            case "KO":
                myLocale = new Locale("ko", "");
                break;
            case "DE":
                myLocale = new Locale("de", "");
                break;
            case "PT":
                myLocale = new Locale("pt", "");
                break;
            case "ES":
                myLocale = new Locale("es", "");
                break;
            default:
                myLocale = new Locale("en", "");
                break;
        }
        return myLocale;
    }


    public void languageSeting(String lang) {
        Locale myLocale = getLocale(lang);
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        // setLocale exists from API 17; older versions write the public locale field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(myLocale);
        } else {
            configuration.locale = myLocale;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The context returned by createConfigurationContext is not kept; the new locale
            // reaches these resources through the updateConfiguration call that follows.
            createConfigurationContext(configuration);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } else {
            DisplayMetrics dm = resources.getDisplayMetrics();
            resources.updateConfiguration(configuration, dm);
        }
    }


    /**
     * 重写返回键
     */
    public void finishActivity() {
        // Without a toolbar there is nothing to click, so no listener is set.
        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back() hook runs before finish, giving subclasses a chance to act first;
                    // the transition set right after finish gives the closing slide animation.
                    back();
                    finish();
                    overridePendingTransition(R.anim.left_in, R.anim.right_out);
                }
            });
        }
    }

    /**
     * Empty hook that the toolbar navigation button calls just before finishing.
     */
    public void back() {

    }

    public void searchUserInfo() {
        // Errors first go to the callback's default handling, then to the subclass hook; after
        // that any open dialog is dismissed and the code is recorded in ErrorConfig.
        UserAccountApi.searchUserInfo(new ErrorHandlingCallback<ApiResponse<LoginBean>>(this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                callBackFailUserInfo(code, msg);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(code);
            }

            @Override
            public void onSuccess(ApiResponse<LoginBean> result) {
                // Only the payload is passed on, not the response wrapper.
                callBackUserInfo(result.data);
            }
        });
    }

    /**
     * Empty hooks that subclasses override to receive the user-info result.
     */
    public void callBackFailUserInfo(int code, String msg) {

    }

    public void callBackUserInfo(LoginBean loginBean) {

    }

    public void searchUserSafeInfo() {
        // Unlike searchUserInfo, this error path does not dismiss dialogs or record the code in
        // ErrorConfig.
        ServerApi.searchUserSafeInfo(new ErrorHandlingCallback<ApiResponse<UserSafeInfoBean>>(this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                userSafeInfoError(code, msg);
            }

            @Override
            public void onSuccess(ApiResponse<UserSafeInfoBean> result) {
                userSafeInfoSuccess(result.data);
            }
        });
    }

    /**
     * Empty hooks for the safety-info result.
     */
    public void userSafeInfoSuccess(UserSafeInfoBean bean) {

    }

    public void userSafeInfoError(int code, String msg) {

    }

    public void userOtpAuthStatus() {
        // On success the AuthResultBean payload is ignored and only the success hook is signalled.
        UserAccountApi.getOtpAuthStatus(new ErrorHandlingCallback<ApiResponse<AuthResultBean>>(this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                callBackAuthStatusError(code, msg);
            }

            @Override
            public void onSuccess(ApiResponse<AuthResultBean> result) {
                callBackAuthStatusSuccess();
            }
        });
    }

    /**
     * Empty hooks for the OTP-status result.
     */
    public void callBackAuthStatusSuccess() {

    }

    public void callBackAuthStatusError(int code, String msg) {

    }

    /**
     * The image menu and the text menu are mutually exclusive: each overload shows one and hides
     * the other. All of them need the toolbar header, because mIvMenu and mTvMenu stay null
     * without it.
     */
    public void setMenu(Drawable drawable) {
        mIvMenu.setVisibility(View.VISIBLE);
        mTvMenu.setVisibility(View.GONE);
        mIvMenu.setImageDrawable(drawable);
    }

    public void setMenu(@DrawableRes int resid) {
        mIvMenu.setVisibility(View.VISIBLE);
        mTvMenu.setVisibility(View.GONE);
        mIvMenu.setImageResource(resid);
    }

    public void setMenu(CharSequence text) {
        mIvMenu.setVisibility(View.GONE);
        mTvMenu.setVisibility(View.VISIBLE);
        mTvMenu.setText(text);
    }

    /**
     * Hides the image menu and colors the text menu, resolving the resource id into a color first.
     */
    public void setMenuColor(@ColorRes int resId) {
        mIvMenu.setVisibility(View.GONE);
        if (mTvMenu != null) {
            mTvMenu.setTextColor(ContextCompat.getColor(this, resId));
        }
    }


    /**
     * Sends clicks from both menu views to a single hook, so it makes no difference which of the
     * two is visible.
     */
    public void MenuOnClickListener() {
        if (mIvMenu != null) {
            mIvMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    setMenuOnClickListener();
                }
            });
        }
        if (mTvMenu != null) {
            mTvMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMenuOnClickListener();
                }
            });
        }
    }

    /**
     * Empty hook that runs when either menu view is clicked.
     */
    public void setMenuOnClickListener() {


    }

    public void setNavigationIcon(@DrawableRes int resid) {
        // Ignored unless both the toolbar and the back button are shown, because mToolbar may not
        // exist otherwise.
        if (this.isShowToolBar() && this.isShowBack()) {
            mToolbar.setNavigationIcon(resid);
        }
    }


    /**
     * 设置状态栏的颜色
     */
    public void setStatusBarColor(@ColorRes int colorRes) {
        // Dark icons on a light bar, set by setLightStatusBarIcons, are only requested on API 23
        // (M) and later; older versions pass 80 instead of 0 as the third argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.applyStatusBarColor(this, ContextCompat.getColor(this, colorRes), 0);
            StatusBarUtils.setLightStatusBarIcons(this);
        } else {
            StatusBarUtils.applyStatusBarColor(this, ContextCompat.getColor(this, colorRes), 80);
        }
    }

    /**
     * 设置状态栏的颜色
     */
    public void setStatusBarColorInt(@ColorInt int color) {
        // Same as setStatusBarColor, but takes a color value that is already resolved instead of a
        // resource id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.applyStatusBarColor(this, color, 0);
            StatusBarUtils.setLightStatusBarIcons(this);
        } else {
            StatusBarUtils.applyStatusBarColor(this, color, 80);
        }
    }

    public void setSwitchMode(boolean lightMode) {
        // Below API 23 the icon style cannot be switched here, so lightMode is ignored and white
        // is applied with 80.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (lightMode) {
                StatusBarUtils.setLightStatusBarIcons(this);
            } else {
                StatusBarUtils.setDarkStatusBarIcons(this);
            }
        } else {
            StatusBarUtils.applyStatusBarColor(this, ContextCompat.getColor(this, com.just.agentweb.R.color.white), 80);
        }
    }

    /**
     * onCreate and setContentView both read this, so an override should return the same value
     * every time.
     */
    public boolean isShowToolBar() {
        return mShowToolBar;
    }

    public boolean isShowBack() {
        return mShowBack;
    }


    public boolean isShowStatusBarColor() {
        return mShowStatusBarColor;
    }

    /**
     * Only the toolbar view changes visibility; the container and the layout below it stay as they
     * are.
     */
    public void showTopView() {
        mToolbar.setVisibility(View.VISIBLE);
    }


    public void hideTopView() {
        mToolbar.setVisibility(View.GONE);
    }

    /**
     * 重写 setTitle，显示在自定义标题栏
     */
    @Override
    public void setTitle(CharSequence title) {
        // Super is not called, so only the custom title text changes; without a toolbar the call
        // just logs.
        Log.d(TAG, "setTitle: " + title);
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    @Override
    public void setTitleColor(@ColorRes int colorId) {
        // The argument is treated as a color resource id and resolved with ContextCompat.getColor.
        if (mTvTitle != null) {
            mTvTitle.setTextColor(ContextCompat.getColor(this, colorId));
        }
    }

    /**
     * Both toolbar color setters need mToolbar, which exists only when the toolbar is shown.
     */
    public void setToolbarColor(@ColorRes int resId) {
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, resId));
    }


    public void setToolbarColorInt(@ColorInt int color) {
        mToolbar.setBackgroundColor(color);
    }

    public int getBarColor() {
        return mBarColor;
    }


    public void showToast(String content) {
        // Throttled through ToastUtils3 rather than the mToast field.
        ToastUtils3.showToastThrottled(content);
    }


    public void hindTimerObservable() {
        // After 300 ms, the result is delivered on the main thread, which restores full window
        // opacity; it is the counterpart of showTimerObservable, which dims the window.
        Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stores the handle so the subscription can be reached later.
                mPopupWindowHindDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                backgroundAlpha(1f);
                if (null != mPopupWindowHindDisposable && mPopupWindowHindDisposable.isDisposed()) {
                    mPopupWindowHindDisposable.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void showTimerObservable() {
        // After 300 ms, dims the window to 0.4 on the main thread.
        Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mPopupWindowShowDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                backgroundAlpha(0.4f);
                if (null != mPopupWindowShowDisposable && mPopupWindowShowDisposable.isDisposed()) {
                    mPopupWindowShowDisposable.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        // FLAG_DIM_BEHIND goes with the alpha change; for example, alpha 0.4 leaves the window 40%
        // opaque, and 1f makes it fully opaque again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Empty hook that runs right after delayedDialog shows the loading dialog.
     */
    public void getDelayedDialog() {

    }

    public void delayedDialog() {
        // Shows the loading dialog after 150 ms on the main thread, then calls the
        // getDelayedDialog hook.
        Observable.timer(150, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDelayedDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {

                DialogUtils.showLoadingDialog(BaseAppCompatActivity.this);
                getDelayedDialog();
                if (null != mDelayedDisposable && mDelayedDisposable.isDisposed()) {
                    mDelayedDisposable.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getTextFromClip(Context context, EditText editText) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        // Only the first item of the primary clip is read.
        if (clipboardManager.hasPrimaryClip()) {
            ClipData clipData = clipboardManager.getPrimaryClip();
            ClipData.Item item = clipData.getItemAt(0);
            // 剪贴板内容可能不是文本
            CharSequence clipText = item.getText();
            // getText returns null for a clip that is not text, so null is handled before
            // validation.
            String address = clipText == null ? null : clipText.toString();
            boolean isEmail = address != null && EmailUtils.isValid(address);
            if (isEmail) {
                editText.setText(address);
                // Moves the cursor to the end of the pasted text.
                editText.setSelection(editText.getText().length());
            } else {
                // Text that is not a valid email address is rejected with a toast and not pasted.
                ToastUtils3.showToastThrottled(getString(R.string.address_is_not_from_clipboard));
            }
        }else{
            ToastUtils3.showToastThrottled(getString(R.string.there_is_no_such_link));
        }
    }

    /**
     * Uses the context field set in onCreate, so this must be called after onCreate.
     */
    public void authRecaptchaActivity(int subscribeId) {
        WebViewBean webViewBean = new WebViewBean();
        Intent intent = new Intent(context, GoogleAuthWebActivity.class);
        webViewBean.setTitle(getString(R.string.action_0052));
        webViewBean.setBgColor("#FFFFFF");
        webViewBean.setColor("#000000");
        webViewBean.setOpacity(1f);
        webViewBean.setBlackBackIcon(true);
        // The subscribeId travels with the rest of the bean, serialized as JSON under "key_data";
        // the page URL goes under "key_url" with the current locale tag appended.
        webViewBean.setSubscribeId(subscribeId);
        String url = "https://api.wallet.example/wallet/recaptcha/" + LanguageUtils.getInstance().getLocaleTag();
        intent.putExtra("key_url", url);
        intent.putExtra("key_data", new Gson().toJson(webViewBean));
        startActivity(intent);
    }


    public void registerEventBus() {
        // EventBus throws if the same subscriber is registered twice, so each call checks first;
        // both methods can be called repeatedly.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void hideSoftKeyboard() {
        InputMethodManager methodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Needs a focused view that is attached to a window; without one the call does nothing.
        if (methodManager != null) {
            View view = getCurrentFocus();
            if (view != null) {
                IBinder windowToken = view.getWindowToken();
                if (windowToken != null) {
                    methodManager.hideSoftInputFromWindow(windowToken, 0);
                }
            }
        }
    }


    public void showSoftInputFromWindow(EditText editText) {
        // A view must be focusable in touch mode to take focus from requestFocus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        //请求获得焦点
        editText.requestFocus();
        //调用系统输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 调出键盘
     */
    public void showSoftKeyboard() {
        InputMethodManager methodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (methodManager != null) {
            View view = getCurrentFocus();
            if (view != null) {
                IBinder windowToken = view.getWindowToken();
                if (windowToken != null) {
                    // toggleSoftInput flips the keyboard's state, so calling it while the keyboard
                    // is already showing can hide it.
                    methodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

}
