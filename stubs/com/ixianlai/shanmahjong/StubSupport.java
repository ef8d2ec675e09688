package com.ixianlai.shanmahjong;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Part of the stand-in for the SkyDex ad SDK: how its requests are answered.
 */
final class StubSupport {

    /**
     * Answers a request on the main thread after the current call has returned: the fill for a
     * non-empty ad place id, a failure for an empty one.
     */
    static void load(final String adPlaceId, final Consumer<String> onFailed, final Runnable onFill) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adPlaceId.isEmpty()) {
                    onFailed.accept("empty ad place id");
                } else {
                    onFill.run();
                }
            }
        });
    }
}
