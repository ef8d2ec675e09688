/*
 * Loads a splash ad into a container with a skip view, reporting every event, loading included,
 * straight to SplashADListenerWithAD instead of a loader callback.
 */
package com.dalsalia.huyusdk.base.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IAD;

public interface IPortraitSplashADLoader {
    void loadSplashAD(Activity activity, ViewGroup adContainer, View skipView, ADSlot adSlot,
                      SplashADListenerWithAD listener, IAD ad);
}
