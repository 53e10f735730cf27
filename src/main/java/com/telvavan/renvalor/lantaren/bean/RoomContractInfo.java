/*
 * Holds a contract type code with its sending and receiving users, behind plain getters and
 * setters. getContractInfo resolves the code to a ContractInfo through the ContractManager
 * singleton on every call, so nothing but the code is stored.
 */
package com.telvavan.renvalor.lantaren.bean;

import app.social.ContractManager;

import com.telvavan.renvalor.bussinessModel.bean.ContractInfo;
import com.telvavan.renvalor.login.bean.UserInfo;

public class RoomContractInfo {
    /* 契约类型 */
    public int contractType;

    /*发送者*/
    public UserInfo userInfo;

    /*接受者*/
    public UserInfo toUser;

    /**
     * The result reflects whatever ContractManager holds for contractType at call time.
     */
    public ContractInfo getContractInfo() {
        return ContractManager.getInstance().getContractByType(contractType);
    }

    public int getContractType() {
        return contractType;
    }

    public UserInfo getToUser() {
        return toUser;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public void setToUser(UserInfo toUser) {
        this.toUser = toUser;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
