/*
 * Starting point for adding a wallet. Both buttons register this activity with
 * ActivityStackManager and open BinanceWalletSafeCodeActivity. The import button also sets the
 * "isImport" extra to true, and that extra is the only difference between the two paths.
 */
package com.ralvovel.xwallet.ui.binance;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.utils.ActivityStackManager;

public class BinanceWalletActivity extends BaseAppCompatActivity {


    Button btnCreateWallet;
    Button btnImportWallet;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bnb_add_wallet;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.add_wallet));
    }


    /**
     * Receives the clicked view from the binding and branches on its id. Any other id falls
     * through the switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_create_wallet:
                // Registered before leaving, in both branches alike.
                ActivityStackManager.getInstance().addToActivityStack(this);

                startActivity(new Intent(BinanceWalletActivity.this, BinanceWalletSafeCodeActivity.class));
                break;
            case R.id.btn_import_wallet:
                ActivityStackManager.getInstance().addToActivityStack(this);
                Intent intent = new Intent(BinanceWalletActivity.this, BinanceWalletSafeCodeActivity.class);
                // Lets the next screen tell an import apart from a new wallet.
                intent.putExtra("isImport", true);
                startActivity(intent);
                break;
        }
    }

}
