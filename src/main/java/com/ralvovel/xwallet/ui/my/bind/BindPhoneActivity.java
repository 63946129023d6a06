/*
 * Screen that binds a new mobile number to the account, or replaces the current one, after
 * collecting the verification codes that the account's state requires. initData reads the current
 * mobile, email and 2FA status from the launching intent, and setupBindState picks a step value
 * that hides the email, SMS and 2FA sections that do not apply; validateInputs and
 * afterTextChanged both switch on that same step. The new number is typed into a PhoneEditView
 * whose listener sets mobileNumber and phoneValid, and these gate the send buttons that
 * updateSendButtons redraws after every text change. Sending a code to the new number first starts
 * a recaptcha check with id 90006; the EventBus result stores the token, and the flow ends in
 * sendNewsCode. Confirm validates the inputs, calls bindMobile or updateMobile depending on
 * isBindPhone, and on success writes the number into the stored LoginBean and closes.
 */
package com.ralvovel.xwallet.ui.my.bind;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.UserAccountApi;
import com.ralvovel.xwallet.api.VerifyCodeApi;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CodeResultBean;
import com.ralvovel.xwallet.bean.CodeSendLoseBean;
import com.ralvovel.xwallet.bean.GoogleRecaptchaBean;
import com.ralvovel.xwallet.bean.LoginBean;
import com.ralvovel.xwallet.bean.NationBean;
import com.ralvovel.xwallet.bean.ResultBean;
import com.ralvovel.xwallet.config.InitNation;
import com.ralvovel.xwallet.ui.my.NewsNationActivity;
import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.GsonUtils;
import com.ralvovel.xwallet.utils.PhoneUtils;
import com.ralvovel.xwallet.utils.SendCodeTimer;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.ClearEditText;
import com.ralvovel.xwallet.view.PhoneEditView;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定手机，根据状态不同显示不同的常/短信验证码
 */
public class BindPhoneActivity extends BaseAppCompatActivity implements TextWatcher {
    /**
     * Country picker row. Its label and tvNationId show the selected nation, which initView loads
     * from preferences and onActivityResult replaces.
     */
    @BindView(R.id.llSelectCountry)
    LinearLayout llSelectCountry;
    @BindView(R.id.tv_select_country)
    TextView tvSelectCountry;
    @BindView(R.id.tv_nation_id)
    TextView tvNationId;
    /**
     * Entry for the new number. setRegion receives the selected nation's country code and
     * getMobileNum value whenever the nation changes, and its editor listener is the only writer
     * of mobileNumber and phoneValid.
     */
    @BindView(R.id.edPhoneNumber)
    PhoneEditView etPhoneNumber;
    @BindView(R.id.tvPaste)
    TextView tvPaste;

    /**
     * Code inputs for the email code, the SMS code to the current phone, the code sent to the new
     * phone, and the 2FA code. Together with the phone entry they are the five fields that
     * register this activity as TextWatcher, so any edit in them runs afterTextChanged.
     */
    @BindView(R.id.edEmailCode)
    EditText edEmailCode;
    @BindView(R.id.edSmsCode)
    EditText edSmsCode;
    @BindView(R.id.edNewsCode)
    EditText edNewsCode;
    @BindView(R.id.ed2faCode)
    EditText ed2faCode;

    /**
     * Show the currently bound number and email, set in setupBindState. hidePhoneStep,
     * hideEmailStep and hide2faLayout hide each one along with its section.
     */
    @BindView(R.id.tvEmailInfo)
    TextView tvEmailInfo;
    @BindView(R.id.tvPhoneInfo)
    TextView tvPhoneInfo;
    @BindView(R.id.tv2faInfo)
    TextView tv2faInfo;

    /**
     * Error tips. validateInputs makes them GONE before rechecking and VISIBLE for each empty or
     * invalid field, while afterTextChanged turns a tip INVISIBLE once its field has content.
     */
    @BindView(R.id.tvEmailTips)
    TextView tvEmailTips;
    @BindView(R.id.tvPhoneTips)
    TextView tvPhoneTips;
    @BindView(R.id.tvNewsSendPhoneTips)
    TextView tvNewsSendPhoneTips;
    @BindView(R.id.tv2faCodeTips)
    TextView tv2faCodeTips;
    @BindView(R.id.tvSendEmailCode)
    TextView tvSendEmailCode;
    @BindView(R.id.tvSendSmsCode)
    TextView tvSendSmsCode;
    @BindView(R.id.tvSendPhoneCode)
    TextView tvSendPhoneCode;
    @BindView(R.id.tvNewsSendPhoneCode)
    TextView tvNewsSendPhoneCode;
    @BindView(R.id.tvNewsLayoutTips)
    TextView tvNewsLayoutTips;

