/*
 * Runs the main screen: a pager of four fragments with a scaling tab indicator, plus a top bar
 * with notice and user icons. Startup builds the fragments in initData, then initView sizes the
 * status bar spacer, sets up the pager, routes the launch intent, asks for a login lock and starts
 * the user-info check, and 3000 ms later fetches a push ticket, uploads the push token, loads news
 * and requests skins. A successful ticket binds PayingService and starts a screen receiver that
 * unbinds on screen off and rebinds on screen on; the serviceBound flag is shared by these paths
 * and onDestroy. The userInfoNeeded flag links the user-info callbacks to the exit dialog, and
 * EventBus events arrive between the register in onStart and the unregister in onDestroy.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.adapter.TabLayoutAdapter;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ScanPayApi;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.NewsBean;
import com.ralvovel.xwallet.bean.NoticeBean;
import com.ralvovel.xwallet.bean.PushTicketBean;
import com.ralvovel.xwallet.bean.RefactorUserCentreBean;
import com.ralvovel.xwallet.bean.RegisterBounsBean;
import com.ralvovel.xwallet.bean.UpDataFileBean;
import com.ralvovel.xwallet.bean.eventbusbean.CloseMainBean;
import com.ralvovel.xwallet.config.Customer;
import com.ralvovel.xwallet.helper.PopupHelper;
import com.ralvovel.xwallet.service.PayingService;
import com.ralvovel.xwallet.ui.LoginFingerprintActivity;
import com.ralvovel.xwallet.ui.bonus.ExtraFragment;
import com.ralvovel.xwallet.ui.my.KycCollectTipsFragment;
import com.ralvovel.xwallet.ui.my.MyActivity;
import com.ralvovel.xwallet.ui.my.userinfo.UserWriteActivity;
import com.ralvovel.xwallet.ui.setting.GestureLoginActivity;
import com.ralvovel.xwallet.utils.ActivityStack;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AppInfoUtils;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.BinanceDexConfig;
import com.ralvovel.xwallet.utils.BroadcastHelper;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.DiskCache;
import com.ralvovel.xwallet.utils.FileUtils;
import com.ralvovel.xwallet.utils.FingerprintUtils2;
import com.ralvovel.xwallet.utils.KycStatusHelper;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.utils.PageRouter;
import com.ralvovel.xwallet.utils.PopupUtils;
import com.ralvovel.xwallet.utils.PreferenceUtils;
import com.ralvovel.xwallet.utils.ScaleTransitionPagerTitleView;
import com.ralvovel.xwallet.utils.SkinManager;
import com.ralvovel.xwallet.utils.StatusBarUtils;
import com.ralvovel.xwallet.utils.TimerHelper;
import com.ralvovel.xwallet.view.CustomViewPager;
import com.ralvovel.xwallet.view.MessageDialog3;
import com.ralvovel.xwallet.view.dialogutils.RegisterSuccessDialog;

import network.http.client.core.result.ApiResponse;
import network.http.client.core.result.ResultCallback;
import lib.notification.core.channel.ChannelException;
import lib.notification.core.channel.creator.ChannelCreator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.telegram.utils.evtype.JumptCardInfoEvent;

/**
 * Acts as the root screen that other screens reach through ActivityStack.mainActivity and EventBus
 * events.
 */
public class NewMainActivity extends BaseAppCompatActivity {

    /**
     * Spacer that initView sets to the status bar height so the top layout starts below the
     * translucent status bar.
     */
    View vBarHand;
    MagicIndicator magicIndicator;

    RelativeLayout layoutTop;
    ImageView ivUserIcon;
    ImageView ivNotice;
    /**
     * Red dot made visible by setNoticeState(true) and hidden by setNoticeState(false).
     */
    ImageView ivNoticeRed;
    FrameLayout layoutCollectTips;



