/*
 * Loads a splash ad for an activity and slot, reporting through IADLoaderCallback.
 */
package com.dalsalia.huyusdk.base.splash;

import android.app.Activity;

import com.dalsalia.huyusdk.base.ADSlot;
import com.dalsalia.huyusdk.base.IADLoaderCallback;

public interface ISplashADLoader {
    void loadSplashAD(Activity activity, ADSlot adSlot, IADLoaderCallback callback);
}
