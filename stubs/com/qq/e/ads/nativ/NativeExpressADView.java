package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the com.qq.e ad SDK's native express ad view: one solid-colour view that reports
 * its exposure after render() and a click when tapped.
 */
public class NativeExpressADView extends View {

    private final NativeExpressAD.NativeExpressADListener mListener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        mListener = listener;
        setBackgroundColor(0xFF795548);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setOnClickListener(view -> mListener.onADClicked(this));
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> mListener.onADExposure(this));
    }
}
