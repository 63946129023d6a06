/*
 * Binds a currency choice row: the unit name, the eight-digit amount, the logo loaded by URL, and
 * a check mark on the row whose unit matches selectedUnit. Taps on tv_status reach the host
 * through the child-click listener.
 */
package com.ralvovel.xwallet.ui.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.FindCardCurrencyBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.GlideImageLoader;

import java.util.List;

public class PayCurrencyAdapter extends BaseQuickAdapter<FindCardCurrencyBean, BaseViewHolder> {
    /**
     * Starts as "", so no row is checked unless its unit is itself empty.
     */
    private String selectedUnit = "";

    public PayCurrencyAdapter(@Nullable List<FindCardCurrencyBean> data) {
        super(R.layout.item_pay_currency, data);

    }

    /**
     * This only stores the unit. Rows show the new check mark only after they are bound again, so
     * the caller must refresh the list after calling it.
     */
    public void setSelectedUnit(String selectedUnit) {
        this.selectedUnit = selectedUnit;
    }


    @Override
    protected void convert(BaseViewHolder helper, FindCardCurrencyBean item) {
        helper.addOnClickListener(R.id.tv_status);
        helper.setText(R.id.tv_name, item.getCurrencyUnit());
        helper.setText(R.id.tv_Amount, AmountFormatter.formatEightDigits(item.getCurrencyMoney()));
        // The match is exact and case-sensitive, and it calls equals on the item's unit, so that
        // unit must be non-null.
        if (item.getCurrencyUnit().equals(selectedUnit)) {
            helper.setVisible(R.id.iv_choose, true);
        } else {
            helper.setVisible(R.id.iv_choose, false);
        }
        GlideImageLoader.getInstance().loadUrlImage(mContext, item.getLogo(), (ImageView) helper.getView(R.id.iv_icon));

    }
}
