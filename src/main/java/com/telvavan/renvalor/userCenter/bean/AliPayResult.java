package com.telvavan.renvalor.userCenter.bean;

import java.util.Map;

/**
 * The result map that the Alipay SDK's payV2 returns; only resultStatus is read.
 */
public class AliPayResult {

    public String resultStatus;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
