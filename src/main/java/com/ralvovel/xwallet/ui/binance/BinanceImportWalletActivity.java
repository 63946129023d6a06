/*
 * Imports a Binance Chain wallet from a typed mnemonic. The activity watches both the mnemonic and
 * wallet-name fields, and Next stays disabled until both hold text. A click checks the password
 * passed in by the launching screen, then the mnemonic, before deriving the wallet on a background
 * thread. A derived wallet has its mnemonic saved under that password along with its address and
 * the typed name, and the success screen then opens with isImport set.
 */
package com.ralvovel.xwallet.ui.binance;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.binance.dex.api.client.Wallet;
import com.dexbinance.wallet.DexWalletCreator;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.secure.cipher.WalletAccount;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.AddressInputFilter;
import com.ralvovel.xwallet.utils.BinanceDexConfig;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.EmailUtils;
import com.ralvovel.xwallet.utils.FastClickUtils;
import com.ralvovel.xwallet.utils.SpecialCharFilter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import org.web3j.crypto.MnemonicUtils;

public class BinanceImportWalletActivity extends BaseAppCompatActivity implements TextWatcher {
    Button btnNext;
    EditText edMnemonic;
    EditText edWalletName;
    /**
     * Mirrors the Next button's enabled state; it reflects only whether both fields hold text.
     */
    private boolean inputValid;
    /**
     * Written on the main thread in onViewClicked and read by the background import.
     */
    private String mnemonic;
    private Disposable disposable;
    private String password;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_binance_import_wallet;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The password comes only from the launching screen; when it is absent, every click ends
        // in the password toast.
        password = intent.getStringExtra("password");
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.binance_import_wallet_title));
        edMnemonic.addTextChangedListener(this);
        edWalletName.addTextChangedListener(this);
        // Name input passes these filters in order, and the length filter caps it at 30
        // characters.
        edWalletName.setFilters(new InputFilter[]{new AddressInputFilter(), new InputFilter.LengthFilter(30), new SpecialCharFilter()});
    }


    public void onViewClicked() {
        // Normalized before checking: "  Abandon ABILITY ..." becomes "abandon ability ...". Inner
        // runs of spaces remain until the split below.
        mnemonic = edMnemonic.getText().toString().trim().toLowerCase();

        // An empty or rejected password gets the same toast the settings screen shows for a wrong
        // password; only after it passes is the mnemonic itself checked.
        if (!TextUtils.isEmpty(password) && EmailUtils.isPasswordValid(password)) {
            // web3j checks the words against the BIP-39 English word list and the checksum, so a
            // typo or wrong order is rejected before any background work.
            if (!MnemonicUtils.validateMnemonic(mnemonic)) {
                showToast(getString(R.string.binance_import_wallet_toast));
                return;
            }
            // The import starts only when FastClickUtils.isFastDoubleClick returns false for
            // btnNext with a 500 ms window.
            if (!FastClickUtils.isFastDoubleClick(R.id.btnNext, 500L)) {
                DialogUtils.showLoadingDialog(this);
                importMnemonicWallet();
            }
        } else {
            showToast(getString(R.string.binance_card_setting_toast));
        }
    }

    public void importMnemonicWallet() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {

                // Splitting on whitespace runs turns "abandon  ability" into two words; the
                // earlier trim means there is no empty first token.
                List<String> mnemonicWords = Arrays.asList(mnemonic.split("\\s+"));

                Wallet wallet = DexWalletCreator.createWallet(mnemonicWords, ServerHost.isDebug);
                if (wallet != null) {
                    WalletAccount walletAccount = BinanceDexConfig.createDexClient(BinanceImportWalletActivity.this);
                    // The words are rejoined with single spaces, so the saved mnemonic is
                    // normalized whatever spacing was typed. This local hides the field of the
                    // same name.
                    StringBuffer mnemonic = new StringBuffer();
                    for (String word : mnemonicWords) {
                        mnemonic.append(word).append(" ");
                    }
                    walletAccount.saveMnemonic(mnemonic.toString().trim(), password);
                    walletAccount.setAddress(wallet.getAddress());
                    // The typed name is stored here, in place of the fixed name used by the
                    // backup-check flow.
                    walletAccount.setWalletName(edWalletName.getText().toString());
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        DialogUtils.dismissCurrentDialog();
                        if (aBoolean) {
                            ActivityStackManager.getInstance().addToActivityStack(BinanceImportWalletActivity.this);
                            Intent intent = new Intent(BinanceImportWalletActivity.this, BinanceBackUpMnemonicSuccessActivity.class);
                            // isImport marks this path for the success screen; the backup-check
                            // flow opens it without the extra.
                            intent.putExtra("isImport", true);
                            startActivity(intent);
                        } else {
                            showToast(getString(R.string.binance_checking_mnemonic_toast));
                        }

                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }

                    // Exceptions thrown while deriving or saving arrive here through
                    // Observable.create and get the same toast as a failed derivation.
                    @Override
                    public void onError(Throwable e) {
                        DialogUtils.dismissCurrentDialog();
                        showToast(getString(R.string.binance_checking_mnemonic_toast));

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are rechecked whichever one changed; only their presence is checked here,
        // not their content.
        if (edMnemonic.getText().length() > 0 && edWalletName.getText().length() > 0) {
            inputValid = true;
        } else {
            inputValid = false;
        }
        btnNext.setEnabled(inputValid);
    }
}
