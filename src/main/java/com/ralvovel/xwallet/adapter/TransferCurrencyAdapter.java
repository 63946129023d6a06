package com.ralvovel.xwallet.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.bean.TransferCardsInfoBean;
import com.ralvovel.xwallet.utils.AmountFormatter;
import com.ralvovel.xwallet.utils.DoubleParser;
import com.ralvovel.xwallet.utils.GlideImageLoader;

import java.util.List;

/**
 * Currency rows for transfer, marking the unit chosen through setSelectedUnit.
 */
public class TransferCurrencyAdapter extends BaseQuickAdapter<TransferCardsInfoBean.AccountListBean, BaseViewHolder> {

    private String selectedUnit = "";

    /**
     * Does not rebind rows; call notifyDataSetChanged afterwards to move the marker.
     */
    public void setSelectedUnit(String selectedUnit) {
        this.selectedUnit = selectedUnit;
    }

    public TransferCurrencyAdapter(@Nullable List<TransferCardsInfoBean.AccountListBean> data) {
        super(2131493251, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferCardsInfoBean.AccountListBean item) {
        helper.addOnClickListener(2131297495);
        helper.setText(2131297988, item.getCurrencyUnit());
        helper.setText(2131297894, AmountFormatter.formatUpToEightDigits(DoubleParser.parseDoubleOrDefault(item.getCurrencyAmount(), 0)));

        // A null unit on an item throws here, while an empty selection matches only an empty unit.
        if (item.getCurrencyUnit().equals(selectedUnit)) {
            helper.setVisible(2131296994, true);
        } else {
            helper.setVisible(2131296994, false);
        }

        ImageView icon = helper.getView(2131296952);
        GlideImageLoader.getInstance().loadUrlImagePlain(mContext, item.getIcon(), icon);
    }
}
