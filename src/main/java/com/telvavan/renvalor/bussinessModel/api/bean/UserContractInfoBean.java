/*
 * Holds a contract entry with the ContractInfo itself, its level, score, type and creation time,
 * and a UserInfo. Unlike CacheUserContractInfo, contractInfo is a stored field rather than looked
 * up from contractType, so nothing here keeps the two consistent.
 */
package com.telvavan.renvalor.bussinessModel.api.bean;

import com.telvavan.renvalor.bussinessModel.bean.ContractInfo;
import com.telvavan.renvalor.login.bean.UserInfo;

public class UserContractInfoBean {

    public ContractInfo contractInfo;
    public int contractLevel;
    public int contractScore;
    public int contractType;
    public long createTime;
    public UserInfo user;

    public UserInfo getUser() {
        return user;
    }

    public int getContractLevel() {
        return contractLevel;
    }

    public ContractInfo getContractInfo() {
        return contractInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getContractType() {
        return contractType;
    }

    public int getContractScore() {
        return contractScore;
    }
}
