/*
 * Shows one card as a pager page: its masked number, a total value supplied by the caller and its
 * coin list. newInstance builds the fragment from a card and that precomputed total and uses the
 * card number as the page title. initData then sets up the coin list and fills the text and
 * adapter from the card.
 */
package com.ralvovel.xwallet.ui.card;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.Card;
import com.ralvovel.xwallet.ui.card.adapter.CardListCoinAdapter;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.MaskUtils;
import com.ralvovel.xwallet.view.MyGridLayoutManager;

import java.util.List;

public class CardListFragment extends PlaceHolderFragment {
    TextView tvCurrencyValuationMoney;
    TextView tvCoinCardNo;
    RecyclerView rvCardList;
    /**
     * Supplied by the caller rather than computed from the card's coins here.
     */
    private double totalMoney = 0.0;
    private CardListCoinAdapter coinAdapter;
    private Card card;
    private List<Card.CardDigitalCurrencyListBean> cardDigitalCurrencyList;

    /**
     * With this constructor card stays null, so initData leaves the card texts empty and adds no
     * coins.
     */
    public CardListFragment() {
    }

    @SuppressLint("ValidFragment")
    public CardListFragment(Card card,double totalMoney) {
        this.card = card;
        this.totalMoney = totalMoney;
    }

    public static PlaceHolderFragment newInstance(Card card,double totalMoney) {
        CardListFragment listFragment = new CardListFragment(card,totalMoney);
        // Concatenating with an empty string turns the card number into the title text.
        listFragment.setTitleText(card.getCardNum() + "");
        return listFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_list;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvCardList.setLayoutManager(layoutManager);
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(getActivity(), 1);
        gridLayoutManager.setScrollEnabled(false);
        rvCardList.setLayoutManager(gridLayoutManager);
        // The list field is still unset here; the card's coins reach the adapter later through
        // addData.
        coinAdapter = new CardListCoinAdapter(cardDigitalCurrencyList);
        rvCardList.setAdapter(coinAdapter);
        if (card != null) {
            tvCoinCardNo.setText(MaskUtils.maskCardNumber(card.getCardNum()));
            // The legal unit of the first coin follows the amount only when the card has coins, so
            // a coinless card shows just the number.
            tvCurrencyValuationMoney.setText(AmountFormatter.formatTwoDigits(totalMoney) + (card.getCardDigitalCurrencyList().isEmpty() ? "" : " " + card.getCardDigitalCurrencyList().get(0).getLegalUnit()));
            cardDigitalCurrencyList = card.getCardDigitalCurrencyList();
            coinAdapter.addData(cardDigitalCurrencyList);
            coinAdapter.notifyDataSetChanged();
        }

        coinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }


}
