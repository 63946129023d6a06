/*
 * Shows the FX staking terms in a web view and lets the user confirm them by ticking two boxes,
 * but only after the page has been scrolled to its end. Scroll events from the web view reach
 * ScrollChanged, which clears termsNotRead once the bottom is reached. The two checkbox listeners
 * read that flag and enable the confirm button only while both boxes are ticked. Confirming shows
 * a loading dialog and calls submitKyc; on success it posts a refresh event and closes the screen.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.BooleanBean;
import com.ralvovel.xwallet.bean.CardInfoRefreshBean;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.LanguageUtils;
import com.ralvovel.xwallet.utils.ProgressIndicator;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.web.RalvovelWebView;

import network.http.client.core.result.ApiResponse;

import org.greenrobot.eventbus.EventBus;

public class FxKycClauseDescriptionActivity extends BaseAppCompatActivity implements RalvovelWebView.ScrollInterface {

    AppCompatCheckBox cbStakingTerms;
    TextView tvFxStaking;
    AppCompatCheckBox cbFunctionToken;
    TextView fxAgreement;
    Button btnConfirm;
    LinearLayout llLayoutConfirm;
    RalvovelWebView ralvovelWebview;
    ProgressBar progressBar;

    /**
     * Starts true and is only ever set to false, in ScrollChanged, so once the terms are read the
     * boxes stay unlocked for the life of the activity.
     */
    private boolean termsNotRead = true;
    private ProgressIndicator progressHelper;

    @Override
    protected void initView() {
       setNavigationIcon(R.drawable.icon_back_black);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fx_term;
    }

    @Override
    protected void initData() {
        // The page path includes the current language code, so the terms load in the app language.
        // The scroll callback is registered right after, so ScrollChanged can track reading
        // progress.
        ralvovelWebview.loadUrl("https://agreement.wallet.example/" + LanguageUtils.getInstance().getLanguageCode() + "/xwallet/fxStakingTermsConditions.html");
        ralvovelWebview.setScrollInterface(this);
        btnConfirm.setEnabled(false);
        cbStakingTerms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // While the terms are unread the tick is reverted at once, and that revert fires
                // this listener again with false. Neither box can stay checked, so the button
                // stays disabled.
                if (termsNotRead) {
                    ToastUtils3.showToastThrottled(getString(R.string.please_read_terms));
                    cbStakingTerms.setChecked(false);
                } else {
                    cbStakingTerms.setChecked(isChecked);
                }
                // The other box's state is read fresh here, so the button is enabled only when
                // both are ticked; unticking either one disables it again.
                if (cbFunctionToken.isChecked() && isChecked) {
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setEnabled(false);
                }
            }
        });
        cbFunctionToken.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (termsNotRead) {
                    ToastUtils3.showToastThrottled(getString(R.string.please_read_terms));
                    cbFunctionToken.setChecked(false);
                } else {
                    cbFunctionToken.setChecked(isChecked);
                }
                if (cbStakingTerms.isChecked() && isChecked) {
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setEnabled(false);
                }
            }
        });
        // The maximum of 100 matches the range of newProgress. The helper is started with
        // animateProgress(false) and is called with true only when the page reports 100 while the
        // helper still reports loading.
        progressBar.setMax(100);
        progressHelper = new ProgressIndicator(progressBar);
        progressHelper.animateProgress(false);
        ralvovelWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100 && progressHelper.isLoading()) {
                    progressHelper.animateProgress(true);
                }
            }
        });
        // 设置Span效果
        String agreementFirstStepText = getString(R.string.fx_kyc_term_),
                agreementFirstStepHighlightText = getString(R.string.high_light_instance);
        SpannableString ssAgreementFirstStep = new SpannableString(agreementFirstStepText);
        // If the highlight is not found, indexOf gives -1 and the colour falls back to the first
        // characters of the text, as many as the highlight has.
        int agreementFirstStepStartIndex = agreementFirstStepText.indexOf(agreementFirstStepHighlightText);
        if (agreementFirstStepStartIndex == -1) {
            agreementFirstStepStartIndex = 0;
        }
        ssAgreementFirstStep.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorSelect)), agreementFirstStepStartIndex, agreementFirstStepStartIndex + agreementFirstStepHighlightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvFxStaking.setText(ssAgreementFirstStep);
        String agreementSecondStepText = getString(R.string.fx_agreement),
                agreementSecondStepHighlightText = getString(R.string.fx_agreement_);
        SpannableString ssAgreement = new SpannableString(agreementSecondStepText);
        int agreementStartIndex = agreementSecondStepText.indexOf(agreementSecondStepHighlightText);
        if (agreementStartIndex == -1) {
            agreementStartIndex = 0;
        }
        // This span only draws the phrase in the select colour with an underline. Taps on the text
        // are routed by the click binding for R.id.fx_agreement to onViewClicked.
        ssAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(FxKycClauseDescriptionActivity.this, R.color.colorSelect));
                ds.setUnderlineText(true);
            }
        }, agreementStartIndex, agreementStartIndex + agreementSecondStepHighlightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        fxAgreement.setText(ssAgreement);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ralvovelWebview.destroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fx_agreement:
                // The agreement always opens the English page, with a blank title.
                WebViewLauncher.openWebView(this, "https://agreement.wallet.example/en/xwallet/fxTokenSupportAgreement.html", " ");
                break;
            case R.id.btn_confirm:
                // The loading dialog shown here is dismissed in both submitKyc callbacks.
                DialogUtils.showLoadingDialog(this);
                submitKyc();
                break;
        }
    }

    @Override
    public void ScrollChanged(int x, int y, int oldx, int oldy) {
        // Example: a content height of 2000 at scale 1.5 gives 3000 pixels. With a 1200-pixel
        // view, scrollY 1795 reaches 2995, which is within the 10-pixel margin of 3000, so the
        // terms count as read.
        int webViewContentHeight = (int) Math.floor(ralvovelWebview.getContentHeight() * ralvovelWebview.getScale());
        int webViewHeight = ralvovelWebview.getMeasuredHeight();
        if (ralvovelWebview.getScrollY() + webViewHeight >= webViewContentHeight - 10) {
            termsNotRead = false;
        }
    }

    public void submitKyc() {
        FxApi.modifyUserIntercept(new MiningErrorCallback<ApiResponse<BooleanBean>>(this) {
            @Override
            public void onSuccess(ApiResponse<BooleanBean> response) {
                DialogUtils.dismissCurrentDialog();
                // Only a true isSuccess closes the screen, after posting a CardInfoRefreshBean
                // with an empty string so subscribers can reload card data. A false flag keeps the
                // user here with a failure toast.
                if (response.data.getIsSuccess()) {
                    EventBus.getDefault().post(new CardInfoRefreshBean(""));
                    finish();
                } else {
                    ToastUtils3.showToastThrottled(getString(R.string.fx_submit_failed));
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        ralvovelWebview.onPause();
        // pauseTimers pauses timers for all web views in the process, not just this one, so the
        // resumeTimers call in onResume is needed to restore them.
        ralvovelWebview.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ralvovelWebview.onResume();
        ralvovelWebview.resumeTimers();
    }
}
