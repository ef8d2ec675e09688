package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game engine's Lua bridge: it logs each call and keeps the strings passed to
 * Lua functions in received.
 */
public class Cocos2dxLuaJavaBridge {
    public static final List<String> received = new ArrayList<String>();

    public static void callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i("Cocos2dxLuaJavaBridge", luaFunctionId + " " + value);
        received.add(value);
    }

    /**
     * Only logs, unlike the engine, which frees the function.
     */
    public static void releaseLuaFunction(int luaFunctionId) {
        Log.i("Cocos2dxLuaJavaBridge", "release " + luaFunctionId);
    }
}
