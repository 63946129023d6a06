/*
 * Binds coin entries into a selectable list that is split into groups under sticky headers.
 * convert marks the entry whose unit matches the coin given to setCoin. It greys out and disables
 * entries whose status is not 0. It shows a header when an entry's group differs from the row
 * above it, and tags the row view with HAS_STICKY_VIEW or NONE_STICKY_VIEW so other code can read
 * whether the row carries a header. setCoin triggers no redraw, so a new selection appears only on
 * rows bound after the call.
 */
package com.ralvovel.xwallet.ui.developer.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.developer.SearchUnitListBean;
import com.ralvovel.xwallet.utils.GlideImageLoader;

import java.util.List;

public class ConvertSelectCoinAdapter extends BaseQuickAdapter<SearchUnitListBean, BaseViewHolder> {
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;
    private Context context;
    /**
     * This is the same list that is handed to the superclass; convert reads the previous row from
     * it to decide whether to show a header.
     */
    private List<SearchUnitListBean> searchUnitListBeanList;
    private String coin = "";

    public ConvertSelectCoinAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ConvertSelectCoinAdapter(@Nullable List<SearchUnitListBean> searchUnitListBeanList, Context context) {
        super(R.layout.item_select_coin, searchUnitListBeanList);
        this.context = context;
        this.searchUnitListBeanList = searchUnitListBeanList;

    }

    /**
     * Must not be null, because convert calls equals on it; the check mark follows the new value
     * only on rows bound after this call.
     */
    public void setCoin(String coin) {
        this.coin = coin;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUnitListBean item) {
        LinearLayout llConvertList = helper.getView(R.id.item_convert_list);
        helper.setText(R.id.item_unit, item.getUnit());
        GlideImageLoader.getInstance().loadUrlImage(mContext, item.getIcon(),(ImageView) helper.getView(R.id.iv_unit));
        if (coin.equals(item.getUnit())) {
            helper.setVisible(R.id.iv_coin_status, true);
        } else {
            helper.setVisible(R.id.iv_coin_status, false);

        }
        // Status 0 means selectable: white text and a click listener on the row. Any other status
        // gets gray text and a row that cannot be clicked.
        if (item.getStatus() == 0) {
            helper.setTextColor(R.id.item_unit, context.getResources().getColor(R.color.color_white));
            llConvertList.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.item_convert_list);
        } else {
            llConvertList.setClickable(false);
            helper.setTextColor(R.id.item_unit, context.getResources().getColor(R.color.color_gray_7F));
        }
        // Show the sticky header on the first item of each group
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.stickyViewLayout, true);
            helper.setText(R.id.sticky, item.getSticky());
            helper.itemView.setTag(HAS_STICKY_VIEW);
        } else {
            // Compares against the previous row's group. For example, groups A, A, B give a header
            // at positions 0 and 2 but not at 1, and only the later group start at position 2 also
            // shows the underline. TextUtils.equals lets null groups compare without throwing.
            if (!TextUtils.equals(item.getSticky(), searchUnitListBeanList.get(helper.getLayoutPosition() - 1).getSticky())) {
                helper.setVisible(R.id.stickyViewLayout, true);
                helper.setText(R.id.sticky, item.getSticky());
                helper.itemView.setTag(HAS_STICKY_VIEW);
                helper.setVisible(R.id.underline, true);
            } else {
                helper.setVisible(R.id.stickyViewLayout, false);
                helper.itemView.setTag(NONE_STICKY_VIEW);
            }
        }
        // Exposes the status as the row view's content description, for example "0" for a
        // selectable entry.
        helper.itemView.setContentDescription(String.valueOf(item.getStatus()));

    }
}
