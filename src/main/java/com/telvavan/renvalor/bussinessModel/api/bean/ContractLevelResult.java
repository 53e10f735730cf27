/*
 * Holds levelMap, which maps string keys to lists of level entries. The getter returns that same
 * map.
 */
package com.telvavan.renvalor.bussinessModel.api.bean;

import java.util.List;
import java.util.Map;

public class ContractLevelResult {

    public Map<String, List<ContractLevelInfoBean>> levelMap;

    public Map<String, List<ContractLevelInfoBean>> getLevelMap() {
        return levelMap;
    }
}
