/*
 * Holds one red packet entry as a flat record: id, description, type and claim status as text, a
 * primitive effective flag, username, currency unit, total count, the user's amount and the total
 * amount as strings, a nullable owner flag, an open count and a nullable skin id. The
 * fourteen-argument constructor sets every field in declared order. The no-argument one leaves all
 * fields except effective null. toString prints every field and wraps the String values in single
 * quotes.
 */
package com.ralvovel.xwallet.bean.localwalletbean;

public class RedPacketItemInfo {
    /**
     * Boxed Long so an entry can exist before it has an id; it is null until set.
     */
    private Long strId;
    private String redPacketId;  // 红包Id
    private String desc;         // 内容描述
    private String type;         // 红包类型
    private String status;       // 领取状态
    /**
     * Primitive, so it defaults to false when the no-argument constructor is used, unlike
     * redPacketOwner.
     */
    private boolean effective;   // 有效期，true 有效 false无效
    private String username;    // 发送者
    private String currencyUnit;
    /**
     * Counts and amounts are kept as Strings, so no arithmetic or number formatting happens here;
     * callers must parse them.
     */
    private String totalNum;     // 总个数
    private String mineAmount;   // 领取到的金额
    private String totalAmount;  // 总金额
    /**
     * Boxed Boolean, so besides true and false it can be null when never set; unboxing it into a
     * boolean would then throw NullPointerException.
     */
    private Boolean redPacketOwner; // 所有者，true：自己的红包 false：别人的红包
    private String openNum;
    private Integer skinId;

    /**
     * Arguments map one-to-one onto fields in declaration order; effective is the only primitive
     * parameter.
     */
    public RedPacketItemInfo(Long strId , String redPacketId, String desc, String type, String status, boolean effective, String username, String currencyUnit, String totalNum,
                             String mineAmount, String totalAmount, Boolean redPacketOwner, String openNum, Integer skinId) {
        this.strId = strId;
        this.redPacketId = redPacketId;
        this.desc = desc;
        this.type = type;
        this.status = status;
        this.effective = effective;
        this.username = username;
        this.currencyUnit = currencyUnit;
        this.totalNum = totalNum;
        this.mineAmount = mineAmount;
        this.totalAmount = totalAmount;
        this.redPacketOwner = redPacketOwner;
        this.openNum = openNum;
        this.skinId = skinId;
    }

    public RedPacketItemInfo() {
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Both getEffective and isEffective return the same field, so either naming convention reads
     * it.
     */
    public boolean getEffective() {
        return effective;
    }

    public String getMineAmount() {
        return mineAmount;
    }

    public String getOpenNum() {
        return openNum;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    // 用户与此红包关系，true：自己发的红包；false：其他的红包
    public Boolean getRedPacketOwner() {
        return redPacketOwner;
    }

    // 使用中的皮肤id
    public Integer getSkinId() {
        return skinId;
    }

    public String getStatus() {
        return status;
    }

    public Long getStrId() {
        return strId;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public boolean isEffective() {
        return effective;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEffective(boolean effective) {
        this.effective = effective;
    }

    public void setMineAmount(String mineAmount) {
        this.mineAmount = mineAmount;
    }

    public void setOpenNum(String openNum) {
        this.openNum = openNum;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public void setRedPacketOwner(Boolean redPacketOwner) {
        this.redPacketOwner = redPacketOwner;
    }

    public void setSkinId(Integer skinId) {
        this.skinId = skinId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStrId(Long strId) {
        this.strId = strId;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, inside quotes for the String ones, e.g. desc='null'.
        return "RedPacketItemInfo{" +
                "strId=" + strId +
                ", redPacketId='" + redPacketId + '\'' +
                ", desc='" + desc + '\'' +
                ", type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", effective=" + effective +
                ", username='" + username + '\'' +
                ", currencyUnit='" + currencyUnit + '\'' +
                ", totalNum='" + totalNum + '\'' +
                ", mineAmount='" + mineAmount + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", redPacketOwner=" + redPacketOwner +
                ", openNum='" + openNum + '\'' +
                ", skinId=" + skinId +
                '}';
    }
}
