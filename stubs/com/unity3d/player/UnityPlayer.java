// Stand-in for Unity's player (the engine is not rebuilt here): logs each message sent to the game.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * Logs only; Unity invokes methodName.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", "UnitySendMessage " + gameObject + "." + methodName + " " + message);
    }
}
