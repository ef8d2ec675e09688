/*
 * Banner events without the ad itself: dismissed, clicked and presented.
 */
package com.dalsalia.huyusdk.base.banner;

import com.dalsalia.huyusdk.base.IADListener;

public interface BannerListener extends IADListener {
    void onADDismissed();

    void onADClicked();

    void onADPresent();
}
