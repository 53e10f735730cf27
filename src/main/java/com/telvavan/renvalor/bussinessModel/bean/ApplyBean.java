/*
 * Records an application between two user ids, applyUserId and appliedUserId, with its apply time.
 * It uses public fields plus setters and getters and has no logic.
 */
package com.telvavan.renvalor.bussinessModel.bean;

public class ApplyBean {

    public int appliedUserId;
    public long applyTime;
    public int applyUserId;

    public int getAppliedUserId() {
        return appliedUserId;
    }

    public void setApplyUserId(int applyUserId) {
        this.applyUserId = applyUserId;
    }

    public void setAppliedUserId(int appliedUserId) {
        this.appliedUserId = appliedUserId;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }
}
