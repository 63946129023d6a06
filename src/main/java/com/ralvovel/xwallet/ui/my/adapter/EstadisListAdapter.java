/*
 * Binds a letter-sorted country list. It shows a letter header only on the first row of each
 * initial letter and tags the row view with whether it carries that header. It keeps its own
 * reference to the list passed to the constructor and scans that list on each bind to find where a
 * letter first appears.
 */
package com.ralvovel.xwallet.ui.my.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.EstadisBean;

import java.util.List;

public class EstadisListAdapter extends BaseQuickAdapter<EstadisBean, BaseViewHolder> {
    private List<EstadisBean> countrys;

    public EstadisListAdapter(@Nullable List<EstadisBean> data) {
        super(R.layout.item_country, data);
        this.countrys = data;
    }

    // 获取首字母第一次出现的位置
    public int getPositionForSection(int firstCh) {
        // The scan compares the upper-cased first sort letter of each row with firstCh and returns
        // -1 when no row matches. Every item needs a non-empty sort letter string, or charAt(0)
        // throws.
        for (int i = 0; i < countrys.size(); i++) {
            String cou = countrys.get(i).getSortLetters().toUpperCase();
            if (cou.charAt(0) == firstCh) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 根据列表的当前位置获取分类的首字母
     **/
    public int getSectionForPosition(int position) {
        return countrys.get(position).getSortLetters().charAt(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, EstadisBean item) {
        // Example: with sort letters A, A, B, the row at position 1 gets section 'A', which first
        // appears at 0, so its header is hidden. Position 2 finds 'B' first at 2 and shows its
        // header.
        int section = getSectionForPosition(helper.getPosition());
        if (helper.getPosition() == getPositionForSection(section)) { // 判断是否为当前分类的首次出现位置
            helper.setVisible(R.id.tv_countryLetter, true);
            helper.setText(R.id.tv_countryLetter, item.getSortLetters());
            helper.getConvertView().setTag(1);// 1为含有首字母的列表条目
        } else {
            helper.setVisible(R.id.tv_countryLetter, false);
            helper.getConvertView().setTag(2);// 2为不含首字母的列表条目
        }
        // The sort letter is also set as the row view's content description.
        helper.getConvertView().setContentDescription(item.getSortLetters());
        helper.setText(R.id.tv_coutryEnglish, item.getShow());
        helper.setText(R.id.tvCode, item.getVal());
    }
}