    /**
     * Section containers that the hide methods set to GONE according to the chosen step; nothing
     * in this class makes them visible again.
     */
    @BindView(R.id.rlLayoutEmail)
    RelativeLayout rlLayoutEmail;
    @BindView(R.id.rlLayoutPhone)
    RelativeLayout rlLayoutPhone;
    @BindView(R.id.rlNewsLayout)
    RelativeLayout rlNewsLayout;
    @BindView(R.id.rlLayout2faCode)
    RelativeLayout rlLayout2faCode;
    @BindView(R.id.rlLayoutNewsCode)
    RelativeLayout rlLayoutNewsCode;

    @BindView(R.id.vLayoutEmail)
    View vLayoutEmail;
    @BindView(R.id.vLayoutPhone)
    View vLayoutPhone;
    @BindView(R.id.vLayoutNewsEmail)
    View vLayoutNewsEmail;
    @BindView(R.id.vLayout2faCode)
    View vLayout2faCode;

    /**
     * Send button for the code to the new number. updateSendButtons draws it disabled while
     * newsCodeSent is true, and enabled only while phoneValid is true.
     */
    @BindView(R.id.tvSendNewsCode)
    TextView tvSendNewsCode;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @BindView(R.id.tvNewsTitle)
    TextView tvNewsTitle;
    @BindView(R.id.tvNewsTitleStep)
    TextView tvNewsTitleStep;
    @BindView(R.id.etEmail)
    ClearEditText etEmail;
    @BindView(R.id.tvEmailStep)
    TextView tvEmailStep;
    @BindView(R.id.tv2faStep)
    TextView tv2faStep;
    @BindView(R.id.tvEmailTitle)
    TextView tvEmailTitle;
    @BindView(R.id.tvCannotBeUsed)
    TextView tvCannotBeUsed;

    /**
     * 国籍实体类
     */
    private NationBean nation = null;
    /**
     * JSON of the chosen NationBean, as kept under the "NationBean" preference key; an empty
     * string means no stored choice, so the InitNation defaults apply.
     */
    private String nationJson = "";
    /**
     *  绑定步骤（均需填写新手机号及其验证码）：
     *  0.邮箱验证码
     *  1.短信验证码
     *  2.全填
     *  3.邮箱验证码 & 2FA
     *  4.短信验证码 & 2FA
     *  5.邮箱验证码 & 短信验证码
     */
    private int step = 2;
    /**
     * Result of the last validateInputs pass; afterTextChanged also sets it to false on edits.
     */
    private boolean inputsValid = false;
    /**
     * New number as reported by the phone editor. It is reset to empty whenever the editor reports
     * it invalid, so sends and submits then carry an empty string rather than a partly typed
     * number.
     */
    private String mobileNumber = "";

    /**
     * Currently bound phone from the intent. An empty or null value means that channel cannot
     * receive a code, so setupBindState hides its section.
     */
    private String mobile;
    private String email;

    /**
     * True for a first bind (bindMobile, code type 6), false for a change (updateMobile, code type
     * 8); false when the extra is absent.
     */
    private boolean isBindPhone;
    /**
     * Nation type as a string, sent with bindMobile and updateMobile; countryCode is sent with the
     * number in the new-phone code request.
     */
    private String nationType = "";
    private String countryCode = "";
    /**
     * Status from the intent: 0 drops the 2FA section and picks step 0, 1 or 5; any other value
     * keeps 2FA and picks step 2, 3 or 4.
     */
    private int otpAuthStatus;
    /**
     * "6" when binding and "8" when changing, set in initView and passed to every code request.
     */
    private String codeType;
    /**
     * Countdowns for the email, current-phone SMS and new-phone send buttons. They are created in
     * setupBindState and reset in onDestroy, and their labels are the strings that showPhoneCode
     * compares against.
     */
    private SendCodeTimer emailCountdown;
    private SendCodeTimer smsCountdown;
    private SendCodeTimer newsCountdown;
    /**
     * Token from the last accepted recaptcha result, passed to sendNewsCode.
     */
    private String recaptchaCode;
    /**
     * Whether the phone editor last reported the new number as valid; it gates the new-number send
     * buttons and the new-number check in validateInputs.
     */
    private boolean phoneValid = false;
    /**
     * "1" when the request comes from tvSendNewsCode and "0" from tvNewsSendPhoneCode. It is sent
     * with the request and checked after a successful send to decide whether to grey out
     * tvNewsSendPhoneCode and show a toast.
     */
    private String newsSendType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initData() {
        // A missing intent leaves the four values at false, null, null and 0, which setupBindState
        // treats as status 0 with no current phone, giving step 0.
        Intent intent = getIntent();
        if (null != intent) {
            isBindPhone = intent.getBooleanExtra("isBindPhone", false);
            mobile = intent.getStringExtra("mobile");
            email = intent.getStringExtra("email");
            otpAuthStatus = intent.getIntExtra("otpAuthStatus", 0);
        }
        setupBindState(mobile, email, otpAuthStatus);
    }

