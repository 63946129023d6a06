/*
 * Bottom payment dialog that shows an order amount and lets the user pick the pay unit before
 * payment goes on. Confirm sends the order number and the chosen unit to createPayUnit, and on
 * success searchPay queries the order with the signing values given to the constructor. A loading
 * dialog stays up across both requests. A code-200 reply with data replaces this dialog with an
 * XWalletPayFragment. A failed or rejected searchPay posts a sticky DEVELOPER_AUTH_PAY_ERROR event
 * with a code and message and finishes every DeveloperAuthPayActivity, while close or back posts
 * DEVELOPER_AUTH_PAY_CANCEL instead.
 */
package com.ralvovel.xwallet.ui.developer.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.bean.EventBean;
import com.ralvovel.xwallet.bean.developer.SearchPayBean;
import com.ralvovel.xwallet.bean.developer.SearchPayUnitBean;
import com.ralvovel.xwallet.ui.developer.ui.ConvertSelectCoinActivity;
import com.ralvovel.xwallet.ui.developer.ui.DeveloperAuthPayActivity;
import com.ralvovel.xwallet.ui.developer.ui.XWalletPayFragment;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.widget.AutofitTextView;

import network.http.client.core.result.ApiResponse;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * All state arrives through the constructor and lives in fields, not in a fragment arguments
 * Bundle.
 */
@SuppressLint("ValidFragment")
public class SearchPayUnitDialog extends DialogFragment implements View.OnClickListener {
    private Context context;
    private AutofitTextView atvAmount;
    private SearchPayUnitBean searchPayUnitBean;
    private LinearLayout llClose;
    private TextView tvCoin;
    private LinearLayout llCoin;
    private TextView tvConfirm;
    private static final String TAG = "SearchPayUnitDialog";
    private String appId;
    private String prepayOrderNo;
    private String nonceStr;
    private String sign;
    private String timestamp;
    /**
     * Passed unchanged to searchPay as its type argument.
     */
    private int type;
    /**
     * Holds the follow-up dialog created after a successful searchPay.
     */
    private XWalletPayFragment xWalletPayFragment;

    /**
     * timestamp must hold a decimal long, because searchPay parses it with Long.parseLong.
     */
    @SuppressLint("ValidFragment")
    public SearchPayUnitDialog(Context context, SearchPayUnitBean searchPayUnitBean,
                               String appId, String prepayOrderNo, String nonceStr, String sign,
                               String timestamp, int type) {
        this.searchPayUnitBean = searchPayUnitBean;
        this.context = context;
        this.appId = appId;
        this.prepayOrderNo = prepayOrderNo;
        this.nonceStr = nonceStr;
        this.sign = sign;
        this.timestamp = timestamp;
        this.type = type;
    }

