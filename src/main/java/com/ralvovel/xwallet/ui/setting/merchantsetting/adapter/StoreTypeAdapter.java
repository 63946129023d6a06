/*
 * Binds store-type beans to rows of a list, showing each bean's code as the row label and a check
 * mark on the row whose code matches the selected code.
 */
package com.ralvovel.xwallet.ui.setting.merchantsetting.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.StoreTypeBean;
import com.ralvovel.xwallet.utils.DebugLogger;

import java.util.List;

public class StoreTypeAdapter extends BaseQuickAdapter<StoreTypeBean, BaseViewHolder> {

    private String selectedCode = "";

    public StoreTypeAdapter(@Nullable List<StoreTypeBean> data) {
        super(R.layout.item_store_type, data);
    }

    /**
     * Only stores the value; rows already on screen keep their old check mark until the adapter is
     * told to redraw them.
     */
    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreTypeBean item) {
        if (item == null) return;
        DebugLogger.logDebug(item.toString());
        // Visibility is set in both branches because a recycled row view keeps whatever state a
        // previous item left on it.
        if (selectedCode.equals(item.getCode())) {
            helper.setVisible(R.id.img_selected, true);
        } else {
            helper.setVisible(R.id.img_selected, false);
        }
        helper.setText(R.id.tv_store_type, item.getCode());
    }
}
