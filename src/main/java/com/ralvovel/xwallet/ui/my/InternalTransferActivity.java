/*
 * Lets the user pick a destination for a transfer of the currency named by the "unit" extra, and
 * returns that destination's address to the screen that started it. initData reads the "cardNum"
 * and "unit" extras and calls loadCards, which fills cardList from the server and may append a
 * locally built Binance entry (for BNB or NPXSXEM) and a Samsung entry (for ETH). A row tap shows
 * a loading dialog and, by card type, fetches or reads an address. Each success path puts it under
 * "Address" in a result intent with code 37512 and finishes. cardList, adapter and footerView are
 * shared by initView, loadCards and the click handlers.
 */
package com.ralvovel.xwallet.ui.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.BalanceRechargeBean;
import com.ralvovel.xwallet.bean.TransferCardAppBean;
import com.ralvovel.xwallet.config.Customer;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.api.CardApi;
import com.ralvovel.xwallet.api.WithdrawApi;
import com.ralvovel.xwallet.ui.my.adapter.TransfrsCardAdapter;
import com.ralvovel.xwallet.utils.BinanceDexConfig;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.PreferenceUtils;
import com.samsung.android.sdk.coldwallet.ScwService;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class InternalTransferActivity extends BaseAppCompatActivity {

    /**
     * Assigned by InternalTransferActivity_ViewBinding; initView and loadCards use it, so the
     * binding must happen before either runs.
     */
    RecyclerView rvCard;
    /**
     * The adapter is built over this list; loadCards appends to it and then calls
     * notifyDataSetChanged so the new rows show.
     */
    private List<TransferCardAppBean> cardList;
    private TransfrsCardAdapter adapter;
    private String cardNum;
    /**
     * Overwritten by each successful recharge response and read only inside that same callback.
     */
    private BalanceRechargeBean rechargeBean;
    private String unit;
    /**
     * No-data view whose click handler retries loading; it is shown as the adapter's empty view
     * after a failed or skipped load.
     */
    private View footerView;

    /**
     * True only for the exact, case-sensitive value "ETH"; it decides whether the Samsung entry is
     * offered.
     */
    private boolean isEth() {
        switch (unit) {
            case "ETH":
                return true;
        }
        return false;
    }


    /**
     * Builds a new entry on each call, but only when the preference keyed by the current user
     * number equals 1; otherwise returns null. Type 555 is the value onItemClick matches to fetch
     * the Samsung address.
     */
    public TransferCardAppBean createSamsungCard() {
        if (PreferenceUtils.getInt2(this, "create_samsumg_wallet_" + Customer.getRedUserNum()) == 1) {
            TransferCardAppBean bean = new TransferCardAppBean();
            bean.setCardName("SAMSUNG Blockchain Wallet");
            bean.setCardType(555);
            return bean;
        }
        return null;
    }

    /**
     * Returns an entry only when a local Binance DEX wallet exists. Type 333 is the value
     * onItemClick matches, and that branch reads the address from the same client.
     */
    public TransferCardAppBean createBnbCard() {
        if (BinanceDexConfig.createDexClient(this).isWalletExist()) {
            TransferCardAppBean bean = new TransferCardAppBean();
            bean.setCardName("Binance Chain Native Token");
            bean.setIcon("https://xwallet_binancedex");
            bean.setCardType(333);
            return bean;
        }
        return null;
    }

    public boolean isBnbOrNpxsxem() {
        switch (unit) {
            case "NPXSXEM":
            case "BNB":
                return true;
            default:
        }
        return false;
    }

    /**
     * Requests exactly one derivation path, so a successful callback reads the address at index 0.
     * On failure only the loading dialog is closed and the screen stays open for another choice.
     */
    public void fetchSamsungAddress() {
        ArrayList<String> pathList = new ArrayList<String>();
        pathList.add("m/44'/60'/0'/0/0");
        ScwService.getInstance().getAddressList(new ScwService.ScwGetAddressListCallback() {
            @Override
            public void onSuccess(List<String> addressList) {
                Intent intent = new Intent();
                intent.putExtra("Address", addressList.get(0));
                setResult(37512, intent);
                finish();
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onFailure(int errorCode) {
                DialogUtils.dismissCurrentDialog();
            }
        }, pathList);
    }

    /**
     * Calls balanceRecharge for the current unit with the fixed argument "0". On success the
     * returned address always goes out, while "Message" is added only when the response message is
     * non-empty. On error the base callback handles the failure after which the dialog is
     * dismissed, and the screen stays open.
     */
    public void transferInternal() {
        WithdrawApi.balanceRecharge(unit, "0", new ErrorHandlingCallback<ApiResponse<BalanceRechargeBean>>(this) {
            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<BalanceRechargeBean> apiResponse) {
                DialogUtils.dismissCurrentDialog();
                rechargeBean = apiResponse.data;
                Intent intent = new Intent();
                intent.putExtra("Address", rechargeBean.getAddress());
                String label = rechargeBean.getMessage();
                if (!TextUtils.isEmpty(label)) {
                    intent.putExtra("Message", label);
                }
                setResult(37512, intent);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_internal_transfer;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        cardNum = intent.getStringExtra("cardNum");
        unit = intent.getStringExtra("unit");
        loadCards();
    }

    @Override
    protected void initView() {
        setTitle(R.string.activities_bill_title);
        cardList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCard.setLayoutManager(layoutManager);
        adapter = new TransfrsCardAdapter(cardList);
        rvCard.setAdapter(adapter);
        // Inflated against the list's parent for layout params but not attached (false), so it
        // appears only when handed to setEmptyView.
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, (ViewGroup) rvCard.getParent(), false);
        // Shown while the first load is in progress; the retry handler restores the same layout
        // before reloading.
        adapter.setEmptyView(R.layout.activity_many_chain_switch_2, (ViewGroup) rvCard.getParent());
        footerView.setOnClickListener(view -> {
            adapter.setEmptyView(R.layout.activity_many_chain_switch_2, (ViewGroup) rvCard.getParent());
            // A network type above 0 is taken as connected and the cards are reloaded; otherwise
            // the no-data footer is shown again without a request.
            if (NetworkUtils.getNetworkType(this) > 0) {
                loadCards();
            } else {
                adapter.setEmptyView(footerView);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is opened before branching, and each branch closes it: the 333 branch
                // at once, since the address is read locally, and the others in their callbacks.
                DialogUtils.showLoadingDialog(InternalTransferActivity.this);
                // Type 0 recharges the internal balance, types 1 and 2 recharge the tapped card by
                // its own number.
                if (cardList.get(position).getCardType() == 0) {
                    transferInternal();
                } else if (cardList.get(position).getCardType() == 1 || cardList.get(position).getCardType() == 2) {
                    transferToCard(cardList.get(position).getCardNum());
                } else if (cardList.get(position).getCardType() == 333) {
                    String address = BinanceDexConfig.createDexClient(InternalTransferActivity.this).getAddress();
                    DialogUtils.dismissCurrentDialog();
                    Intent intent = new Intent();
                    intent.putExtra("Address", address);
                    setResult(37512, intent);
                    finish();
                } else if (cardList.get(position).getCardType() == 555) {
                    fetchSamsungAddress();
                }
            }
        });
    }

    /**
     * Loads the cards that can receive this unit, filtered by the cardNum extra. On error the
     * no-data footer becomes the empty view so the user can retry. On success server cards come
     * first, then any local Binance and Samsung entries, and the empty layout is set only if all
     * of these add nothing.
     */
    public void loadCards() {
        CardApi.searchTransferCardAppList(cardNum, unit, new ErrorHandlingCallback<ApiResponse<List<TransferCardAppBean>>>(this) {
            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                adapter.setEmptyView(footerView);
            }

            @Override
            public void onSuccess(ApiResponse<List<TransferCardAppBean>> apiResponse) {
                List<TransferCardAppBean> cardAppBeans = apiResponse.data;
                cardList.addAll(cardAppBeans);
                // Called before the local entries are appended, so the count covers server cards
                // only: with 3 server cards this passes (-1, 3) and a Binance or Samsung entry
                // lands at index 3 or later.
                adapter.setLabelPositions(-1, cardList.size());
                if (createBnbCard() != null && isBnbOrNpxsxem()) {
                    cardList.add(createBnbCard());
                }
                if (createSamsungCard() != null && isEth()) {
                    cardList.add(createSamsungCard());
                }
                if (cardList.size() <= 0) {
                    adapter.setEmptyView(R.layout.activity_internal_transfer_2, (ViewGroup) rvCard.getParent());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * selectedCardNum is the selected card's number, separate from the cardNum field used for listing.
     * The result is built the same way as in transferInternal().
     */
    public void transferToCard(String selectedCardNum) {
        WithdrawApi.cardRecharge(selectedCardNum, unit, "0", new ErrorHandlingCallback<ApiResponse<BalanceRechargeBean>>(context) {
            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                DialogUtils.dismissCurrentDialog();
            }

            @Override
            public void onSuccess(ApiResponse<BalanceRechargeBean> apiResponse) {
                DialogUtils.dismissCurrentDialog();
                rechargeBean = apiResponse.data;
                Intent intent = new Intent();
                intent.putExtra("Address", rechargeBean.getAddress());
                String label = rechargeBean.getMessage();
                if (!TextUtils.isEmpty(label)) {
                    intent.putExtra("Message", label);
                }
                setResult(37512, intent);
                finish();
            }
        });
    }
}
