/*
 * Loads a single native express ad through the Tencent SDK as a splash ad source, sized to full
 * width with automatic height. The first view in the loaded list is wrapped in
 * TencentNativeExpressADImpl, stored in a field and passed to the callback. Later exposure, click
 * and close events from the SDK listener are relayed to that stored wrapper, which forwards them
 * to the splash listener it received at render time. Render and overlay events are only logged.
 */
package com.dalsalia.huyusdk.tencent.splash;

import android.app.Activity;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;
import com.dalsalia.huyusdk.base.splash.ISplashADLoader;
import com.dalsalia.huyusdk.base.util.LogUtil;
import com.dalsalia.huyusdk.tencent.nativ.TencentNativeExpressADImpl;

import java.util.List;

public class TencentNativeExpressADLoader implements ISplashADLoader {

    /**
     * Shared between the SDK listener and later events. It is null until the first ad loads, so
     * events before that are skipped. Each load overwrites it, so events from an earlier load on
     * this loader reach the newest wrapper.
     */
    private TencentNativeExpressADImpl tencentNativeExpressAD;

    @Override
    public void loadSplashAD(Activity activity,
                             ADSlot adSlot,
                             final IADLoaderCallback callback) {

        String appId = adSlot.getAppId();
        String codeId = adSlot.getCodeId();

        // Asks the SDK for the full available width and an automatically chosen height.
        ADSize size = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);

        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity,
                size,
                appId,
                codeId,
                new NativeExpressAD.NativeExpressADListener() {

                    @Override
                    public void onNoAD(AdError adError) {
                        LogUtil.e("Tencent Native No AD " + adError.getErrorMsg());
                        // The callback is dereferenced without a null check here, so it must be
                        // non-null. The SDK error message is logged, but the callback receives
                        // only a fixed text.
                        callback.loadFailed("Tencent Native No AD ");
                    }

                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        LogUtil.e("list " + list);
                        // Only the first view is used, which matches loadAD(1) below. A null or
                        // empty list is only logged, and the callback receives neither success nor
                        // failure.
                        if (list != null && list.size() != 0) {
                            LogUtil.e("list " + list.size());
                            tencentNativeExpressAD = new TencentNativeExpressADImpl(list.get(0));
                            callback.loadFinish(tencentNativeExpressAD, true);
                        } else {
                            LogUtil.e("list 0");
                        }
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView view) {
                        LogUtil.e("Tencent NativeonRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView view) {
                        LogUtil.e("Tencent onRenderSuccess");
                    }

                    @Override
                    public void onADExposure(NativeExpressADView view) {
                        LogUtil.e("Tencent onADExposure");
                        // Events that arrive before onADLoaded has stored a wrapper are skipped by
                        // this null check.
                        if (tencentNativeExpressAD != null) {
                            tencentNativeExpressAD.onADExposure(view);
                        }
                    }

                    @Override
                    public void onADClicked(NativeExpressADView view) {
                        if (tencentNativeExpressAD != null) {
                            tencentNativeExpressAD.onADClicked(view);
                        }
                    }

                    @Override
                    public void onADClosed(NativeExpressADView view) {
                        LogUtil.e("Tencent Native onADClosed");
                        if (tencentNativeExpressAD != null) {
                            tencentNativeExpressAD.onADClosed(view);
                        }
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView view) {
                        LogUtil.e("Tencent Native onADLeftApplication");
                    }

                    @Override
                    public void onADOpenOverlay(NativeExpressADView view) {
                        LogUtil.e("Tencent Native onADOpenOverlay");
                    }

                    @Override
                    public void onADCloseOverlay(NativeExpressADView view) {
                        LogUtil.e("Tencent Native onADCloseOverlay");
                    }
                });
        // Requests one ad; even with a larger count, only list.get(0) would be delivered.
        nativeExpressAD.loadAD(1);
    }

}
