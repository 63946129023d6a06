/*
 * Connects CardListFragment's two text views and coin list to views in its layout by id. The
 * fragment's initData writes to these fields, so binding has to come first. unbind clears target
 * and then nulls those three fields, and a repeated call throws.
 */
package com.ralvovel.xwallet.ui.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvovel.xwallet.R;

public class CardListFragment_ViewBinding implements Unbinder {
    private CardListFragment target;

    @UiThread
    public CardListFragment_ViewBinding(CardListFragment target, View source) {
        this.target = target;

        target.tvCurrencyValuationMoney = Utils.findRequiredViewAsType(source, R.id.tv_currency_valuation_money, "field 'tvCurrencyValuationMoney'", TextView.class);
        target.tvCoinCardNo = Utils.findRequiredViewAsType(source, R.id.tv_coin_Card_no, "field 'tvCoinCardNo'", TextView.class);
        target.rvCardList = Utils.findRequiredViewAsType(source, R.id.rv_card_list, "field 'rvCardList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardListFragment target = this.target;
        // Target is nulled first, so calling unbind again fails here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCurrencyValuationMoney = null;
        target.tvCoinCardNo = null;
        target.rvCardList = null;
    }
}
