package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.beltaTo.SplashBeltaTo;
import org.beltaTo.StubServer;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.ResizeLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The game's start, as the phone runs it: launches AppActivity against the ad server's stand-in,
 * opens the splash as the game's script does at start-up, runs until it ends and prints what
 * reached the script bridge. Not a test: run it with mvn -q test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        StubServer.start();
        final ResizeLayout frame = Robolectric.buildActivity(AppActivity.class).setup().get().getMframeLayout();
        SplashBeltaTo.openSplashAd();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // This runs what setup and openSplashAd posted before the wait.
        looper.idle();
        // The splash container is in the frame layout until the splash ends; the ad fills it once
        // the ad server and the ad network have answered.
        StubServer.await(() -> frame.getChildCount() == 0
                || ((ViewGroup) frame.getChildAt(0)).getChildCount() > 0);
        // From there on the splash runs on the clock (countdown, delayed removal): a minute at most.
        for (int second = 0; second < 60
                && (frame.getChildCount() > 0 || !looper.getLastScheduledTaskTime().isZero()); second++) {
            // The clock moves one second at a time, so each countdown step runs in turn.
            looper.idleFor(1, TimeUnit.SECONDS);
        }
        // Lines print in the order the bridge received them.
        for (String line : Cocos2dxJavascriptJavaBridge.received) {
            System.out.println(line);
        }
    }
}
