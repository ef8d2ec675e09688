package com.qq.e.comm.util;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.Consumer;

/**
 * Part of the stand-in for the com.qq.e ad SDK: how its loads answer and how its close control
 * looks.
 */
public final class StubSupport {

    /**
     * Answers a load on the main thread after the load call has returned: the fill when the
     * position id is not empty, an error otherwise.
     */
    public static void load(String posId, Consumer<AdError> onNoAD, Runnable onFill) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                onNoAD.accept(new AdError("no ad: empty position id"));
            } else {
                onFill.run();
            }
        });
    }

    /**
     * Puts a close control (a word on a dark patch) into the ad's top right corner.
     */
    public static void addCloseControl(FrameLayout ad, View.OnClickListener onClose) {
        TextView close = new TextView(ad.getContext());
        close.setBackgroundColor(0x99000000);
        close.setTextColor(Color.WHITE);
        close.setPadding(16, 8, 16, 8);
        close.setText("关闭");
        close.setOnClickListener(onClose);
        ad.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
