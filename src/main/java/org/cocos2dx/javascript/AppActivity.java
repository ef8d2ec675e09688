package org.cocos2dx.javascript;

import android.content.pm.PackageManager;
import android.os.Bundle;

import org.beltaTo.SplashBeltaTo;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.ResizeLayout;

import tools.DTTools;

/**
 * The game's own activity, the one the launcher starts. The engine's frame layout hosts the ad
 * views, and the lifecycle and permission results are passed on to SplashBeltaTo.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the engine's own onCreate has set the activity up.
        SplashBeltaTo.init(this);
    }

    /**
     * Ad containers are added to this layout by the bridge and by the tests.
     */
    public ResizeLayout getMframeLayout() {
        return mFrameLayout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SplashBeltaTo.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SplashBeltaTo.onStop();
    }

    /**
     * Answers the request SplashBeltaTo.checkAndRequestPermission sends with code 1024: the user
     * id is read, as that method does, once every permission asked for is granted. An empty
     * result is a cancelled request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Super runs first, so the platform sees every result, whatever its code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1024 || grantResults.length == 0) {
            return;
        }
        // A single denial leaves the user id unset.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // The id is the one DTTools keeps, so a later grant sets the same value again.
        SplashBeltaTo.m_userId = DTTools.getOpenUDID(this);
    }
}
