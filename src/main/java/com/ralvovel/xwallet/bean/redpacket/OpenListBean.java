/*
 * Pairs a list of OpenListInfo entries with a total count; the two are set separately and nothing
 * checks that the count matches the list size.
 */
package com.ralvovel.xwallet.bean.redpacket;

import java.util.List;

public class OpenListBean {
    private List<OpenListInfo> redPacketInfoList;
    private int totalCount;

    public List<OpenListInfo> getRedPacketInfoList() {
        return redPacketInfoList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setRedPacketInfoList(List<OpenListInfo> redPacketInfoList) {
        this.redPacketInfoList = redPacketInfoList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * The list is printed through the List's own toString, which calls each OpenListInfo.toString.
     */
    @Override
    public String toString() {
        return "OpenListBean{" +
                "redPacketInfoList=" + redPacketInfoList +
                ", totalCount=" + totalCount +
                '}';
    }
}
