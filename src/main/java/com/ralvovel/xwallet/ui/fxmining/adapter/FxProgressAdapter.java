/*
 * Draws one step of a vertical progress list per row: a step number, connector lines above and
 * below, an inner circle and a title. All of these are colored by resource ids that the
 * FxProgressBean carries, and the row also has an optional time and an optional underlined
 * transaction hash.
 */
package com.ralvovel.xwallet.ui.fxmining.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.FxProgressBean;
import com.ralvovel.xwallet.utils.DateFormatUtils;

import java.util.List;

public class FxProgressAdapter extends BaseQuickAdapter<FxProgressBean, BaseViewHolder> {

    public FxProgressAdapter(@Nullable List<FxProgressBean> data) {
        super(R.layout.item_fx_progress, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FxProgressBean item) {
        // Numbers start at 1 from the layout position, so the first row shows 1.
        helper.setText(R.id.tv_number, String.valueOf(helper.getLayoutPosition() + 1));
        helper.setVisible(R.id.view_top, item.isTop());
        helper.setVisible(R.id.view_bottom, item.isBottom());
        helper.setBackgroundRes(R.id.view_top, item.getColorTop());
        helper.setBackgroundRes(R.id.view_bottom, item.getColorBottom());
        helper.setBackgroundRes(R.id.view_inner_circle, item.getColorCore());
        helper.setText(R.id.tv_title, item.getTitle());
        // A timer of zero or less shows an empty string; the view's visibility is decided
        // separately by isShowTimer below.
        if (item.getTimer() > 0) {
            helper.setText(R.id.tv_time,DateFormatUtils.formatDateTimeNoZone(item.getTimer()));
        } else {
            helper.setText(R.id.tv_time,"");
        }
        helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, item.getColorTitle()));
        helper.setTextColor(R.id.tv_number, ContextCompat.getColor(mContext, item.getColorTitle()));
        helper.setVisible(R.id.tv_time, item.isShowTimer());
        TextView tv_txn_hash = helper.getView(R.id.tv_txn_hash);
        if (TextUtils.isEmpty(item.getHash())) {
            tv_txn_hash.setVisibility(View.GONE);
        } else {
            tv_txn_hash.setVisibility(View.VISIBLE);
            tv_txn_hash.setText(item.getHash());
            // setFlags replaces all paint flags with underline plus anti-aliasing, so the hash is
            // drawn underlined and smooth.
            tv_txn_hash.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }
}
