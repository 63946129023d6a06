package com.ralvovel.xwallet.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Keypad grid: position 9 is a blank key, position 11 an image key, and every other position shows
 * its string.
 */
public class KeyNumberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public KeyNumberAdapter(@Nullable List<String> data) {
        super(2131493247, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Only the layout position is used, so the strings at 9 and 11 are ignored and those keys
        // appear only if the list has twelve or more entries.
        if (helper.getLayoutPosition() == 9) {
            helper.setVisible(2131298067, true);
            helper.setVisible(2131296915, false);
            helper.setBackgroundColor(2131298067, ContextCompat.getColor(mContext, 2131099761));
        } else if (helper.getLayoutPosition() == 11) {
            helper.setVisible(2131298067, true);
            helper.setVisible(2131296915, true);
            helper.setImageResource(2131296915, 2131231594);
            helper.setBackgroundColor(2131298067, ContextCompat.getColor(mContext, 2131099761));
        } else {
            helper.setVisible(2131298067, true);
            helper.setVisible(2131296915, false);
            helper.setText(2131298067, item);
        }
        // Both children always get listeners, even when hidden.
        helper.addOnClickListener(2131296915);
        helper.addOnClickListener(2131298067);
    }


}
