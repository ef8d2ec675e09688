package com.bdtt.sdk.wmsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Stand-in for the com.bdtt.sdk.wmsdk ad SDK's ad loader. Every load fills when the slot has a
 * code id and answers onError otherwise, on the main thread after the load call has returned.
 */
public class TTAdNative {

    private static final int NO_CODE_ID = 40004;
    private static final String NO_CODE_ID_MSG = "no ad: the slot has no code id";

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public void loadBannerAd(final AdSlot adSlot, final BannerAdListener listener) {
        load(adSlot, listener::onError, () -> listener.onBannerAdLoad(new TTBannerAd(mContext)));
    }

    public void loadInteractionAd(final AdSlot adSlot, final InteractionAdListener listener) {
        load(adSlot, listener::onError, () -> listener.onInteractionAdLoad(new TTInteractionAd()));
    }

    public void loadSplashAd(final AdSlot adSlot, final SplashAdListener listener) {
        load(adSlot, listener::onError, () -> listener.onSplashAdLoad(new TTSplashAd(mContext)));
    }

    /**
     * The stand-in answers at once, so the timeout never runs out.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeoutMs) {
        loadSplashAd(adSlot, listener);
    }

    public void loadFeedAd(final AdSlot adSlot, final FeedAdListener listener) {
        load(adSlot, listener::onError,
                () -> listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd())));
    }

    /**
     * A filled video is loaded and then cached.
     */
    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        load(adSlot, listener::onError, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot.rewardAmount, adSlot.rewardName));
            listener.onRewardVideoCached();
        });
    }

    /**
     * Answers a load on the main thread after the load call has returned: the fill when the slot
     * has a code id, an error otherwise.
     */
    private static void load(AdSlot adSlot, BiConsumer<Integer, String> onError, Runnable onFill) {
        StubSupport.post(() -> {
            if (adSlot.hasCodeId()) {
                onFill.run();
            } else {
                onError.accept(NO_CODE_ID, NO_CODE_ID_MSG);
            }
        });
    }

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
