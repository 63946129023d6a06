package com.ralvovel.xwallet.ui.setting.commonsetting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.NationBean;
import com.ralvovel.xwallet.utils.AppPreferences;

import java.util.List;

/**
 * One row per currency, sharing the language item layout; only the row whose unit equals
 * selectedUnit, the unit saved under "unit", gets the check mark.
 */
public class CurrencyAdapter extends BaseQuickAdapter<NationBean, BaseViewHolder> {

    private String selectedUnit = AppPreferences.requireInstance().getString("unit", "");

    public CurrencyAdapter(List<NationBean> list) {
        super(R.layout.item_layout_language, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NationBean item) {
        if (item.getUnit().equals(selectedUnit)) {
            helper.setVisible(R.id.iv_selected, true);
        } else {
            helper.setVisible(R.id.iv_selected, false);
        }

        // The label is the country followed by the unit in parentheses, e.g. "Japan (JPY)".
        helper.setText(R.id.tv_name, item.getCountry() + " (" + item.getUnit() + ")");
    }

}
