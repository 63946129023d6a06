/*
 * Makes the user prove a mnemonic backup by rebuilding the word order. The words from the
 * mnemonicList extra are shown shuffled in one Flexbox; tapping a word appends it as a numbered
 * chip to a second Flexbox, and tapping a chip returns it. selectedWords mirrors the chips in
 * order and is compared as a prefix of the original list after every change, which shows or hides
 * the tip and enables Next. Next derives the wallet on an io thread, stores the mnemonic under the
 * password extra with the address and a fixed name, then opens the success screen.
 */
package com.ralvovel.xwallet.ui.binance;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.binance.dex.api.client.Wallet;
import com.dexbinance.wallet.DexWalletCreator;
import com.google.android.flexbox.FlexboxLayout;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.secure.cipher.WalletAccount;
import com.ralvovel.xwallet.utils.ActivityStackManager;
import com.ralvovel.xwallet.utils.BinanceDexConfig;
import com.ralvovel.xwallet.utils.DensityUtils;
import com.ralvovel.xwallet.utils.DialogUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

public class BinanceCheckingMnemonicActivity extends BaseAppCompatActivity {

    FlexboxLayout flexboxSelect;
    FlexboxLayout flexboxNotSelect;
    Button btnNext;
    TextView tvMnemonicTips;

