/*
 * Lists mnemonic words, one per row, each shown next to its position.
 */
package com.ralvovel.xwallet.ui.binance.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;

import java.util.List;

public class MnemonicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MnemonicAdapter(@Nullable List<String> data) {
        super(R.layout.item_binance_mnemonic, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // getLayoutPosition is zero-based, so the first word is labelled "1".
        holder.setText(R.id.tv_number, String.valueOf(holder.getLayoutPosition() + 1))
                .setText(R.id.tv_mnemonic, item);
    }
}
