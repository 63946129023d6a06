/*
 * Lets the user choose one chain type for a currency unit, then asks the server for that chain's
 * remarks and moves on. initData reads the unit, card number, card type and URL from the intent.
 * initView builds the list and calls refreshChainList, which loads the chain types when a network
 * is present. loadChainTypes fills the shared chainTypes list and selects its first row by
 * default, and onItemClick changes the selection. A btnNext click runs onViewClicked and then
 * requestSwitchInfo, which either shows a CurrencyUnitDialog or opens NewsRechargeExplain, and the
 * activity closes once that step ends.
 */
package com.ralvovel.xwallet.ui.fxmining;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.api.CardApi;
import com.ralvovel.xwallet.api.ErrorHandlingCallback;
import com.ralvovel.xwallet.base.BaseAppCompatActivity;
import com.ralvovel.xwallet.bean.SearchUnitChainTypeList;
import com.ralvovel.xwallet.bean.SearchUnitRemarksBean;
import com.ralvovel.xwallet.ui.fxmining.adapter.ManyChainSwitchAdapter;
import com.ralvovel.xwallet.ui.my.NewsRechargeExplain;
import com.ralvovel.xwallet.utils.DialogUtils;
import com.ralvovel.xwallet.utils.NetworkUtils;
import com.ralvovel.xwallet.view.CurrencyUnitDialog;

import network.http.client.core.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

public class ManyChainSwitchActivity extends BaseAppCompatActivity implements BaseQuickAdapter.OnItemClickListener {