    /**
     * Holds the fragments in the order they were added: index 0 scan, 1 xpass, 2 new launch, 3
     * extra.
     */
    CustomViewPager vpMainContainer;
    private KycCollectTipsFragment kycTipsFragment;
    /**
     * Title resources, one per page in the same order as fragments; the array length also sets the
     * indicator's tab count.
     */
    private int[] mDataList = {R.string.scan_title, R.string.xpass_title, R.string.home_new_token_name, R.string.me_title};
    private ScanFragment scanFragment;
    private XpassFragment xpassFragment;
    private NewLaunchFragment newLaunchFragment;
    private ExtraFragment extraFragment;
    private TabLayoutAdapter tabLayoutAdapter;
    private List<Fragment> fragments;
    /**
     * Read from the launch intent; when true the pager opens on page 0 without animation, and the
     * login lock and update check are skipped.
     */
    private boolean languageState;

    /**
     * Last selected page, set in onPageSelected and read when tinting icons and when a tab title
     * view is built.
     */
    private int currentPage;
    /**
     * True only while the KYC tips are shown for kycSwitch 1; the back key then closes the tips
     * instead of starting the exit sequence.
     */
    private boolean kycTipsShowing;
    /**
     * Set when a CloseMainBean carries false, so the next onResume closes the KYC tips and
     * refreshes the xpass page once.
     */
    private boolean refreshOnResume;
    /**
     * Code of the latest important message; non-empty keeps the red dot on page changes, and
     * opening the notice list clears it.
     */
    private String msgCode;
    private PopupHelper noticePopup;
    private UpDataFileBean upDataFileInfo;
    BroadcastHelper screenReceiver;
    /**
     * Guards every unbindService call here; it is set to true before each bindPayingService call
     * because that method binds only when it is true.
     */
    private boolean serviceBound = false;
    /**
     * Stays true until a user-info answer arrives; while true, dismissing the action dialog from
     * checkUserInfoState opens the no-network exit dialog.
     */
    private boolean userInfoNeeded = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Creates one instance of each page fragment and lists them in tab order; setupViewPager hands
     * this list to the adapter, so it must be filled before initView runs.
     */
    @Override
    protected void initData() {
        scanFragment = new ScanFragment();
        xpassFragment = new XpassFragment();
        newLaunchFragment = new NewLaunchFragment();
        extraFragment = new ExtraFragment();
        String comeFrom = getIntent().getStringExtra("comeFrom");
        languageState = getIntent().getBooleanExtra("language_state", false);
        fragments = new ArrayList<>();
        fragments.add(scanFragment);
        fragments.add(xpassFragment);
        fragments.add(newLaunchFragment);
        fragments.add(extraFragment);
    }

    @Override
    protected void initView() {
        // Sizes the spacer before making the status bar translucent, so content drawn under the
        // bar is pushed down by exactly its height.
        ViewGroup.LayoutParams layoutParams = vBarHand.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(context);
        vBarHand.setLayoutParams(layoutParams);
        StatusBarUtils.setTranslucentStatus(this, null);
        ActivityStackManager.getInstance().pushOtherActivity(this);
        setupViewPager();
        // Normal launches open on page 1; a language restart stays on page 0, which setupViewPager
        // has already selected.
        if (!languageState) {
            vpMainContainer.setCurrentItem(1);
        }
        ActivityStack.getInstance();
        // Publishes this instance for other screens; onDestroy sets it back to null and onPause
        // sets it again.
        ActivityStack.mainActivity = this;
        Intent intent = getIntent();
        // PageRouter receives both the intent and the pager so the route it handles can move to a
        // target page.
        if (intent != null) {
            PageRouter router = PageRouter.create(this);
            router.setIntentAndPager(intent, vpMainContainer);
            router.handleRoute();

        }
        Customer.setLockState(false);
        if (!languageState) {
            // The lock screen starts on top of this one, so the main screen is already built when
            // the user unlocks.
            checkLoginLock();
        }
        // A positive network type starts the user-info check; otherwise the exit dialog offers a
        // retry that calls checkUserInfoState.
        if (NetworkUtils.getNetworkType(this) > 0) {
            checkUserInfoState();
        } else {
            showExitDialog();
        }
        // Delays push registration, news and the skin list by 3000 ms so they start after the
        // first screen setup.
        TimerHelper.getInstance().runAfterDelay(3000L, TimeUnit.MILLISECONDS, () -> {
            fetchPushTicket();
            uploadPushToken();
            loadNews();
            SkinManager.getInstance().startSkinListRequest();
        });
        initNotificationChannel();
    }