    @Override
    protected void initView() {
        // Restores the nation last chosen in onActivityResult; the empty-string default means none
        // was saved.
        nationJson = (String) AppPreferences.requireInstance().getValue("NationBean", "");
        if (nationJson.equals("")) {
            tvSelectCountry.setText(InitNation.strCountry);
            tvNationId.setText(InitNation.strMobileNum);
            etPhoneNumber.setRegion(InitNation.strCountryCode, InitNation.strMobileNum);
            nationType = String.valueOf(InitNation.intType);
            countryCode = InitNation.strCountryCode;
        } else {
            // Labels are set from the parsed bean first, but the branch below may overwrite them.
            nation = GsonUtils.fromJson(nationJson, NationBean.class);
            tvSelectCountry.setText(nation.getCountry());
            tvNationId.setText(nation.getMobileNum());
            // A stored bean without a country code is discarded. The preference is blanked and the
            // InitNation defaults replace the labels just set, so the next launch goes through the
            // default branch.
            if (TextUtils.isEmpty(nation.getCountryCode())) {
                AppPreferences.requireInstance().putValue("NationBean", "");
                tvSelectCountry.setText(InitNation.strCountry);
                tvNationId.setText(InitNation.strMobileNum);
                etPhoneNumber.setRegion(InitNation.strCountryCode, InitNation.strMobileNum);
                nationType = String.valueOf(InitNation.intType);
                countryCode = InitNation.strCountryCode;
            } else {
                etPhoneNumber.setRegion(nation.getCountryCode(), nation.getMobileNum());
                nationType = String.valueOf(nation.getType());
                countryCode = nation.getCountryCode();
            }
        }
        // Only the phone entry is used on this screen; the email input in the layout is hidden.
        etEmail.setVisibility(View.GONE);
        etPhoneNumber.setVisibility(View.VISIBLE);
        tvNationId.setVisibility(View.VISIBLE);

        // For example, if the editor reports a number with valid=true, mobileNumber holds it and
        // phoneValid becomes true. Any later report with valid=false empties mobileNumber and
        // clears phoneValid.
        etPhoneNumber.setOnEditorListener((phoneNum, valid) -> {
            mobileNumber = phoneNum;
            if (valid) {
                phoneValid = true;
            } else {
                mobileNumber = "";
                phoneValid = false;
            }
        });
        // Draws the send buttons for the starting state, in which phoneValid and newsCodeSent are
        // both false, so the new-number buttons start disabled.
        updateSendButtons();
        // Each watcher ends in afterTextChanged, which hides tips that are filled and redraws the
        // send buttons.
        edSmsCode.addTextChangedListener(this);
        edEmailCode.addTextChangedListener(this);
        etPhoneNumber.addTextChangedListener(this);
        edNewsCode.addTextChangedListener(this);
        ed2faCode.addTextChangedListener(this);

        tvNewsTitle.setText(R.string.bind_phone_news_title);
        // The choice made here sets both the title and the codeType sent with every code request.
        if (isBindPhone) {
            setTitle(getString(R.string.bind_phone_title));
            codeType = String.valueOf(6);
        } else {
            setTitle(getString(R.string.update_phone_title));
            codeType = String.valueOf(8);
        }
        edNewsCode.setHint(R.string.reg_news_phone_code_hint);
        tvNewsLayoutTips.setText(R.string.reg_phone_hint);
    }

    /**
     * 隐藏短信验证码步骤
     */
    public void hidePhoneStep(int newStep) {
        // Hides the current phone's SMS section and records the step; setupBindState passes 0 or
        // 3, the two steps that need no SMS code.
        rlLayoutPhone.setVisibility(View.GONE);
        vLayoutPhone.setVisibility(View.GONE);
        tvPhoneInfo.setVisibility(View.GONE);
        step = newStep;
    }

