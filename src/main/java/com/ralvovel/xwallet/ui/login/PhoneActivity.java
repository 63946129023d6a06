/*
 * Collects the phone number for registration: a spinner of nation entries sets the dial code shown
 * in textNationId, and the number typed in the edit view is joined to it when the button is
 * tapped. That string goes to ServerApi.getMobileCodeAvailable. On success, the RegisterRetBean
 * received in the intent is filled with the mobile, country type and dial-code fields and
 * forwarded to PhoneVerificationActivity. The spinner shows cached NationStore entries at once
 * when there are any, while loadNations always fetches the server list to refresh the cache.
 */
package com.ralvovel.xwallet.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.NationBean;
import com.ralvovel.xwallet.bean.RegisterRetBean;
import com.ralvovel.xwallet.db.NationStore;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.ui.login.nation.NationAdapter;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.view.PhoneEditView;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入手机号码
 */
public class PhoneActivity extends BaseAppCompatActivity {
    /**
     * ButterKnife fields are assigned directly by PhoneActivity_ViewBinding, so they cannot be
     * private.
     */
    @BindView(R.id.btn_loginUpPhone)
    Button btn_loginUpPhone;
    @BindView(R.id.etPhoneNumber)
    PhoneEditView etPhoneNumber;
    @BindView(R.id.spEncrytionType)
    Spinner spEncrytionType;
    @BindView(R.id.textNationId)
    TextView textNationId;
    /**
     * This is the same list instance the adapter holds, so any change here must be followed by
     * notifyDataSetChanged; spinner positions index straight into it.
     */
    List<NationBean> nations = new ArrayList<>();
    private NationAdapter nationAdapter;
    /**
     * True only when the cache was empty, so the server result is appended to the spinner; when
     * false the fetched list only refreshes the cache for later launches.
     */
    private boolean needsRefresh = false;//判断是否需要刷新国家码列表数据
    Bundle extras;
    /**
     * Read from the "registerBean" extra; while it is null, sendVerificationCode returns without
     * any request.
     */
    RegisterRetBean registerBean;
    /**
     * Holds the selected nation's type as a string; it stays null until the spinner reports a
     * selection.
     */
    String countryType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone;
    }

    @Override
    protected void initData() {
        extras = getIntent().getExtras();
        if (extras != null) {
            registerBean = (RegisterRetBean) extras.getSerializable("registerBean");
        }

        // The adapter is attached before any data arrives, so both the cache branch and the server
        // callback only need to fill nations and notify.
        nationAdapter = new NationAdapter(PhoneActivity.this, nations);
        spEncrytionType.setAdapter(nationAdapter);

        List<NationBean> nationsCache = NationStore.getNations(this);
        if (nationsCache != null && nationsCache.size() > 0){
            needsRefresh = false;
            nations.addAll(nationsCache);
            nationAdapter.notifyDataSetChanged();
            loadNations();//本地数据已存在，需在后台获取最新的国家码列表，并更新。
        } else{
            needsRefresh = true;//表明本地没有数据，需要重新更新。
            loadNations();
        }
    }

    @Override
    protected void initView() {
        ActivityStackManager.getInstance().addToActivityStack(this);

        spEncrytionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // pos comes from the adapter over nations, so it is only used when the list has
                // entries.
                if (nations != null && nations.size() > 0) {
                    NationBean nationBean = nations.get(pos);
                    if(nationBean != null) {
                        textNationId.setText(nationBean.getMobileNum());
                        etPhoneNumber.setRegion(nationBean.getRegion(), nationBean.getMobileNum());
                        // This is kept for sendVerificationCode, which copies it into the bean on
                        // success.
                        countryType = String.valueOf(nationBean.getType());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        // The button is enabled only while the edit view reports ret as true, so a click always
        // follows a number the view accepted.
        etPhoneNumber.setOnEditorListener(new PhoneEditView.PhoneListener() {
            @Override
            public void onPhoneNumber(String number, boolean ret) {
                if (ret) {
                    btn_loginUpPhone.setEnabled(true);
                } else {
                    btn_loginUpPhone.setEnabled(false);
                }
            }
        });

        // showSoftKeyboard is deferred by 100 ms on a main-thread Handler rather than being called
        // inline during initView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard();
            }
        }, 100);

        etPhoneNumber.setFocusable(true);
        etPhoneNumber.setFocusableInTouchMode(true);
        etPhoneNumber.requestFocus();

    }

    @OnClick({R.id.btn_loginUpPhone})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_loginUpPhone:
                // Parentheses, hyphens and whitespace are stripped from the typed number before it
                // is joined after the dial code, e.g. "86" and "123 456-7890" give "861234567890".
                String phone = PhoneActivity.this.textNationId.getText().toString().trim() + etPhoneNumber.getText().toString().replaceAll("\\(|\\)|-|\\s*", "");
                sendVerificationCode( phone);
                break;
        }
    }

    /**
     * The loading dialog is shown only after the null check, and each callback path dismisses it.
     */
    private void sendVerificationCode(final String mobile){
        if(registerBean == null ){
            return;
        }

        DialogUtils.showLoadingDialog(this);

        ServerApi.getMobileCodeAvailable(mobile, 1, new ErrorHandlingCallback<ApiResponse<Boolean>>(PhoneActivity.this) {
            @Override
            public void onError(int errorCode, String errorInfo) {
                super.onError(errorCode, errorInfo);
                ErrorConfig.setResultInfo(errorCode);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<Boolean> result) {
                DebugLogger.logDebug("获取手机验证码成功>" + String.valueOf(result.data));

                Intent intent = new Intent(PhoneActivity.this, PhoneVerificationActivity.class);
                // mobile is the full joined string, while mobileNum is the dial code alone and
                // mobileNumLength is its character count, e.g. "86" gives "2".
                registerBean.setMobile(mobile);
                registerBean.setCountryType(countryType);

                registerBean.setMobileNumLength(String.valueOf(PhoneActivity.this.textNationId.getText().toString().trim().length()));
                registerBean.setMobileNum(PhoneActivity.this.textNationId.getText().toString().trim());

                Bundle bundle = new Bundle();
                bundle.putSerializable("registerBean", registerBean);
                intent.putExtras(bundle);
                startActivity(intent);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    /**
     * Called from both branches of initData; the success callback checks needsRefresh so that
     * cached entries are not duplicated in the spinner.
     */
    private void loadNations() {
        ServerApi.getNationList(new ErrorHandlingCallback<ApiResponse<List<NationBean>>>(PhoneActivity.this) {

            @Override
            public void onSuccess(ApiResponse<List<NationBean>> rsp) {
                if (needsRefresh && rsp.data != null) {
                    nations.addAll(rsp.data);
                    nationAdapter.notifyDataSetChanged();
                }

                // The cache is cleared and rewritten only for a non-empty response, so an empty or
                // missing list keeps the previous cache.
                if (rsp.data != null && rsp.data.size() > 0) {
                    DebugLogger.logInfo("有数据");
                    NationStore.clearNations(PhoneActivity.this);
                    NationStore.saveNations(PhoneActivity.this, rsp.data);//保存最新的国家码信息。
                }
            }
        });
    }

}
