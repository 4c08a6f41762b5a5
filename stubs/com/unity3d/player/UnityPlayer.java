package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Plain stand-in for the Unity engine's player, which cannot be had here: it holds the current
 * activity and logs each message sent to a Unity GameObject.
 */
public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // Unlike Unity, which delivers the message to the named GameObject, this stub only writes
        // a log line.
        Log.i("Unity", "UnitySendMessage " + gameObject + " " + methodName + " " + message);
    }
}
