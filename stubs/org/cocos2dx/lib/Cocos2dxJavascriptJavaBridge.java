// Stand-in for the Cocos2d-x engine's script bridge: the game's scripts are not here, so it logs
// each script it is given, after its thread's name.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJsBridge", Thread.currentThread().getName() + ": " + script);
    }
}
