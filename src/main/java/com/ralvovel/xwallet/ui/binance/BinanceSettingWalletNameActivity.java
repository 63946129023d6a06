/*
 * Lets the user rename the wallet. initView fills the name field from the "wallet_name" extra,
 * puts the cursor at the end and limits what can be typed. onViewClicked is reached through the
 * view binding. It rejects an empty name with a toast; otherwise it saves the name through
 * WalletAccount, returns it to the caller under the same extra key and finishes.
 */
package com.ralvovel.xwallet.ui.binance;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.secure.cipher.WalletAccount;
import com.ralvovel.xwallet.utils.AddressInputFilter;
import com.ralvovel.xwallet.utils.BinanceDexConfig;
import com.ralvovel.xwallet.utils.SpecialCharFilter;

public class BinanceSettingWalletNameActivity extends BaseAppCompatActivity {

    EditText edName;
    Button btnChangeName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_wallet_name;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void back() {
        super.back();
        // Hides the keyboard on back as well as after a successful save.
        hideSoftKeyboard();
    }

    @Override
    protected void initView() {
        String walletName = getIntent().getStringExtra("wallet_name");
        edName.setText(walletName);
        // Puts the cursor after the last character, e.g. position 4 for "Main".
        edName.setSelection(walletName.length());
        setTitle(getString(R.string.setting_wallet_name));
        // The filters run in array order on each edit, and LengthFilter caps the name at 30
        // characters.
        edName.setFilters(new InputFilter[]{
                new AddressInputFilter(),
                new InputFilter.LengthFilter(30),
                new SpecialCharFilter()
        });
    }

    public void onViewClicked() {
        // isEmpty is true for null or zero length only, so a name of only spaces passes this
        // check.
        if (TextUtils.isEmpty(edName.getText())) {
            showToast(getString(R.string.wallet_name_toast));
            return;
        }
        hideSoftKeyboard();
        String walletName = edName.getText().toString();
        WalletAccount walletAccount = BinanceDexConfig.createDexClient(BinanceSettingWalletNameActivity.this);
        walletAccount.setWalletName(walletName);
        Intent intent = new Intent();
        intent.putExtra("wallet_name", walletName);
        // The caller reads the new name from the same "wallet_name" key used for input.
        setResult(1840, intent);
        finish();
    }
}