    /**
     * 隐藏邮箱步骤
     */
    public void hideEmailStep(int newStep) {
        // Hides the email section and records the step; setupBindState passes 1 or 4, the two
        // steps that need no email code.
        rlLayoutEmail.setVisibility(View.GONE);
        vLayoutEmail.setVisibility(View.GONE);
        tvEmailInfo.setVisibility(View.GONE);
        step = newStep;
    }

    /**
     * 隐藏2fa验证码步骤
     */
    public void hide2faLayout() {
        // Hides the 2FA section without changing step; only the status-0 branch of setupBindState
        // calls it, where step ends as 0, 1 or 5.
        rlLayout2faCode.setVisibility(View.GONE);
        vLayout2faCode.setVisibility(View.GONE);
        tv2faInfo.setVisibility(View.GONE);
        tv2faStep.setVisibility(View.GONE);
    }

    /**
     * 更新按钮状态
     */
    public void updateSendButtons() {
        // After a successful send to the new number, and until the ReviseSMS event clears
        // newsCodeSent, tvSendNewsCode stays grey and unclickable whatever phoneValid says.
        // tvNewsSendPhoneCode is left as it is in that state.
        if (newsCodeSent) {
            tvSendNewsCode.setClickable(false);
            tvSendNewsCode.setBackgroundResource(R.drawable.shape_darkgray_radius);
            tvSendNewsCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(),R.color.white_100));
        } else {
            // The alternate new-number send entry is restyled only while it is visible;
            // showPhoneCode makes it visible.
            if (tvNewsSendPhoneCode.getVisibility() == View.VISIBLE) {
                if (phoneValid) {
                    tvNewsSendPhoneCode.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.color_1c3bd3));
                    tvNewsSendPhoneCode.setClickable(true);
                } else {
                    tvNewsSendPhoneCode.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.color_afb6e8));
                    tvNewsSendPhoneCode.setClickable(false);
                }
            }
            // With no code pending, the main send button follows phoneValid: primary style and
            // clickable when valid, dark and unclickable otherwise.
            if (phoneValid) {
                tvSendNewsCode.setClickable(true);
                tvSendNewsCode.setBackgroundResource(R.drawable.shape_primary_radius);
                tvSendNewsCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(),R.color.text_black_030c25));
            } else {
                tvSendNewsCode.setClickable(false);
                tvSendNewsCode.setBackgroundResource(R.drawable.shape_text_dark_radius);
                tvSendNewsCode.setTextColor(ContextCompat.getColor(XWalletApplication.getAppContext(),R.color.color_898d93));
            }
        }
    }

    /**
     * 根据绑定状态设置对应的步骤
     */
    public void setupBindState(String mobile, String email, int status) {
        // The phone is tested before the email, so when both are empty only the phone section is
        // hidden. For example, status 0 with mobile null and email null gives step 0.
        switch (status) {
            case 0:
                if (TextUtils.isEmpty(mobile)) {
                    hidePhoneStep(0);
                } else if (TextUtils.isEmpty(email)) {
                    hideEmailStep(1);
                } else {
                    // Both channels are present and there is no 2FA, so both the email code and
                    // the SMS code are required.
                    step = 5;
                }
                // The 2FA section is hidden in every status-0 case.
                hide2faLayout();
                break;
            default:
                // For a nonzero status with both channels present, neither branch matches and step
                // stays at its initial 2, which requires every input.
                if (TextUtils.isEmpty(mobile)) {
                    hidePhoneStep(3);
                } else if (TextUtils.isEmpty(email)) {
                    hideEmailStep(4);
                }
                break;
        }
        // A null value simply leaves the view empty; the view is hidden anyway in that case.
        tvPhoneInfo.setText(mobile);
        tvEmailInfo.setText(email);
        // The timers are built here, so onDestroy can reset them only after setupBindState has
        // run.
        emailCountdown = new SendCodeTimer("Email");
        smsCountdown = new SendCodeTimer("SMS");
        newsCountdown = new SendCodeTimer("ReviseSMS");
    }

    /**
     * 校验输入
     */
    public boolean validateInputs() {
        // Every tip is cleared first, and each case then checks all of its inputs without
        // stopping, so several tips can show at once. For example, at step 4 with the SMS code and
        // the new code empty, tvPhoneTips and tvNewsSendPhoneTips appear and the method returns
        // false. A step outside 0 to 5 matches no case and returns true.
        tvEmailTips.setVisibility(View.GONE);
        tvNewsLayoutTips.setVisibility(View.GONE);
        tvNewsSendPhoneTips.setVisibility(View.GONE);
        tvPhoneTips.setVisibility(View.GONE);
        tv2faCodeTips.setVisibility(View.GONE);
        inputsValid = true;
        switch (step) {
            case 0:
                if (TextUtils.isEmpty(edEmailCode.getText())) {
                    tvEmailTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                // The new number counts as present only through phoneValid; a typed but invalid
                // number shows tvNewsLayoutTips.
                if (!phoneValid) {
                    tvNewsLayoutTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                if (TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                break;
            case 1:
                if (TextUtils.isEmpty(edSmsCode.getText())) {
                    tvPhoneTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                if (!phoneValid) {
                    tvNewsLayoutTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                if (TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                break;
            // Step 2 checks all five inputs: the email code, the SMS code, the new number, the
            // new-number code and the 2FA code.
            case 2:
                if (TextUtils.isEmpty(edEmailCode.getText())) {
                    tvEmailTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                if (TextUtils.isEmpty(edSmsCode.getText())) {
                    tvPhoneTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                if (!phoneValid) {
                    tvNewsLayoutTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                if (TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                if (TextUtils.isEmpty(ed2faCode.getText())) {
                    tv2faCodeTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                break;
            case 3:
                if (TextUtils.isEmpty(edEmailCode.getText())) {
                    tvEmailTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                if (!phoneValid) {
                    tvNewsLayoutTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                if (TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                if (TextUtils.isEmpty(ed2faCode.getText())) {
                    tv2faCodeTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                break;
            case 4:
                if (TextUtils.isEmpty(edSmsCode.getText())) {
                    tvPhoneTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                if (!phoneValid) {
                    tvNewsLayoutTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                if (TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                if (TextUtils.isEmpty(ed2faCode.getText())) {
                    tv2faCodeTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                break;
            case 5:
                if (TextUtils.isEmpty(edEmailCode.getText())) {
                    tvEmailTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                if (TextUtils.isEmpty(edSmsCode.getText())) {
                    tvPhoneTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                if (!phoneValid) {
                    tvNewsLayoutTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                if (TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.VISIBLE);
                    inputsValid = false;
                }
                break;
        }
        return inputsValid;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after an edit in any watched field. For the current step it hides each tip whose
        // field now has content, or, for the new number, when the text is non-empty and phoneValid
        // is true. It never shows a tip; that is left to validateInputs. INVISIBLE keeps the tip's
        // layout space, unlike the GONE used in validateInputs.
        switch (step) {
            case 0:
                if (!TextUtils.isEmpty(edEmailCode.getText())) {
                    tvEmailTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                if (!TextUtils.isEmpty(etPhoneNumber.getText()) && phoneValid) {
                    tvNewsLayoutTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                if (!TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(edSmsCode.getText())) {
                    tvPhoneTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                if (!TextUtils.isEmpty(etPhoneNumber.getText()) && phoneValid) {
                    tvNewsLayoutTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                if (!TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(edEmailCode.getText())) {
                    tvEmailTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                if (!TextUtils.isEmpty(edSmsCode.getText())) {
                    tvPhoneTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                if (!TextUtils.isEmpty(etPhoneNumber.getText()) && phoneValid) {
                    tvNewsLayoutTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                if (!TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                if (!TextUtils.isEmpty(ed2faCode.getText())) {
                    tv2faCodeTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                break;
            case 3:
                if (!TextUtils.isEmpty(edEmailCode.getText())) {
                    tvEmailTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                if (!TextUtils.isEmpty(etPhoneNumber.getText()) && phoneValid) {
                    tvNewsLayoutTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                if (!TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                if (!TextUtils.isEmpty(ed2faCode.getText())) {
                    tv2faCodeTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(edSmsCode.getText())) {
                    tvPhoneTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                if (!TextUtils.isEmpty(etPhoneNumber.getText()) && phoneValid) {
                    tvNewsLayoutTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                if (!TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                if (!TextUtils.isEmpty(ed2faCode.getText())) {
                    tv2faCodeTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                break;
            case 5:
                if (!TextUtils.isEmpty(edEmailCode.getText())) {
                    tvEmailTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                if (!TextUtils.isEmpty(edSmsCode.getText())) {
                    tvPhoneTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                if (!TextUtils.isEmpty(etPhoneNumber.getText()) && phoneValid) {
                    tvNewsLayoutTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                if (!TextUtils.isEmpty(edNewsCode.getText())) {
                    tvNewsSendPhoneTips.setVisibility(View.INVISIBLE);
                    inputsValid = false;
                }
                break;
        }
        // Redraws the send buttons, since an edit to the phone entry may have changed phoneValid.
        updateSendButtons();
    }

    /**
     * True from a successful send to the new number until the ReviseSMS event in showPhoneCode;
     * read by updateSendButtons.
     */
    private boolean newsCodeSent;

    /**
     * 接收人机验证结果
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void authRecaptcha(GoogleRecaptchaBean result) {
        // Only results tagged 90006 are handled, the id that both new-number send actions pass to
        // authRecaptchaActivity; results with other ids are ignored.
        if (90006 == result.getSubscribeId()) {
            recaptchaCode = (String) result.getRecaptchaCode();
            delayedDialog();
        }
    }

    /**
     * 延迟回调后发送新手机验证码
     */
    @Override
    public void getDelayedDialog() {
        // The base handling runs first, then the send uses the recaptchaCode stored by
        // authRecaptcha.
        super.getDelayedDialog();
        sendNewsCode();
    }

    /**
     * 发送新手机短信验证码
     */
    public void sendNewsCode() {
        // Sends the country code, mobileNumber (empty if the editor last reported it invalid),
        // codeType, the token and newsSendType. No loading dialog is shown here, but both
        // callbacks dismiss the current dialog.
        VerifyCodeApi.sendMobileCodeByMobileWithRecaptcha(countryCode, mobileNumber,
                codeType,recaptchaCode,newsSendType, new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(this){
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        DialogUtils.dismissCurrentDialog();
                    }
                    @Override
                    public void onSuccess(ApiResponse<CodeResultBean> result) {
                        DialogUtils.dismissCurrentDialog();
                        // A false result leaves newsCodeSent false, so the send buttons keep their
                        // current state and the user can try again.
                        if(result.data.isResult()){
                            newsCodeSent = true;
                            // Counts tvSendNewsCode down from 60 with the sent label; newsCodeSent
                            // stays true until showPhoneCode receives ReviseSMS.
                            newsCountdown.startCountdown(tvSendNewsCode, 60, getString(R.string.fg_code_send_success));
                            // Only the "0" path greys out its own entry and shows a toast; the "1"
                            // path relies on the countdown label.
                            if (newsSendType.equals("0")) {
                                tvNewsSendPhoneCode.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.color_afb6e8));
                                tvNewsSendPhoneCode.setClickable(false);
                                ToastUtils3.showToastThrottled(getString(R.string.send_code_success));
                            }
                        }
                    }
                });
    }

    /**
     * 发送邮箱验证码
     */
    public void sendEmailCode() {
        // Requests an email code using only codeType; the address is not taken from this screen.
        DialogUtils.showLoadingDialog(this);
        VerifyCodeApi.sendEmailCodeByLogin(codeType,new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(this){
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DialogUtils.dismissCurrentDialog();
            }
            @Override
            public void onSuccess(ApiResponse<CodeResultBean> result) {
                DialogUtils.dismissCurrentDialog();
                if(result.data.isResult()){
                    // The countdown starts only when the server reports success.
                    emailCountdown.startCountdown(tvSendEmailCode, 60, getString(R.string.fg_code_send_success));
                }
            }
        });
    }
    /**
     * 倒计时结束后恢复对应的短信发送入口
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void showPhoneCode(CodeSendLoseBean message) {
        // The compared labels match those given to smsCountdown and newsCountdown. An "Email"
        // label matches neither branch and only leads to updateSendButtons.
        String eventInfo = (String) message.getLoseCode();
        if (eventInfo.equals("SMS")) {
            // Re-enables the current-phone send entry and makes sure it is shown.
            if (tvSendPhoneCode.getVisibility() == View.GONE) {
                tvSendPhoneCode.setVisibility(View.VISIBLE);
            }
            tvSendPhoneCode.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.color_1c3bd3));
            tvSendPhoneCode.setClickable(true);
        } else if (eventInfo.equals("ReviseSMS")) {
            if (tvNewsSendPhoneCode.getVisibility() == View.GONE) {
                tvNewsSendPhoneCode.setVisibility(View.VISIBLE);
            }
            // Clearing the flag lets updateSendButtons re-enable the new-number buttons as long as
            // phoneValid is true.
            newsCodeSent = false;
        }
        updateSendButtons();
    }
    /**
     * 发送短信验证码
     * @param smsType 短信验证码的区别
     */
    public void sendSmsCode(String smsType) {
        // smsType is "1" from tvSendSmsCode and "0" from tvSendPhoneCode; the target is the
        // account's current phone, and no number is sent.
        DialogUtils.showLoadingDialog(this);
        VerifyCodeApi.sendMobileCodeByLogin(smsType, codeType, new ErrorHandlingCallback<ApiResponse<CodeResultBean>>(this){
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                DialogUtils.dismissCurrentDialog();
            }
            @Override
            public void onSuccess(ApiResponse<CodeResultBean> result) {
                DialogUtils.dismissCurrentDialog();
                if(result.data.isResult()){
                    // The countdown always runs on tvSendSmsCode, even when the request came from
                    // tvSendPhoneCode.
                    smsCountdown.startCountdown(tvSendSmsCode, 60, getString(R.string.fg_code_send_success));
                    // The "0" path additionally greys out tvSendPhoneCode until showPhoneCode
                    // re-enables it on the SMS event.
                    if(smsType.equals("0")){
                        tvSendPhoneCode.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.color_afb6e8));
                        tvSendPhoneCode.setClickable(false);
                        ToastUtils3.showToastThrottled(getString(R.string.send_code_success));
                    }
                }
            }
        });
    }

    /**
     * 保存手机号到登录信息
     */
    public void saveMobileToLogin() {
        // Nothing is written when no login bean is stored.
        LoginBean loginBean = AppPreferences.requireInstance().getLoginBean();
        if (loginBean != null) {
            loginBean.setMobile(mobileNumber);
            // An exception in these steps is printed and the bean is not saved, although setMobile
            // has already changed the loaded object.
            try {
                // The length comes from the text shown in tvNationId. For example, a
                // four-character value gives MobileNumLength "4", and the same "4" is passed to
                // maskMiddle.
                int cryptMobileLength = tvNationId.getText().toString().length();
                loginBean.setMobileNumLength(String.valueOf(cryptMobileLength));
                loginBean.setCryptMobile(PhoneUtils.maskMiddle(mobileNumber, String.valueOf(cryptMobileLength)));
                AppPreferences.requireInstance().saveLoginBean(loginBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 绑定手机，无需短信验证码
     */
    public void submitBindWithoutSms() {
        // Sends the nation type, the email code, the 2FA code, the new number and its code; fields
        // for hidden sections are sent as empty strings.
        UserAccountApi.bindMobile(nationType, edEmailCode.getText().toString(),
                ed2faCode.getText().toString(),
                mobileNumber, edNewsCode.getText().toString(),
                new ErrorHandlingCallback<ApiResponse<ResultBean>>(this){
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // The codes are cleared so a retry needs fresh ones, and each setText runs
                        // afterTextChanged.
                        edNewsCode.setText("");
                        ed2faCode.setText("");
                        edEmailCode.setText("");
                        DialogUtils.dismissCurrentDialog();
                    }
                    @Override
                    public void onSuccess(ApiResponse<ResultBean> result) {
                        DialogUtils.dismissCurrentDialog();
                        // Success requires result.data.isResult(); otherwise the screen stays open
                        // and shows a failure toast.
                        if(result.data.isResult()){
                            saveMobileToLogin();
                            finish();
                        }else{
                            showToast(getString(R.string.registe_failed));
                        }
                    }
                });
    }

    /**
     * 更换手机，需短信验证码
     */
    public void submitBindWithSms() {
        // Same as the bind request plus the SMS code for the current phone.
        UserAccountApi.updateMobile(nationType, edEmailCode.getText().toString(),
                ed2faCode.getText().toString(), mobileNumber,
                edNewsCode.getText().toString(), edSmsCode.getText().toString(),
                new ErrorHandlingCallback<ApiResponse<ResultBean>>(this){
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        edNewsCode.setText("");
                        ed2faCode.setText("");
                        edEmailCode.setText("");
                        // The SMS code is cleared as well, since this request also carried it.
                        edSmsCode.setText("");
                        DialogUtils.dismissCurrentDialog();
                    }
                    @Override
                    public void onSuccess(ApiResponse<ResultBean> result) {
                        DialogUtils.dismissCurrentDialog();
                        if(result.data.isResult()){
                            saveMobileToLogin();
                            finish();
                        }else{
                            showToast(getString(R.string.registe_failed));
                        }
                    }
                });
    }

    /**
     * 返回结果国籍
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4432 is the request code used when opening NewsNationActivity, and 4416 is the result
        // code that carries a chosen NationBean; any other result leaves the nation unchanged.
        if (requestCode == 4432) {
            if (resultCode == 4416) {
                nation = (NationBean) data.getSerializableExtra("NationBean");
                tvSelectCountry.setText(nation.getCountry());
                tvNationId.setText(nation.getMobileNum());
                etPhoneNumber.setRegion(nation.getCountryCode(), nation.getMobileNum());
                // All nation-derived state is updated together so later requests and the picker
                // use the new choice.
                nationJson = GsonUtils.toJson(nation);
                nationType = String.valueOf(nation.getType());
                countryCode = nation.getCountryCode();
                // Persists the choice so initView restores it on the next launch.
                AppPreferences.requireInstance().putValue("NationBean", nationJson);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers after the base onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and resets the three countdowns so they stop driving this
        // screen's views.
        EventBus.getDefault().unregister(this);
        emailCountdown.resetCountdown();
        smsCountdown.resetCountdown();
        newsCountdown.resetCountdown();
    }
    @Override
    public void onStart() {
        super.onStart();
        // EventBus rejects a second registration of the same subscriber, and onStart can run many
        // times for one instance, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @OnClick({R.id.llSelectCountry, R.id.btnConfirm, R.id.tvSendNewsCode,
            R.id.tvNewsSendPhoneCode, R.id.tvPaste, R.id.tvSendEmailCode,
            R.id.tvSendSmsCode, R.id.tvSendPhoneCode, R.id.tvCannotBeUsed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_country:
                // Passes the current nation type to the picker, or the InitNation default when no
                // nation bean exists; the result comes back through onActivityResult with 4432.
                Intent intent = new Intent(this, NewsNationActivity.class);
                if (nation == null) {
                    intent.putExtra("type_id", InitNation.intType);
                } else {
                    intent.putExtra("type_id", nation.getType());
                }
                startActivityForResult(intent, 4432);
                break;
            case R.id.btn_confirm:
                // Validation runs before the double-click check, so tips appear even for a rapid
                // second tap.
                if (validateInputs()) {
                    // The loading dialog is shown only here and is dismissed by the submit
                    // callbacks.
                    if (!FastClickUtils.isFastDoubleClick(R.id.btnConfirm, 500L)) {
                        DialogUtils.showLoadingDialog(this);
                        if (isBindPhone) {
                            submitBindWithoutSms();
                        } else {
                            submitBindWithSms();
                        }
                    }
                }
                break;
            case R.id.tv_send_news_code:
                if (!FastClickUtils.isFastDoubleClick(R.id.tvSendNewsCode, 500L)) {
                    // Marks the request as coming from the main new-number button, then waits for
                    // the recaptcha result before sending.
                    newsSendType = "1";
                    authRecaptchaActivity(90006);
                }
                break;
            case R.id.tv_news_send_phone_code:
                if (!FastClickUtils.isFastDoubleClick(R.id.tvNewsSendPhoneCode, 500L)) {
                    // Marks the request as coming from the alternate entry, which sendNewsCode
                    // greys out after success.
                    newsSendType = "0";
                    authRecaptchaActivity(90006);
                }
                break;
            case R.id.tv_paste:
                // Pastes clipboard text into the 2FA field through the base getTextFromClip.
                getTextFromClip(this, ed2faCode);
                break;
            case R.id.tv_send_email_code:
                if (!FastClickUtils.isFastDoubleClick(R.id.tvSendEmailCode, 500L)) {
                    sendEmailCode();
                }
                break;
            case R.id.tv_send_sms_code:
                if (!FastClickUtils.isFastDoubleClick(R.id.tvSendSmsCode, 500L)) {
                    // "1" marks the main SMS button, which only runs the countdown on success.
                    sendSmsCode("1");
                }
                break;
            case R.id.tv_send_phone_code:
                if (!FastClickUtils.isFastDoubleClick(R.id.tvSendPhoneCode, 500L)) {
                    // "0" marks the alternate SMS entry, which is also greyed out and gets a toast
                    // on success.
                    sendSmsCode("0");
                }
                break;
            case R.id.tv_cannot_be_used:
                startActivity(new Intent(this, CannotBeUsedActivity.class));
                break;
        }
    }
}
