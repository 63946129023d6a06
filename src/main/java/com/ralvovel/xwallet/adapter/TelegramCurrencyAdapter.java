/*
 * Binds currency accounts to rows showing the unit, the amount and an icon loaded from a URL. The
 * iv_selected mark shows on the row whose unit equals selectedUnit.
 */
package com.ralvovel.xwallet.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.TransferCardsInfoBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DoubleParser;
import com.ralvovel.xwallet.utils.GlideImageLoader;

public class TelegramCurrencyAdapter extends BaseQuickAdapter<TransferCardsInfoBean.AccountListBean, BaseViewHolder> {

    private String selectedUnit;

    @Override
    protected void convert(BaseViewHolder helper, TransferCardsInfoBean.AccountListBean item) {
        helper.addOnClickListener(R.id.rl_layout_currency);
        helper.setText(R.id.tvCurrency, item.getCurrencyUnit());
        // The amount string is parsed with 0 as the fallback, so unparseable text is shown as a
        // formatted 0.
        helper.setText(R.id.tv_Amount, AmountFormatter.formatUpToEightDigits(DoubleParser.parseDoubleOrDefault(item.getCurrencyAmount(), 0)));
        // While selectedUnit is null, equals returns false for every row and each mark stays
        // hidden.
        if (item.getCurrencyUnit().equals(selectedUnit)) {
            helper.setVisible(R.id.iv_selected, true);
        } else {
            helper.setVisible(R.id.iv_selected, false);
        }
        ImageView icon = helper.getView(R.id.icon);
        GlideImageLoader.getInstance().loadUrlImagePlain(mContext, item.getIcon(), icon);

    }

    protected TelegramCurrencyAdapter() {
        super(0);
    }
}
