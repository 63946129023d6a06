/*
 * Final screen of the backup or import flow. On start it marks the wallet as existing in the dex
 * client config and asks the shared activity stack to finish the screens added to it. The button
 * then just closes this screen. When the isImport extra is true, the extra success text is hidden
 * and a different title is shown.
 */
package com.ralvovel.xwallet.ui.binance;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.BinanceDexConfig;

public class BinanceBackUpMnemonicSuccessActivity extends BaseAppCompatActivity {

    Button btnNext;
    TextView tvMnemonicTitle;
    TextView tvMnemonicSuccess;
    private boolean imported;

    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_backup_mnemonic_success;
    }

    @Override
    protected void initData() {
        // The default is false, so an intent without the extra gets the backup wording.
        imported = getIntent().getBooleanExtra("isImport", false);
        BinanceDexConfig.createDexClient(this).setWalletExist(true);
        // Earlier screens add themselves to this stack before moving on, so this call closes them
        // and leaves this screen alone.
        ActivityStackManager.getInstance().finishStackActivities();
    }

    @Override
    protected void initView() {
        if (imported) {
            tvMnemonicSuccess.setVisibility(View.GONE);
            tvMnemonicTitle.setText(R.string.mnemonic_success);
        }
    }
}
