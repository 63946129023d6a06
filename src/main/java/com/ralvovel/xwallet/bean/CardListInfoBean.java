/*
 * Models a card-list result: a KYC status, a legal unit and total, and three lists for ads, cards
 * and per-unit accounts, each element using its own nested class. CardInfoBean also implements
 * MultiItemEntity from the BaseRecyclerViewAdapterHelper library, whose multi-type adapters call
 * getItemType to pick an item layout, so cards of several kinds can share one list. Each card
 * carries its own AccountInfoListBean rows, and each unit account carries UnitAccountCardListBean
 * rows, giving two levels under each list. Every class here is Serializable, so the whole tree can
 * be written out when the assigned lists are serializable too.
 */
package com.ralvovel.xwallet.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralvovel.xwallet.xpass.XPassType;

import java.io.Serializable;
import java.util.List;

public class CardListInfoBean implements Serializable {

    /**
     * An int here, while CardPhoneEmailBean holds its kycStatus as a String, so the two need
     * converting before they can be compared.
     */
    private int kycStatus;
    private String legalUnit;
    /**
     * A double, while the amounts in UnitAccountListBean are Strings, so those must be parsed
     * before they can be compared with this total.
     */
    private double totalLegalAmount;
    /**
     * All three lists are null until set, and their getters hand back the stored reference without
     * copying.
     */
    private List<AdListBean> adList;
    private List<CardInfoBean> cardInfoList;
    private List<UnitAccountListBean> unitAccountList;

    public List<AdListBean> getAdList() {
        return adList;
    }

    public List<CardInfoBean> getCardInfoList() {
        return cardInfoList;
    }

    public int getKycStatus() {
        return kycStatus;
    }

    public String getLegalUnit() {
        return legalUnit;
    }

    public double getTotalLegalAmount() {
        return totalLegalAmount;
    }

    public List<UnitAccountListBean> getUnitAccountList() {
        return unitAccountList;
    }

    public void setAdList(List<AdListBean> adList) {
        this.adList = adList;
    }

    public void setCardInfoList(List<CardInfoBean> cardInfoList) {
        this.cardInfoList = cardInfoList;
    }

    public void setKycStatus(int kycStatus) {
        this.kycStatus = kycStatus;
    }

    public void setLegalUnit(String legalUnit) {
        this.legalUnit = legalUnit;
    }

    public void setTotalLegalAmount(double totalLegalAmount) {
        this.totalLegalAmount = totalLegalAmount;
    }

    public void setUnitAccountList(List<UnitAccountListBean> unitAccountList) {
        this.unitAccountList = unitAccountList;
    }

    /**
     * One ad entry with two picture urls, a link, a title and an int type; it has no logic beyond
     * its accessors.
     */
    public static class AdListBean implements Serializable {

        private String bigPicUrl;
        private String id;
        private String linkUrl;
        private String smallPicUrl;
        private String title;
        private int type;

        public String getBigPicUrl() {
            return bigPicUrl;
        }