    RecyclerView rvManyChain;
    Button btnNext;
    private ManyChainSwitchAdapter adapter;
    private View emptyView;
    /**
     * The adapter is built on this same list instance, so appending to it and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<SearchUnitChainTypeList> chainTypes;
    private String unit;
    private String cardNum;
    private String url;
    /**
     * Stays -1 when the intent has no "CardType" extra, and is passed on unchanged to the dialog
     * or to the next screen.
     */
    private int cardType;
    /**
     * chainType and chainInfo hold the current selection. loadChainTypes sets them to the first
     * row, onItemClick overwrites them, and requestSwitchInfo sends or forwards both.
     */
    private int chainType;
    private String chainInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_many_chain_switch;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        unit = intent.getStringExtra("Unit");
        cardNum = intent.getStringExtra("CardNum");
        url = intent.getStringExtra("Url");
        cardType = intent.getIntExtra("CardType", -1);
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.many_chain_switch_title));
        chainTypes = new ArrayList<>();
        // Inflated against the list's parent to get layout params but not attached (false). It is
        // set as the adapter's empty view only when there is no network or the load fails, and a
        // tap on it retries.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data, (ViewGroup) rvManyChain.getParent(), false);
        adapter = new ManyChainSwitchAdapter(chainTypes);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvManyChain.setLayoutManager(layoutManager);
        rvManyChain.setAdapter(adapter);
        emptyView.setOnClickListener(v -> {
            refreshChainList();
        });
        refreshChainList();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Stores the tapped row's type and info so that a later Next click sends this row instead
        // of the default first row.
        chainType = chainTypes.get(position).getUnitChainType();
        chainInfo = chainTypes.get(position).getUnitChainInfo();
        /** 只选中一个重点 **/
        this.adapter.setSelectedChainInfo(chainTypes.get(position).getUnitChainInfo());
        // Every row is redrawn, so the highlight on the previously selected row is cleared as
        // well.
        this.adapter.notifyDataSetChanged();
    }

    public void onViewClicked() {
        // Both server callbacks dismiss this loading dialog, so it never outlives the request.
        DialogUtils.showLoadingDialog(this);
        requestSwitchInfo();
    }

    /**
     * 刷新数据
     */
    public void refreshChainList() {
        // Sets an interim empty layout before the request. It is replaced by emptyView when there
        // is no network or the load fails.
        adapter.setEmptyView(R.layout.activity_many_chain_switch_2, (ViewGroup) rvManyChain.getParent());
        // A network type greater than zero counts as connected. Any other value skips the request
        // and shows the retry view directly.
        if (NetworkUtils.getNetworkType(this) > 0) {
            loadChainTypes();
        } else {
            adapter.setEmptyView(emptyView);
        }
    }

    public void requestSwitchInfo() {
        CardApi.searchSpecialUnitRemarks(unit, String.valueOf(chainType), new
                ErrorHandlingCallback<ApiResponse<SearchUnitRemarksBean>>(this) {

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        DialogUtils.dismissCurrentDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponse<SearchUnitRemarksBean> res) {
                        DialogUtils.dismissCurrentDialog();
                        SearchUnitRemarksBean remarksBean = res.data;
                        int isCountdown = remarksBean.getIsCountdown();
                        String remarks = remarksBean.getRemarks();
                        String[] fontColor;
                        // Black is the fallback whenever the server color cannot be used.
                        int color = Color.BLACK;
                        try {
                            // Expects "r,g,b", for example "255,0,0", which gives
                            // Color.rgb(255,0,0). With fewer than three parts the color stays
                            // black, and a null string or a non-number part throws, is caught, and
                            // also leaves black.
                            fontColor = remarksBean.getFontColor().split(",");
                            if (fontColor.length >= 3) {
                                color = Color.rgb(Integer.parseInt(fontColor[0]), Integer.parseInt(fontColor[1]), Integer.parseInt(fontColor[2]));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // When isCountdown is 0 the remarks appear in a dialog over this screen.
                        // Any other value opens NewsRechargeExplain with the same data.
                        if (isCountdown == 0) {
                            CurrencyUnitDialog currencyUnitDialog = new CurrencyUnitDialog(ManyChainSwitchActivity.this.context,
                                    R.style.Dialog);
                            currencyUnitDialog.setUnit(unit);
                            currencyUnitDialog.setUrl(url);
                            currencyUnitDialog.setCardType(cardType);
                            currencyUnitDialog.setTip(remarks, color);
                            currencyUnitDialog.setStep(isCountdown);
                            currencyUnitDialog.setChainType(chainType);
                            currencyUnitDialog.onUnitChanged(chainInfo);
                            // Closing the dialog in any way also finishes this activity.
                            currencyUnitDialog.setOnDismissListener(dialog -> {
                                finish();
                            });
                            currencyUnitDialog.show();
                        } else {
                            Intent intent = new Intent(ManyChainSwitchActivity.this.context, NewsRechargeExplain.class);
                            intent.putExtra("Unit", unit);
                            intent.putExtra("CardNum", cardNum);
                            intent.putExtra("CardType", cardType);
                            intent.putExtra("Url", url);
                            intent.putExtra("Content", remarks);
                            intent.putExtra("Color", color);
                            // The key is spelled "UnitChainTyp", and the receiving screen must
                            // read exactly that key.
                            intent.putExtra("UnitChainTyp", chainType);
                            intent.putExtra("UnitChainInfo", chainInfo);
                            startActivity(intent);
                            // Finishing after the start removes this screen from the back stack.
                            finish();
                        }
                    }
                });
    }

    public void loadChainTypes() {
        CardApi.searchUnitChainTypeList(unit, new ErrorHandlingCallback<ApiResponse<List<SearchUnitChainTypeList>>>(this) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // A failed load shows the tap-to-retry view.
                adapter.setEmptyView(emptyView);

            }

            @Override
            public void onSuccess(ApiResponse<List<SearchUnitChainTypeList>> res) {
                // A null or empty list leaves the list, the selection and the button as they were.
                if (res.data != null && res.data.size() > 0) {
                    btnNext.setVisibility(View.VISIBLE);
                    chainTypes.addAll(res.data);
                    // Selecting the first row by default means Next works without a tap.
                    chainType = chainTypes.get(0).getUnitChainType();
                    chainInfo = chainTypes.get(0).getUnitChainInfo();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
