// Stand-in for the MSA OAID SDK (com.bun.miitmdid, native, not served): the answer codes of MdidSdkHelper.InitSdk.
package com.bun.miitmdid.core;

public class ErrorCode {

    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
}
