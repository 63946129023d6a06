/*
 * Pairs a list of ReceiveRecordInfo rows with a total open count; both are set separately, so the
 * count need not equal the list size.
 */
package com.ralvovel.xwallet.bean.redpacket;

import java.util.List;

public class ReceiveRecordBean {

    private List<ReceiveRecordInfo> recordList;
    private int totalOpenNum;

    public List<ReceiveRecordInfo> getRecordList() {
        return recordList;
    }

    public int getTotalOpenNum() {
        return totalOpenNum;
    }

    public void setRecordList(List<ReceiveRecordInfo> recordList) {
        this.recordList = recordList;
    }

    public void setTotalOpenNum(int totalOpenNum) {
        this.totalOpenNum = totalOpenNum;
    }

    /**
     * The list is printed through each element's own toString.
     */
    @Override
    public String toString() {
        return "SendRecordBean{" +
                "recordList=" + recordList +
                ", totalOpenNum=" + totalOpenNum +
                '}';
    }
}
