/*
 * Binds each language string to a row of the shared language item layout, showing the check mark
 * only on the row whose text equals the value last given to setSelectedLanguage.
 */
package com.ralvovel.xwallet.ui.setting.commonsetting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvovel.xwallet.R;

import java.util.List;

public class LanguageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String selectedLanguage;

    public LanguageAdapter(List<String> list) {
        super(R.layout.item_layout_language, list);
    }

    /**
     * Only stores the value; the adapter is not notified, so rows already shown keep their mark
     * until they are bound again.
     */
    public void setSelectedLanguage(String language) {
        this.selectedLanguage = language;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (item.equals(selectedLanguage)) {
            helper.setVisible(R.id.iv_selected, true);
        } else {
            helper.setVisible(R.id.iv_selected, false);
        }

        helper.setText(R.id.tv_name, item);
    }

}
