/*
 * Shows a ZhiKe interstitial in a ZhiKeDialog and reports its present, click and dismiss events to
 * the interstitial listener. setInterstitialListener has to be called before showAD, or
 * onADPresent is not reported. The close button goes through destroy, which dismisses the dialog
 * and sends onADDismissed. Clicking the picture reports the click and dismisses the dialog without
 * sending onADDismissed.
 */
package com.dalsalia.huyusdk.zhike;

import android.app.Activity;
import android.view.View;

import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.interstitial.IInterstitialAD;
import com.dalsalia.huyusdk.base.interstitial.InterstitialListenerWithAD;
import com.dalsalia.huyusdk.bean.ZhiKe;

public class ZhiKeInterstitialADImpl extends BaseAD implements IInterstitialAD {
    private InterstitialListenerWithAD mInterstitialListener;
    private ZhiKe zhiKe;
    private ZhiKeDialog zhiKeDialog;

    public ZhiKeInterstitialADImpl(ZhiKe zhiKe) {
        this.zhiKe = zhiKe;
    }

    @Override
    public void setInterstitialListener(InterstitialListenerWithAD interstitialListener) {
        this.mInterstitialListener = interstitialListener;
    }

    @Override
    public void showAD(final Activity activity) {
        // The dialog is created once and reused by later showAD calls, so it keeps the activity
        // from the first call.
        if (zhiKeDialog == null)
            zhiKeDialog = new ZhiKeDialog(activity, zhiKe);

        // Both click handlers are set again on every showAD call and replace the earlier ones.
        zhiKeDialog.getClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                destroy();
            }
        });
        zhiKeDialog.getPicture().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhiKe.onClicked(zhiKeDialog.getRoot());
                // The dialog is dismissed directly here, so onADDismissed is not sent for a click.
                zhiKeDialog.dismiss();
                if (mInterstitialListener != null) {
                    mInterstitialListener.onADClicked(ZhiKeInterstitialADImpl.this);
                }
            }
        });
        zhiKeDialog.show();

        if (mInterstitialListener != null) {
            mInterstitialListener.onADPresent(this);
        }
    }

    @Override
    public void destroy() {
        // Before the first showAD the dialog is null, so destroy only notifies the listener.
        if (zhiKeDialog != null)
            zhiKeDialog.dismiss();
        if (mInterstitialListener != null) {
            mInterstitialListener.onADDismissed();
        }
    }
}
