/*
 * Loaded banner ad that takes an event listener and shows itself in a container.
 */
package com.dalsalia.huyusdk.base.banner;

import android.view.ViewGroup;

import com.dalsalia.huyusdk.base.IAD;

public interface IBannerAD extends IAD {
    void setBannerListener(BannerListenerWithAD listener);

    void show(ViewGroup container);
}
