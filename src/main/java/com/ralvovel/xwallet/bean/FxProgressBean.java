/*
 * Describes one row of a progress display: a title, a hash with a chain URL, flags for top, bottom
 * and showing a timer, a timer value, and four color resource ids named core, top, bottom and
 * title. Every member is a plain field with an accessor, so any display logic lives in the code
 * that reads it.
 */
package com.ralvovel.xwallet.bean;

import android.support.annotation.ColorRes;

public class FxProgressBean {

    private String title;
    private String hash;
    private String chainUrl;
    private boolean isTop;
    private boolean isBottom;
    private boolean isShowTimer;
    private long timer;
    @ColorRes
    private int colorCore;
    @ColorRes
    private int colorTop;
    @ColorRes
    private int colorBottom;
    @ColorRes
    private int colorTitle;


    public String getChainUrl() {
        return chainUrl;
    }

    public int getColorBottom() {
        return colorBottom;
    }

    public int getColorCore() {
        return colorCore;
    }

    public int getColorTitle() {
        return colorTitle;
    }

    public int getColorTop() {
        return colorTop;
    }

    public String getHash() {
        return hash;
    }

    public long getTimer() {
        return timer;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBottom() {
        return isBottom;
    }

    public boolean isShowTimer() {
        return isShowTimer;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * Paired with the getter isBottom, this setter gives the JavaBeans property the name bottom,
     * not isBottom. setTop and setShowTimer follow the same pattern.
     */
    public void setBottom(boolean isBottom) {
        this.isBottom = isBottom;
    }

    public void setChainUrl(String chainUrl) {
        this.chainUrl = chainUrl;
    }

    public void setColorBottom(int colorBottom) {
        this.colorBottom = colorBottom;
    }

    public void setColorCore(int colorCore) {
        this.colorCore = colorCore;
    }

    public void setColorTitle(int colorTitle) {
        this.colorTitle = colorTitle;
    }

    public void setColorTop(int colorTop) {
        this.colorTop = colorTop;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setShowTimer(boolean showTimer) {
        isShowTimer = showTimer;
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(boolean top) {
        isTop = top;
    }
}
