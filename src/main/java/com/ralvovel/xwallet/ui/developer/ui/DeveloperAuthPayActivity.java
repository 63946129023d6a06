/*
 * Reads the payment request parameters from the launching intent and runs one of three server
 * lookups, chosen by the "type" extra. Each lookup ends in one of two ways. It shows a payment
 * dialog, or it posts a sticky EventBean with id 13 whose data map holds "code" and "msg" and then
 * finishes the activity through ActivityStackManager. The activity is registered with EventBus
 * from onStart until onDestroy. The type field is shared state: it picks the lookup, the cancel
 * event sent on back and the recharge dialog title.
 */
package com.ralvovel.xwallet.ui.developer.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.EventBean;
import com.ralvovel.xwallet.bean.developer.ReqRechargeBean;
import com.ralvovel.xwallet.bean.developer.SearchPayBean;
import com.ralvovel.xwallet.bean.developer.SearchPayUnitBean;
import com.ralvovel.xwallet.ui.developer.dialog.SearchPayUnitDialog;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.utils.ScreenOrientationUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;

import network.http.client.core.callback.AuthCallback2;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class DeveloperAuthPayActivity extends BaseAppCompatActivity {

    /**
     * Raw "type" extra. "1" selects the pay-unit lookup, "2" and "3" both select the recharge
     * lookup, and anything else selects the plain pay lookup, including null or empty.
     */
    private String type;
    /**
     * The "jsType" extra, or -1 when the intent lacks it; it is passed unchanged to every
     * ServerApi lookup and to SearchPayUnitDialog.
     */
    private int jsType;
    /**
     * Holds the last payment dialog built by searchPay or searchRecharge; it is only assigned on a
     * successful response.
     */
    private XWalletPayFragment xWalletPayFragment;
    /**
     * Holds the unit-selection dialog built by searchPayUnit after a successful response.
     */
    private SearchPayUnitDialog searchPayUnitDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_developer_auth_pay;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Puts this activity on the shared stack so the finishActivity calls in the callbacks and
        // in onKeyDown can close it.
        ActivityStackManager.getInstance().addToActivityStack(this);
        setStatusBarColor(R.color.black);
        type = getIntent().getStringExtra("type");
        // The other extras are read as strings; timestamp must be a decimal long, since each
        // lookup runs Long.parseLong on it outside any try and throws before the request starts if
        // it is null or not numeric.
        jsType = getIntent().getIntExtra("jsType",-1);
        String appId = getIntent().getStringExtra("appId");
        String timestamp = getIntent().getStringExtra("timestamp");
        String nonceStr = getIntent().getStringExtra("nonceStr");
        String prepayOrderNo = getIntent().getStringExtra("prepayOrderNo");
        String sign = getIntent().getStringExtra("sign");
        Log.d(TAG, "initData: " + appId + "---------" + timestamp + "-------" + nonceStr + "------" + prepayOrderNo + "------" + sign+"type"+type+"jsType"+jsType);

        // The isEmpty checks keep a null type out of equals; types "2" and "3" share one lookup
        // and differ only later, in the title and mode given to XWalletPayFragment.
        if (!TextUtils.isEmpty(type) && type.equals("1")) {
            searchPayUnit(appId, prepayOrderNo, nonceStr, sign, timestamp, jsType);
            Log.d("jsType", "initData: "+jsType );

        } else if (!TextUtils.isEmpty(type) && type.equals("2")) {
            searchRecharge(appId, prepayOrderNo, nonceStr, sign, timestamp, jsType);
            Log.d("jsType", "initData: "+jsType );

        } else if (!TextUtils.isEmpty(type) && type.equals("3")) {
            searchRecharge(appId, prepayOrderNo, nonceStr, sign, timestamp, jsType);
            Log.d("jsType", "initData: "+jsType );

        } else {
            searchPay(appId, prepayOrderNo, nonceStr, sign, timestamp, jsType);
            Log.d("jsType", "initData: "+jsType );

        }
    }

    /**
     * Back is consumed: it sends an event and finishes the screen, id 11 for type "2", id 6 for
     * every other type, including null. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.equals(type, "2")) {
                EventBus.getDefault().post(new EventBean(EventBean.DEVELOPER_AUTH_CONVERT_CANCEL));
            } else {
                EventBus.getDefault().post(new EventBean(EventBean.DEVELOPER_AUTH_PAY_CANCEL));

            }
            ActivityStackManager.getInstance().finishActivity(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onEvent(EventBean eventBean) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again after every stop, and EventBus throws if a subscriber is registered
        // twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //去掉Activity切换动画
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onStart so the bus stops holding a reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Android O and later, where the utility reports a fix is needed, the orientation is
        // adjusted once at creation; setRequestedOrientation below then drops later changes under
        // the same condition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ScreenOrientationUtils.isOrientationFixRequired(this)) {
            ScreenOrientationUtils.fixOrientation(this);
        }
    }

    // Requested orientation changes are ignored only where the orientation fix is required
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ScreenOrientationUtils.isOrientationFixRequired(this)) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    //判断返回状态码
    private boolean isErrorCode(int code) {
        if (code == -1 || code == 0 || code == 300 || code == 301 || code == 400 || code == 401 || code == 403 || code == 404 || code == 405 || code == 407 || code == 408 || code == 415 || code == 500 || code == 501 || code == 502 || code == 503 || code == 504) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Recharge lookup for types "2" and "3". A loading dialog is shown first, and every callback
     * path dismisses it. Success shows an XWalletPayFragment tagged "recharge"; each other outcome
     * finishes the activity, and most of them first post sticky event 13.
     */
    private void searchRecharge(String appId, String prepayOrderNo, String nonceStr, String sign, String timestamp, int jsType) {
        DialogUtils.showLoadingDialog(context);
        ServerApi.searchRecharge(appId, prepayOrderNo, nonceStr, sign, Long.parseLong(timestamp), jsType, new AuthCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On transport failure, the callback's id is sent as "code" and the exception
                // message as "msg". postSticky keeps the event for a subscriber that registers
                // after this post.
                DialogUtils.dismissCurrentDialog();
                Log.d(TAG, "onError() called with: call = [" + call + "], e = [" + e + "], id = [" + id + "]");
                EventBean eventBean = new EventBean();
                eventBean.setEventId(13);
                Map<String, Object> map1 = new HashMap<>();
                map1.put("code", id);
                map1.put("msg", e.getMessage());
                eventBean.setData(map1);
                EventBus.getDefault().postSticky(eventBean);
                ActivityStackManager.getInstance().finishActivity(DeveloperAuthPayActivity.this);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse() called with: response = [" + response + "], id = [" + id + "]");
                DialogUtils.dismissCurrentDialog();
                ReqRechargeBean rechargeBean;
                try {
                    // Reads code and msg straight from the JSON before any bean mapping. For
                    // example, {"code":404,"msg":"x"} posts code 404 with msg "x" and returns
                    // without reaching Gson.
                    int code = new JSONObject(response).optInt("code");
                    String msg = new JSONObject(response).optString("msg");
                    if (isErrorCode(code)) {
                        EventBean eventBean = new EventBean();
                        eventBean.setEventId(13);
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("code", code);
                        map1.put("msg", msg);
                        eventBean.setData(map1);
                        EventBus.getDefault().postSticky(eventBean);
                        ActivityStackManager.getInstance().finishActivity(DeveloperAuthPayActivity.this);
                        return;
                    }
                    // Reached only when the code is outside the error set. A JSON or mapping
                    // failure jumps to the catch below.
                    rechargeBean = GsonUtils.fromJson(response, ReqRechargeBean.class);
                } catch (Exception e) {
                    Log.d(TAG, "onResponse() called with: response = [" + response + "], id = [" + id + "]");
                    ToastUtils3.showToastThrottled(e.getMessage());
                    EventBean eventBean = new EventBean();
                    eventBean.setEventId(13);
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("code", -1);
                    map1.put("msg", e.getMessage());
                    eventBean.setData(map1);
                    EventBus.getDefault().postSticky(eventBean);
                    ActivityStackManager.getInstance().finishActivity(DeveloperAuthPayActivity.this);
                    return;
                }
                // A null bean returns here with no event and no finish, so the activity stays open
                // with the loading dialog already dismissed.
                if (rechargeBean == null){
                    return;
                }

                // Code 200 with non-null data builds the dialog. The mode argument follows the
                // type: 2 gets the plain recharge title, and 3 gets the same title prefixed with
                // DeveloperBrowserActivity.name and a space.
                if (rechargeBean.getCode() == 200) {
                    if (rechargeBean.getData() != null) {
                        if (context != null) {

                            if (TextUtils.equals(type, "2")) {
                                if (context != null) {
                                    xWalletPayFragment = new XWalletPayFragment(rechargeBean, 2);
                                    xWalletPayFragment.setTvTitle(getResources().getString(R.string.as_recharge));

                                }
                            } else if (TextUtils.equals(type, "3")) {
                                if (context != null) {
                                    xWalletPayFragment = new XWalletPayFragment(rechargeBean, 3);
                                    xWalletPayFragment.setTvTitle(DeveloperBrowserActivity.name + " " + getResources().getString(R.string.as_recharge));
                                }
                            }
                            // Only types "2" and "3" call searchRecharge, so one of the branches
                            // above has assigned the fragment by this point.
                            xWalletPayFragment.showSaveInstanceStateDialogFragment(getSupportFragmentManager(), "recharge");
                        }
                    }
                } else {
                    if (rechargeBean.getData() != null) {
                        ToastUtils3.showToastThrottled(rechargeBean.getMsg());
                        EventBean eventBean = new EventBean();
                        eventBean.setEventId(13);
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("code", rechargeBean.getData().getOutData().getCode());
                        map1.put("msg", rechargeBean.getData().getOutData().getMsg());
                        eventBean.setData(map1);
                        EventBus.getDefault().postSticky(eventBean);
                    }
                    ActivityStackManager.getInstance().finishActivity(DeveloperAuthPayActivity.this);
                }
            }
        });
    }

    /**
     * Plain pay lookup for any type other than "1", "2" or "3". It follows the same error, parse
     * and non-200 handling as searchRecharge.
     */
    private void searchPay(String appId, String prepayOrderNo, String nonceStr, String sign, String timestamp, int jsType) {
        DialogUtils.showLoadingDialog(this);

        ServerApi.searchPay(appId, prepayOrderNo, nonceStr, sign, Long.parseLong(timestamp), jsType, new AuthCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Same failure event as the recharge path: the callback id becomes "code" and the
                // exception message becomes "msg".
                DialogUtils.dismissCurrentDialog();
                EventBean eventBean = new EventBean();
                eventBean.setEventId(13);
                Map<String, Object> map1 = new HashMap<>();
                map1.put("code", id);
                map1.put("msg", e.getMessage());
                eventBean.setData(map1);
                EventBus.getDefault().postSticky(eventBean);
                ActivityStackManager.getInstance().finishActivity(DeveloperAuthPayActivity.this);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse() called with: response = [" + response + "], id = [" + id + "]");
                DialogUtils.dismissCurrentDialog();
                SearchPayBean payBean;
                try {
                    // Same pre-check as the recharge path. A missing "code" reads as 0 and is
                    // handled as an error.
                    int code = new JSONObject(response).optInt("code");
                    String msg = new JSONObject(response).optString("msg");
                    if (isErrorCode(code)) {
                        EventBean eventBean = new EventBean();
                        eventBean.setEventId(13);
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("code", code);
                        map1.put("msg", msg);
                        eventBean.setData(map1);
                        EventBus.getDefault().postSticky(eventBean);
                        ActivityStackManager.getInstance().finishActivity(DeveloperAuthPayActivity.this);
                        return;
                    }
                    payBean = GsonUtils.fromJson(response, SearchPayBean.class);
                } catch (Exception e) {
                    ToastUtils3.showToastThrottled(e.getMessage());
                    EventBean eventBean = new EventBean();
                    eventBean.setEventId(13);
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("code", -1);
                    map1.put("msg", e.getMessage());
                    eventBean.setData(map1);
                    EventBus.getDefault().postSticky(eventBean);
                    ActivityStackManager.getInstance().finishActivity(DeveloperAuthPayActivity.this);
                    return;
                }
                // As in the recharge path, a null bean leaves the activity open without posting an
                // event.
                if (payBean==null){
                    return;
                }
                if (payBean.getCode() == 200) {
                    if (payBean.getData() != null) {
                        if (context != null) {
                            // Mode 0 and the pay title distinguish this dialog from the recharge
                            // modes 2 and 3. It is shown under the tag "pay".
                            xWalletPayFragment = new XWalletPayFragment(payBean, 0);
                            xWalletPayFragment.setTvTitle(getResources().getString(R.string.as_dev_app_pay_title));
                            xWalletPayFragment.showSaveInstanceStateDialogFragment(getSupportFragmentManager(), "pay");
                        }
                    }
                } else {
                    // Same non-200 handling as the recharge path: outData supplies the event's
                    // code and msg when data is present, and the finish always happens.
                    if (payBean.getData() != null) {
                        ToastUtils3.showToastThrottled(payBean.getMsg());
                        EventBean eventBean = new EventBean();
                        eventBean.setEventId(13);
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("code", payBean.getData().getOutData().getCode());
                        map1.put("msg", payBean.getData().getOutData().getMsg());
                        eventBean.setData(map1);
                        EventBus.getDefault().postSticky(eventBean);
                    }
                    ActivityStackManager.getInstance().finishActivity(DeveloperAuthPayActivity.this);
                }
            }
        });
    }

    /**
     * Pay-unit lookup for type "1". Unlike the other two lookups, success shows a
     * SearchPayUnitDialog, which receives every original request value, with timestamp still in
     * its string form.
     */
    private void searchPayUnit(String appId, String prepayOrderNo, String nonceStr, String sign, String timestamp, int jsType) {
        DialogUtils.showLoadingDialog(this);

        ServerApi.searchPayUnit(appId, prepayOrderNo, nonceStr, sign, Long.parseLong(timestamp), jsType, new AuthCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Same failure event as the other lookups; only this path and the recharge path
                // log the error first.
                Log.d(TAG, "onError() called with: call = [" + call + "], e = [" + e + "], id = [" + id + "]");
                DialogUtils.dismissCurrentDialog();
                EventBean eventBean = new EventBean();
                eventBean.setEventId(13);
                Map<String, Object> map1 = new HashMap<>();
                map1.put("code", id);
                map1.put("msg", e.getMessage());
                eventBean.setData(map1);
                EventBus.getDefault().postSticky(eventBean);
                ActivityStackManager.getInstance().finishActivity(DeveloperAuthPayActivity.this);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse() called with: response = [" + response + "], id = [" + id + "]");
                DialogUtils.dismissCurrentDialog();
                SearchPayUnitBean payUnitBean;
                try {
                    // Same code pre-check as the other lookups, so an error-set code or a missing
                    // code finishes before Gson runs.
                    int code = new JSONObject(response).optInt("code");
                    String msg = new JSONObject(response).optString("msg");
                    if (isErrorCode(code)) {
                        EventBean eventBean = new EventBean();
                        eventBean.setEventId(13);
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("code", code);
                        map1.put("msg", msg);
                        eventBean.setData(map1);
                        EventBus.getDefault().postSticky(eventBean);
                        ActivityStackManager.getInstance().finishActivity(DeveloperAuthPayActivity.this);
                        return;
                    }
                    payUnitBean = GsonUtils.fromJson(response, SearchPayUnitBean.class);
                } catch (Exception e) {
                    ToastUtils3.showToastThrottled(e.getMessage());
                    EventBean eventBean = new EventBean();
                    eventBean.setEventId(13);
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("code", -1);
                    map1.put("msg", e.getMessage());
                    eventBean.setData(map1);
                    EventBus.getDefault().postSticky(eventBean);
                    ActivityStackManager.getInstance().finishActivity(DeveloperAuthPayActivity.this);
                    return;
                }
                // A null bean returns without an event or a finish, matching the other two
                // lookups.
                if (payUnitBean ==null){
                    return;
                }
                if (payUnitBean.getCode() == 200) {
                    if (payUnitBean.getData() != null) {
                        if (context != null) {
                            // The dialog is given the activity context and the original request
                            // values, and is shown under the tag "searchPayUnit".
                            searchPayUnitDialog = new SearchPayUnitDialog(context, payUnitBean, appId, prepayOrderNo, nonceStr, sign, timestamp, jsType);
                            searchPayUnitDialog.showSaveInstanceStateDialogFragment(getSupportFragmentManager(), "searchPayUnit");
                        }
                    }
                } else {
                    // Non-200 handling matches the other lookups: the toast and outData event are
                    // sent only when data is present, and the finish always follows.
                    if (payUnitBean.getData() != null) {
                        ToastUtils3.showToastThrottled(payUnitBean.getMsg());
                        EventBean eventBean = new EventBean();
                        eventBean.setEventId(13);
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("code", payUnitBean.getData().getOutData().getCode());
                        map1.put("msg", payUnitBean.getData().getOutData().getMsg());
                        eventBean.setData(map1);
                        EventBus.getDefault().postSticky(eventBean);
                    }
                    ActivityStackManager.getInstance().finishActivity(DeveloperAuthPayActivity.this);
                }
            }
        });
    }
}
