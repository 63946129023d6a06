/*
 * Shows a dialog with a QR code and its text. content and description must be set before the
 * dialog is first created, because onCreate reads them only once. The code is drawn 160 dp square,
 * and tapping the root container closes the dialog.
 */
package com.ralvovel.xwallet.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.QrCodeUtils;

public class QrCodeDialog extends Dialog {


    private RelativeLayout root;
    private ImageView qrImage;
    private String content;
    private String description;
    private Context context;
    private TextView titleView;
    private TextView subtitleView;

    public QrCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Runs when the dialog is first shown. Setters called after that do not update the views
     * already filled here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code_layout);
        root = findViewById(R.id.root_container);
        qrImage = findViewById(R.id.qr_view);
        titleView = findViewById(R.id.title_address_tv);
        subtitleView = findViewById(R.id.chose_card_tv);
        titleView.setText(content);
        // An empty or null description leaves whatever text the layout already has in the
        // subtitle.
        if (!TextUtils.isEmpty(description)) {
            subtitleView.setText(description);
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Both sides are converted from 160 dp to pixels for the current screen density, so the
        // bitmap is square.
        qrImage.setImageBitmap(QrCodeUtils.createQrCodeBitmap(content, DensityUtils.dp2px(context, 160.0F), DensityUtils.dp2px(context, 160.0F)));
    }
}
