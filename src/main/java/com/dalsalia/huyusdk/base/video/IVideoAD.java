/*
 * Loaded video ad: shows on an activity, and takes pause, resume and back-press calls and the
 * download bar switch.
 */
package com.dalsalia.huyusdk.base.video;

import android.app.Activity;

import com.dalsalia.huyusdk.base.IAD;

public interface IVideoAD extends IAD {
    void showVideoAD(Activity activity);

    void setVideoADListener(IVideoADListenerWithAD listener);

    void setShowDownLoadBar(boolean show);

    void onPause();

    void onResume();

    boolean onBackPressed();
}
