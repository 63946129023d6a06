/*
 * Shows a tips panel before identity verification whose title, buttons, image and server-loaded
 * HTML text depend on flowMode and kycStatus. The host calls setParams, and optionally
 * setContainerColor, setTopHandVisible and setActionListener, before initData runs, since initData
 * reads them all. initData picks a content code and starts loadContent, whose callbacks switch
 * between the loading, error and content views. Button clicks either open web pages or report an
 * action code to the host through ActionListener.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.CardApi;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.base.BaseFragment;
import com.ralvovel.xwallet.bean.SearchClientConentBean;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.StatusBarUtils;

import network.http.client.core.result.ApiResponse;

import java.util.List;

public class KycCollectTipsFragment extends BaseFragment {


    Button btnSkipHele;
    Button btnStartVerification;
    TextView tvContent;
    View vTopHand;
    ImageView ivCoin;
    TextView tvTitle;
    ConstraintLayout constrainLayout;
    /**
     * Either 8225 or 8226 selects a layout variant; any other value keeps the layout's texts and
     * leaves contentCode null.
     */
    private int flowMode;
    private int kycStatus;

    View layoutLoading;
    View layoutNetworkErr;
    private boolean forceState;
    private int limitType;
    /**
     * Code sent to CardApi; the error view's retry reuses it.
     */
    private String contentCode;
    /**
     * 0 means keep the layout's own background; any other value is applied to the container.
     */
    private int containerColor = 0;
    /**
     * Chooses the spacer height in initData, so setTopHandVisible has an effect only before
     * initData runs.
     */
    private boolean topHandVisible = true;

    /**
     * Must be called before the fragment initializes. KycAuditingActivity, for example, passes
     * flowMode 8226 with its current status.
     */
    public void setParams(int flowMode, int kycStatus, int limitType, boolean forceState) {
        this.flowMode = flowMode;
        this.kycStatus = kycStatus;
        this.limitType = limitType;
        this.forceState = forceState;
    }

    public void setContainerColor(int containerColor) {
        this.containerColor = containerColor;
    }

    @Override
    protected void initData() {
        // flowMode 8225 uses the second skip label and title and content code "000001".
        if (flowMode == 8225) {
            btnSkipHele.setText(R.string.kyc_collect_tips_skip_hele_2);
            tvTitle.setText(R.string.kyc_collect_tips_title_2);
            contentCode = "000001";
        } else if (flowMode == 8226) {
            btnSkipHele.setText(R.string.kyc_collect_tips_skip_hele);
            tvTitle.setText(R.string.kyc_collect_tips_title_3);
            contentCode = "000002";
            if (kycStatus == 0) {
                btnStartVerification.setText(R.string.kyc_collect_tips_start_verification_2);
                tvTitle.setText(R.string.kyc_collect_tips_title_4);
                btnSkipHele.setVisibility(View.GONE);
                ivCoin.setVisibility(View.VISIBLE);
                ivCoin.setBackgroundResource(R.drawable.kyc_collect_tips_coin);
                contentCode = "000003";
            } else if (kycStatus == 2) {
                btnSkipHele.setVisibility(View.GONE);
                ivCoin.setVisibility(View.VISIBLE);
                tvTitle.setText(R.string.kyc_collect_tips_title);
                btnStartVerification.setText(R.string.kyc_collect_tips_start_verification);
                ivCoin.setBackgroundResource(R.drawable.kyc_collect_tips_coin_2);
                contentCode = "000004";
            }
        }
        // Show only the loading view until the request answers.
        layoutLoading.setVisibility(View.VISIBLE);
        layoutNetworkErr.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);
        loadContent(new String[]{contentCode});
        // The spacer's height matches the status bar when visible; otherwise it is 1 px.
        if (topHandVisible) {
            ViewGroup.LayoutParams layoutParams = vTopHand.getLayoutParams();
            layoutParams.height = StatusBarUtils.getStatusBarHeight(context);
            vTopHand.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = vTopHand.getLayoutParams();
            layoutParams.height = 1;
            vTopHand.setLayoutParams(layoutParams);
        }
        // Tapping the error view restores the loading view and repeats the same request.
        layoutNetworkErr.setOnClickListener(v -> {
            layoutLoading.setVisibility(View.VISIBLE);
            layoutNetworkErr.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            loadContent(new String[]{contentCode});
        });
        if (containerColor != 0) {
            constrainLayout.setBackgroundColor(containerColor);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kyc_collect_tips;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {

    }

    @Override
    public boolean isHeadViewEnabled() {
        return false;
    }

    /**
     * The skip button sends action 8225 in flowMode 8225 and opens a help web page in flowMode
     * 8226. The start button sends 8227 when kycStatus is 0; otherwise it opens
     * IxsafenKycWebActivity with the limit type in the URL query and in the extras, then sends
     * 8228. Container clicks match no case and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_skip_hele:

                if (8225 == flowMode) {
                    if (listener != null) {
                        listener.onAction(8225);
                    }
                } else if (8226 == flowMode) {
                    //跳转web
                    WebViewLauncher.openWebView(context,"https://help.wallet.example/hc/en-us/articles/900001686863", "");
                }
                break;
            case R.id.btn_start_verification:

                if (kycStatus == 0) {
                    if (listener != null) {
                        listener.onAction(8227);
                    }
                } else {
                    Intent intent = new Intent(getContext(), IxsafenKycWebActivity.class);
                    intent.putExtra("key_url", "https://m.wallet.example/nkyc/?kycLimitType=" + limitType);
                    intent.putExtra("key_force", forceState);
                    intent.putExtra("key_limit_type", limitType);
                    startActivity(intent);
                    if (listener != null) {
                        listener.onAction(8228);
                    }
                }

                break;
        }
    }


    /**
     * Pops the top entry of the fragment manager's back stack.
     */
    public void dismissSelf() {
        FragmentManager manager = getFragmentManager();
        manager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        manager.popBackStack();
    }

    public void setTopHandVisible(boolean visible) {
        topHandVisible = visible;
    }


    /**
     * Requests client content for the given codes. An error shows the tappable error view. A
     * success shows the content view and renders the first item's text as HTML; an empty list
     * leaves the text unchanged.
     */
    public void loadContent(String[] contentCodes) {
        CardApi.searchClientConent(contentCodes, new ErrorHandlingCallback<ApiResponse<List<SearchClientConentBean>>>(context) {
            @Override
            public void onError(int num, String error) {
                super.onError(num, error);
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ApiResponse<java.util.List<SearchClientConentBean>> response) {
                layoutLoading.setVisibility(View.GONE);
                layoutNetworkErr.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
                List<SearchClientConentBean> listDatas = response.data;
                if (listDatas.size() > 0) {
                    String content = listDatas.get(0).getContent();
                    DebugLogger.logInfo(content);
                    try {
                        // API 24 and later use the flag-taking fromHtml in legacy mode; older
                        // devices use the single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Spanned spanned = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
                            tvContent.setText(spanned);
                        } else {
                            Spanned spanned = Html.fromHtml(content);
                            tvContent.setText(spanned);
                        }
                    } catch (Exception e) {
                        tvContent.setText(content);
                        DebugLogger.logInfo(e.getMessage());
                        e.printStackTrace();
                    }

                }
            }
        });
    }


    /**
     * Callback for the action codes this fragment sends: 8225, 8227 and 8228.
     */
    public interface ActionListener {
        void onAction(int action);
    }

    /**
     * May be null; every send checks it first.
     */
    private ActionListener listener;

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }
}
