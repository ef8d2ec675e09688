/*
 * Listener whose only event besides no-ad is dismissal.
 */
package com.dalsalia.huyusdk.base.tuia;

import com.dalsalia.huyusdk.base.IADListener;

public interface TuiaListener extends IADListener {
    void onADDismissed();
}
