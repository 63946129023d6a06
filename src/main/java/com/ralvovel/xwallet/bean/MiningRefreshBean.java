package com.ralvovel.xwallet.bean;

/**
 * Wraps one untyped Object, null until set; readers of getmMiningRefresh must cast it.
 */
public class MiningRefreshBean {
    Object mMiningRefresh;

    public Object getmMiningRefresh() {
        return this.mMiningRefresh;
    }

    public void setmMiningRefresh(Object mMiningRefresh) {
        this.mMiningRefresh = mMiningRefresh;
    }
}