    /**
     * Fingerprint login wins when the fingerprint_state preference is on and the device can
     * authenticate; otherwise a stored gesture password opens the gesture screen with tagStr "0".
     * With neither, the main screen stays open without a lock.
     */
    public void checkLoginLock() {
        if (PreferenceUtils.getBoolean2(context, "fingerprint_state") && FingerprintUtils2.canAuthenticateWithFingerprint(context, false)) {
            Intent fingerIntent = new Intent(getApplicationContext(), LoginFingerprintActivity.class);
            startActivity(fingerIntent);
        } else if (DiskCache.getInstance(this).getBytes("GesturePassword") != null) {
            Intent intent = new Intent(getApplicationContext(), GestureLoginActivity.class);
            intent.putExtra("tagStr", "0");
            startActivity(intent);
        }
    }

    /**
     * On success stores the ticket in preferences, then binds PayingService and starts listening
     * for screen on and off. serviceBound is set first because bindPayingService checks it. Errors
     * are ignored, so without a ticket the service is not bound and no screen receiver exists.
     */
    public void fetchPushTicket() {
        ServerApi.getPushTicket(new ResultCallback<ApiResponse<PushTicketBean>>() {
            @Override
            public void onSuccess(ApiResponse<PushTicketBean> response) {
                // Stops here if the activity is closing, so no service is bound or receiver
                // registered for a dead screen.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                serviceBound = true;
                AppPreferences.requireInstance().putValue("ticket", response.data.getTicket());
                bindPayingService();
                registerScreenReceiver();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Asks Firebase for the instance ID token and sends it to the server with type "0"; a failed
     * task is logged and the upload is skipped.
     */
    public void uploadPushToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    DebugLogger.logInfo(task.getException() + "推送token获取失败");
                    return;
                }
                // Get new Instance ID token
                String token = task.getResult().getToken();
                DebugLogger.logInfo("外部推送==" + token);
                ScanPayApi.addPushToken("0", token, new ErrorHandlingCallback<ApiResponse<Object>>(context) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }

                    @Override
                    public void onSuccess(ApiResponse<Object> response) {
                    }
                });
            }
        });
    }

    /**
     * Connects the adapter, indicator and page listener, then selects the start page or schedules
     * the update check.
     */
    public void setupViewPager() {
        tabLayoutAdapter = new TabLayoutAdapter(this, getSupportFragmentManager(), fragments, mDataList);
        vpMainContainer.setAdapter(tabLayoutAdapter);
        // A limit of 4 with four pages keeps every fragment alive, so switching tabs does not
        // recreate them.
        vpMainContainer.setOffscreenPageLimit(4);
        initMagicIndicator();
        vpMainContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Re-tints the notice and user icons for the new page, since page 0 uses a white
                // tint and the others #B2B9C4, and hides the keyboard.
                currentPage = position;
                // The dot follows msgCode: null or empty means no unread notice.
                if (TextUtils.isEmpty(msgCode)) {
                    setNoticeState(false);
                } else {
                    setNoticeState(true);
                }
                updateTabIcons();
                hideSoftKeyboard();
                // Page 0 passes false to setSwitchMode and pages 1 to 3 pass true.
                switch (position) {
                    case 0:
                        setSwitchMode(false);
                        break;
                    case 1:
                        setSwitchMode(true);
                        break;
                    case 2:
                        setSwitchMode(true);
                    case 3:
                        setSwitchMode(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // On a language restart page 0 is selected without animation and no update check is
        // scheduled; otherwise checkAppUpdate runs 5000 ms later.
        if (languageState) {
            vpMainContainer.setCurrentItem(0, false);
        } else {
            TimerHelper.getInstance().runAfterDelay(5000L, TimeUnit.MILLISECONDS, this::checkAppUpdate);
        }
    }

    private CommonNavigator commonNavigator;
    /**
     * ViewPagerHelper.bind forwards the pager's scroll and selection to the indicator, so the
     * underline and title scaling follow swipes.
     */
    private void initMagicIndicator() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, vpMainContainer);
    }

    /**
     * Notification channels exist only on Android O and later, so older versions skip creation; a
     * ChannelException is printed and startup continues.
     */
    private void initNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelCreator xwalletChannel = new ChannelCreator();
            try {
                xwalletChannel.createChannel(this);
            } catch (ChannelException e) {
                e.printStackTrace();
            }
        }
    }

    CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            // Tab count equals the number of title resources, four here.
            return mDataList == null ? 0 : mDataList.length;
        }

        @Override
        public IPagerTitleView getTitleView(final Context context, final int index) {
            ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
            simplePagerTitleView.setText(mDataList[index]);
            simplePagerTitleView.setTextSize(22);
            // currentPage is read only when this title view is created; a later page change does
            // not recolor an existing view through this code.
            if (currentPage == 3) {
                simplePagerTitleView.setNormalColor(Color.parseColor("#84B1B3"));
            } else {
                simplePagerTitleView.setNormalColor(Color.parseColor("#A8B2B9C4"));
            }
            // Only the first tab gets a white selected color; tabs 1 to 3 use #333B48.
            if (index == 0) {
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
            } else {
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333B48"));
            }
            // Tapping a title selects its page, which in turn fires onPageSelected.
            simplePagerTitleView.setOnClickListener(v -> vpMainContainer.setCurrentItem(index));
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // Supplies one line color per page position, so page 0's underline is white and the
            // other three use #333B48.
            indicator.setColors(Color.parseColor("#FFFFFF"), Color.parseColor("#333B48"), Color.parseColor("#333B48"), Color.parseColor("#333B48"));
            return indicator;
        }
    };

    /**
     * Stores msgCode even when empty, so a later page change hides the dot; a non-empty code shows
     * the dot and a popup with the message title. Nothing happens when data is missing or the
     * activity is finishing.
     */
    private void loadNews() {
        ServerApi.getImportantMessage(new ErrorHandlingCallback<ApiResponse<NewsBean>>(context) {
            @Override
            public void onSuccess(ApiResponse<NewsBean> response) {
                if (response.data == null || isFinishing()) {
                    return;
                }
                msgCode = response.data.getMsgCode();
                if (TextUtils.isEmpty(response.data.getMsgCode())) {
                } else {
                    setNoticeState(true);
                    showNotice(response.data.getTitle());
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * Writes nothing and skips super, so no view or fragment state is saved for recreating this
     * activity.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Only logs connection changes; nothing here keeps the binder.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            System.out.println("onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            System.out.println("onServiceDisconnected");

        }
    };

    /**
     * Binds with BIND_AUTO_CREATE so the service is created if it is not running; with
     * serviceBound false the call does nothing.
     */
    public void bindPayingService() {
        if (serviceBound) {
            bindService(new Intent(getBaseContext(), PayingService.class), serviceConnection, BIND_AUTO_CREATE);
        }
    }

    /**
     * Screen off unbinds the service and resets the base URL held by BinanceDexConfig to null;
     * screen on sets serviceBound and binds again. Closing system dialogs is registered but needs
     * no action.
     */
    private void registerScreenReceiver() {
        screenReceiver = new BroadcastHelper(this);
        screenReceiver.register(Intent.ACTION_CLOSE_SYSTEM_DIALOGS, Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON);
        screenReceiver.setCallback((action, intent) -> {
            switch (action) {
                case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    DebugLogger.logInfo("=====关闭屏幕");
                    // The flag check keeps a second screen-off event, with no screen-on between,
                    // from calling unbindService again.
                    if (serviceBound) {
                        serviceBound = false;
                        unbindService(serviceConnection);
                    }
                    BinanceDexConfig.getInstance().setBaseUrl(null);
                    break;
                case Intent.ACTION_SCREEN_ON:
                    DebugLogger.logInfo("=====开屏屏幕");
                    serviceBound = true;
                    bindPayingService();
                    break;
            }
        });
    }

    private void unregisterScreenReceiver() {
        // screenReceiver is created only after a push ticket arrives, so it can still be null when
        // the activity is destroyed.
        if (screenReceiver != null) {
            screenReceiver.unregister();
        }
    }

    /**
     * Shows the registration success dialog with the event's message, but only while the activity
     * is not finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RegisterBounsMsg(RegisterBounsBean registerBounsBean) {
        RegisterSuccessDialog registerSuccessDialog = new RegisterSuccessDialog(context, R.style.dialog, registerBounsBean.getMsg().toString());
        registerSuccessDialog.setOnCardConfirm(new RegisterSuccessDialog.OnCardConfirmListener() {
            @Override
            public void CardConfirm() {
            }
        });
        if (!isFinishing()) {
            registerSuccessDialog.show();
        }
    }

    /**
     * Code 300 clears userInfoNeeded before the dialogs are dismissed, so the action dialog's
     * onDismiss from checkUserInfoState does not open the exit dialog; for any other code the flag
     * stays true and it does.
     */
    @Override
    public void callBackFailUserInfo(int code, String msg) {
        super.callBackFailUserInfo(code, msg);
        if (code == 300) {
            userInfoNeeded = false;
        }
        DialogUtils.dismissAllDialogs();
    }

    /**
     * Copies the mobile number, its length, the start time and the login token from the stored
     * bean into the new one so they survive the save that replaces it. A failed save is printed
     * and KYC handling still runs. userInfoNeeded is cleared before dismissing dialogs so no exit
     * dialog appears.
     */
    @Override
    public void callBackUserInfo(LoginBean loginBean) {
        super.callBackUserInfo(loginBean);
        if (loginBean != null) {
            userInfoNeeded = false;
            DialogUtils.dismissAllDialogs();
            LoginBean preBean = AppPreferences.requireInstance().getLoginBean();
            if (preBean != null) {
                loginBean.setMobileNumLength(preBean.getMobileNumLength());
                loginBean.setMobileNum(preBean.getMobileNum());
                loginBean.setStartTime(preBean.getStartTime());
                loginBean.setLoginToken(preBean.getLoginToken());
            }
            try {
                AppPreferences.requireInstance().saveLoginBean(loginBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            handleLoginKyc(loginBean);

        }
    }

    /**
     * Opening the notice list counts as reading it, so msgCode is cleared and the dot hidden
     * before NoticeActivity starts.
     */
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.rl_notice:
                msgCode = "";
                setNoticeState(false);
                Intent intent = new Intent(context, NoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_user:
                startActivity(new Intent(context, MyActivity.class));
                break;
        }
    }

    /**
     * A true flag closes the main screen; false defers closing the KYC tips and refreshing xpass
     * to the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeMain(CloseMainBean closeMainBean) {
        if ((Boolean) closeMainBean.getCloseMain()) {
            finish();
        } else {
            refreshOnResume = true;
        }
    }

    /**
     * xpassFragment is null only before initData, so a call that early does nothing.
     */
    public void refreshXpass() {
        if (xpassFragment != null) {
            xpassFragment.showVersionTips();
            xpassFragment.showGuideIfNeeded();
        }
    }

    /**
     * Shows the notice popup for an event's title without changing msgCode or the dot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBusByNotice(NoticeBean noticeBean) {
        showNotice(noticeBean.getTitle());
    }

    /**
     * Requests user info only when KycStatusHelper reports it exists; callBackUserInfo and
     * callBackFailUserInfo in this class handle the base class's answers.
     */
    public void checkUserInfoLoad() {
        LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
        boolean userInfo = KycStatusHelper.getInstance().hasUserInfo(this);
        if (userInfo) {
            searchUserInfo();
        }
    }

    /**
     * Forwards every result to newLaunchFragment only; the other pages do not receive results
     * through this method.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (newLaunchFragment != null) {
            newLaunchFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Clears the global reference, frees Glide's memory cache, ends EventBus delivery, unbinds the
     * service if still bound and removes the screen receiver.
     */
    @Override
    protected void onDestroy() {
        ActivityStack.getInstance();
        ActivityStack.mainActivity = null;
        super.onDestroy();
        Glide.get(XWalletApplication.getAppContext()).clearMemory();
        EventBus.getDefault().unregister(this);
        if (serviceBound) {
            unbindService(serviceConnection);
        }
        unregisterScreenReceiver();
    }

    /**
     * Switches the pager to page 2 whenever this event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumptCardInfoEvent(JumptCardInfoEvent jumptCardInfoEvent) {
        if (vpMainContainer != null) {
            vpMainContainer.setCurrentItem(2);
        }
    }

    /**
     * Back is always consumed: with the kycSwitch 1 tips showing it closes them and refreshes
     * xpass; otherwise the press-twice-to-exit check runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (kycTipsShowing && kycTipsFragment != null) {
                kycTipsShowing = false;
                refreshXpass();
                kycTipsFragment.dismissSelf();
            } else {
                handleBackPress();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isShowStatusBarColor() {
        return false;
    }

    /**
     * Re-sets the global reference when leaving the screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ActivityStack.getInstance();
        ActivityStack.mainActivity = this;
    }

    /**
     * Runs the deferred refresh at most once per CloseMainBean(false); exceptions from the
     * fragments are printed so resume continues.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (refreshOnResume) {
                if (kycTipsFragment != null) {
                    kycTipsFragment.dismissSelf();
                }
                refreshXpass();
                refreshOnResume = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status 0 clears userInfoNeeded, dismisses dialogs, opens UserWriteActivity with isShowStar
     * and closes this screen. Any other status stores write_user_info_state as "0" with a commit,
     * so the next checkUserInfoState skips this request and goes straight to checkUserInfoLoad.
     */
    public void checkWriteUserInfo() {
        ServerApi.getUserCentre(new ErrorHandlingCallback<ApiResponse<RefactorUserCentreBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<RefactorUserCentreBean> response) {
                if (response.data.getStatus() == 0) {
                    DialogUtils.dismissAllDialogs();
                    userInfoNeeded = false;
                    Intent intent = new Intent(NewMainActivity.this, UserWriteActivity.class);
                    intent.putExtra("isShowStar", true);
                    startActivity(intent);
                    finish();
                } else {
                    AppPreferences.requireInstance().putStringCommit("write_user_info_state", "0");
                    checkUserInfoLoad();
                }
            }

            // Same rule as callBackFailUserInfo: only code 300 stops the exit dialog from
            // following the dismissal.
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (code == 300) {
                    userInfoNeeded = false;
                }
                DialogUtils.dismissAllDialogs();
            }
        });
    }

    @Override
    public int getBarColor() {
        return R.color.black;
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    /**
     * Registers only when not yet registered, since onStart repeats after each return from another
     * screen while unregister happens only in onDestroy, and EventBus throws on a second register.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Time of the last back press that showed the exit toast; 0 makes the first press always show
     * it.
     */
    private long lastBackPressTime = 0L;

    /**
     * Example: a press at t=10000 shows the toast and stores 10000; a press at 11500 is 1500 ms
     * later, not over 2000, so the exit time is saved, the tracked activities are finished and
     * this one closes. A press at 12500 would show the toast again instead.
     */
    public void handleBackPress() {
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            this.showToast(getString(R.string.main_press_again_exit));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            PreferenceUtils.putLong2(this, "key_back_time", System.currentTimeMillis());
            ActivityStackManager.getInstance().finishStackActivities();
            finish();
        }
    }

    /**
     * Tints a fresh ic_user drawable white on page 0 and #B2B9C4 elsewhere, then sets ic_user on
     * the user icon by resource id.
     */
    public void updateTabIcons() {
        tintDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_user), currentPage == 0 ? "#FFFFFF" : "#B2B9C4");
        ivUserIcon.setImageResource(R.mipmap.ic_user);
    }

    /**
     * Shows the action dialog first: back in it closes the screen, and dismissing it while
     * userInfoNeeded is true opens the exit dialog. An empty write_user_info_state means no
     * non-zero status has been stored yet, so checkWriteUserInfo runs; otherwise user info is
     * loaded directly.
     */
    public void checkUserInfoState() {
        DialogUtils.showActionDialog(this, new DialogUtils.OnDialogActionListener() {
            @Override
            public void onDismiss() {
                if (userInfoNeeded) {
                    showExitDialog();
                }
            }

            @Override
            public void onBack() {
                finish();
            }
        });
        String writeUserInfoState = AppPreferences.requireInstance().getString("write_user_info_state", "");
        if (TextUtils.isEmpty(writeUserInfoState)) {
            checkWriteUserInfo();
        } else {
            checkUserInfoLoad();
        }
    }

    /**
     * The dialog cannot be cancelled by touch; the back key or Exit closes the screen, and retry
     * reruns checkUserInfoState without checking the network again.
     */
    public void showExitDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.notice_dialog_title).setMessage(R.string.no_internet).setCancelable(false).setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }).setNegativeButton(R.string.exit, (dialog, which) -> finish()).setPositiveButton(R.string.personal_try_again, (dialog, which) -> checkUserInfoState()).show();
    }

    /**
     * Wraps the drawable so DrawableCompat can tint it on all versions and applies a single-color
     * tint list; Color.parseColor throws on a malformed color string.
     */
    public Drawable tintDrawable(Drawable drawable, String color) {
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(color));
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colorStateList);
        return wrappedDrawable;
    }

    /**
     * Dismisses any open popup, then posts to ivNotice so the new popup is created from the view's
     * message queue; the finishing check sits inside the post because the activity may close
     * before it runs.
     */
    private void showNotice(String content) {
        if (noticePopup != null && noticePopup.isShowing()) {
            noticePopup.dismiss();
        }
        ivNotice.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // Tapping the popup treats the notice as read, clearing msgCode and the dot before
                // opening the notice list.
                noticePopup = PopupUtils.showNoticePopup(context, ivNotice, content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msgCode = "";
                        setNoticeState(false);
                        Intent intent = new Intent(context, NoticeActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Sends the app version to the server; force 0 shows a non-cancelable dialog built with true,
     * and any other value a dialog built with false that keeps its default cancel setting.
     * Confirming either one starts the download.
     */
    public void checkAppUpdate() {
        if (isFinishing()) {
            return;
        }
        ServerApi.checkUpgrade(AppInfoUtils.getAppVersion(this), new ErrorHandlingCallback<ApiResponse<UpDataFileBean>>(this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onSuccess(ApiResponse<UpDataFileBean> response) {
                upDataFileInfo = response.data;
                if (upDataFileInfo == null || isFinishing()) {
                    return;
                }
                if (upDataFileInfo.getForce() == 0) {
                    MessageDialog3 messageDialog3 = new MessageDialog3(NewMainActivity.this.context, R.style.dialog, upDataFileInfo.getContent(), true);
                    messageDialog3.setCancelable(false);
                    messageDialog3.setConfirmListener(new MessageDialog3.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            FileUtils.startDownload(NewMainActivity.this.context);
                        }
                    });
                    messageDialog3.show();
                } else {
                    MessageDialog3 messageDialog3 = new MessageDialog3(NewMainActivity.this.context, R.style.dialog, upDataFileInfo.getContent(), false);
                    messageDialog3.setConfirmListener(new MessageDialog3.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            FileUtils.startDownload(NewMainActivity.this.context);
                        }
                    });
                    messageDialog3.show();
                }
            }
        });
    }

    /**
     * limitType 1 hands navigation to KycStatusHelper and returns before any listener is set.
     * kycSwitch 1 shows the tips with 8225 for status 3 or 4 and sets kycTipsShowing; kycSwitch 2
     * shows them with 8226 for status 0, 2, 3 or 4 and leaves it false, so back exits. Example:
     * switch 2 with status 1 only refreshes xpass. Switch 0 also defers to KycStatusHelper.
     */
    public void handleLoginKyc(LoginBean bean) {
        // A new fragment replaces the previous one on each call, and onKeyDown and onResume always
        // act on the latest.
        kycTipsFragment = new KycCollectTipsFragment();
        if (isFinishing()) {
            return;
        }
        int limitType = bean.getKycLimitType();
        if (limitType == 1) {
            KycStatusHelper.getInstance().navigateByKycStatus(this);
            return;
        }
        int kycSwitchOnOff = bean.getKycSwitch();
        switch (kycSwitchOnOff) {
            case 1:
                int kycStatusSwitch1 = bean.getKycStatus();

                if (kycStatusSwitch1 == 3 || kycStatusSwitch1 == 4) {
                    kycTipsShowing = true;
                    kycTipsFragment.setParams(8225, kycStatusSwitch1, limitType, false);
                    KycStatusHelper.getInstance().replaceFragment(this, kycTipsFragment);
                } else {
                    refreshXpass();
                }
                break;
            case 2:
                int kycStatusSwitch2 = bean.getKycStatus();
                if (kycStatusSwitch2 == 0 || kycStatusSwitch2 == 2 || kycStatusSwitch2 == 3 || kycStatusSwitch2 == 4) {
                    kycTipsShowing = false;
                    kycTipsFragment.setParams(8226, kycStatusSwitch2, limitType, true);
                    KycStatusHelper.getInstance().replaceFragment(this, kycTipsFragment);
                } else {
                    refreshXpass();
                }
                break;
            case 0:
                KycStatusHelper.getInstance().navigateByKycStatus(this);
                break;
        }
        // Action 8225 refreshes xpass and closes the tips only if they were shown for kycSwitch 1;
        // 8227 closes this screen; other actions are ignored here.
        kycTipsFragment.setActionListener(type -> {
            switch (type) {
                case 8225:
                    refreshXpass();
                    if (kycTipsShowing) {
                        if (kycTipsFragment != null) {
                            kycTipsShowing = false;
                            kycTipsFragment.dismissSelf();
                        }
                    }
                    break;
                case 8227:
                    finish();
                    break;
            }
        });
    }

    /**
     * Tints a fresh notice drawable white on page 0 and #B2B9C4 elsewhere, then shows or hides the
     * red dot and sets the matching icon resource.
     */
    public void setNoticeState(boolean hadNew) {
        if (hadNew) {
            tintDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_notice), currentPage != 0 ? "#B2B9C4" : "#FFFFFF");
            ivNoticeRed.setVisibility(View.VISIBLE);
            ivNotice.setImageResource(R.mipmap.ic_notice);
        } else {
            tintDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_notice_gone), currentPage != 0 ? "#B2B9C4" : "#FFFFFF");
            ivNoticeRed.setVisibility(View.GONE);
            ivNotice.setImageResource(R.mipmap.ic_notice_gone);
        }
    }

    /**
     * Moves to page 1, then dispatches on the numeric type: 2 and 3 open a developer app by name,
     * 1 opens a card by number, 0 the second-to-last card, and other values only switch pages.
     * Integer.valueOf throws NumberFormatException for a non-numeric type.
     */
    public void openXpassPage(String name, String type, int ver) {
        vpMainContainer.setCurrentItem(1);
        int commandType = Integer.valueOf(type);
        switch (commandType) {
            case 2:
            case 3:
                xpassFragment.openDeveloperApp(name, type);
                break;
            case 1:
                xpassFragment.openCardByNum(name, type);
                break;
            case 0:
                xpassFragment.openSecondLastCard();
                break;
        }
    }
}
