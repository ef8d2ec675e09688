package com.bdtt.sdk.wmsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Part of the stand-in for the com.bdtt.sdk.wmsdk ad SDK: how its ads call back and look.
 */
final class StubSupport {

    /**
     * The interaction type the stand-in's ads report: a tap opens nothing.
     */
    static final int INTERACTION_TYPE = 0;

    /**
     * Runs the callback on the main thread, after the current call has returned.
     */
    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /**
     * A solid-colour placeholder ad that reports a tap, with one control (a word on a dark patch)
     * in its top right corner.
     */
    static FrameLayout adView(Context context, int colour, View.OnClickListener onTap,
                              String controlWord, View.OnClickListener onControl) {
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(colour);
        ad.setOnClickListener(onTap);
        TextView control = new TextView(context);
        control.setBackgroundColor(0x99000000);
        control.setTextColor(Color.WHITE);
        control.setPadding(16, 8, 16, 8);
        control.setText(controlWord);
        control.setOnClickListener(onControl);
        ad.addView(control, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return ad;
    }
}
