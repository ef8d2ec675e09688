/*
 * Wraps a loaded SkyDexInt interstitial as an IInterstitialAD. It registers itself as the ad's
 * listener, shows the ad on a given activity and forwards present, click and dismiss events to the
 * InterstitialListenerWithAD set through setInterstitialListener. showAD keeps the activity weakly
 * so that destroy can later find that window and remove the ad's remaining view from its decor
 * view.
 */
package com.dalsalia.huyusdk.baidu.interstitial;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixianlai.shanmahjong.SkyDexInt;
import com.ixianlai.shanmahjong.SkyDexIntListener;
import com.dalsalia.huyusdk.base.BaseAD;
import com.dalsalia.huyusdk.base.interstitial.IInterstitialAD;
import com.dalsalia.huyusdk.base.interstitial.InterstitialListenerWithAD;

import java.lang.ref.WeakReference;

/**
 * 百度插屏
 */
public class BaiduInterstitialADImpl extends BaseAD implements IInterstitialAD, SkyDexIntListener {


    private SkyDexInt mIntersitialAD;
    private InterstitialListenerWithAD mInterstitialListener;

    /**
     * Weak, so holding this ad does not keep the activity alive; it stays null until showAD runs,
     * and in that case destroy skips the view cleanup.
     */
    private WeakReference<Activity> mActivityRef;

    public BaiduInterstitialADImpl(SkyDexInt bdInterstitialAD){
        mIntersitialAD = bdInterstitialAD;
        mIntersitialAD.setListener(this);
    }

    @Override
    public void setInterstitialListener(InterstitialListenerWithAD listener) {
        mInterstitialListener = listener;
    }

    @Override
    public void showAD(Activity activity) {
        if (mIntersitialAD != null){
            mIntersitialAD.showAd(activity);
        }
        // Recorded even when the ad is null, so destroy can still search this activity's window.
        mActivityRef = new WeakReference<>(activity);
    }

    @Override
    public void onAdReady() {

    }

    @Override
    public void onAdPresent() {
        if (mInterstitialListener != null){
            mInterstitialListener.onADPresent(BaiduInterstitialADImpl.this);
        }
    }

    @Override
    public void onAdClick() {
        if (mInterstitialListener != null){
            mInterstitialListener.onADClicked(BaiduInterstitialADImpl.this);
        }

    }

    @Override
    public void onAdFailed(String reason) {

    }

    @Override
    public void onAdDismissed() {
        if (mInterstitialListener != null){
            mInterstitialListener.onADDismissed();
        }
    }

    @Override
    public void destroy() {
        if (mIntersitialAD != null){
            mIntersitialAD.destroy();
        }
        if (mActivityRef != null) {
            Activity activity = mActivityRef.get();
            if (activity == null) {
                // The activity has been collected, so there is no window left to search.
                return;
            }
            ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();

            // Each child is cast to RelativeLayout; a child of any other type throws
            // ClassCastException, which the empty catch swallows so the scan moves on to the next
            // lower index.
            for (int i = rootView.getChildCount() - 1; i >= 0; i--) {  //反向清除，防止清除异常
                try{
                    RelativeLayout child = (RelativeLayout) rootView.getChildAt(i);
                    View adView = child.getChildAt(0);
                    // Matches by class-name substring, and the break means only the last matching
                    // child in the decor view is removed.
                    if (adView != null &&  adView.getClass().getName().contains("XAdView")) {
                        // 找到广告SDK根布局, 并移除
                        rootView.removeView(child);
                        break;
                    }
                }catch (Exception e){

                }
            }
        }
    }
}
