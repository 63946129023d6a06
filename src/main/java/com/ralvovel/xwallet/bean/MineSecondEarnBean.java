/*
 * Holds a period-stage earn amount, the long periodStageEndDt and a second earn amount, each with
 * a plain getter and setter; all three start at zero.
 */
package com.ralvovel.xwallet.bean;

public class MineSecondEarnBean {
    /**
     * Amounts are binary doubles, so decimal sums drift, for example 0.1 + 0.2 gives
     * 0.30000000000000004; round before showing or comparing them.
     */
    private double periodStageEarnAmount;
    private long periodStageEndDt;
    private double secondEarnAmount;

    public MineSecondEarnBean() {
    }

    public double getPeriodStageEarnAmount() {
        return this.periodStageEarnAmount;
    }

    public long getPeriodStageEndDt() {
        return this.periodStageEndDt;
    }

    public double getSecondEarnAmount() {
        return this.secondEarnAmount;
    }

    public void setPeriodStageEarnAmount(double periodStageEarnAmount) {
        this.periodStageEarnAmount = periodStageEarnAmount;
    }

    public void setPeriodStageEndDt(long periodStageEndDt) {
        this.periodStageEndDt = periodStageEndDt;
    }

    public void setSecondEarnAmount(double secondEarnAmount) {
        this.secondEarnAmount = secondEarnAmount;
    }
}
