/*
 * Shows a gesture-pattern unlock screen and checks each drawn pattern against the bytes stored
 * under "GesturePassword" in DiskCache. A correct pattern finishes the screen; when the "tagStr"
 * extra is anything other than "0" it also deletes the stored pattern first. Each wrong pattern
 * shows the error state, clears it after a delay and counts the failure; the fifth failure logs
 * the user out and opens SignInActivity. The extra also picks the layout: "0" shows the user name
 * and welcome text, "1" shows a title bar instead. The back key sends the app to the home screen
 * instead of leaving this screen.
 */
package com.ralvovel.xwallet.ui.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.ui.login.SignInActivity;
import com.ralvovel.xwallet.utils.AccountUtils;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DiskCache;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.PhoneUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternView;

import java.util.List;

public class GestureLoginActivity extends BaseAppCompatActivity {


    LockPatternView lockPatternView;
    View vLine;
    TextView tvWelcomeText;
    TextView tvUserName;
    LinearLayout llTop;
    TextView tvFogetPass;
    TextView tvOtherLogin;
    LinearLayout llBottom;


    /**
     * Source of the stored pattern; clearGestureAndFinish removes the entry from it.
     */
    private DiskCache gestureStore;
    private byte[] gesturePassword;

    private String loginMode;// value of the "tagStr" extra, "0" or "1"
    LoginBean loginBean;
    /**
     * Never reset while the screen is open, so failures add up across attempts until maxErrorCount
     * is reached.
     */
    int errorCount = 0;
    int maxErrorCount = 5;



    /**
     * Pairs each display state with a string and a colour resource; updatePatternDisplay switches
     * on the mode itself.
     */
    private enum PatternDisplayMode {
        DEFAULT(R.string.gesture_login_text_2, R.color.gesture_login_color),
        ERROR(R.string.gesture_login_text_3, R.color.gesture_login_color_2),
        CORRECT(R.string.gesture_login_text, R.color.gesture_login_color);
        private int strId;
        private int colorId;

        PatternDisplayMode(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }
    }


    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternStart() {
            // Cancels a pending clear queued by a previous wrong attempt so it cannot wipe the
            // pattern now being drawn.
            lockPatternView.removePostClearPatternRunnable();
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            if (pattern != null) {
                // Compares the drawn cells with the stored bytes read in initView.
                if (LockPatternUtil.checkPattern(pattern, gesturePassword)) {
                    updatePatternDisplay(PatternDisplayMode.CORRECT);
                } else {
                    updatePatternDisplay(PatternDisplayMode.ERROR);
                    errorCount++;
                    DebugLogger.logDebug("-----errorCount：" + errorCount);
                    if (errorCount < maxErrorCount) {
                        // Remaining tries is maxErrorCount minus errorCount: after the second
                        // failure the toast shows 3; the fifth failure goes to goToSignIn instead.
                        ToastUtils3.showToastThrottled((String.format(getString(R.string.gesture_login_toast), String.valueOf(maxErrorCount - errorCount))));
                    } else {
                        goToSignIn();
                    }
                }
            }
        }

    };

    /**
     * Logs out before opening sign-in, then finishes all other activities and this one, so no
     * signed-in screen remains behind the sign-in screen.
     */
    private void goToSignIn() {
        AccountUtils.logout(context);
        startActivity(new Intent(context, SignInActivity.class));
        ActivityStackManager.getInstance().finishOtherActivities();
        finish();
    }

    /**
     * Mode "0" keeps the stored pattern; any other mode deletes it, so the next read of
     * "GesturePassword" finds no saved pattern.
     */
    private void clearGestureAndFinish() {
        switch (loginMode) {
            case "0":
                finish();
                break;
            default:
                gestureStore.remove("GesturePassword");
                finish();
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initView() {
        loginMode = getIntent().getStringExtra("tagStr");
        getIntent();
        gestureStore = DiskCache.getInstance(this);
        // Read once here; every later attempt is checked against this copy.
        gesturePassword = gestureStore.getBytes("GesturePassword");
        lockPatternView.setOnPatternListener(patternListener);
        updatePatternDisplay(PatternDisplayMode.DEFAULT);

        loginBean = AppPreferences.requireInstance().getLoginBean();


        loginBean = AppPreferences.requireInstance().getLoginBean();
        try {
            if (loginBean != null) {
                // A non-empty mobile number is shown with its middle masked, using the stored
                // number length; otherwise the masked email is shown. Exceptions from masking are
                // printed and the name stays blank.
                if (loginBean.getMobile() != null && !loginBean.getMobile().equals("")) {
                    tvUserName.setText((PhoneUtils.maskMiddle(loginBean.getMobile(), loginBean.getMobileNumLength())));
                } else {
                    tvUserName.setText(MaskUtils.maskEmail(loginBean.getEmail()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Modes other than "0" and "1" leave the layout's default visibility.
        switch (loginMode) {
            case "0":
                hideTopView();
                vLine.setVisibility(View.GONE);
                tvOtherLogin.setVisibility(View.VISIBLE);
                tvUserName.setVisibility(View.VISIBLE);
                tvWelcomeText.setVisibility(View.VISIBLE);
                break;
            case "1":
                vLine.setVisibility(View.VISIBLE);
                tvOtherLogin.setVisibility(View.GONE);
                showTopView();
                setTitle(getString(R.string.gesture_login_title));
                tvUserName.setVisibility(View.GONE);
                tvWelcomeText.setVisibility(View.GONE);
                break;
        }
        new Handler() {};


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getBooleanExtra("key_isFinish", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_login;
    }

    @Override
    protected void initData() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_foget_pass:
            case R.id.tv_other_login:
                Intent intent = new Intent(this, SignInActivity.class);
                intent.putExtra("comeFrom", "1");
                startActivity(intent);
                break;
        }
    }

    /**
     * 禁止返回键
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回键进入后台
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
        return false;
    }

    /**
     * 更新手势视图显示
     */
    private void updatePatternDisplay(PatternDisplayMode mode) {
        switch (mode) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case ERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // Leaves the wrong pattern in the error style, then queues a clear after a 600
                // delay; onPatternStart cancels it if the user starts drawing sooner.
                lockPatternView.postClearPatternRunnable(600);
                break;
            case CORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                // A correct pattern ends the screen here, through clearGestureAndFinish.
                clearGestureAndFinish();
                break;
            default:
                break;
        }
    }
}