        public String getId() {
            return id;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getSmallPicUrl() {
            return smallPicUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setBigPicUrl(String bigPicUrl) {
            this.bigPicUrl = bigPicUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setSmallPicUrl(String smallPicUrl) {
            this.smallPicUrl = smallPicUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One card row; because it is a MultiItemEntity, a multi-type adapter reads getItemType for
     * its view type rather than getType.
     */
    public static class CardInfoBean implements Serializable, MultiItemEntity {
        private String cardNum;
        private String cardStyle;

        /**
         * Sits above the cardTitle declaration; Java does not care about member order.
         */
        public void setCardTitle(String cardTitle) {
            this.cardTitle = cardTitle;
        }

        /**
         * May hold null or an empty string; getCardTitle turns both into "" on the way out.
         */
        private String cardTitle;
        private String description;
        private String devWebsites;
        private double legalAmount;
        private String legalUnit;
        private String specialType;
        private int type;
        private List<AccountInfoListBean> accountInfoList;


        public List<AccountInfoListBean> getAccountInfoList() {
            return accountInfoList;
        }

        public String getCardNum() {
            return cardNum;
        }

        public String getCardStyle() {
            return cardStyle;
        }

        public String getCardTitle() {
            // TextUtils.isEmpty is true for null and for a zero-length string, so a card with no
            // title set returns "" rather than null. A title of only spaces is not empty and is
            // returned unchanged.
            if (TextUtils.isEmpty(cardTitle)) {
                return "";
            }
            return cardTitle;
        }

        public String getDescription() {
            return description;
        }

        public String getDevWebsites() {
            return devWebsites;
        }

        // Known card types keep their value; 0, 1 and any other type map to 0.
        @Override
        public int getItemType() {
            // The switch has no default branch, so this starting value is what leaves the method
            // for any type without a case; keep it in step if cases change.
            int result = 0;
            switch (type) {
                // Type 1 is the only listed case whose value changes: it reports 0, the same item
                // type as every unlisted value. For example, types 1 and 7 both return 0, while
                // type 2 returns 2.
                case 1:
                    result = 0;
                    break;
                case 2:
                    result = 2;
                    break;
                case 3:
                    result = 3;
                    break;
                case -111:
                    result = -111;
                    break;
                case -112:
                    result = -112;
                    break;
                case 999:
                    result = 999;
                    break;
                case -689:
                    result = -689;
                    break;
                case 986:
                    result =986;
                    break;
                case 987:
                    result = 987;
                    break;
            }
            return result;
        }

        public double getLegalAmount() {
            return legalAmount;
        }

        public String getLegalUnit() {
            return legalUnit;
        }

        public String getSpecialType() {
            return specialType;
        }

        /**
         * Returns the raw stored type, unlike getItemType: a card of type 1 gives 1 here but 0
         * there.
         */
        public int getType() {
            return type;
        }

        public void setAccountInfoList(List<AccountInfoListBean> accountInfoList) {
            this.accountInfoList = accountInfoList;
        }

        public void setCardNum(String cardNum) {
            this.cardNum = cardNum;
        }

        public void setCardStyle(String cardStyle) {
            this.cardStyle = cardStyle;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDevWebsites(String devWebsites) {
            this.devWebsites = devWebsites;
        }

        public void setLegalAmount(double legalAmount) {
            this.legalAmount = legalAmount;
        }

        public void setLegalUnit(String legalUnit) {
            this.legalUnit = legalUnit;
        }

        public void setSpecialType(String specialType) {
            this.specialType = specialType;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * One account row inside a card, holding its amount, unit, names, url and integer routing
         * and feature codes.
         */
        public static class AccountInfoListBean implements Serializable {
            /**
             * Exposed through isMining and setMining rather than a getter named after the field;
             * it starts false.
             */
            private boolean isMining;
            private double currencyAmount;
            private String currencyUnit;
            private String name;
            private String num;
            private String url;
            private String tokenName;

            public int getRouterType() {
                return routerType;
            }

            public void setRouterType(int routerType) {
                this.routerType = routerType;
            }

            /**
             * routerType and featuresType are declared between accessors, and both read as 0 until
             * set.
             */
            private int routerType;

            private int featuresType;

            public int getFeaturesType() {
                return featuresType;
            }

            public void setFeaturesType(int featuresType) {
                this.featuresType = featuresType;
            }

            public String getTokenName() {
                return tokenName;
            }

            public void setTokenName(String tokenName) {
                this.tokenName = tokenName;
            }

            public double getCurrencyAmount() {
                return currencyAmount;
            }

            public String getCurrencyUnit() {
                return currencyUnit;
            }

            public String getName() {
                return name;
            }

            public String getNum() {
                return num;
            }

            public String getUrl() {
                return url;
            }

            public void setCurrencyAmount(double currencyAmount) {
                this.currencyAmount = currencyAmount;
            }

            public void setCurrencyUnit(String currencyUnit) {
                this.currencyUnit = currencyUnit;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public boolean isMining() {
                return isMining;
            }

            public void setMining(boolean mining) {
                isMining = mining;
            }

            /**
             * Starts as XPASS_TYPE_CURRENCY rather than null, so getxPassItemType returns that
             * value until setxPassItemType replaces it; a null passed to the setter is stored as
             * given.
             */
            private XPassType xPassItemType = XPassType.XPASS_TYPE_CURRENCY;

            public XPassType getxPassItemType() {
                return xPassItemType;
            }

            public void setxPassItemType(XPassType xPassItemType) {
                this.xPassItemType = xPassItemType;
            }
        }
    }

    /**
     * Groups accounts under one unit. Its currency amount, legal amount and sort are Strings,
     * unlike the double legalAmount in CardInfoBean.
     */
    public static class UnitAccountListBean implements Serializable {

        private String currencyAmount;
        private String currencyUnit;
        private String icon;
        private String legalAmount;
        private String legalUnit;
        private String sort;
        /**
         * Null until set; returned without copying.
         */
        private List<UnitAccountCardListBean> unitAccountCardList;

        public String getCurrencyAmount() {
            return currencyAmount;
        }

        public String getCurrencyUnit() {
            return currencyUnit;
        }

        public String getIcon() {
            return icon;
        }

        public String getLegalAmount() {
            return legalAmount;
        }

        public String getLegalUnit() {
            return legalUnit;
        }

        public String getSort() {
            return sort;
        }

        public List<UnitAccountCardListBean> getUnitAccountCardList() {
            return unitAccountCardList;
        }

        public void setCurrencyAmount(String currencyAmount) {
            this.currencyAmount = currencyAmount;
        }

        public void setCurrencyUnit(String currencyUnit) {
            this.currencyUnit = currencyUnit;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLegalAmount(String legalAmount) {
            this.legalAmount = legalAmount;
        }

        public void setLegalUnit(String legalUnit) {
            this.legalUnit = legalUnit;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setUnitAccountCardList(List<UnitAccountCardListBean> unitAccountCardList) {
            this.unitAccountCardList = unitAccountCardList;
        }

        /**
         * One card listed under a unit account, holding the card's name, number and type together
         * with that card's amounts as Strings.
         */
        public static class UnitAccountCardListBean implements Serializable {

            private String cardName;
            private String cardNum;
            private String currencyAmount;
            private String currencyUnit;
            private String legalAmount;
            private String legalUnit;
            private String icon;
            /**
             * Returned raw by getType; no item-type mapping like CardInfoBean's applies here.
             */
            private int type;
            private int routerType;

            public int getRouterType() {
                return routerType;
            }

            public void setRouterType(int routerType) {
                this.routerType = routerType;
            }

            public String getCardName() {
                return cardName;
            }

            public String getCardNum() {
                return cardNum;
            }

            public String getCurrencyAmount() {
                return currencyAmount;
            }

            public String getCurrencyUnit() {
                return currencyUnit;
            }

            public String getLegalAmount() {
                return legalAmount;
            }

            public String getLegalUnit() {
                return legalUnit;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            /**
             * Declared mid-class, after getIcon and setIcon; it reads as 0 until setFeaturesType
             * is called.
             */
            private int featuresType;

            public int getFeaturesType() {
                return featuresType;
            }

            public void setFeaturesType(int featuresType) {
                this.featuresType = featuresType;
            }

            public int getType() {
                return type;
            }

            public void setCardName(String cardName) {
                this.cardName = cardName;
            }

            public void setCardNum(String cardNum) {
                this.cardNum = cardNum;
            }

            public void setCurrencyAmount(String currencyAmount) {
                this.currencyAmount = currencyAmount;
            }

            public void setCurrencyUnit(String currencyUnit) {
                this.currencyUnit = currencyUnit;
            }

            public void setLegalAmount(String legalAmount) {
                this.legalAmount = legalAmount;
            }

            public void setLegalUnit(String legalUnit) {
                this.legalUnit = legalUnit;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
