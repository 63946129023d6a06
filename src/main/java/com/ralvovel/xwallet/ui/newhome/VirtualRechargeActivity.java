/*
 * Shows the deposit address for one currency account of a card. initData reads the account bean
 * and card number from the intent, and initView, which relies on them, fills in the coin icon,
 * name and title, then asks the QR view to bind the card. The copy button stays hidden until the
 * QR view calls back with the address, which the button then copies to the clipboard.
 */
package com.ralvovel.xwallet.ui.newhome;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.ui.newhome.view.QrCodeView;
import com.ralvovel.xwallet.utils.CardImageLoader;
import com.ralvovel.xwallet.utils.ToastUtils3;

public class VirtualRechargeActivity extends BaseAppCompatActivity implements QrCodeView.OnAddressListener {
    ImageView ivCoin;
    TextView tvCoinName;
    Button btnCopy;
    TextView tvAdress;
    TextView tvCoinTitle;
    QrCodeView qrCodeView;

    private CardListInfoBean.CardInfoBean.AccountInfoListBean accountInfo;
    private String cardNum;
    private String address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_virtual_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        accountInfo = (CardListInfoBean.CardInfoBean.AccountInfoListBean) getIntent().getSerializableExtra("data");
        cardNum = getIntent().getStringExtra("cardNum");
    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.recharge));
        CardImageLoader.loadCurrencyImage(this, accountInfo.getCurrencyUnit(), accountInfo.getUrl(), ivCoin);
        tvCoinName.setText(accountInfo.getCurrencyUnit());
        // Hidden so nothing can be copied before onAddressReceived sets address.
        btnCopy.setVisibility(View.GONE);
        tvCoinTitle.setText(String.format(getResources().getString(R.string.coin_address), accountInfo.getCurrencyUnit()));
        qrCodeView.bindCard(cardNum, accountInfo.getCurrencyUnit(), this);
    }

    @Override
    public void onAddressReceived(String address) {
        // Stored here because clickView reads the field rather than the text view.
        this.address = address;
        tvAdress.setText(address);
        btnCopy.setVisibility(View.VISIBLE);
    }

    /**
     * Bound to the copy button, which only becomes visible after an address arrives. The toast
     * helper's name suggests repeated taps may not each show a toast.
     */
    public void clickView(View view) {
        //复制地址
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(address);
        ToastUtils3.showToastThrottled(getResources().getString(R.string.string_copy_success));
    }
}
