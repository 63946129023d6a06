/*
 * Carries a card application's title and description together with a list of OpenCardBean entries,
 * through plain getters and setters.
 */
package com.ralvovel.xwallet.bean;

import java.util.List;

/**
 * Description:根据卡号查询卡应用类型
 */

public class SearchCardAppBean {

    /**
     * The list is kept by reference and is null until setCardListOutputs is called; the fields are
     * package-private, so same-package code can bypass the accessors.
     */
    List<OpenCardBean> cardListOutputs;
    /**
     * 卡应用描述
     */
    String description;

    /**
     * 卡应用标题
     */
    String title;

    public List<OpenCardBean> getCardListOutputs() {
        return cardListOutputs;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public void setCardListOutputs(List<OpenCardBean> cardListOutputs) {
        this.cardListOutputs = cardListOutputs;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
