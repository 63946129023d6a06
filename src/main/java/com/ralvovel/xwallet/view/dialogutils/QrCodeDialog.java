/*
 * Shows a string as a QR code, together with its text and a copy button. setContent must run
 * before the first show, because onCreate writes the text once. onStart makes the bitmap from the
 * current content whenever none exists, and dismiss recycles it, so each later show builds a new
 * one. A tap on the root layout dismisses the dialog; the copy button puts the content on the
 * system clipboard and shows a throttled toast.
 */
package com.ralvovel.xwallet.view.dialogutils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.QrCodeUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;

public class QrCodeDialog extends Dialog {

    /**
     * Kept for the dp-to-pixel conversion, the clipboard service lookup and the toast string.
     */
    private Context context;
    private RelativeLayout rootLayout;
    private ImageView qrImageView;
    private TextView contentText;
    private Button copyButton;
    private Button closeButton;
    private String content;
    /**
     * Owned by this dialog; it is null before the first onStart and after each dismiss.
     */
    private Bitmap qrBitmap;

    public QrCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void dismiss() {
        // The image view is cleared before recycle so it never draws a recycled bitmap; the null
        // reset lets the next onStart generate a fresh code.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrImageView.setImageBitmap(null);
            qrBitmap.recycle();
            qrBitmap = null;
        }
        super.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Made on each show, after onCreate, since dismiss recycles it. A 134 dp square,
        // converted to pixels for the current density.
        if (qrBitmap == null) {
            qrBitmap = QrCodeUtils.generateQrCode(content, DensityUtils.dpToPx(context, 134f), DensityUtils.dpToPx(context, 134f));
            qrImageView.setImageBitmap(qrBitmap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qr_code);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_qr_code);
        qrImageView = (ImageView) findViewById(R.id.im_qr_code);
        contentText = (TextView) findViewById(R.id.tv_qr_code);
        copyButton = (Button) findViewById(R.id.bt_copy_btn);
        closeButton = (Button) findViewById(R.id.bt_close_btn);
        // Set once here, so a later setContent changes the QR image on the next show but not this
        // text.
        contentText.setText(content);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(content);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    //获取剪贴板管理器：
    public void copyToClipboard(String content) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        if (clipboardManager != null) {
            // Nothing is copied and no toast is shown when the content is null or empty, or when
            // no clipboard service is available.
            if (TextUtils.isEmpty(content)) return;
            ClipData clipData = ClipData.newPlainText(null, content);
            // 将ClipData内容放到系统剪贴板里。
            clipboardManager.setPrimaryClip(clipData);
            if (clipboardManager.hasPrimaryClip()) {
                clipboardManager.getPrimaryClip().getItemAt(0).getText();
                // The toast confirms the copy only if the clipboard reports a primary clip after
                // setPrimaryClip.
                ToastUtils3.showToastThrottled(context.getString(R.string.label_copied));

            }
        }
    }
}
