/*
 * Displays one mining wallet address fetched from the server (its remark, balance with currency
 * unit, timestamp and a QR code) and lets the user copy the address or rename its remark. initData
 * reads the address from the launching intent. initView then either starts loadWalletAddress or
 * shows the network-error view, and tapping that view retries the load. llLayoutWallet, loading
 * and viewNetworkError are toggled so that one of them is visible in each state. A menu popup
 * opens an InputDialog whose onConfirm callback sends the new remark through updateRemarks, which
 * updates tvRemarks and closes the dialog only when the server reports success.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.FxPrincipalBean;
import com.ralvovel.xwallet.bean.SearchChainAddressBean;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DateFormatUtils;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.utils.QrCodeUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.InputDialog;
import com.ralvovel.xwallet.view.ThreeButtonPopup;

import network.http.client.core.result.ApiResponse;

/**
 * Shows a mining wallet address with its balance and QR code, and lets the user edit its remark.
 */
public class TrezorWalletAddressActivity extends BaseAppCompatActivity implements InputDialog.OnInputListener {
    /**
     * Holds the QR image built in the success callback so that onDestroy can recycle it.
     */
    private Bitmap qrBitmap;
    Button btnConfirm;
    LinearLayout llLayoutWallet;
    TextView tvAddress;
    TextView tvBalance;
    TextView tvBalanceTitle;
    ImageView ivScanQc;
    TextView tvRemarks;
    TextView tvState;
    TextView tvTimer;
    View loading;
    View viewNetworkError;
    private ThreeButtonPopup popupMenu = null;
    private InputDialog shareDialog;
    /**
     * Address taken from the intent. It stays empty if there is no intent, and becomes null if the
     * intent lacks the "address" extra. It keys both the detail request and the rename request, is
     * the text copied by onViewClicked, and is the title of the rename dialog.
     */
    private String address = "";

    public void loadWalletAddress() {
        FxApi.searchChainAddressDetails(address, new MiningErrorCallback<ApiResponse<SearchChainAddressBean>>(this) {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Calls the superclass handler first, then hides the content and spinner and shows
                // the error view, whose listener from initView retries the load.
                super.onError(errorCode, errorMsg);
                llLayoutWallet.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.VISIBLE);

            }

            @Override
            public void onSuccess(ApiResponse<SearchChainAddressBean> response) {
                llLayoutWallet.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.GONE);
                SearchChainAddressBean searchChainAddressBean = response.data;
                tvRemarks.setText(searchChainAddressBean.getRemarkName());
                setTitle(getString(R.string.trezor_wallet_address_title));
                // The balance goes through AmountFormatter.formatUpToEightDigits and is followed
                // by a space and the currency unit from the same response.
                tvBalance.setText(AmountFormatter.formatUpToEightDigits(searchChainAddressBean.getBalance()) + " " + searchChainAddressBean.getCurrencyUnit());
                String currencyUnit = searchChainAddressBean.getCurrencyUnit();
                tvBalanceTitle.setText(String.format(getString(R.string.trezor_wallet_address_balance_title), currencyUnit));
                tvTimer.setText(DateFormatUtils.formatDateTimeNoZone(searchChainAddressBean.getDt()));
                tvAddress.setText(searchChainAddressBean.getAddress());
                // The QR encodes the intent address rather than the address returned in the
                // response, drawn as a 160dp square converted to pixels for the device density.
                qrBitmap = QrCodeUtils.generateQrCode(address, DensityUtils.dipToPx(TrezorWalletAddressActivity.this, 160.0F), DensityUtils.dipToPx(TrezorWalletAddressActivity.this, 160.0F));
                ivScanQc.setImageBitmap(qrBitmap);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            address = intent.getStringExtra("address");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trezor_wallet_address;
    }

    @Override
    protected void initView() {
        setMenu(R.drawable.ic_menu_nav);

        // A network type above zero counts as connected. Otherwise no request is made and the
        // error view is shown at once.
        if(NetworkUtils.getNetworkType(this) > 0){
            llLayoutWallet.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            viewNetworkError.setVisibility(View.GONE);
            loadWalletAddress();
        }else{
            llLayoutWallet.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            viewNetworkError.setVisibility(View.VISIBLE);
        }
        viewNetworkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llLayoutWallet.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                viewNetworkError.setVisibility(View.GONE);
                loadWalletAddress();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the QR bitmap's pixel memory once the activity is destroyed. The isRecycled check
        // prevents a second recycle, and System.gc asks the runtime to collect the released
        // object.
        if (null != qrBitmap && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;
            System.gc();
        }
    }

    /**
     * Called through the view binding when btnConfirm is clicked. It copies the address as
     * unlabeled plain text, and the throttled toast is shown even when no clipboard service is
     * returned.
     */
    public void onViewClicked() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(null, address));
            if (cm.hasPrimaryClip()) {
                cm.getPrimaryClip().getItemAt(0).getText();
            }
        }
        ToastUtils3.showToastThrottled(getString(R.string.share_toast));
    }

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        popupMenu = new ThreeButtonPopup(this);
        popupMenu.reset();
        popupMenu.setFirstText(getString(R.string.trezor_wallet_address_text_2));
        popupMenu.setSecondText(getString(R.string.trezor_wallet_address_text));
        popupMenu.showAt(mTvMenu, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new InputDialog is created on each tap and kept in shareDialog so that
                        // updateRemarks can dismiss it after a successful rename. This activity
                        // receives its onConfirm and onClose callbacks.
                        shareDialog = new InputDialog(TrezorWalletAddressActivity.this, R.style.Dialog);
                        shareDialog.setListener(TrezorWalletAddressActivity.this);
                        shareDialog.setTitleText(address);
                        shareDialog.show();
                        popupMenu.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the mining instructions page in a web view, titled with the same
                        // string as the popup's second label.
                        WebViewLauncher.openWebView(context, "https://docs.example/en/wallet/miningInstructions.html", getString(R.string.trezor_wallet_address_text));
                        popupMenu.dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupMenu.dismiss();
                    }
                });
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onConfirm(String content) {
        DialogUtils.showLoadingDialog(TrezorWalletAddressActivity.this);
        updateRemarks(content);
    }

    //Modify name API
    public void updateRemarks(String remarkName) {
        FxApi.modifyChainAddress(address, remarkName, new MiningErrorCallback<ApiResponse<FxPrincipalBean>>(this) {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<FxPrincipalBean> response) {
                FxPrincipalBean bean = response.data;
                DialogUtils.dismissCurrentDialog();
                // Reaching onSuccess is not enough: only a true isIsSuccess flag updates the
                // remark label and closes the input dialog. Otherwise a toast is shown and the
                // dialog stays open for another attempt.
                if (bean.isIsSuccess()) {
                    tvRemarks.setText(remarkName);
                    shareDialog.dismiss();
                } else {
                    ToastUtils3.showToastThrottled(getString(R.string.trezor_wallet_address_toast));
                }

            }
        });
    }

}
