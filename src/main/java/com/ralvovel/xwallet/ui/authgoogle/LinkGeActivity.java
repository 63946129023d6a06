/*
 * Shows a QR code and its secret text, then hands off to a code-check screen. initData takes a
 * serializable GetQRBarcodeBean from the launching intent. It puts the secret into the text view,
 * draws the QR payload as a 160dp square bitmap and keeps the bean's ticket. Clicks arrive through
 * onViewClicked, which copies the shown secret to the clipboard, opens a help page, or starts
 * Check2FaCodeActivity with the ticket. The bitmap is kept in a field so onDestroy can recycle it.
 */
package com.ralvovel.xwallet.ui.authgoogle;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.GetQRBarcodeBean;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.QrCodeUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;

public class LinkGeActivity extends BaseAppCompatActivity {
    /**
     * These fields are package-private so LinkGeActivity_ViewBinding can assign and later null
     * them.
     */
    ImageView ivQrCode;
    TextView secret;
    RelativeLayout rlCopy;
    Button btnConfirm;
    /**
     * Starts as an empty string, so if no bean arrives the confirm button forwards "" rather than
     * null.
     */
    private String ticket = "";
    private GetQRBarcodeBean qrBarcodeBean;
    private Bitmap qrBitmap;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_link_ge;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The key "getGrbarCode" must match the extra that LoginPayVerificationActivity puts
            // before starting this screen.
            qrBarcodeBean = (GetQRBarcodeBean) intent.getSerializableExtra("getGrbarCode");
            if (qrBarcodeBean != null) {
                secret.setText(qrBarcodeBean.getSecret());
                qrBitmap = QrCodeUtils.createQrBitmap(qrBarcodeBean.getQrBarcode(),
                        DensityUtils.dpToPx(this,160.0F),
                        DensityUtils.dpToPx(this,160.0F));
                ivQrCode.setImageBitmap(qrBitmap);
                ticket = qrBarcodeBean.getTicket();
            } else {
                // A missing bean and a missing intent get the same throttled toast. The views stay
                // empty and ticket stays "".
                ToastUtils3.showToastThrottled(getString(R.string.error_30012));
            }
        } else {
            ToastUtils3.showToastThrottled(getString(R.string.error_30012));
        }
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.link_ge_title));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check keeps a second destroy path from recycling the same bitmap twice.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {

            qrBitmap.recycle();
            qrBitmap = null;
            System.gc();
        }
    }

    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.rl_copy:
                //创建剪贴板管理器
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建一个剪贴数据集，包含一个普通文本的剪贴数据
                if (clipboard != null) {
                    // Copies whatever the secret view currently shows, which is the bean's secret
                    // once initData has run.
                    ClipData clipData = ClipData.newPlainText(null, secret.getText().toString());
                    // 将剪贴数据集放到剪贴板上
                    clipboard.setPrimaryClip(clipData);
                    // 获取剪贴板数据
                    if (clipboard.hasPrimaryClip()) {
                        ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                        CharSequence text = item.getText();
                    }
                }
                // The toast sits outside the null check, so it shows even when no clipboard
                // service was returned.
                ToastUtils3.showToastThrottled(getString(R.string.share_toast));
                break;
            case R.id.btn_confirm:
                // Registers this screen with the shared activity stack before leaving, as
                // LoginPayVerificationActivity does before opening this one.
                ActivityStackManager.getInstance().addToActivityStack(this);
                Intent intent = new Intent(this, Check2FaCodeActivity.class);
                intent.putExtra("ticket",ticket);
                startActivity(intent);
                break;
            case R.id.help:
                WebViewLauncher.openWebView(this, "https://agreement.wallet.example/en/app/google2FAGuideline.html", " ");
                break;
        }
    }
}
