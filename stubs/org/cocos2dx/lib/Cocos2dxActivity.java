// Stand-in for the Cocos2d-x engine's activity: each event for its GL thread runs at once on a
// thread of that name.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        // Waits here; the engine only queues it and returns.
        Thread thread = new Thread(runnable, "GLThread");
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
