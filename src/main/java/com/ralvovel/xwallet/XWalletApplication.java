/*
 * Boots the app process and then serves as the Payment callback that the ApplicationLoader base
 * class calls into. At startup it sets the saved locale, installs MultiDex, builds the shared HTTP
 * client, starts the analytics and social SDKs, and registers the JS bridge modules. A foreground
 * monitor stores the time on each background event. On a later foreground after more than 60
 * seconds away, it starts a fingerprint or gesture unlock screen. The Payment methods load rounded
 * or translucent images with Glide and store red packets, while server calls usually show a
 * loading dialog and report through the caller's Result, Rate or AmountVerify callback.
 */
package com.ralvovel.xwallet;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.ralvovel.jsbridge.JsBridgeConfig;
import com.ralvovel.pxjsbridge.PxJsBridgeConfig;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.HttpClient;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.basemodule.event.ModuleEventBus;
import com.ralvovel.xwallet.bean.CardInfoRefreshBean;
import com.ralvovel.xwallet.bean.TransferCardsInfoBean;
import com.ralvovel.xwallet.bean.localwalletbean.RedPacketItemInfo;
import com.ralvovel.xwallet.bean.redpacket.CornerTransform;
import com.ralvovel.xwallet.bean.redpacket.RedPacketSettingInfoBean;
import com.ralvovel.xwallet.db.RedPacketStore;
import com.ralvovel.xwallet.config.Customer;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.LoginFingerprintActivity;
import com.ralvovel.xwallet.ui.developer.ui.AddCardVirtualOrPhysicalActivity;
import com.ralvovel.xwallet.ui.developer.web.DeveloperModule;
import com.ralvovel.xwallet.ui.fingerprint.PassWordInputDialog;
import com.ralvovel.xwallet.ui.newhome.ActivityRedPacketOpenList;
import com.ralvovel.xwallet.ui.setting.GestureLoginActivity;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.ActivityStack;
import com.ralvovel.xwallet.utils.AnalyticsHelper;
import com.ralvovel.xwallet.utils.AppForegroundMonitor;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.BinanceDexConfig;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.DiskCache;
import com.ralvovel.xwallet.utils.FingerprintUtils2;
import com.ralvovel.xwallet.utils.GlideUtils;
import com.ralvovel.xwallet.utils.LocaleUtils;
import com.ralvovel.xwallet.utils.ObjectUtils;
import com.ralvovel.xwallet.utils.PackageGuard;
import com.ralvovel.xwallet.utils.PreferenceUtils;
import com.ralvovel.xwallet.utils.SkinManager;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.DialogTwoBtnSecurity;
import com.ralvovel.xwallet.view.cardslideview.FullWidthDialog;
import com.ralvovel.xwallet.view.TransferCurrencyDialog;
import com.ralvovel.xwallet.web.module.GoogleAuthModule;
import com.ralvovel.xwallet.web.module.InitModule;
import com.ralvovel.xwallet.web.module.LocalAddressModule;
import com.ralvovel.xwallet.web.module.RouterModule;
import com.ralvovel.xwallet.web.module.ServiceModule;
import com.ralvovel.xwallet.web.module.ShareModule;
import com.ralvovel.xwallet.web.module.StorageCryptoModule;
import com.ralvovel.xwallet.web.module.StorageModule;
import com.ralvovel.xwallet.web.module.SystemModule;
import com.twitter.sdk.android.core.Twitter;

import network.http.client.core.HttpSdk;
import network.http.client.core.result.ApiResponse;
import network.http.client.core.util.LogConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.telegram.messenger.ApplicationLoader;

public class XWalletApplication extends ApplicationLoader implements ApplicationLoader.Payment {
    private static final String TAG = XWalletApplication.class.getSimpleName();

    /**
     * Static handle written in both attachBaseContext and onCreate so that code without a Context
     * can reach the app; it stays null until attachBaseContext has run.
     */
    public static Context sAppContext;

    public static Context getAppContext() {
        return sAppContext;
    }

    /**
     * Only ever goes from 0 to 1: the first onForeground after process start bumps it and returns,
     * so a cold launch does not raise the unlock screen.
     */
    private int launchCount = 0;