    /**
     * Sends the unit currently shown in tvCoin, so a unit chosen through ConvertSelectCoinActivity
     * is sent rather than the bean's original pay unit.
     */
    private void createPayUnit() {
        DialogUtils.showLoadingDialog(context);
        ServerApi.createPayUnit(searchPayUnitBean.getData().getOrderNo(),tvCoin.getText().toString(),new ErrorHandlingCallback<ApiResponse>(context){
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                Log.d(TAG, "onError() called with: i = [" + code + "], s = [" + msg + "]");
                // The loading dialog is closed here only on error. On success it stays up until
                // searchPay answers.
                DialogUtils.dismissCurrentDialog();
                // DeveloperAuthPayActivity is finished only when the dialog is still showing and
                // the fragment is attached. Otherwise nothing beyond the log and the loading
                // dialog is touched.
                if (getDialog() != null && getDialog().isShowing() && getContext()!=null){
                    getDialog().dismiss();
                    ActivityStackManager.getInstance().finishActivitiesOfClass(DeveloperAuthPayActivity.class);
                }
            }

            @Override
            public void onSuccess(ApiResponse response) {
                Log.d(TAG, "onSuccess() called with: response = [" + response + "]");
                searchPay(type);
            }
        });
    }

    private void createPayUnitNew() {
        DialogUtils.showLoadingDialog(context);
        ServerApi.createPayUnit(searchPayUnitBean.getData().getOrderNo(),tvCoin.getText().toString(),new ErrorHandlingCallback<ApiResponse>(context){
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                Log.d(TAG, "onError() called with: i = [" + code + "], s = [" + msg + "]");
                DialogUtils.dismissCurrentDialog();
                if (getDialog() != null && getDialog().isShowing() && getContext()!=null){
                    getDialog().dismiss();
                    ActivityStackManager.getInstance().finishActivitiesOfClass(DeveloperAuthPayActivity.class);
                }
            }

            @Override
            public void onSuccess(ApiResponse response) {
                Log.d(TAG, "onSuccess() called with: response = [" + response + "]");
                searchPay(type);
            }
        });

    }

    @SuppressLint("SetTextI18n")
    private void initView(View view) {
        atvAmount = view.findViewById(R.id.atv_amount);
        tvCoin = view.findViewById(R.id.tv_coin);
        llCoin = view.findViewById(R.id.ll_coin);
        llClose = view.findViewById(R.id.ll_close);
        tvConfirm= view.findViewById(R.id.tv_confirm);
        // With a null bean the views keep their layout text, and confirm does nothing.
        if (searchPayUnitBean!=null){
            String amount = AmountFormatter.formatUpToEightDigits(searchPayUnitBean.getData().getOrderAmount());
            atvAmount.setText(amount+" "+ searchPayUnitBean.getData().getOrderUnit());
            tvCoin.setText(searchPayUnitBean.getData().getPayUnit());
        }

        llClose.setOnClickListener(this);
        llCoin.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    private void searchPay(int type) {
        // A timestamp that is not numeric throws NumberFormatException here, before any request is
        // sent.
        ServerApi.searchPay(appId, prepayOrderNo, nonceStr, sign, Long.parseLong(timestamp), type,new network.http.client.core.callback.AuthCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a transport failure the callback id is used as the code and the exception
                // message as msg.
                DialogUtils.dismissCurrentDialog();
                Log.d(TAG, "onError() called with: call = [" + call + "], e = [" + e + "], id = [" + id + "]");
                EventBean bean = new EventBean();
                bean.setEventId(EventBean.DEVELOPER_AUTH_PAY_ERROR);
                Map<String,Object> data = new HashMap();
                data.put("code",id);
                data.put("msg",e.getMessage());
                bean.setData(data);
                // postSticky keeps the event for subscribers that register after it is posted.
                EventBus.getDefault().postSticky(bean);
                ActivityStackManager.getInstance().finishActivitiesOfClass(DeveloperAuthPayActivity.class);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse() called with: response = [" + response + "], id = [" + id + "]");
                DialogUtils.dismissCurrentDialog();
                SearchPayBean signInfo = null;
                try {
                    // The body's code is checked before mapping to SearchPayBean. Codes listed in
                    // isErrorCode stop here, with the body's msg.
                    int code = new JSONObject(response).optInt("code");
                    // A body with no code reads as 0, which isErrorCode does not list, so that
                    // body goes on to Gson. Example: code 401 is listed, so the event carries 401
                    // and the body's msg.
                    String msg = new JSONObject(response).optString("msg");
                    if (isErrorCode(code)) {
                        EventBean bean = new EventBean();
                        bean.setEventId(EventBean.DEVELOPER_AUTH_PAY_ERROR);
                        Map<String,Object> data = new HashMap();
                        data.put("code",code);
                        data.put("msg",msg);
                        bean.setData(data);
                        EventBus.getDefault().postSticky(bean);
                        ActivityStackManager.getInstance().finishActivitiesOfClass(DeveloperAuthPayActivity.class);
                        return;
                    }
                    // If Gson returns null, the method returns with no event and no dialog change,
                    // and the loading dialog is already closed.
                    signInfo = GsonUtils.fromJson(response, SearchPayBean.class);
                } catch (Exception e) {
                    Log.d(TAG, "Exception: "+e.getMessage());
                    ToastUtils3.showToastThrottled(e.getMessage());
                    EventBean bean = new EventBean();
                    bean.setEventId(EventBean.DEVELOPER_AUTH_PAY_ERROR);
                    Map<String,Object> data = new HashMap();
                    data.put("code",-1);
                    data.put("msg",e.getMessage());
                    bean.setData(data);
                    EventBus.getDefault().postSticky(bean);
                    ActivityStackManager.getInstance().finishActivitiesOfClass(DeveloperAuthPayActivity.class);
                    return;
                }
                if (signInfo == null) {
                    return;
                }
                // A 200 reply with null data ends here, without dismissing this dialog or showing
                // anything.
                if (signInfo.getCode() == 200) {
                    if (signInfo.getData() != null) {
                        if (getDialog() != null && getDialog().isShowing()&& getContext()!=null) {
                            getDialog().dismiss();
                        }
                        // getResources and getFragmentManager need an attached fragment, so the
                        // next step is skipped once it is detached.
                        if(getContext()!=null){
                            xWalletPayFragment = new XWalletPayFragment(signInfo,1);
                            xWalletPayFragment.setTvTitle(getResources().getString(R.string.payment_unit_confirm_title));
                            // Shown through showSaveInstanceStateDialogFragment under the tag
                            // unit_pay, so it can commit even after state has been saved.
                            xWalletPayFragment.showSaveInstanceStateDialogFragment(getFragmentManager(),"unit_pay");
                        }

                    }
                }else {
                    // On any other code, the event takes code and msg from data.outData when
                    // present, else from the top level.
                    ToastUtils3.showToastThrottled(signInfo.getMsg());
                    EventBean bean = new EventBean();
                    bean.setEventId(EventBean.DEVELOPER_AUTH_PAY_ERROR);
                    Map<String,Object> data = new HashMap();
                    if (signInfo.getData() != null && signInfo.getData().getOutData() != null) {
                        data.put("code",signInfo.getData().getOutData().getCode());
                        data.put("msg",signInfo.getData().getOutData().getMsg());
                    } else {
                        data.put("code",signInfo.getCode());
                        data.put("msg",signInfo.getMsg());
                    }
                    bean.setData(data);
                    EventBus.getDefault().postSticky(bean);
                    ActivityStackManager.getInstance().finishActivitiesOfClass(DeveloperAuthPayActivity.class);
                }
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here because the dialog and its window exist by this point. The animation is used
        // when the dialog shows and hides.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.MyBottomDialogAnimation;
        // Back is handled by the key listener set in onCreateView.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked. Any result with XWalletPayFragment.RESULT_COOIN and a
        // non-null intent updates the unit.
        if (resultCode == XWalletPayFragment.RESULT_COOIN && data!=null){
            Log.d(TAG, "onActivityResult: "+data.getStringExtra("data"));
            // The unit in the "data" extra replaces the shown text and is what createPayUnit sends
            // next.
            tvCoin.setText(data.getStringExtra("data"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_close:
                // The cancel event is posted only while the dialog is showing, but the activity is
                // finished in every case.
                if (getDialog() != null && getDialog().isShowing()) {
                    EventBus.getDefault().post(new EventBean(EventBean.DEVELOPER_AUTH_PAY_CANCEL));
                    getDialog().dismiss();
                }
                ActivityStackManager.getInstance().finishActivitiesOfClass(DeveloperAuthPayActivity.class);
                break;
            case R.id.ll_coin:
                Intent intent = new Intent(getActivity(), ConvertSelectCoinActivity.class);
                // The current unit goes out as the "coin" extra, and the choice comes back to this
                // fragment's onActivityResult.
                intent.putExtra("coin",tvCoin.getText().toString());
                startActivityForResult(intent,2);
                break;
            case R.id.tv_confirm:
                if (searchPayUnitBean!=null){
                    // This is the only path into createPayUnit.
                    createPayUnit();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_search_pay_unit, container, false);
        initView(view);
        // Back is consumed by returning true, so the default cancel does not run. Other keys
        // return false and pass through.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (getDialog() != null && getDialog().isShowing()) {
                        EventBus.getDefault().post(new EventBean(EventBean.DEVELOPER_AUTH_PAY_CANCEL));
                        getDialog().dismiss();
                    }
                    ActivityStackManager.getInstance().finishActivitiesOfClass(DeveloperAuthPayActivity.class);
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // The transparent background lets the layout draw its own shape. Gravity and size are set
        // in onStart, once the dialog's window exists.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * add DialogFragment onSaveInstanceState
     *
     * @param manager FragmentManager
     * @param tag     DialogFragment TAG
     */
    public void showSaveInstanceStateDialogFragment(FragmentManager manager, String tag) {
        try {
            // Reflection sets DialogFragment's private mDismissed and mShownByMe the way show()
            // does, so later dismiss bookkeeping behaves as after a normal show. If either field
            // is missing or inaccessible, the stack trace is printed and the transaction still
            // commits.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shown = DialogFragment.class.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss lets the fragment be added after onSaveInstanceState, where a
        // plain commit() throws IllegalStateException.
        ft.commitAllowingStateLoss();
    }

    /**
     * Example: 402 is not listed, so that body is mapped by Gson and, not being 200, takes the
     * else branch in onResponse.
     */
    private boolean isErrorCode(int code) {
        return code == 300 || code == 301 || code == 400 || code == 401 || code == 403 || code == 404 || code == 405 || code == 408 ||
               code == 500 || code == 502 || code == 503 || code == 504;
    }
}
