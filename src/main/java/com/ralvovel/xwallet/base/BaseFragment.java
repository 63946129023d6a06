/*
 * Base fragment that turns the lifecycle into three abstract steps. onAttach stores the host as
 * context and activity. onCreateView inflates getLayoutId, optionally under a shared header, binds
 * ButterKnife and calls initView. onActivityCreated calls initData, so views exist before data
 * loading starts. Empty hooks such as onBackClick, onLoginSuccess, onError2 and onKeyboardHidden
 * are overridden to react to header clicks, the account lookup and the delayed callback. The
 * keyboard, toast, title and reCAPTCHA helpers all use the stored activity and context, so they
 * need the fragment to be attached.
 */
package com.ralvovel.xwallet.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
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
import com.ixsafen.android.sdk.capture.base.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.UserAccountApi;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.WebViewBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.LanguageUtils;
import com.ralvovel.xwallet.utils.TimerHelper;
import com.ralvovel.xwallet.web.GoogleAuthWebActivity;

import network.http.client.core.result.ApiResponse;

import java.util.concurrent.TimeUnit;

public abstract class BaseFragment extends Fragment {

    /**
     * Both are set in onAttach and are null before it, so the helpers require attachment first.
     */
    public Context context;
    public Activity activity;
    /**
     * One Toast is reused by showToast, so a new message replaces the current one instead of
     * queuing behind it.
     */
    private Toast toast;
    public TextView titleView;
    ImageView backButton;
    TextView actionTextView;
    private LinearLayout contentLayout;
    /**
     * Always false here; subclasses turn on the header by overriding isHeadViewEnabled.
     */
    private boolean headViewEnabled = false;

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract int getLayoutId();

    public void onKeyboardHidden() {

    }

    public boolean isHeadViewEnabled() {
        return headViewEnabled;
    }

    /**
     * The outer LinearLayout is left detached so the fragment manager can attach it. Inflating with
     * attachToRoot true returns that LinearLayout, so the header view lookups cover the whole wrapper.
     */
    public void inflateWithHeadView(@LayoutRes int layoutId, ViewGroup container, LayoutInflater inflater) {
        contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final View view = inflater.inflate(layoutId, contentLayout, true);
        titleView = view.findViewById(R.id.tvTitle_2);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        backButton = view.findViewById(R.id.ivMenu);
        actionTextView = view.findViewById(R.id.tvMenu);
        // Listeners are bound after the lookups. Either view may be null if the header layout
        // lacks it, which bindClickListeners tolerates.
        bindClickListeners();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (isHeadViewEnabled()) {
            inflateWithHeadView(R.layout.fragment_base, container, inflater);
            // With attachToRoot true this returns contentLayout itself, so the wrapper holding
            // both header and body is what gets bound and returned.
            view = inflater.inflate(getLayoutId(), contentLayout, true);
        } else {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        // Binding happens before initView so subclasses can use injected views inside it.
        ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast requires the host to be an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    public void hideKeyboardDelayed() {
        TimerHelper.getInstance().runAfterDelay(150L, TimeUnit.MILLISECONDS, () -> {
            DialogUtils.showLoadingDialog(context);
            onKeyboardHidden();
        });
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = activity.getCurrentFocus();
            // Without a focused view there is no window to hide the keyboard from, so nothing is
            // done.
            if (view == null) {
                return;
            }
            IBinder windowToken = view.getWindowToken();
            if (windowToken != null) {
                imm.hideSoftInputFromWindow(windowToken, 0);
            }
        }
    }

    public void focusInput(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The mode is set on the whole activity window, so it stays in effect for other views
        // until it is changed.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    public void requestLogin() {
        UserAccountApi.searchUserInfo(new ErrorHandlingCallback<ApiResponse<LoginBean>>(context) {
            @Override
            public void onSuccess(ApiResponse<LoginBean> body) {
                // Only the data payload is passed on; the response wrapper is dropped.
                onLoginSuccess(body.data);
            }

            @Override
            public void onError(int errorCode, String message) {
                // Runs the callback's default error handling first, then the subclass hook, then
                // closes any loading dialog and records the code in ErrorConfig.
                super.onError(errorCode, message);

                onError2(errorCode, message);
                DialogUtils.dismissCurrentDialog();
                ErrorConfig.setResultInfo(errorCode);

            }
        });

    }

    public void onError2(int errorCode, String message) {

    }

    public void onBackClick() {

    }

    public void onLoginSuccess(LoginBean loginBean) {

    }

    public void bindClickListeners() {
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick();
                }
            });
        }

        if (actionTextView != null) {
            actionTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick();
                }
            });
        }

    }

    public void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = activity.getCurrentFocus();
            if (view == null) {
                return;
            }
            IBinder windowToken = view.getWindowToken();
            if (windowToken != null) {
                // Unlike hideKeyboard this toggles, so it shows the keyboard if it is hidden.
                // HIDE_NOT_ALWAYS lets it close unless it was forced open.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void setTitleText(CharSequence text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }


    public void openRecaptcha(int type) {
        WebViewBean webViewBean = new WebViewBean();
        Intent intent = new Intent(context, GoogleAuthWebActivity.class);
        webViewBean.setTitle(getString(R.string.base_web_view_bean));
        webViewBean.setBgColor("#FFFFFF");
        webViewBean.setColor("#000000");
        webViewBean.setOpacity(1.0f);
        webViewBean.setBlackBackIcon(true);
        // The type becomes the subscribe id inside the JSON payload. The web activity receives
        // that payload under key_data, next to the page address under key_url.
        webViewBean.setSubscribeId(type);
        // The page address ends with the current locale tag so the page can match the app
        // language.
        intent.putExtra("key_url", "https://api.wallet.example/xwallet/recaptcha/" + LanguageUtils.getInstance().getLocaleTag());
        intent.putExtra("key_data", new Gson().toJson(webViewBean));
        startActivity(intent);
    }
}
