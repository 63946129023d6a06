/*
 * Generates a new mnemonic word list on a background thread, shows it in a three-column grid, and
 * then passes the words and the incoming password to the checking screen. initData reads the
 * password and shows the loading layout, and initView starts loadMnemonics. When the words arrive,
 * the observer builds the grid and switches to the content layout. The Disposable saved in
 * onSubscribe is shared by the observer and onDestroy, so the background work is cancelled if the
 * screen closes before it finishes.
 */
package com.ralvovel.xwallet.ui.binance;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dexbinance.wallet.DexWalletCreator;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.ui.binance.adapter.MnemonicAdapter;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.SpacesItemDecoration;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BinanceBackUpMnemonicActivity extends BaseAppCompatActivity {

    /**
     * These view fields are assigned by BinanceBackUpMnemonicActivity_ViewBinding, which is why
     * they are package-private rather than private.
     */
    RecyclerView rvListMnemonic;
    Button btnNext;
    TextView tvLoading;
    NestedScrollView scrollMnemonic;
    View layoutLoading;
    private MnemonicAdapter mnemonicAdapter;
    private String password;
    private Disposable disposable;

    /**
     * Click handler for the next button, wired by the binding class. It first adds this screen to
     * the shared activity stack, which BinanceBackUpMnemonicSuccessActivity.initData later clears
     * with finishStackActivities. The cast requires the adapter's data to be an ArrayList, and
     * mnemonicAdapter is set only in onNext.
     */
    public void onViewClicked() {
        ActivityStackManager.getInstance().addToActivityStack(this);
        Intent intent = new Intent(this, BinanceCheckingMnemonicActivity.class);
        intent.putExtra("password", password);
        intent.putStringArrayListExtra("mnemonicList", (ArrayList<String>) mnemonicAdapter.getData());
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_backup_mnemonic;
    }

    @Override
    protected void initData() {
        // FLAG_SECURE keeps this window out of screenshots and the recent-apps preview while the
        // words are on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The password is not used here; it is only held so onViewClicked can pass it on.
        password = getIntent().getStringExtra("password");
        // The loading layout is shown first, and showContent swaps the two visibilities back.
        layoutLoading.setVisibility(View.VISIBLE);
        scrollMnemonic.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.mnemonic));
        loadMnemonics();
    }

    /**
     * 耗时操作，异步加载
     */
    public void loadMnemonics() {
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emiter) throws Exception {
                // Runs on an io thread because of subscribeOn. An exception thrown here goes to
                // onError, and onNext is not called.
                List<String> mnemonicCodes = DexWalletCreator.createMnemonic();
                emiter.onNext(mnemonicCodes);
                emiter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<String>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // Saved in the field so that both onNext and onDestroy can cancel the same
                // subscription.
                BinanceBackUpMnemonicActivity.this.disposable = disposable;
            }

            @Override
            public void onNext(List<String> mnemonicCodes) {
                // Sets up a three-column grid with 20dp spacing, converted to pixels for this
                // screen's density.
                rvListMnemonic.addItemDecoration(new SpacesItemDecoration(3, DensityUtils.dp2px(BinanceBackUpMnemonicActivity.this, 20.0F), 1827));
                LinearLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvListMnemonic.setLayoutManager(linearLayoutManager);
                mnemonicAdapter = new MnemonicAdapter(mnemonicCodes);
                rvListMnemonic.setAdapter(mnemonicAdapter);
                showContent();
                // The single list has arrived, so the subscription is disposed here, and the check
                // in onDestroy then finds it already disposed.
                if (null != disposable) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, so the loading layout stays visible and the grid is
                // never filled.
                DebugLogger.logInfo("e===>>>" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 显示Content
     */
    public void showContent() {
        layoutLoading.setVisibility(View.GONE);
        scrollMnemonic.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
