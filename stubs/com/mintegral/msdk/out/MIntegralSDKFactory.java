package com.mintegral.msdk.out;

import com.mintegral.msdk.MIntegralSDK;

/**
 * Stand-in for the Mintegral ad SDK's factory: one SDK object per process.
 */
public class MIntegralSDKFactory {
    private static final MIntegralSDK sSDK = new MIntegralSDK();

    public static MIntegralSDK getMIntegralSDK() {
        return sSDK;
    }
}
