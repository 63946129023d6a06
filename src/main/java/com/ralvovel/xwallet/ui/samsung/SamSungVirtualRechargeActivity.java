/*
 * Shows the receive screen for one address. initData reads the address and currency unit from the
 * intent, and initView needs them to show the coin icon, name, title, a QR code of the address and
 * the address text. clickView copies the address to the clipboard and shows a throttled
 * confirmation toast.
 */
package com.ralvovel.xwallet.ui.samsung;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.ui.newhome.view.QrCodeView;
import com.ralvovel.xwallet.utils.CardImageLoader;
import com.ralvovel.xwallet.utils.ToastUtils3;

public class SamSungVirtualRechargeActivity extends BaseAppCompatActivity {
    TextView tvCoinName;
    TextView tvCoinTitle;
    ImageView ivCoin;
    TextView tvAdress;
    QrCodeView qrCodeView;
    Button btnCopy;
    private String address;
    private String currencyUnit;

    @Override
    protected int getLayoutId() {
        return R.layout.samsung_activity_virtual_recharge;
    }

    /**
     * Copies the whole address to the system clipboard; the toast uses ToastUtils3's throttled
     * method.
     */
    public void clickView(View view) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(address);
        ToastUtils3.showToastThrottled(getResources().getString(R.string.copy_suceed));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        address = getIntent().getStringExtra("key_address");
        currencyUnit = getIntent().getStringExtra("key_currencyUnit");
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.receive));

        CardImageLoader.loadCurrencyImage(this, currencyUnit, "", ivCoin);
        tvCoinName.setText(currencyUnit);
        // The title resource is formatted with the currency unit as its argument.
        tvCoinTitle.setText(String.format(getResources().getString(R.string.deposit_coin_title), currencyUnit));
        // The QR code encodes the address together with the currency unit.
        qrCodeView.showQrCode(address, currencyUnit, null);
        tvAdress.setText(address);
        btnCopy.setVisibility(View.VISIBLE);
    }
}
