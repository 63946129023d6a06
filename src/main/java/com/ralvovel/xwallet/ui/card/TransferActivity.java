/*
 * Runs the screen for moving an amount between two of the user's own cards. On start it checks the
 * network, fetches the card list through ServerApi.getUserCardsList, picks default From and To
 * cards, and builds the From and To popup lists so that neither list offers the card already
 * chosen on the other side. Card, currency and swap actions arrive through onViewClicked and the
 * two popup listener callbacks. These update fromCardNum, toCardNum, currencyUnit and
 * availableBalance, and every later step reads those fields. Submitting sends the typed text with
 * those values to ServerApi.transfer and closes the screen on success.
 */
package com.ralvovel.xwallet.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.TransferCardsInfoBean;
import com.ralvovel.xwallet.config.ErrorConfig;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.ServerApi;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.CardImageLoader;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.DecimalInputFilter;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.GlideImageLoader;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.utils.ToastUtils3;
import com.ralvovel.xwallet.view.CurrencyPopup;
import com.ralvovel.xwallet.view.TransferCardPopup;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for both popups: CurrencyPopup reports the chosen account through
 * getSelect, and TransferCardPopup reports the chosen card through onCardSelected.
 */
public class TransferActivity extends BaseAppCompatActivity implements CurrencyPopup.CurrencySelectListener, TransferCardPopup.TransferCardSelectListener {

    /**
     * Plain decimal string of the selected account's balance, as produced by
     * AmountFormatter.toPlainString8String; the tv_available_all click copies it directly into the
     * amount field.
     */
    private String availableBalance = "";
    /**
     * Flipped on each exchange click. Both branches perform the same exchange, so it only records
     * whether the number of swaps is odd or even.
     */
    private boolean swapped = true;
    /**
     * Set when the card request succeeds; card clicks made before that start a load instead of
     * opening a popup.
     */
    private boolean cardsLoaded = false;
    /**
     * Marks a popup the user asked for before the cards arrived, so that onSuccess opens it;
     * onError clears all three flags.
     */
    private boolean pendingToCardPopup = false;
    private boolean pendingFromCardPopup = false;
    private boolean pendingCurrencyPopup = false;
    /**
     * Currency that was in use before a single-account From card forced its own unit;
     * updateCurrencyUnit restores it, and then empties it, once the From card has several accounts
     * again.
     */
    private String savedCurrencyUnit;

    TextView tvFrom;
    ImageView ivFromCard;
    TextView tvFromCardId;
    TextView tvTo;
    ImageView ivToCard;
    TextView tvToCardId;
    LinearLayout llCardInfo;
    RelativeLayout rlCion;
    TextView tvAvailableAll;
    EditText edAvailable;
    RelativeLayout rlAvailable;
    TextView tvAvailable;
    Button btnTransfer;
    TextView tvCion;
    RelativeLayout rlToCardId;
    ImageView ivExchange;
    ScrollView rlLayoutTransfer;
    View loading;
    View viewNetworkError;
    private String fromCardNum;
    private String toCardNum;
    /**
     * Card list in server order; the index-based removals in filterFromCards and filterToCards
     * rely on fromCards and toCards being copies in this same order.
     */
    private List<TransferCardsInfoBean> allCards; // 全量卡数据
    private List<TransferCardsInfoBean> fromCards; // FROM 弹窗数据
    private List<TransferCardsInfoBean> toCards;   // TO 弹窗数据
    private String currencyUnit;
    /**
     * Accounts of the current From card; the currency popup, updateBalance and updateCurrencyUnit
     * all read from it.
     */
    private List<TransferCardsInfoBean.AccountListBean> fromAccounts;
    private String swapTemp;
    /**
     * True when the screen is opened with the isIntent extra; the unit and cardNum extras then
     * preselect the From card.
     */
    private boolean fromIntent;

