package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game engine's JavaScript bridge: it logs each script string it is given to run
 * and keeps it in received.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> received = new ArrayList<String>();

    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
        received.add(value);
    }
}
