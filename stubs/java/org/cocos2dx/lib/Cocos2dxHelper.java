package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Cocos2d-x's Java helper; the engine is the host game, not part of this project.
 * There is no GL thread here, so a task is queued, in order, to the app's main looper, as the
 * engine queues it to its GL thread.
 */
public class Cocos2dxHelper {

    public static void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
