package com.ralvovel.xwallet.bean;

/**
 * A card the server recommends adding (first-run guide). type 2 has a round icon; add says the
 * user already has it, selectHookState that it is ticked in the guide.
 */
public class SearchCardRecommendBean {
    private String cardName;
    private String description;
    private String icon;
    private int type;
    private boolean add;
    private boolean selectHookState;

    public String getCardName() {
        return cardName;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public boolean isAdd() {
        return add;
    }

    public boolean isSelectHookState() {
        return selectHookState;
    }
}
