/*
 * Binds a letter-sorted list of nations to pick from. Each row shows the country name and mobile
 * code, a letter header on the first row of each initial letter, and a check mark when its type
 * equals the selected type. The section lookups scan the list reference kept from the constructor,
 * and selectedType is set from outside and read on each bind.
 */
package com.ralvovel.xwallet.ui.my.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.bean.NationBean;

import java.util.List;

public class NewsNationAdapter extends BaseQuickAdapter<NationBean, BaseViewHolder> {
    private List<NationBean> nations;
    /**
     * This is compared with NationBean.getType(). It starts at 0, so rows of type 0 show the check
     * until another type is set.
     */
    private int selectedType;
    public NewsNationAdapter(@Nullable List<NationBean> data) {
        super(R.layout.item_country, data);
        this.nations = data;
    }

    // 获取首字母第一次出现的位置
    public int getPositionForSection(int firstCh) {
        // Returns the first index whose upper-cased first sort letter equals firstCh, or -1 when
        // none does. This scan runs once per bind, so its cost grows with the list size.
        for (int i = 0; i < nations.size(); i++) {
            String cou = nations.get(i).getSortLetters().toUpperCase();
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
        // Returns the raw first character of the row's sort letters as an int. An empty sort
        // letter string throws here.
        return nations.get(position).getSortLetters().charAt(0);
    }

    /**
     * Only rows bound after this call reflect the new type. Check marks already on screen stay
     * until the adapter refreshes them.
     */
    public void setSelectedType(int type){
        selectedType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, NationBean item) {
        int section = getSectionForPosition(helper.getPosition());
        if (helper.getPosition() == getPositionForSection(section)) { // 判断是否为当前分类的首次出现位置
            helper.setVisible(R.id.tv_countryLetter, true);
            helper.setText(R.id.tv_countryLetter, item.getSortLetters());
            helper.getConvertView().setTag(1);// 1为含有首字母的列表条目
        } else {
            helper.setVisible(R.id.tv_countryLetter, false);
            helper.getConvertView().setTag(2);// 2为不含首字母的列表条目
        }

        helper.getConvertView().setContentDescription(item.getSortLetters());

        // Every row that shares the selected type shows the check, so several nations with the
        // same type are all marked.
        if(selectedType == item.getType()){
            helper.setVisible(R.id.check_status, true);
        }else {
            helper.setVisible(R.id.check_status, false);
        }

        helper.setText(R.id.tv_coutryEnglish, item.getCountry());
        helper.setText(R.id.tvCode, item.getMobileNum());
    }
}
