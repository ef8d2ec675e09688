/*
 * Banner events where presentation and clicks carry the IAD involved, and dismissal carries
 * nothing.
 */
package com.dalsalia.huyusdk.base.banner;

import com.dalsalia.huyusdk.base.IAD;
import com.dalsalia.huyusdk.base.IADListener;

public interface BannerListenerWithAD extends IADListener {
    void onADPresent(IAD ad);

    void onADClicked(IAD ad);

    void onADDismissed();
}
