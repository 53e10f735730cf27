/*
 * Keeps a contract between userId and toUserId as public fields with accessors: its level, type
 * and creation time. getContractInfo does not store the ContractInfo. It resolves contractType
 * through ContractManager on every call, so the result follows whatever ContractManager holds at
 * that moment.
 */
package com.telvavan.renvalor.bussinessModel.api.bean;

import app.social.ContractManager;

import com.telvavan.renvalor.bussinessModel.bean.ContractInfo;

public class CacheUserContractInfo {

    public int contractLevel;
    public int contractType;
    public long creatTime;
    /**
     * userId and toUserId name the two sides. Nothing here orders them or checks that they differ.
     */
    public int toUserId;
    public int userId;

    /**
     * Looked up from ContractManager by contractType on every call, as in RoomContractInfo.
     */
    public ContractInfo getContractInfo() {
        return ContractManager.getInstance().getContractByType(contractType);
    }

    public int getUserId() {
        return userId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public int getContractLevel() {
        return contractLevel;
    }

    public void setContractLevel(int contractLevel) {
        this.contractLevel = contractLevel;
    }

    public int getContractType() {
        return contractType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public long getCreatTime() {
        return creatTime;
    }
}
