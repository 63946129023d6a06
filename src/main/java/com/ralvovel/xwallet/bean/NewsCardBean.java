/*
 * Holds a card string, an isNewsCard flag and a Long strId, set through setters or the
 * three-argument constructor; strId stays null after the no-argument one.
 */
package com.ralvovel.xwallet.bean;

public class NewsCardBean {
    private String card;
    private boolean isNewsCard;
    private Long strId;

    public NewsCardBean() {
    }

    public NewsCardBean(Long strId, String card, boolean isNewsCard) {
        this.strId = strId;
        this.card = card;
        this.isNewsCard = isNewsCard;
    }

    public String getCard() {
        return this.card;
    }

    /**
     * Under JavaBeans naming the pair getIsNewsCard and setIsNewsCard gives a property called
     * isNewsCard, not newsCard.
     */
    public boolean getIsNewsCard() {
        return this.isNewsCard;
    }

    public Long getStrId() {
        return this.strId;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setIsNewsCard(boolean isNewsCard) {
        this.isNewsCard = isNewsCard;
    }

    public void setStrId(Long strId) {
        this.strId = strId;
    }
}