    /**
     * Compares now with the "key_back_time" stamp that onBackground writes. For example,
     * backgrounded at 1,000,000 ms and resumed at 1,061,000 ms gives 61,000 > 60,000, so true;
     * exactly 60,000 ms away gives false.
     */
    private boolean isBackTimeoutExpired() {
        long elapsed = System.currentTimeMillis() - PreferenceUtils.getLong2(getAppContext(), "key_back_time");
        DebugLogger.logInfo("---->>>" + elapsed);
        return elapsed > 60000L;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the helpers below run, since several of them, and the foreground listener,
        // read getAppContext().
        sAppContext = getApplicationContext();
        // AppPreferences must be initialised here before applyLanguage and the requireInstance()
        // calls in the foreground listener read the "token" and "language" keys.
        AppPreferences.getInstance(this);
        // attachBaseContext already wrapped the base context with the saved locale; this also
        // applies it to the application's own resources.
        applyLanguage();
        ModuleEventBus.init();
        LogConfig.debug = false;
        PackageGuard.checkPackage(this);
        // The same OkHttpClient instance goes to HttpSdk below, so both request paths share one
        // client configuration.
        OkHttpClient client = HttpClient.getInstance().getClient();
        // Registers this object as ApplicationLoader's Payment implementation; every Payment
        // override further down is reached through this registration.
        setPayment(this);
        HttpSdk.init(client);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(getApplicationContext());
        FirebaseApp.initializeApp(getApplicationContext());
        Twitter.initialize(getApplicationContext());

        //init Js bridge
        JsBridgeConfig.getSetting()
                .registerDefaultModule(InitModule.class, ServiceModule.class,
                        SystemModule.class, ShareModule.class, RouterModule.class, StorageCryptoModule.class, StorageModule.class, LocalAddressModule.class, GoogleAuthModule.class).debugMode(false);
        // A second bridge configuration that only carries DeveloperModule, kept apart from the
        // default module set registered just above; both run with debug mode off.
        PxJsBridgeConfig.getSetting().registerDefaultModule(DeveloperModule.class).debugMode(false);
        // The listener below runs for the app as a whole, not per activity: onBackground stamps
        // the time and onForeground decides whether to lock.
        AppForegroundMonitor appForegroundMonitor = new AppForegroundMonitor();
        appForegroundMonitor.register(this, new AppForegroundMonitor.ForegroundListener() {
            @Override
            public void onForeground() {
                // Skips the very first foreground event, which is the launch itself, so only a
                // return from background can lock the app.
                if (launchCount == 0){
                    launchCount ++;
                    return;
                }
                boolean isOpenFinger = PreferenceUtils.getBoolean2(getAppContext(), "fingerprint_state");
                // Fingerprint wins over gesture: it needs the timeout, the "fingerprint_state"
                // switch on, a device able to authenticate and a non-empty "token". Otherwise
                // gesture needs the timeout, a stored "GesturePassword" and a token. If neither
                // holds, nothing is shown.
                if (isBackTimeoutExpired() && isOpenFinger && FingerprintUtils2.canAuthenticateWithFingerprint(getAppContext(), false) && !TextUtils.isEmpty(AppPreferences.requireInstance().getString("token",""))) {
                    //指纹
                    Intent intent = new Intent(XWalletApplication.this.getApplicationContext(), LoginFingerprintActivity.class);
                    intent.putExtra("key_isFinish", true);
                    // FLAG_ACTIVITY_NEW_TASK is required because the intent starts from the
                    // Application context rather than an Activity; Android rejects the start
                    // without it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    XWalletApplication.this.startActivity(intent);
                } else if (isBackTimeoutExpired() && DiskCache.getInstance(getAppContext()).getBytes("GesturePassword") != null && !TextUtils.isEmpty(AppPreferences.requireInstance().getString("token",""))) {
                    //手势
                    Intent intent = new Intent(XWalletApplication.this.getApplicationContext(), GestureLoginActivity.class);
                    // The gesture screen gets tagStr "0" plus key_isFinish, the same extras that
                    // showUnlockScreen sends.
                    intent.putExtra("tagStr", "0");
                    intent.putExtra("key_isFinish", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    XWalletApplication.this.startActivity(intent);
                }
            }

            @Override
            public void onBackground() {
                // Clears the BinanceDexConfig base URL on every move to the background.
                BinanceDexConfig.getInstance().setBaseUrl((String) null);
                // Stamp read later by isBackTimeoutExpired; without it the 60-second check would
                // measure from a stale or missing time.
                PreferenceUtils.putLong2(getAppContext(), "key_back_time", System.currentTimeMillis());
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so AppPreferences is initialised here with the raw base context
        // inside getSavedLanguage. An empty language keeps the base context unwrapped; otherwise
        // the context is wrapped with that locale. MultiDex.install follows
        // super.attachBaseContext in both branches, because the multidex library needs the
        // attached context.
        String language = getSavedLanguage(base);
        if (language.equals("")) {
            super.attachBaseContext(base);
            MultiDex.install(this);
            sAppContext = getApplicationContext();
        } else {
            // The locale wrap re-reads the same "language" preference; the value matches the one
            // checked just above.
            super.attachBaseContext(LocaleUtils.wrapContext(base, getSavedLanguage(base)));
            MultiDex.install(this);
            sAppContext = getApplicationContext();
        }
    }

    /**
     * Initialises AppPreferences with the given context before reading, so it works during
     * attachBaseContext. Returns "" when no language has been saved, which both callers treat as
     * "keep the system locale".
     */
    private String getSavedLanguage(Context context) {
        AppPreferences.getInstance(context);
        return AppPreferences.requireInstance().getString("language", "");
    }

    /**
     * Normalises the stored code through LocaleUtils before applying it; an empty preference
     * leaves the locale untouched.
     */
    private void applyLanguage() {
        String initLanguage = getSavedLanguage(this);
        if (initLanguage.equals("")) {
            return;
        }
        LocaleUtils.setLocale(this, LocaleUtils.normalizeLanguage(initLanguage));
    }

    @Override
    public void setIvConverLayoutViewImage(Context context, View view, String url, int angle, boolean topleft, boolean topright, boolean bottomleft, boolean bottomright, boolean isChangeTransparency, int alpha, boolean onlyFromCache) {
        if (angle > 0) {
            CornerTransform transformation = new CornerTransform(this, DensityUtils.dp2px(this, (float) angle));
            transformation.setNeedCorner(topleft, topright, bottomleft, bottomright);
            RequestOptions requestOptions = new RequestOptions().transform(transformation);
            // CustomViewTarget ties the request to this view; load failures and clears are
            // ignored, so the view keeps whatever background it had.
            GlideUtils.getRequestManager(context).load(url).apply(requestOptions).into(new CustomViewTarget<View, Drawable>(view) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    view.setBackground(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable placeholder) {

                }

                @Override
                protected void onResourceCleared(@Nullable Drawable errorDrawable) {

                }
            });
        } else {
            // When onlyFromCache is true, Glide does not go to the network. A cache miss ends in
            // onLoadFailed, which does nothing, so the view stays as it was.
            GlideUtils.getRequestManager(context).load(url).onlyRetrieveFromCache(onlyFromCache).into(new CustomViewTarget<View, Drawable>(view) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // alpha goes to Drawable.setAlpha, which expects 0 (transparent) to 255
                    // (opaque). ImageViews get the image as their drawable; any other view gets it
                    // as its background.
                    if (isChangeTransparency) {
                        resource.setAlpha(alpha);
                        if (view instanceof ImageView) {
                            ((ImageView) view).setImageDrawable(resource);
                        } else {
                            view.setBackground(resource);
                        }
                    } else {
                        // Resets to 255 (fully opaque) so that the drawable shows at full opacity
                        // whenever transparency is not requested.
                        resource.setAlpha(255);
                        if (view instanceof ImageView) {
                            ((ImageView) view).setImageDrawable(resource);
                        } else {
                            view.setBackground(resource);
                        }
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable placeholder) {

                }

                @Override
                protected void onResourceCleared(@Nullable Drawable errorDrawable) {

                }
            });
        }
    }

    @Override
    public void setIvConverImage(Context context, ImageView view, String url, int angle, boolean topleft, boolean topright, boolean bottomleft, boolean bottomright, boolean isChangeTransparency, int alpha) {
        if (angle > 0) {
            CornerTransform transformation = new CornerTransform(this, DensityUtils.dp2px(this, (float) angle));
            transformation.setNeedCorner(topleft, topright, bottomleft, bottomright);
            RequestOptions requestOptions = new RequestOptions().transform(transformation);

            GlideUtils.getRequestManager(context).load(url).apply(requestOptions).into(view);
        } else if (isChangeTransparency) {
            // SimpleTarget is not a view target, so Glide does not cancel it when a later load
            // goes into the same ImageView; the alpha is applied before the drawable is set.
            GlideUtils.getRequestManager(context).load(url).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    resource.setAlpha(alpha);
                    view.setImageDrawable(resource);
                }
            });
        } else {
            GlideUtils.getRequestManager(context).load(url).into(view);
        }
    }

    /*
     * Local storage of red packet info
     * */

    @Override
    public void insertRedPacketInfo(Context context, Map params) {
        // The item is built by parseRedPacketInfo and saved with the application as the storage
        // context, not the caller's context.
        RedPacketItemInfo item = parseRedPacketInfo(params);
        Log.i(TAG, "insertRedPacketInfo: " + item.toString());
        RedPacketStore.saveRedPacketInfo(this, item);
    }

    @Override
    public void updateRedPacketInfo(Context context, Map params, Result result) {
        RedPacketItemInfo item = parseRedPacketInfo(params);
        Log.i(TAG, "updateRedPacketInfo: " + item.toString());
        // Same parsing as insert; the caller's Result is handed to RedPacketStore, which decides
        // when and with what to call it.
        RedPacketStore.updateRedPacketInfo(this, item, result);
    }

    @Override
    public void queryRedPacketInfo(Context context, String redPacketId, Result result) {
        // Lookup by redPacketId only; the answer arrives through result from RedPacketStore.
        RedPacketStore.queryRedPacketInfo(this, redPacketId, result);
    }

    /**
     * Builds a RedPacketItemInfo from a loosely typed map. strId must be a Long or absent, or the
     * cast throws. String fields are cast directly, and count and amount fields fall back to "0.0"
     * when empty. skinId defaults to 1; a Double such as 3.0 becomes 3 and 2.9 truncates to 2,
     * while other types leave it unset.
     */
    public RedPacketItemInfo parseRedPacketInfo(Map params) {
        RedPacketItemInfo info = new RedPacketItemInfo();
        Object redPacketId = params.get("redPacketId");
        Object desc = params.get("desc");
        Object type = params.get("type");
        Object status = params.get("status");
        Object effective = params.get("effective");
        Object username = params.get("username");
        Object currencyUnit = params.get("currencyUnit");
        Object totalNum = params.get("totalNum");
        Object mineAmount = params.get("mineAmount");
        Object totalAmount = params.get("totalAmount");
        Object redPacketOwner = params.get("redPacketOwner");
        Object openNum = params.get("openNum");
        Object skinId = params.get("skinId");
        Long strId = (Long) params.get("strId");
        info.setStrId(strId);
        // An absent skinId means the default skin 1. Numeric map values may arrive as Double, so
        // they are narrowed with intValue().
        if (skinId == null) {
            skinId = 1;
            info.setSkinId((int) skinId);
        } else if (skinId instanceof Double) {
            skinId = ((Double) skinId).intValue();
            info.setSkinId((int) skinId);
        } else if (skinId instanceof Integer) {
            info.setSkinId((Integer) skinId);
        }

        // Keys that are empty per ObjectUtils are skipped, leaving RedPacketItemInfo's own
        // defaults in place.
        if (ObjectUtils.isNotEmpty(redPacketId))
            info.setRedPacketId((String) redPacketId);
        if (ObjectUtils.isNotEmpty(desc))
            info.setDesc((String) desc);
        if (ObjectUtils.isNotEmpty(type))
            info.setType(type + "");
        if (ObjectUtils.isNotEmpty(status))
            info.setStatus(status.toString());
        // effective must be a real Boolean when present; a String such as "true" would fail the
        // cast.
        if (ObjectUtils.isNotEmpty(effective))
            info.setEffective((Boolean) effective);
        if (ObjectUtils.isNotEmpty(username))
            info.setUsername((String) username);
        if (ObjectUtils.isNotEmpty(currencyUnit))
            info.setCurrencyUnit((String) currencyUnit);
        // Missing totalNum, mineAmount, totalAmount and openNum become "0.0", so callers always
        // get a string to parse for these four.
        if (ObjectUtils.isNotEmpty(totalNum))
            info.setTotalNum(totalNum.toString());
        else
            info.setTotalNum("0.0");

        if (ObjectUtils.isNotEmpty(mineAmount))
            info.setMineAmount(mineAmount.toString());
        else
            info.setMineAmount("0.0");

        if (ObjectUtils.isNotEmpty(totalAmount))
            info.setTotalAmount(totalAmount.toString());
        else
            info.setTotalAmount("0.0");

        // Goes through toString and Boolean.valueOf, so the Boolean true and the string "TRUE"
        // both become true, and any other text becomes false.
        if (ObjectUtils.isNotEmpty(redPacketOwner))
            info.setRedPacketOwner(Boolean.valueOf(redPacketOwner.toString()));

        if (ObjectUtils.isNotEmpty(openNum))
            info.setOpenNum(openNum.toString());
        else info.setOpenNum("0.0");

        return info;
    }

    /**
     * Reverse of parseRedPacketInfo: copies only non-empty fields into a raw map. The "0.0"
     * defaults written by the parser count as non-empty and come back out. A Double skinId that
     * was narrowed on the way in returns as an Integer.
     */
    public Map toRedPacketMap(RedPacketItemInfo info) {
        Map map = new HashMap();
        Long strId = info.getStrId();
        String redPacketId = info.getRedPacketId();
        String desc = info.getDesc();
        String type = info.getType();
        String status = info.getStatus();
        boolean effective = info.isEffective();
        String username = info.getUsername();
        String currencyUnit = info.getCurrencyUnit();
        String totalNum = info.getTotalNum();
        String mineAmount = info.getMineAmount();
        String totalAmount = info.getTotalAmount();
        Boolean redPacketOwner = info.getRedPacketOwner();
        String openNum = info.getOpenNum();
        Integer skinId = info.getSkinId();

        if (ObjectUtils.isNotEmpty(strId))
            map.put("strId", strId);
        if (ObjectUtils.isNotEmpty(redPacketId))
            map.put("redPacketId", redPacketId);
        if (ObjectUtils.isNotEmpty(desc))
            map.put("desc", desc);
        if (ObjectUtils.isNotEmpty(type))
            map.put("type", type);
        if (ObjectUtils.isNotEmpty(status))
            map.put("status", status);

        // effective comes from a primitive getter, so it is always written, false included.
        map.put("effective", effective);

        if (ObjectUtils.isNotEmpty(username))
            map.put("username", username);
        if (ObjectUtils.isNotEmpty(currencyUnit))
            map.put("currencyUnit", currencyUnit);
        if (ObjectUtils.isNotEmpty(totalNum))
            map.put("totalNum", totalNum);
        if (ObjectUtils.isNotEmpty(mineAmount))
            map.put("mineAmount", mineAmount);
        if (ObjectUtils.isNotEmpty(totalAmount))
            map.put("totalAmount", totalAmount);
        if (ObjectUtils.isNotEmpty(redPacketOwner))
            map.put("redPacketOwner", redPacketOwner);
        if (ObjectUtils.isNotEmpty(openNum))
            map.put("openNum", openNum);
        if (skinId != null)
            map.put("skinId", skinId);
        return map;
    }

    @Override
    public void paymentEmpty() {
        // Closes the most recent payment dialog and detaches its listener, so a late input no
        // longer reaches the caller. The null check covers the case where payment was never
        // called.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
            passwordDialog.setOnPassWordInputListener(null);
        }
    }

    @Override
    public void settingGroupRedpacket(int chainId) {
        // Only shows a throttled toast carrying the chain id.
        ToastUtils3.showToastThrottled("chaid=" + chainId);
    }

    /**
     * Holds only the latest dialog; each payment call replaces it, and paymentEmpty can reach only
     * that one.
     */
    private PassWordInputDialog passwordDialog;

    @Override
    public void payment(FragmentManager fragmentManager, OnSelectCion onSelectCion, OnPassWordInputListener onPassWordInputListener, String info, String password, Map params, Bitmap bitmap) {
        // Each call creates a fresh dialog under the fragment tag "pass". The title is set before
        // show, and info, password, params, avatar and the input listener are set after it.
        passwordDialog = new PassWordInputDialog();
        passwordDialog.setTitle2(getResources().getString(R.string.payment_view_text_1));
        passwordDialog.show(fragmentManager, "pass");
        passwordDialog.setInfo(info);
        passwordDialog.setPassword(password);
        passwordDialog.setParams(params);
        passwordDialog.setAvatar(bitmap);
        passwordDialog.setOnPassWordInputListener(onPassWordInputListener);
    }

    @Override
    public void getSelectSkinId(Result result) {
        // Answers synchronously through result with SkinManager's current skin id.
        int skinId = SkinManager.getSkinId();
        result.result(skinId);
    }

    @Override
    public void getCurrentSelectSkinInfo(Result result) {
        int skinId = SkinManager.getSkinId();
        // Same skin id as getSelectSkinId, but passes the matching skin object looked up from
        // SkinManager.
        result.result(SkinManager.getInstance().getSkinById(skinId));
    }

    @Override
    public void getSelectSkinInfoByid(int skinId, Result result){
        result.result(SkinManager.getInstance().getSkinById(skinId));
    }

    /**
     * One list reused across calls: each successful non-free-gas fetch clears and refills it, and
     * the TransferCurrencyDialog is given this same instance.
     */
    private List<TransferCardsInfoBean.AccountListBean> transferAccounts = new ArrayList<>();


    @Override
    public void showSelectCurrency(View view, OnSelectCion onSelectCion, String amountRange, boolean isFreeGasFee) {
        // In free-gas mode no dialog appears: the first account's amount and unit go straight to
        // onSelectCion, and an empty list means the callback never fires. Otherwise a loading
        // dialog covers the request and a currency picker is shown.
        if (isFreeGasFee) {
            ServerApi.findUnitList(new ErrorHandlingCallback<ApiResponse<TransferCardsInfoBean>>(this) {
                @Override
                public void onSuccess(ApiResponse<TransferCardsInfoBean> response) {
                    // Assumes response.data and its accountList are non-null; only the size is
                    // checked.
                    if (response.data.accountList.size() > 0) {
                        onSelectCion.getSelect(response.data.accountList.get(0).getCurrencyAmount(), response.data.accountList.get(0).getCurrencyUnit());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    ErrorConfig.setResultInfo(code);
                }
            });
        } else {
            DialogUtils.showLoadingDialog(view.getContext());
            ServerApi.findUnitList(new ErrorHandlingCallback<ApiResponse<TransferCardsInfoBean>>(this) {
                @Override
                public void onSuccess(ApiResponse<TransferCardsInfoBean> response) {
                    DialogUtils.dismissCurrentDialog();
                    // Clearing first makes the picker show only the latest server list, with no
                    // duplicates from earlier fetches.
                    transferAccounts.clear();
                    transferAccounts.addAll(response.data.accountList);
                    TransferCurrencyDialog transferCurrencyDialog = new TransferCurrencyDialog(view.getContext(), transferAccounts, amountRange);
                    transferCurrencyDialog.setOnSelectListener(onSelectCion);
                    transferCurrencyDialog.show();
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    ErrorConfig.setResultInfo(code);
                    DialogUtils.dismissCurrentDialog();
                }
            });
        }
    }

    @Override
    public void addVirtualPhysicalCard(Context context, String creditCode, Boolean isVirtual, Boolean isPhysical, String cardUrl, Result result) {
        // Opens the add-card screen as a new task, flagged as coming from a red packet. isVirtual
        // and isPhysical must be non-null, because putBoolean unboxes them.
        Intent intent = new Intent(context, AddCardVirtualOrPhysicalActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isVirtualFlag", isVirtual);
        bundle.putBoolean("isPhysicalFlag", isPhysical);
        bundle.putString("cardStyleCode", creditCode);
        bundle.putBoolean("isFromRedPacket", true);
        bundle.putString("cardUrl", cardUrl);
        intent.putExtras(bundle);
        startActivity(intent);
        // The Result is handed over statically after startActivity. This still comes before the
        // new activity is created, because startActivity only queues the launch.
        AddCardVirtualOrPhysicalActivity.setResult(result);
    }

    @Override
    public void loadFindRate(View view, String params, String token, Rate rate) {
        // Passes the "rate" value from the response map to the Rate callback through
        // String.valueOf, so a missing key arrives as the text "null". On error only the error
        // config is updated.
        ServerApi.findRate(params, token, new ErrorHandlingCallback<ApiResponse<Map>>(this) {
            @Override
            public void onSuccess(ApiResponse<Map> response) {
                rate.getRate(String.valueOf(response.data.get("rate")));
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ErrorConfig.setResultInfo(code);
            }
        });
    }

    @Override
    public void userRedPacket(int code, String msg, boolean flag, int skinId) {
        // Opens the red packet list with skinId and sends the code argument as the int extra
        // "redPacketId".
        Intent intent = new Intent(ApplicationLoader.applicationContext, ActivityRedPacketOpenList.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("skinId", skinId);
        intent.putExtra("redPacketId", code);
        startActivity(intent);
    }

    @Override
    public void addAppCard(Context context, String msg, Result result) {
        // A FullWidthDialog blocks the screen while the app is created on the server. On success
        // it posts CardInfoRefreshBean("") on EventBus so subscribed card screens can reload, then
        // reports true; on error it reports false.
        FullWidthDialog dialog = new FullWidthDialog(context);
        dialog.show();
        ServerApi.createUserApp(msg, new ErrorHandlingCallback<ApiResponse<String>>(this) {
            @Override
            public void onSuccess(ApiResponse<String> response) {
                dialog.dismiss();
                ToastUtils3.showToastThrottled(XWalletApplication.this.getString(R.string.common_success));
                EventBus.getDefault().post(new CardInfoRefreshBean(""));
                result.result(true);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ErrorConfig.setResultInfo(code);
                dialog.dismiss();
                result.result(false);
            }
        });
    }

    @Override
    public void addActivity(Activity activity) {
        // The base class reports activity creation and removal here so that ActivityStack mirrors
        // the live activities.
        ActivityStack.getInstance().push(activity);
    }

    @Override
    public void removeActivity(Activity activity) {
        ActivityStack.getInstance().remove(activity);
    }

    /**
     * Same fingerprint-then-gesture choice as the foreground listener, but with no 60-second
     * check, so it locks at once when the conditions hold.
     */
    public void showUnlockScreen() {
        boolean isOpenFinger = PreferenceUtils.getBoolean2(getAppContext(), "fingerprint_state");

        if (isOpenFinger && FingerprintUtils2.canAuthenticateWithFingerprint(getAppContext(), false) && !TextUtils.isEmpty(AppPreferences.requireInstance().getString("token",""))) {
            //指纹
            Intent intent = new Intent(XWalletApplication.this.getApplicationContext(), LoginFingerprintActivity.class);
            intent.putExtra("key_isFinish", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            XWalletApplication.this.startActivity(intent);
        } else if (DiskCache.getInstance(getAppContext()).getBytes("GesturePassword") != null && !TextUtils.isEmpty(AppPreferences.requireInstance().getString("token",""))) {
            //手势
            Intent intent = new Intent(XWalletApplication.this.getApplicationContext(), GestureLoginActivity.class);
            intent.putExtra("tagStr", "0");
            intent.putExtra("key_isFinish", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            XWalletApplication.this.startActivity(intent);
        }
    }

    @Override
    public void setHelp(String code, Context context) {
        // The help page opens only when code is empty; a non-empty code does nothing. The page
        // title is a single space.
        if (TextUtils.isEmpty(code)) {
            WebViewLauncher.openWebView(context, "https://support.example/hc/en-us/articles/360030301612", " ");
        }
    }

    @Override
    public void openLock() {
        // Locks only when Customer reports the lock state; otherwise the call is a no-op.
        if (Customer.isLockState()) {
            showUnlockScreen();
        }
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public void sendSmallAmountVerify(View view, Map params, AmountVerify verify) {
        // Copies response.data into a new HashMap so the AmountVerify callback gets its own map. A
        // null data would make putAll throw.
        DialogUtils.showLoadingDialog(view.getContext());
        ServerApi.smallAmountVerify(params, new ErrorHandlingCallback<ApiResponse<Map>>(this) {
            @Override
            public void onSuccess(ApiResponse<Map> response) {
                DialogUtils.dismissCurrentDialog();
                Map map = new HashMap();
                map.putAll(response.data);
                verify.getAmountVerify(map);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    @Override
    public void openRedPacket(View view, String params, String token, Result result) {
        DialogUtils.showLoadingDialog(view.getContext());
        // The whole data map goes to result first. "result" must then be present as a Boolean for
        // the unboxing cast; when it is true, a "registerFromRedPacket" analytics event is logged.
        // On error result is never called.
        ServerApi.openRedPacket(params, token, new ErrorHandlingCallback<ApiResponse<Map>>(this) {
            @Override
            public void onSuccess(ApiResponse<Map> response) {
                DialogUtils.dismissCurrentDialog();
                result.result(response.data);
                if ((boolean) response.data.get("result")) {
                    new AnalyticsHelper(view.getContext()).logEvent("registerFromRedPacket", new Bundle());
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ErrorConfig.setResultInfo(code);
                Log.i(TAG, "onError: openRedPacket code" + code + ", msg" + msg);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    @Override
    public void beforeSendRedPacketVerify(Context context, String params, String language_code, String timeStamp, String mobile, Result result) {
        DialogUtils.showLoadingDialog(context);
        // The loading dialog is tied to the passed context; result receives the server map only on
        // success, and on error the dialog closes with no callback.
        ServerApi.beforeSendRedPacketVerify(params, language_code, timeStamp, mobile, new ErrorHandlingCallback<ApiResponse<Map>>(this) {
            @Override
            public void onSuccess(ApiResponse<Map> response) {
                DialogUtils.dismissCurrentDialog();
                result.result(response.data);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    @Override
    public void findRedPacketEncrypt(View view, String params, String language_code, Result result) {
        DialogUtils.showLoadingDialog(view.getContext());
        // Same pattern as beforeSendRedPacketVerify, with the loading dialog taken from the view's
        // context.
        ServerApi.findRedPacketEncrypt(params, language_code, new ErrorHandlingCallback<ApiResponse<Map>>(this) {
            @Override
            public void onSuccess(ApiResponse<Map> response) {
                DialogUtils.dismissCurrentDialog();
                result.result(response.data);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    @Override
    public void findRedPacketInfo(Context context, String params, String language_code, Result result) {
        // Runs without a loading dialog and normalises skinId in the response map in place, e.g.
        // 2.0 becomes 2. Unlike the calls above, an error still calls result with null, so callers
        // must handle null.
        ServerApi.findRedPacketInfoMap(params, language_code, new ErrorHandlingCallback<ApiResponse<Map>>(this) {
            @Override
            public void onSuccess(ApiResponse<Map> response) {
                Map map = response.data;
                Object skinId = map.get("skinId");
                if (skinId != null) {
                    if (skinId instanceof Double) {
                        skinId = ((Double) skinId).intValue();
                        map.put("skinId", skinId);
                    } else if (skinId instanceof Integer) {
                        map.put("skinId", skinId);
                    }
                }
                result.result(response.data);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ErrorConfig.setResultInfo(code);
                result.result(null);
            }
        });
    }

    @Override
    public void isHaveSettingSkin(Context context, Result result) {
        FullWidthDialog dialog = new FullWidthDialog(context);
        dialog.show();
        // Exceptions from dismiss are caught and printed, so the result callback still runs even
        // if the dialog's window is gone. result gets the server's skin flag, or null when data is
        // missing or the call fails.
        ServerApi.findRedPacketSetting(new ErrorHandlingCallback<ApiResponse<RedPacketSettingInfoBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<RedPacketSettingInfoBean> response) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (response.data != null) {
                    result.result(response.data.isSkinResult());
                } else {
                    result.result(null);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result.result(null);
            }
        });
    }

    @Override
    public void showAddCardDialog(Context context, String title, String message, String nameOne, String nameTwo, Result result) {
        // The caller's Result goes into DialogTwoBtnSecurity, which decides what to report for
        // each of its two buttons.
        DialogTwoBtnSecurity dialogTwoBtnSecurity = new DialogTwoBtnSecurity(context, title, message, nameOne, nameTwo, result);

        dialogTwoBtnSecurity.show();
    }
}
