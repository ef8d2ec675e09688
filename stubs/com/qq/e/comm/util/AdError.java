package com.qq.e.comm.util;

/**
 * Stand-in for the com.qq.e ad SDK's error: the message it answers a failed load with.
 */
public class AdError {

    private final String mErrorMsg;

    public AdError(String errorMsg) {
        mErrorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}
