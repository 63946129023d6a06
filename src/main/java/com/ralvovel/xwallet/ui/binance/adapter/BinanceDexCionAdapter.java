/*
 * Binds one balance row per account entry, showing the formatted amount together with a token name
 * and symbol resolved by currency unit. Lookup first tries the local BinanceTokenStore. Failing
 * that, it uses built-in values for NPXSXEM and BNB, and otherwise shows placeholders while a
 * network token query runs. The query's result is saved to the store and written to the row only
 * if the row's tag still names the same currency unit, which guards recycled views.
 */
package com.ralvovel.xwallet.ui.binance.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.binance.dex.api.client.domain.Token;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dexbinance.wallet.DexWalletCreator;
import com.dexbinance.wallet.callback.ResultCallback;
import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.bean.BinanceToken;
import com.ralvovel.xwallet.bean.CardListInfoBean;
import com.ralvovel.xwallet.config.ServerHost;
import com.ralvovel.xwallet.db.BinanceTokenStore;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DebugLogger;

import java.util.List;

public class BinanceDexCionAdapter extends BaseQuickAdapter<CardListInfoBean.CardInfoBean.AccountInfoListBean, BaseViewHolder> {
    public BinanceDexCionAdapter(@Nullable List<CardListInfoBean.CardInfoBean.AccountInfoListBean> data) {
        super(R.layout.item_binance_dex_coin, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardListInfoBean.CardInfoBean.AccountInfoListBean item) {
        TextView tvTotalAmount = helper.getView(R.id.tv_total_amount);
        tvTotalAmount.setText(String.valueOf(AmountFormatter.formatEightDigits(item.getCurrencyAmount())));
        TextView tvSymbol = helper.getView(R.id.tv_symbol);
        TextView tvName = helper.getView(R.id.tv_name);
        // The tag records which currency unit this recycled row currently shows; fetchTokenInfo's
        // callback checks it before writing.
        tvName.setTag(item.getCurrencyUnit());
        List<BinanceToken> binanceTokens = BinanceTokenStore.queryBinanceTokensBySymbol(mContext, item.getCurrencyUnit());
        // When several stored tokens share the symbol, the first one returned is used.
        if (binanceTokens.size() > 0) {
            //本地存在，可直接设置显示
            tvName.setText(binanceTokens.get(0).getName());
            tvSymbol.setText(binanceTokens.get(0).getOriginalSymbol());
        } else {
            switch (item.getCurrencyUnit()) {
                // NPXSXEM is not persisted, so every bind of it falls through to this switch
                // again.
                case "NPXSXEM":
                    tvName.setText("Pundi X NEM");
                    tvSymbol.setText(item.getCurrencyUnit());
                    break;
                case "BNB":
                    // BNB is built locally and saved, so later binds find it in the store branch
                    // instead.
                    BinanceToken binanceToken = new BinanceToken();
                    binanceToken.setName("Binance Chain Native Token");
                    binanceToken.setOriginalSymbol(item.getCurrencyUnit());
                    binanceToken.setSymbol(item.getCurrencyUnit());
                    binanceToken.setFree(String.valueOf(item.getCurrencyAmount()));
                    BinanceTokenStore.saveBinanceToken(mContext, binanceToken);
                    //持久化保存
                    tvName.setText(binanceToken.getName());
                    tvSymbol.setText(binanceToken.getOriginalSymbol());
                    break;
                default:
                    // The placeholders also overwrite stale text left by a recycled row until the
                    // query returns.
                    tvName.setText("-");
                    tvSymbol.setText("-");
                    //需要请求网络
                    fetchTokenInfo(mContext, item.getCurrencyUnit(),String.valueOf(item.getCurrencyAmount()), tvName, tvSymbol);
                    break;
            }
        }
    }

    public void fetchTokenInfo(Context context, String currencyUnit, String free, TextView tvName, TextView tvSymbol) {
        tvName.setTag(currencyUnit);
        DexWalletCreator.queryToken(currencyUnit, ServerHost.isDebug).execute(new ResultCallback<Token>() {
            @Override
            public void onSuccess(Token token) {
                DebugLogger.logInfo("Token==>>" + token.toString());
                BinanceToken binanceToken = new BinanceToken();
                binanceToken.setName(token.getName());
                binanceToken.setOriginalSymbol(token.getOriginalSymbol());
                binanceToken.setSymbol(token.getSymbol());
                binanceToken.setFree(free);
                // Saved even when the row has moved on, so the next bind of this unit is served
                // from the store.
                BinanceTokenStore.saveBinanceToken(context, binanceToken);
                // Example: a row bound to "ABC" and then recycled for "XYZ" has the tag "XYZ", so
                // ABC's result is not written into it.
                if (!currencyUnit.equals(tvName.getTag())) {
                    return;
                }
                tvName.setText(token.getName());
                tvSymbol.setText(token.getOriginalSymbol());
            }

            // A failed query leaves the "-" placeholders in place.
            @Override
            public void onError(Throwable throwable) {

            }
        });
    }
}
