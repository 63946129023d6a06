/*
 * Settings screen for the Binance Chain wallet card. It shows the stored wallet name and sends
 * taps on four rows to one of four actions: renaming, a password-gated mnemonic backup, a
 * confirmed wallet reset, or the setup guide page. BinanceCardSettingActivity_ViewBinding fills
 * the view fields and routes each row's click to onViewClicked. The account is fetched through
 * BinanceDexConfig.createDexClient each time it is needed rather than held in a field. A rename
 * comes back through onActivityResult, which writes the new name into the label.
 */
package com.ralvovel.xwallet.ui.binance;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.secure.cipher.WalletAccount;
import com.ralvovel.xwallet.ui.webview.WebViewLauncher;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.BinanceDexConfig;
import com.ralvovel.xwallet.view.BinancePasswordDialogFragment;
import com.ralvovel.xwallet.view.dialogutils.ConfirmDialog;

public class BinanceCardSettingActivity extends BaseAppCompatActivity {


    /**
     * The row views below are assigned by BinanceCardSettingActivity_ViewBinding and set back to
     * null by its unbind.
     */
    ImageView ivWalletName;
    TextView tvWalletName;
    RelativeLayout rlWalletName;
    ImageView ivBackUpMnemonic;
    TextView tvBackUpMnemonic;
    RelativeLayout rlBackUpMnemonic;
    ImageView ivResetWallet;
    TextView tvResetWallet;
    RelativeLayout rlResetWallet;
    ImageView ivGuide;
    TextView tvGuide;
    RelativeLayout rlGuide;
    /**
     * Held in a field so the password callback can dismiss it; a new dialog replaces it on each
     * tap of the backup row.
     */
    BinancePasswordDialogFragment passwordDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binance_card_setting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        WalletAccount walletAccount = BinanceDexConfig.createDexClient(this);
        tvWalletName.setText(walletAccount.getWalletName());
        setTitle(getString(R.string.binance_card_setting_title));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1830 matches the request code used when opening the rename screen below. Only result
        // code 1840 carries a new name in the wallet_name extra; any other result leaves the label
        // as it was.
        if (requestCode == 1830) {
            if (resultCode == 1840) {
                tvWalletName.setText(data.getStringExtra("wallet_name"));
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlWalletName:
                Intent intent = new Intent(this, BinanceSettingWalletNameActivity.class);
                // The current label is passed so the rename screen starts from it.
                intent.putExtra("wallet_name", tvWalletName.getText().toString());
                startActivityForResult(intent, 1830);
                break;
            case R.id.rlBackUpMnemonic:
                FragmentManager passwordFragmentManager = getSupportFragmentManager();
                passwordDialog = new BinancePasswordDialogFragment();
                passwordDialog.show(passwordFragmentManager, "BinancePassword");
                passwordDialog.setOnBinancePasswordListener(new BinancePasswordDialogFragment.OnBinancePasswordListener() {
                    @Override
                    public void onPasswordEntered(String password) {
                        WalletAccount walletAccount = BinanceDexConfig.createDexClient(BinanceCardSettingActivity.this);
                        // The entered password goes through the account's isMnemonicValid check.
                        // On success it is forwarded as the password extra and the dialog is
                        // closed. On failure the dialog stays open behind a toast so the user can
                        // try again.
                        if (walletAccount.isMnemonicValid(password)) {
                            Intent intent = new Intent(BinanceCardSettingActivity.this, BinanceSettingBackUpMnemonicActivity.class);
                            intent.putExtra("password", password);
                            startActivity(intent);

                            if (passwordDialog != null) {
                                passwordDialog.dismiss();
                            }
                        } else {
                            showToast(getString(R.string.binance_card_setting_toast));
                        }
                    }

                    @Override
                    public void onWalletReset() {

                    }

                    @Override
                    public void onDismissed() {

                    }
                });
                break;
            case R.id.rlResetWallet:

                final ConfirmDialog confirmDialog = new ConfirmDialog(this, R.style.Dialog);
                confirmDialog.setPositiveText(getString(R.string.ok));
                confirmDialog.setNegativeText(getString(R.string.binance_card_setting_text_3));
                confirmDialog.setMessage(getString(R.string.binance_card_setting_message));
                confirmDialog.setDialogTitle(getString(R.string.binance_card_setting_text));
                confirmDialog.show();
                confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Reset runs in this order: clear the shared base URL, clear the stored
                        // account, finish every open BinanceCardInfoActivity, then close this
                        // screen.
                        BinanceDexConfig.getInstance().setBaseUrl(null);
                        WalletAccount walletAccount = BinanceDexConfig.createDexClient(BinanceCardSettingActivity.this);
                        walletAccount.clear();
                        ActivityStackManager.getInstance().finishActivitiesOfClass(BinanceCardInfoActivity.class);
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;
            case R.id.rlGuide:
                // The guide URL comes from the walletSetupGuideUrl field of a fresh
                // WebViewLauncher instance.
                WebViewLauncher.openWebView(this, new WebViewLauncher().walletSetupGuideUrl, getString(R.string.binance_card_setting_text_2));
                break;
        }
    }
}
