/*
 * Fetches an address and a message with FxApi.nemPrincipalRechargePreparation, shows the address
 * as a QR code and as text, and lets the user copy either value to the clipboard. initData starts
 * the request through loadAddress. On success, the callback fills the views and stores both
 * strings in fields that the copy handlers later read. On failure, it shows the error text in the
 * state area. Tapping that area retries the request, and the confirm button closes the screen.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.FxApi;
import com.ralvovel.xwallet.api.MiningErrorCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.NemRechargeBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.QrCodeUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;

import network.http.client.core.result.ApiResponse;

public class XemRechargeActivity extends BaseAppCompatActivity {
    /**
     * These fields are assigned directly by XemRechargeActivity_ViewBinding, so they must not be
     * private.
     */
    ImageView ivQrCode;
    RelativeLayout rlLayoutQrcode;
    TextView tvLoading;
    TextView tvNetworkError;
    RelativeLayout rlLayoutState;
    TextView tvAddress;
    RelativeLayout rlLayoutAddress;
    TextView tvMessage;
    RelativeLayout rlLayoutMessage;
    Button btnConfirm;

    /**
     * Copies of the last successful response, read by the copy handlers; they stay null until a
     * request succeeds, and TextUtils.isEmpty treats null as empty.
     */
    private String message;
    private String address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xem_recharge;
    }

    @Override
    protected void initView() {

    }

    /**
     * Opens a loading dialog before the request; both callback paths dismiss it, so a retry can
     * open it again.
     */
    public void loadAddress() {
        DialogUtils.showLoadingDialog(this);
        FxApi.nemPrincipalRechargePreparation("0", new MiningErrorCallback<ApiResponse<NemRechargeBean>>(this) {

            @Override
            public void onError(int error, String errorMessage) {
                super.onError(error, errorMessage);
                // On failure, the state area becomes visible with the error text, and that same
                // area is the click target for a retry.
                rlLayoutState.setVisibility(View.VISIBLE);
                tvLoading.setVisibility(View.GONE);
                tvNetworkError.setVisibility(View.VISIBLE);
                ErrorConfig.setResultInfo(error);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<NemRechargeBean> response) {
                String toAddress = response.data.getToAddress();
                String message = response.data.getMessage();
                // Width and height use the same 134 dp value, converted for this screen's density,
                // so the QR image is square.
                ivQrCode.setImageBitmap(
                    QrCodeUtils.createQrBitmap(toAddress, DensityUtils.dpToPx(XemRechargeActivity.this, 134.0F), DensityUtils.dpToPx(XemRechargeActivity.this, 134.0F)));
                tvMessage.setText(message);
                // The local message shadows the field, so the field is reached through
                // XemRechargeActivity.this.
                XemRechargeActivity.this.message = message;
                tvAddress.setText(toAddress);
                XemRechargeActivity.this.address = toAddress;
                tvLoading.setVisibility(View.GONE);
                tvNetworkError.setVisibility(View.GONE);
                // Hiding the state area on success also removes the retry target.
                rlLayoutState.setVisibility(View.GONE);
                DialogUtils.dismissCurrentDialog();
            }
        });
    }

    @Override
    protected void initData() {
        loadAddress();
        setTitle(getString(R.string.xem_recharge_title));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                finish();
                break;
            // Retry switches the state area from the error text to the loading text before the
            // request runs again.
            case R.id.rl_layout_state:
                rlLayoutState.setVisibility(View.VISIBLE);
                tvLoading.setVisibility(View.VISIBLE);
                tvNetworkError.setVisibility(View.GONE);
                loadAddress();
                break;
            // If no address has loaded yet, the method returns before the toast, so the tap shows
            // nothing. If the clipboard service is unavailable, the copy is skipped but the toast
            // still appears.
            case R.id.rl_layout_address:
                ClipboardManager cmb1 = (ClipboardManager) this.getSystemService(this.CLIPBOARD_SERVICE);
                if (cmb1 != null) {
                    if (TextUtils.isEmpty(address)) {
                        return;
                    }
                    cmb1.setPrimaryClip(ClipData.newPlainText(null, address));
                    if (cmb1.hasPrimaryClip()) {
                        cmb1.getPrimaryClip().getItemAt(0).getText();
                    }
                }
                ToastUtils3.showToastThrottled(getString(R.string.share_toast));
                break;
            // Same copy flow as the address row, applied to the message text.
            case R.id.rl_layout_message:
                ClipboardManager cmb2 = (ClipboardManager) this.getSystemService(this.CLIPBOARD_SERVICE);
                if (cmb2 != null) {
                    if (TextUtils.isEmpty(message)) {
                        return;
                    }
                    cmb2.setPrimaryClip(ClipData.newPlainText(null, message));
                    if (cmb2.hasPrimaryClip()) {
                        cmb2.getPrimaryClip().getItemAt(0).getText();
                    }
                }
                ToastUtils3.showToastThrottled(getString(R.string.share_toast));
                break;
        }
    }
}
