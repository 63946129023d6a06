/*
 * Binds the keys of a keypad grid by position. Position 9 is a tinted cell with no label or image,
 * position 11 is a tinted cell with the key_number_bg image, and every other position shows its
 * string label.
 */
package com.ralvovel.xwallet.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvovel.xwallet.R;
import java.util.List;

public class KeyNumberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public KeyNumberAdapter(@Nullable List<String> data) {
        super(R.layout.item_key_number, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Slots 9 and 11 are chosen by position rather than by item, so the data list must keep
        // its key order, and their item strings are never displayed.
        if (helper.getLayoutPosition() == 9) {
            helper.setVisible(R.id.tv_item, true);
            helper.setVisible(R.id.iv_2131231594, false);
            helper.setBackgroundColor(R.id.tv_item, ContextCompat.getColor(mContext, R.color.key_number_color));
        } else if (helper.getLayoutPosition() == 11) {
            helper.setVisible(R.id.tv_item, true);
            helper.setVisible(R.id.iv_2131231594, true);
            helper.setImageResource(R.id.iv_2131231594, R.drawable.key_number_bg);
            helper.setBackgroundColor(R.id.tv_item, ContextCompat.getColor(mContext, R.color.key_number_color));
        } else {
            helper.setVisible(R.id.tv_item, true);
            helper.setVisible(R.id.iv_2131231594, false);
            helper.setText(R.id.tv_item, item);
        }
        // Both views are registered on every row, so the child-click listener must tell them apart
        // by view id.
        helper.addOnClickListener(R.id.iv_2131231594);
        helper.addOnClickListener(R.id.tv_item);
    }


}
