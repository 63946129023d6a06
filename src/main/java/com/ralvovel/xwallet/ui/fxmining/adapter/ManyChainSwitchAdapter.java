/*
 * Lists chain types by their unit chain info and marks the selected one with a check icon. The
 * selection is a string matched against each row's chain info.
 */
package com.ralvovel.xwallet.ui.fxmining.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.SearchUnitChainTypeList;

import java.util.List;

public class ManyChainSwitchAdapter extends BaseQuickAdapter<SearchUnitChainTypeList, BaseViewHolder> {

    /**
     * Null means nothing is chosen yet; the first row bound while it is null becomes the
     * selection.
     */
    private String selectedChainInfo=null;

    public ManyChainSwitchAdapter(@Nullable List<SearchUnitChainTypeList> data) {
        super(R.layout.item_many_chain_switch, data);
    }

    /**
     * This only stores the value; rows reflect it when they are next bound.
     */
    public void setSelectedChainInfo(String selectedChainInfo) {
        this.selectedChainInfo = selectedChainInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUnitChainTypeList item) {
        helper.setText(R.id.tv_many_chain_type, item.getUnitChainInfo());
        ImageView tv_selected=helper.getView(R.id.iv_selected);
        // The icon is hidden first on every bind so a reused row does not keep the mark from
        // another chain.
        tv_selected.setVisibility(View.GONE);

        if(selectedChainInfo==null||selectedChainInfo.equals(item.getUnitChainInfo())){
            selectedChainInfo = item.getUnitChainInfo();
            tv_selected.setVisibility(View.VISIBLE);
        }
    }
}
