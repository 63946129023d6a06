/*
 * Shows the wallet's mnemonic phrase as a three-column grid of words. initData marks the window
 * secure, reads the password from the launching intent and shows the loading view. initView sets
 * the title and calls loadMnemonic, which decrypts the phrase on an io thread through
 * WalletAccount and splits it into words. Back on the main thread it fills the grid and swaps the
 * loading view for the scroll view. loadMnemonic reads password, so initData must have run first.
 * The subscription is kept in disposable so onDestroy can cancel a load that is still running.
 */
package com.ralvovel.xwallet.ui.binance;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.secure.cipher.WalletAccount;
import com.ralvovel.xwallet.ui.binance.adapter.MnemonicAdapter;
import com.ralvovel.xwallet.utils.SpacesItemDecoration;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.BinanceDexConfig;
import com.ralvovel.xwallet.utils.DebugLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

public class BinanceSettingBackUpMnemonicActivity extends BaseAppCompatActivity {

    /**
     * Package-private so the view binding class can assign these views by id.
     */
    RecyclerView rvListMnemonic;
    NestedScrollView scrollMnemonic;

    View layoutLoading;
    /**
     * Null when the launching intent has no "password" extra.
     */
    private String password;
    /**
     * Holds the decrypted phrase once it is loaded; it is written on the io thread.
     */
    private String mnemonic;
    /**
     * Set in onSubscribe and checked in onDestroy.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back_up_mnemonic;
    }

    @Override
    protected void initData() {
        // Keep the mnemonic out of screenshots and the recent-apps preview
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        password = getIntent().getStringExtra("password");
        layoutLoading.setVisibility(View.VISIBLE);
        // The word grid stays hidden until onNext has an adapter to show.
        scrollMnemonic.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.mnemonic_phrase));
        loadMnemonic();
    }


    /**
     * Called from onNext only after the adapter is attached, so the grid is never shown empty.
     */
    public void showMnemonicList() {
        layoutLoading.setVisibility(View.GONE);
        scrollMnemonic.setVisibility(View.VISIBLE);
    }

    private MnemonicAdapter mnemonicAdapter;


    public void loadMnemonic() {
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) {
                // Runs on the io scheduler because of subscribeOn, which keeps decryption off the
                // UI thread.
                WalletAccount walletAccount = BinanceDexConfig.createDexClient(BinanceSettingBackUpMnemonicActivity.this);
                // An exception thrown here is caught by Observable.create and delivered to onError
                // on the main thread.
                mnemonic = walletAccount.loadMnemonic(password);
                // Splits on single spaces, e.g. "a b c" gives ["a", "b", "c"]. Doubled spaces
                // would produce empty entries. Arrays.asList returns a fixed-size list.
                emitter.onNext(Arrays.asList(mnemonic.split(" ")));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(List<String> strings) {
                // Three words per row, so a 12-word phrase fills 4 rows.
                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvListMnemonic.setLayoutManager(layoutManager);
                // The 20dp spacing is converted to pixels for this device. The decoration is added
                // only here, and onNext runs once per load.
                rvListMnemonic.addItemDecoration(new SpacesItemDecoration(3, DensityUtils.dp2px(BinanceSettingBackUpMnemonicActivity.this, 20.0F), 1827));
                mnemonicAdapter = new MnemonicAdapter(strings);
                rvListMnemonic.setAdapter(mnemonicAdapter);
                showMnemonicList();
                if (disposable != null && disposable.isDisposed()) {
                    disposable.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are logged, the loading view is hidden and the message is shown to the user.
                DebugLogger.logInfo("e==>>>" + e.toString());
                layoutLoading.setVisibility(View.GONE);
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending decryption so its result is not delivered to views of a destroyed
        // activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

}
