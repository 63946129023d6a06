/*
 * Pairs a list of SendRecordInfo rows with a total send count; the two are set independently, so
 * the count may differ from the list size.
 */
package com.ralvovel.xwallet.bean.redpacket;

import java.util.List;

public class SendRecordBean {

    private List<SendRecordInfo> recordList;
    private int totalSendNum;

    public List<SendRecordInfo> getRecordList() {
        return recordList;
    }

    public int getTotalSendNum() {
        return totalSendNum;
    }

    public void setRecordList(List<SendRecordInfo> recordList) {
        this.recordList = recordList;
    }

    public void setTotalSendNum(int totalSendNum) {
        this.totalSendNum = totalSendNum;
    }

    /**
     * Prints the list through each SendRecordInfo.toString.
     */
    @Override
    public String toString() {
        return "SendRecordBean{" +
                "recordList=" + recordList +
                ", totalSendNum=" + totalSendNum +
                '}';
    }
}
