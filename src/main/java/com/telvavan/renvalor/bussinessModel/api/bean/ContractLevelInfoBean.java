/*
 * Pairs a contract level with its score through public fields and getters, with no checks.
 */
package com.telvavan.renvalor.bussinessModel.api.bean;

public class ContractLevelInfoBean {

    public int contractLevel;
    public int contractLevelScore;

    public int getContractLevel() {
        return contractLevel;
    }

    public int getContractLevelScore() {
        return contractLevelScore;
    }
}