    /**
     * Sets the alpha of the whole window and turns on dimming behind it; the change only takes
     * effect once it is written back with setAttributes.
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        getWindow().setAttributes(lp);
    }

    /**
     * Called by CurrencyPopup with the chosen account's balance and unit. The balance is stored as
     * a plain string, so the "all" shortcut can paste it as typed input.
     */
    @Override
    public void getSelect(String availableBalance, String currencyUnit) {
        this.availableBalance = AmountFormatter.toPlainString8String(String.valueOf(availableBalance));
        this.currencyUnit = currencyUnit;
        tvAvailable.setText(String.format(getString(R.string.card_9), AmountFormatter.formatEightDigitsString(this.availableBalance), this.currencyUnit));
        tvCion.setText(this.currencyUnit);
        // Clears any amount typed for the previous currency, which also disables the transfer
        // button through the text watcher.
        edAvailable.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void initData() {
        List<TransferCardsInfoBean> allCards = new ArrayList<>();
        this.allCards = new ArrayList<>();
        this.fromAccounts = new ArrayList<>();
        this.fromCards = new ArrayList<>();
        this.toCards = new ArrayList<>();

        Intent intent = getIntent();
        // Intent extras only preset the From card and the unit; initDefaultCards later locates
        // that card and replaces the unit with the unit of its first account.
        fromIntent = intent.getBooleanExtra("isIntent", false);
        if (fromIntent) {
            currencyUnit = intent.getStringExtra("unit");
            fromCardNum = intent.getStringExtra("cardNum");
        }

        checkNetworkAndLoad();

        // Tapping the error view retries the request directly, without the network check done in
        // checkNetworkAndLoad.
        viewNetworkError.setOnClickListener(v -> {
            rlLayoutTransfer.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            viewNetworkError.setVisibility(View.GONE);
            loadCards();
        });

        edAvailable.setFilters(new InputFilter[]{new DecimalInputFilter()});
        // decimalDigits is a static field, so setting it to 8 here applies to every
        // DecimalInputFilter in the app, not only to this field's filter.
        DecimalInputFilter.decimalDigits = 8;

        // Starts disabled; the watcher below enables the button only while the field holds text,
        // and the transfer click still validates the value itself.
        btnTransfer.setEnabled(false);

        edAvailable.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    btnTransfer.setEnabled(true);
                } else {
                    btnTransfer.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initView() {
        setTitle(R.string.card_32);
    }

    /**
     * Rebuilds the From popup list as every card except the current To card, and loads the
     * accounts and image of the From card. Example: with cards [A,B,C], From A and To C, this
     * gives fromCards [A,B] and the accounts of A. Removing by the index found in allCards works
     * because fromCards has just been refilled from allCards in the same order.
     */
    public void filterFromCards() {
        for (int j = 0; j < allCards.size(); j++) {
            if (fromCardNum.equals(allCards.get(j).getMajorNum())) {
                fromCards.clear();
                fromCards.addAll(allCards);
                fromAccounts.clear();
                fromAccounts.addAll(allCards.get(j).getAccountList());
                setFromCardImage(allCards.get(j).getCardStyle().getBackgroundLight());
                break;
            }
        }
        for (int i = 0; i < allCards.size(); i++) {
            if (toCardNum.equals(allCards.get(i).getMajorNum())) {
                fromCards.remove(i);
                break;
            }
        }
    }

    /**
     * Mirror of filterFromCards for the To side: toCards becomes every card except the current
     * From card, and the To image is refreshed. The From card's accounts are left as they are.
     */
    public void filterToCards() {
        for (int j = 0; j < allCards.size(); j++) {
            if (toCardNum.equals(allCards.get(j).getMajorNum())) {
                toCards.clear();
                toCards.addAll(allCards);
                setToCardImage(allCards.get(j).getCardStyle().getBackgroundLight());
                break;
            }
        }
        DebugLogger.logInfo("进入了几次To");
        for (int i = 0; i < allCards.size(); i++) {
            if (fromCardNum.equals(allCards.get(i).getMajorNum())) {
                toCards.remove(i);
                break;
            }
        }
    }

    /**
     * Chooses the starting cards from allCards, which onSuccess guarantees holds at least two.
     * From is index 0, or, when opened from an intent, the last card whose number matches cardNum.
     * To is index 0 when From sits further down, and index 1 otherwise: From at index 2 gives To
     * at 0, and From at 0 gives To at 1. Balance and unit come from the From card's first account.
     */
    public void initDefaultCards() {
        int initReal = 0;
        if (fromIntent) {
            for (int i = 0; i < allCards.size(); i++) {
                if (fromCardNum.equals(allCards.get(i).getMajorNum())) {
                    initReal = i;
                }
            }
        }

        fromCardNum = allCards.get(initReal).getMajorNum();  // 获取fromCardNum
        int majorType = allCards.get(initReal).getMajorType();  // 获取majorType
        availableBalance = AmountFormatter.toPlainString8String(String.valueOf(allCards.get(initReal).getAccountList().get(0).getCurrencyAmount())); // 获取可用余额
        currencyUnit = allCards.get(initReal).getAccountList().get(0).getCurrencyUnit();
        tvCion.setText(currencyUnit);
        tvAvailable.setText(String.format(getString(R.string.card_9), AmountFormatter.formatEightDigitsString(availableBalance), currencyUnit));
        tvFromCardId.setText(MaskUtils.maskCardNumber(fromCardNum));
        setFromCardImage(allCards.get(initReal).getCardStyle().getBackgroundLight());
        int initToReal = initReal > 0 ? 0 : 1;
        toCardNum = allCards.get(initToReal).getMajorNum();
        tvToCardId.setText(MaskUtils.maskCardNumber(toCardNum));
        setToCardImage(allCards.get(initToReal).getCardStyle().getBackgroundLight());
    }

    /**
     * Sends the amount exactly as typed, not the double parsed in onViewClicked, together with the
     * current unit and both card numbers. Both callbacks dismiss the loading dialog opened by the
     * transfer click. Success then shows a toast and closes the screen; an error passes its code
     * to ErrorConfig.
     */
    public void submitTransfer() {
        ServerApi.transfer(edAvailable.getText().toString(), currencyUnit, fromCardNum, toCardNum,
                new ErrorHandlingCallback<ApiResponse<String>>(this) {
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        DialogUtils.dismissCurrentDialog();
                        ErrorConfig.setResultInfo(code);
                    }

                    @Override
                    public void onSuccess(ApiResponse<String> result) {
                        DialogUtils.dismissCurrentDialog();
                        showToast(getString(R.string.card_29));
                        finish();
                    }
                });
    }

    /**
     * Fetches the user's cards and switches the screen between the loading view while waiting, the
     * form on success and the error view on failure. It also serves clicks made before the cards
     * arrived, through the pending flags.
     */
    public void loadCards() {
        ServerApi.getUserCardsList(new ErrorHandlingCallback<ApiResponse<List<TransferCardsInfoBean>>>(this) {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // Clears the pending flags, so a failed load cannot later open a popup that was
                // requested before it.
                cardsLoaded = false;
                pendingFromCardPopup = false;
                pendingToCardPopup = false;
                pendingCurrencyPopup = false;

                rlLayoutTransfer.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.VISIBLE);

                ErrorConfig.setResultInfo(code);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<List<TransferCardsInfoBean>> result) {
                DialogUtils.dismissCurrentDialog();

                cardsLoaded = true;
                // Appends to allCards rather than replacing its contents.
                allCards.addAll(result.data);
                //判断是否多张卡
                if (allCards.size() <= 1) {
                    // A transfer needs two different cards. With fewer, the list is emptied and
                    // the error view is shown; tapping that view sends the request again.
                    ToastUtils3.showToastThrottled(getString(R.string.card_receive_12));
                    allCards.clear();
                    loading.setVisibility(View.GONE);
                    viewNetworkError.setVisibility(View.VISIBLE);
                    return;
                }

                // Must run before the filters, because they read the fromCardNum and toCardNum
                // that it sets.
                initDefaultCards();  // 设置初始卡数据

                // filterFromCards and filterToCards refill these again from allCards once they
                // find the selected cards.
                fromCards.clear();
                fromCards.addAll(allCards);
                toCards.clear();
                toCards.addAll(allCards);

                filterFromCards();
                filterToCards();

                // Opens the popup the user tapped before the load finished. showTimerObservable is
                // paired with hindTimerObservable in the dismiss listener, so each show is matched
                // by a hide.
                if (pendingFromCardPopup) {
                    TransferCardPopup transferCardPopup = new TransferCardPopup(TransferActivity.this, fromCards, getString(R.string.card_transfer_3), true, fromCardNum);
                    transferCardPopup.setListener(TransferActivity.this);
                    transferCardPopup.showAtLocation(tvCion, Gravity.BOTTOM, 0, 0);
                    showTimerObservable();
                    transferCardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            hindTimerObservable();
                        }
                    });
                }
                if (pendingToCardPopup) {
                    TransferCardPopup transferCardPopup = new TransferCardPopup(TransferActivity.this, toCards, getString(R.string.card_transfer_3), false, toCardNum);
                    transferCardPopup.setListener(TransferActivity.this);
                    transferCardPopup.showAtLocation(tvCion, Gravity.BOTTOM, 0, 0);
                    showTimerObservable();
                    transferCardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            hindTimerObservable();
                        }
                    });
                }
                if (pendingCurrencyPopup) {
                    CurrencyPopup currencyPopup = new CurrencyPopup(TransferActivity.this, fromAccounts, tvCion.getText().toString().trim());
                    currencyPopup.setListener(TransferActivity.this);
                    currencyPopup.showAtLocation(tvCion, Gravity.BOTTOM, 0, 0);
                    showTimerObservable();
                    currencyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            hindTimerObservable();
                        }
                    });
                }

                // Leaving these flags true makes later taps on tv_cion open the currency popup
                // directly, because that branch reads pendingCurrencyPopup.
                pendingFromCardPopup = true;
                pendingToCardPopup = true;
                pendingCurrencyPopup = true;

                rlLayoutTransfer.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                viewNetworkError.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and click handlers set up in TransferActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.hideSoftKeyboard();
    }

    /**
     * Single click entry point for every bound view, dispatched by view id.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_from_card_id) {
            // Before the cards are loaded, the tap is recorded in pendingFromCardPopup, and the
            // popup opens from onSuccess once the request completes.
            if (cardsLoaded) {
                TransferCardPopup transferCardPopup = new TransferCardPopup(TransferActivity.this, fromCards, getString(R.string.card_transfer_3), true, fromCardNum);
                transferCardPopup.setListener(TransferActivity.this);
                transferCardPopup.showAtLocation(tvCion, Gravity.BOTTOM, 0, 0);
                showTimerObservable();
                transferCardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        hindTimerObservable();
                    }
                });
            } else {
                pendingFromCardPopup = true;
                DialogUtils.showLoadingDialog(this);
                loadCards();
            }
        } else if (id == R.id.iv_exchange) {
            // Both branches exchange From and To in the same way. Afterwards the lists, the unit
            // and the balance are rebuilt, because the accounts now come from the new From card.
            if (swapped) {
                swapped = false;
                swapTemp = toCardNum;
                toCardNum = fromCardNum;
                fromCardNum = swapTemp;
                tvFromCardId.setText(MaskUtils.maskCardNumber(fromCardNum));
                tvToCardId.setText(MaskUtils.maskCardNumber(toCardNum));
            } else {
                swapped = true;
                swapTemp = fromCardNum;
                fromCardNum = toCardNum;
                toCardNum = swapTemp;
                tvFromCardId.setText(MaskUtils.maskCardNumber(fromCardNum));
                tvToCardId.setText(MaskUtils.maskCardNumber(toCardNum));
            }

            filterFromCards();
            filterToCards();
            // updateCurrencyUnit runs first, so that updateBalance looks up a unit the new From
            // card actually offers.
            updateCurrencyUnit();
            updateBalance();
        } else if (id == R.id.tv_available_all) {
            // Fills in the full balance and places the cursor at its end.
            edAvailable.setText(availableBalance);
            edAvailable.setSelection(availableBalance.length());
        } else if (id == R.id.btn_transfer) {
            double transferAmount = 0;
            try {
                if (TextUtils.isEmpty(edAvailable.getText().toString())) {
                    showToast(getString(R.string.card_11));
                    return;
                }
                // A parse failure is caught and leaves transferAmount at 0, so unparseable text
                // gets the same toast as a zero amount. Example: "0.00" parses to 0 and is
                // rejected.
                transferAmount = Double.parseDouble(edAvailable.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (transferAmount <= 0) {
                showToast(getString(R.string.card_11));
                return;
            }
            // The dialog is dismissed in whichever callback of submitTransfer runs.
            DialogUtils.showLoadingDialog(TransferActivity.this);
            submitTransfer();
        } else if (id == R.id.tv_cion) {
            // Decides on pendingCurrencyPopup rather than cardsLoaded whether the accounts are
            // ready. Before the first successful load it is false, so the tap starts a load
            // instead.
            if (pendingCurrencyPopup) {
                CurrencyPopup currencyPopup = new CurrencyPopup(TransferActivity.this, fromAccounts, tvCion.getText().toString().trim());
                currencyPopup.setListener(TransferActivity.this);
                currencyPopup.showAtLocation(tvCion, Gravity.BOTTOM, 0, 0);
                showTimerObservable();
                currencyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        hindTimerObservable();
                    }
                });
            } else {
                pendingCurrencyPopup = true;
                DialogUtils.showLoadingDialog(this);
                loadCards();
            }
        } else if (id == R.id.rl_to_card_id) {
            if (cardsLoaded) {
                TransferCardPopup transferCardPopup = new TransferCardPopup(TransferActivity.this, toCards, getString(R.string.card_transfer_3), false, toCardNum);
                transferCardPopup.setListener(TransferActivity.this);
                transferCardPopup.showAtLocation(tvCion, Gravity.BOTTOM, 0, 0);
                showTimerObservable();
                transferCardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        hindTimerObservable();
                    }
                });
            } else {
                pendingToCardPopup = true;
                DialogUtils.showLoadingDialog(this);
                loadCards();
            }
        }
    }

    /**
     * Shows the From card's balance in currencyUnit. If no account has that unit, the first
     * account's unit and balance are shown instead.
     */
    public void updateBalance() {
        boolean found = false;
        for (int i = 0; i < fromAccounts.size(); i++) {
            if (currencyUnit.equals(fromAccounts.get(i).getCurrencyUnit())) {
                found = true;
                // The balance is kept as a plain string for the amount field; the label uses the
                // eight-digit display format instead.
                this.availableBalance = AmountFormatter.toPlainString8String(String.valueOf(fromAccounts.get(i).getCurrencyAmount()));
                tvAvailable.setText(String.format(getString(R.string.card_9), AmountFormatter.formatEightDigitsString(this.availableBalance), this.currencyUnit));
                DebugLogger.logInfo("-----=" + fromAccounts.get(i).getCurrencyAmount());
                break;
            }
        }
        // The recursive call finds the first account, because currencyUnit now equals that
        // account's unit, so the recursion stops after one level. An empty account list leaves the
        // label unchanged.
        if (!found && !fromAccounts.isEmpty()) {
            currencyUnit = fromAccounts.get(0).getCurrencyUnit();
            tvCion.setText(currencyUnit);
            updateBalance();
        }
    }

    /**
     * Handles moving between From cards with one account and with several. Example: unit B is
     * chosen on a multi-account card, then a card whose only account is in A becomes From. B is
     * saved and A is shown. When a multi-account card becomes From again, B is restored and the
     * saved value is cleared. A held value is never overwritten, so several single-account choices
     * in a row keep the earliest unit.
     */
    public void updateCurrencyUnit() {
        if (fromAccounts.size() == 1) {
            if (TextUtils.isEmpty(savedCurrencyUnit)) {
                savedCurrencyUnit = currencyUnit;
            }
            currencyUnit = fromAccounts.get(0).getCurrencyUnit();
            tvCion.setText(currencyUnit);
        } else {
            if (!TextUtils.isEmpty(savedCurrencyUnit)) {
                currencyUnit = savedCurrencyUnit;
                tvCion.setText(currencyUnit);
                savedCurrencyUnit = "";
            }
        }
    }

    /**
     * A network type above 0 counts as connected and starts the load under the loading view;
     * otherwise the error view is shown and no request is sent.
     */
    public void checkNetworkAndLoad() {
        if (NetworkUtils.getNetworkType(this) > 0) {
            rlLayoutTransfer.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
            viewNetworkError.setVisibility(View.GONE);
            loadCards();
        } else {
            rlLayoutTransfer.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            viewNetworkError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by TransferCardPopup with the chosen card number. Both lists are rebuilt, so each
     * popup still leaves out the card on the other side. Unit and balance are recomputed only when
     * the From card changed, because the accounts belong to it.
     */
    @Override
    public void onCardSelected(String selectedCardId, int selectedPosition, boolean isFromCard) {
        if (isFromCard) {
            fromCardNum = selectedCardId;
            tvFromCardId.setText(MaskUtils.maskCardNumber(fromCardNum));
        } else {
            toCardNum = selectedCardId;
            tvToCardId.setText(MaskUtils.maskCardNumber(toCardNum));
        }

        filterFromCards();
        filterToCards();
        if (isFromCard) {
            updateCurrencyUnit();
            updateBalance();
        }
    }

    /**
     * An empty URL shows the built-in placeholder icon instead of a network image.
     */
    public void setFromCardImage(String url) {
        if (TextUtils.isEmpty(url)) {
            GlideImageLoader.getInstance().loadResourceImage(XWalletApplication.getAppContext(), R.mipmap.card_plus_icon, ivFromCard);
            return;
        }
        String[] split = url.split("/");
        String fileNameWithExt = "";
        if (split.length > 0) {
            fileNameWithExt = split[split.length - 1];
        }
        CardImageLoader.loadCardImageRaw(XWalletApplication.getAppContext(), url, ivFromCard);
    }

    /**
     * Same as setFromCardImage, but for the To card's image view.
     */
    public void setToCardImage(String url) {
        if (TextUtils.isEmpty(url)) {
            GlideImageLoader.getInstance().loadResourceImage(XWalletApplication.getAppContext(), R.mipmap.card_plus_icon, ivToCard);
            return;
        }
        String[] split = url.split("/");
        String fileNameWithExt = "";
        if (split.length > 0) {
            fileNameWithExt = split[split.length - 1];
        }
        CardImageLoader.loadCardImageRaw(XWalletApplication.getAppContext(), url, ivToCard);
    }

}
