/*
 * List item for a unit, holding sticky text, an int status, a unit name and an icon, plus a
 * selection flag. The flag is a public field that callers can toggle directly or through isCheck()
 * and setCheck().
 */
package com.ralvovel.xwallet.bean.developer;

public class SearchUnitListBean {
    private String sticky;
    private int status;
    private String unit;
    private String icon;
    /**
     * Both direct access and the accessors write this same field; the four-argument constructor
     * leaves it false.
     */
    public boolean isCheck;


    public SearchUnitListBean(String sticky, int status, String unit, String icon) {
        this.sticky = sticky;
        this.status = status;
        this.unit = unit;
        this.icon = icon;
    }

    public SearchUnitListBean(String sticky, int status, String unit, String icon, boolean isCheck) {
        this.sticky = sticky;
        this.status = status;
        this.unit = unit;
        this.icon = icon;
        this.isCheck = isCheck;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSticky() {
        return sticky;
    }

    public void setSticky(String sticky) {
        this.sticky = sticky;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Java allows the field and the method to share the name isCheck, because fields and methods
     * are looked up separately.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }
}
