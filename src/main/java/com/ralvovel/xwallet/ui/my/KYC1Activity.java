/*
 * Collects identity details for a KYC application and submits them with ServerApi.applyKyc: first,
 * middle and last name, birth date, country and ID number. FormTextWatcher enables the submit
 * button only while every field except the middle name holds non-blank text. The birth date comes
 * from a WheelTimeDialog, and the country comes back from NewsNationActivity through
 * onActivityResult, which also sets selectedNation. The server's blackFlag picks the next screen:
 * a web verification page or KycBlacklistActivity. The activity listens on EventBus between
 * onCreate and onDestroy and closes itself on a KYC_SUCCESS event.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.EventBean;
import com.ralvovel.xwallet.bean.KycBean;
import com.ralvovel.xwallet.bean.KycStatusBean;
import com.ralvovel.xwallet.bean.NationBean;
import com.ralvovel.xwallet.config.InitNation;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.ui.KycWebActivity;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.AddressInputFilter;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.view.WheelTimeDialog;

import java.util.Date;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KYC1Activity extends BaseAppCompatActivity {

    EditText middleName;
    EditText firstName;
    EditText lastname;

    Button btnSubmit;
    RelativeLayout clickBirth;
    TextView birth;
    RelativeLayout clickCountry;
    TextView country;
    EditText edIdNumber;
    LinearLayout llAuthenticationFailure;
    TextView tvKycFail;
    TextView tvCountry;
    TextView tvKoPassport;
    TextView tvDocumentNo;
    TextView tvBirth;

    /**
     * Null until a country is picked. The country text is only ever filled together with this
     * field, so whenever submit is enabled it is set.
     */
    private NationBean selectedNation;
    /**
     * The string sent to applyKyc, made by formatChineseDate, while the birth view shows the
     * formatDate output of the same pick; both are set in one callback.
     */
    private String birthDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kyc1;
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.kyc_web_title));
        // A true "kyc" extra shows the failure banner and message; a missing extra defaults to
        // false and hides both.
        boolean kycSuccess = getIntent().getBooleanExtra("kyc", false);
        if (kycSuccess) {
            llAuthenticationFailure.setVisibility(View.VISIBLE);
            tvKycFail.setVisibility(View.VISIBLE);
        } else {
            llAuthenticationFailure.setVisibility(View.GONE);
            tvKycFail.setVisibility(View.GONE);
        }
        // Each of the four typed fields gets AddressInputFilter plus a length cap, so input past
        // 40 characters is cut off.
        firstName.setFilters(new InputFilter[]{new AddressInputFilter(), new InputFilter.LengthFilter(40)});
        middleName.setFilters(new InputFilter[]{new AddressInputFilter(), new InputFilter.LengthFilter(40)});
        lastname.setFilters(new InputFilter[]{new AddressInputFilter(), new InputFilter.LengthFilter(40)});
        edIdNumber.setFilters(new InputFilter[]{new AddressInputFilter(), new InputFilter.LengthFilter(40)});

        // Birth and country are TextViews filled by code, yet their setText still fires these
        // watchers, so the button state is rechecked after a date or country is chosen.
        firstName.addTextChangedListener(new FormTextWatcher());
        lastname.addTextChangedListener(new FormTextWatcher());
        country.addTextChangedListener(new FormTextWatcher());
        birth.addTextChangedListener(new FormTextWatcher());
        edIdNumber.addTextChangedListener(new FormTextWatcher());
        firstName.setFocusable(true);
        firstName.setFocusableInTouchMode(true);
        firstName.requestFocus();
    }

    @Override
    protected void initView() {
        setMenu(R.drawable.kyc_web_bg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the country request (4432) with result code 4416 is handled; any other result
        // leaves the earlier selection and labels as they were.
        if (requestCode == 4432 && resultCode == 4416) {
            selectedNation = (NationBean) data.getSerializableExtra("NationBean");
            // BR and KR show the passport note with their own text, and KR also swaps the document
            // label and ID hint. Every other country hides the note and restores the default label
            // and hint, so switching away from KR resets them.
            switch (selectedNation.getCountryCode()) {
                case "BR":
                    tvKoPassport.setText(R.string.kyc1_ko_passport);
                    tvKoPassport.setVisibility(View.VISIBLE);
                    tvDocumentNo.setText(R.string.kyc1_document_no);
                    edIdNumber.setHint(R.string.kyc1_id_number);
                    break;
                case "KR":
                    tvKoPassport.setVisibility(View.VISIBLE);
                    tvDocumentNo.setText(R.string.kyc1_document_no_2);
                    edIdNumber.setHint(R.string.kyc1_id_number_2);
                    tvKoPassport.setText(R.string.kyc1_ko_passport_2);
                    break;
                default:
                    tvKoPassport.setVisibility(View.GONE);
                    tvDocumentNo.setText(R.string.kyc1_document_no);
                    edIdNumber.setHint(R.string.kyc1_id_number);
                    break;
            }

            // This setText fires FormTextWatcher, which can enable submit once the other fields
            // are filled.
            country.setText(selectedNation.getCountry());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so onEvent receives events only while this
        // screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only KYC_SUCCESS acts, closing this screen; every other event id is ignored.
     */
    @Subscribe
    public void onEvent(EventBean event) {
        switch (event.getEventId()) {
            case EventBean.KYC_SUCCESS:
                this.finish();
                break;
            default:
                break;

        }
    }

    /**
     * Handles three views by id: the submit button, the birth row and the country row.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Both callbacks below dismiss this dialog.
                DialogUtils.showLoadingDialog(this);
                // Names are trimmed but the ID number is sent as typed, and the nation type is
                // turned into a string by appending "".
                ServerApi.applyKyc(firstName.getText().toString().trim(), middleName.getText().toString().trim(),
                        lastname.getText().toString().trim(), birthDate, selectedNation.getType() + "",
                        edIdNumber.getText().toString(), new ErrorHandlingCallback<ApiResponse<KycBean>>(context) {
                            @Override
                            public void onError(int errCode, String msg) {
                                DialogUtils.dismissCurrentDialog();
                                super.onError(errCode, msg);
                            }

                            @Override
                            public void onSuccess(ApiResponse<KycBean> apiResponse) {
                                DialogUtils.dismissCurrentDialog();
                                KycBean bean = apiResponse.data;
                                int blackFlag = bean.getBlackFlag();
                                // Flag 1 opens the returned verification URL along with its return
                                // URL; flag 0 copies the form into a KycStatusBean and opens
                                // KycBlacklistActivity with it; any other value ends with only the
                                // dialog dismissed.
                                switch (blackFlag) {
                                    case 1:
                                        DialogUtils.dismissCurrentDialog();
                                        Intent intent = new Intent(KYC1Activity.this.context, KycWebActivity.class);
                                        intent.putExtra("key_url", bean.getVerificationURL());
                                        intent.putExtra("returnUtl", bean.getReturnUrl());
                                        startActivity(intent);
                                        break;
                                    case 0:
                                        KycStatusBean kycStatusBean = new KycStatusBean();
                                        kycStatusBean.setFirstName(firstName.getText().toString().trim());
                                        kycStatusBean.setMiddleName(middleName.getText().toString().trim());
                                        kycStatusBean.setLastName(lastname.getText().toString().trim());
                                        // Unlike the request, which sends birthDate, this copy
                                        // takes the displayed birth text.
                                        kycStatusBean.setBirthday(birth.getText().toString());
                                        kycStatusBean.setCountry(selectedNation.getCountry());
                                        kycStatusBean.setPaperworkNum(edIdNumber.getText().toString());
                                        Intent blackIntent = new Intent(KYC1Activity.this.context, KycBlacklistActivity.class);
                                        blackIntent.putExtra("blackFlag", kycStatusBean);
                                        startActivity(blackIntent);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                break;
            case R.id.click_birth:
                // A tap within 500 ms of the previous one recorded under R.id.btnComplete is
                // ignored, so a double tap does not open two pickers.
                if (FastClickUtils.isFastDoubleClick(R.id.btnComplete, 500L)) {
                    return;
                }
                WheelTimeDialog wheelTimeDialog = new WheelTimeDialog();
                wheelTimeDialog.setDate(getString(R.string.kyc1_text));
                wheelTimeDialog.show(getSupportFragmentManager(), TAG);
                wheelTimeDialog.setCallback(new WheelTimeDialog.DateCallback() {
                    @Override
                    public void onData(Date date) {
                        birthDate = DateFormatUtils.formatChineseDate(date.getTime());
                        birth.setText(DateFormatUtils.formatDate(date.getTime()));
                    }
                });
                break;
            case R.id.click_country:
                Intent intent = new Intent(this, NewsNationActivity.class);
                // Before any pick the default InitNation.intType is sent; afterwards the chosen
                // nation's type is passed instead.
                if (selectedNation == null) {
                    intent.putExtra("type_id", InitNation.intType);
                } else {
                    intent.putExtra("type_id", selectedNation.getType());
                }
                startActivityForResult(intent, 4432);
                break;
        }
    }

    /**
     * Runs the base handling first, then logs and opens the KYC sample page in a web view under
     * the KYC title.
     */
    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        DebugLogger.logInfo("点击了kyc说明");
        WebViewLauncher.openWebView(this, "https://agreement.example/en/wallet/kycViewSample.html", getString(R.string.kyc_web_title));
    }

    private void setSubmitEnabled(boolean isEnabled) {
        if (isEnabled) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    /**
     * The same check runs whichever watched field changed, since afterTextChanged rereads all five
     * fields; the other two callbacks do nothing.
     */
    private class FormTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every field is trimmed first, so whitespace alone does not count as filled.
            String firstname_str = firstName.getText().toString().trim();// 名
            String lastname_str = lastname.getText().toString().trim();// 姓
            String birthday_str = birth.getText().toString().trim();// 生日
            String country_str = country.getText().toString().trim();// 国家
            String id_str = edIdNumber.getText().toString().trim();// id
            // The middle name is not part of this check, so it may stay empty and submit is still
            // allowed.
            if (!TextUtils.isEmpty(firstname_str)
                    &&  !TextUtils.isEmpty(lastname_str)
                    &&  !TextUtils.isEmpty(birthday_str)
                    && !TextUtils.isEmpty(country_str)
                    &&!TextUtils.isEmpty(id_str)
            ) {
                setSubmitEnabled(true);
            } else {
                setSubmitEnabled(false);
            }
        }
    }
}
