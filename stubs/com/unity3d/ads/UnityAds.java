package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Unity ads SDK. It is initialised once per process, and the listener given then
 * hears every event. With no placement set-up to ask, a game here has one rewarded placement whose
 * id is the game id: initialising a non-empty game id makes that placement ready, an empty one
 * fails. A shown placement reports start, then a completed finish (the reward); nothing reports
 * a close.
 */
public class UnityAds {
    private static IUnityAdsListener sListener;
    private static String sPlacementId;

    public static boolean isInitialized() {
        return sListener != null;
    }

    public static void initialize(Activity activity, final String gameId, IUnityAdsListener listener) {
        sListener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (gameId.isEmpty()) {
                    sListener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "empty game id");
                    return;
                }
                sPlacementId = gameId;
                sListener.onUnityAdsReady(gameId);
            }
        });
    }

    public static boolean isReady(String placementId) {
        return placementId.equals(sPlacementId);
    }

    public static void show(Activity activity, final String placementId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sListener.onUnityAdsStart(placementId);
                sListener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }

    /**
     * The Unity SDK also reports SKIPPED and ERROR; this stub knows only COMPLETED.
     */
    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
        INITIALIZE_FAILED
    }
}
