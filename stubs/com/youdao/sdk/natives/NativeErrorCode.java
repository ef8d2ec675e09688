package com.youdao.sdk.natives;

/**
 * Stand-in for the Youdao ad SDK's error codes.
 */
public enum NativeErrorCode {
    SDK_NOT_INITIALIZED, EMPTY_AD_UNIT_ID;

    public String getCode() {
        return name();
    }
}