    /**
     * Only shuffledWords is initialized here; mnemonicWords stays null until initData reads the
     * intent, and it keeps the original order used for both checking and wallet creation.
     */
    private ArrayList<String> mnemonicWords, shuffledWords = new ArrayList<>();
    private ArrayList<String> selectedWords = new ArrayList<>();
    /**
     * Number given to the next chip; it starts at 1 and stays one above the count of chips shown.
     */
    private int selectedCount = 1;
    private Disposable disposable;
    private String password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binance_checking_mnemonic;
    }

    public RelativeLayout.LayoutParams createItemLayoutParams() {
        // A new params object is built per item, with 8 dp left and bottom margins, because each
        // added view keeps its own.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DensityUtils.dip2px(this, 8.0F),
                0, 0, DensityUtils.dip2px(this, 8.0F));
        return layoutParams;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mnemonicWords = intent.getStringArrayListExtra("mnemonicList");
        password = intent.getStringExtra("password");
        // Shuffling a copy leaves mnemonicWords in order, so the pool is random while the check
        // still compares against the true sequence.
        shuffledWords.addAll(mnemonicWords);
        Collections.shuffle(shuffledWords);
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.binance_checking_mnemonic_title));
        populateWordPool();
        btnNext.setEnabled(false);
    }

    public View createPoolItemView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_binance_checking_mnemonic_3, null);
    }

    public View createSelectedItemView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_binance_checking_mnemonic_2, null);
    }

    public void populateWordPool() {
        for (int i = 0; i < shuffledWords.size(); i++) {
            // Each pool item's index is captured so its chip can find it again. This relies on
            // pool views being added in shuffledWords order and never removed.
            final int index = i;
            final View poolView = createPoolItemView();

            final TextView wordView = poolView.findViewById(R.id.tvWord);
            wordView.setText(shuffledWords.get(index));
            poolView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int colorSelected = ContextCompat.getColor(BinanceCheckingMnemonicActivity.this, R.color.base_web_word_view);
                    int currentColor = wordView.getCurrentTextColor();
                    // The text color doubles as the selected flag: once a word shows
                    // base_web_word_view it ignores further taps, so each pool word can be picked
                    // only once.
                    if (currentColor != colorSelected) {
                        selectedWords.add(shuffledWords.get(index));
                        // The word is appended before the check so the new selection is judged.
                        // The chip is added before selectedCount moves on, so it shows the old
                        // count; e.g. the third pick gets label 3 and leaves the count at 4.
                        updateNextButton(isSelectionCorrect());
                        addSelectedWord(index);
                        selectedCount++;
                        wordView.setTextColor(ContextCompat.getColor(BinanceCheckingMnemonicActivity.this, R.color.base_web_word_view));
                        poolView.setBackground(ContextCompat.getDrawable(BinanceCheckingMnemonicActivity.this, R.drawable.binance_checking_mnemonic_bg));
                    }
                }
            });
            flexboxNotSelect.addView(poolView, createItemLayoutParams());
        }
    }

    /**
     * Called right after selectedWords is cleared, so walking the chips in display order both
     * renumbers them from 1 and rebuilds selectedWords in the same order.
     */
    public void renumberSelectedItems() {
        int count = flexboxSelect.getFlexItemCount();
        for (int i = 0; i < count; i++) {
            View itemView = flexboxSelect.getFlexItemAt(i);
            TextView tvIndex = itemView.findViewById(R.id.tvIndex);
            tvIndex.setText(String.valueOf(i + 1));

            TextView tvMnemonic = itemView.findViewById(R.id.tvWord);
            selectedWords.add(tvMnemonic.getText().toString());
        }
    }


    public void onViewClicked() {
        DialogUtils.showLoadingDialog(this);
        submitMnemonic();
    }

    /**
     * A prefix check: each selected word must equal the original word at the same position, and an
     * empty selection counts as correct. E.g. original [w1, w2, w3] with selected [w1, w3] fails
     * at position 1.
     */
    public boolean isSelectionCorrect() {
        // 判断是否正确
        boolean isTrue = true;
        for (int i = 0; i < selectedWords.size(); i++) {
            if (!mnemonicWords.get(i).equals(selectedWords.get(i))) {
                isTrue = false;
                break;
            }
        }
        return isTrue;
    }


    public void submitMnemonic() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // The wallet is derived from the original ordered list, not from the user's
                // selection.
                Wallet wallet = DexWalletCreator.createWallet(mnemonicWords, ServerHost.isDebug);
                if (wallet != null) {
                    StringBuffer mnemonic = new StringBuffer();
                    for (String word : mnemonicWords) {
                        mnemonic.append(word).append(" ");
                    }
                    WalletAccount walletAccount = BinanceDexConfig.createDexClient(BinanceCheckingMnemonicActivity.this);
                    walletAccount.saveMnemonic(mnemonic.toString().trim(), password);
                    walletAccount.setAddress(wallet.getAddress());
                    walletAccount.setWalletName("Binance Chain Wallet");
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
                // Observable.create routes an exception thrown in this body to onError, which
                // shows the same toast as a failed derivation.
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
                            ActivityStackManager.getInstance().addToActivityStack(BinanceCheckingMnemonicActivity.this);
                            Intent intent = new Intent(BinanceCheckingMnemonicActivity.this, BinanceBackUpMnemonicSuccessActivity.class);
                            startActivity(intent);
                        } else {
                            showToast(getString(R.string.binance_checking_mnemonic_toast));
                        }

                        // The subscription is disposed after its single result; the loading dialog
                        // from onViewClicked is already gone by this point.
                        if (disposable != null && !disposable.isDisposed()) {
                            disposable.dispose();
                        }
                    }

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

    public void addSelectedWord(final int index) {
        final View itemView = createSelectedItemView();
        TextView tvIndex = itemView.findViewById(R.id.tvIndex);
        tvIndex.setText(String.valueOf(selectedCount));
        TextView tvMnemonicWord = itemView.findViewById(R.id.tvWord);
        tvMnemonicWord.setText(shuffledWords.get(index));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is the position in shuffledWords, which is also the pool item's position,
                // so the matching pool word gets its unselected color and background back.
                View flexItemView = flexboxNotSelect.getFlexItemAt(index);
                TextView wordView = flexItemView.findViewById(R.id.tvWord);
                int colorUnselected = ContextCompat.getColor(BinanceCheckingMnemonicActivity.this, R.color.binance_checking_mnemonic_send_code);
                wordView.setTextColor(colorUnselected);
                flexItemView.setBackground(ContextCompat.getDrawable(BinanceCheckingMnemonicActivity.this, R.drawable.binance_checking_mnemonic_bg_2));
                flexboxSelect.removeView(itemView);
                // selectedWords is emptied and then rebuilt by renumberSelectedItems from the
                // chips that remain. E.g. with three chips (count 4), removing the second leaves
                // count 3, labels 1 and 2, and the two remaining words in chip order.
                selectedWords.clear();
                if (selectedCount != 1) {
                    selectedCount--;
                    renumberSelectedItems();
                }
                updateNextButton(isSelectionCorrect());
            }
        });
        flexboxSelect.addView(itemView, createItemLayoutParams());
    }

    public void updateNextButton(boolean isCorrect) {

        // The tip is visible exactly when the current selection is no longer a prefix of the
        // original order.
        if (isCorrect) {
            tvMnemonicTips.setVisibility(View.GONE);
        } else {
            tvMnemonicTips.setVisibility(View.VISIBLE);
        }

        // enabled only once at least 24 words are chosen in the right order
        if (isCorrect & selectedWords.size() > 23) {
            // Each pool word can be picked once, so selectedWords never outgrows the intent's
            // list, and the button enables only when that list has at least 24 words.
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }

    }


}
