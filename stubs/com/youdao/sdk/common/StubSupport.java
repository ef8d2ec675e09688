package com.youdao.sdk.common;

import android.os.Handler;
import android.os.Looper;

import com.youdao.sdk.natives.NativeErrorCode;

import java.util.function.Consumer;

/**
 * Part of the stand-in for the Youdao ad SDK: how its loads are answered.
 */
public final class StubSupport {

    /**
     * Answers a load on the main thread after the load call has returned: the fill once the SDK
     * is initialised and for a non-empty ad unit id, an error code otherwise.
     */
    public static void load(String adUnitId, Consumer<NativeErrorCode> onFail, Runnable onFill) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!YouDaoAd.isInit()) {
                onFail.accept(NativeErrorCode.SDK_NOT_INITIALIZED);
            } else if (adUnitId.isEmpty()) {
                onFail.accept(NativeErrorCode.EMPTY_AD_UNIT_ID);
            } else {
                onFill.run();
            }
        });
    }
}
