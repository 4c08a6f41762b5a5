package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Plain stand-in for the Unity engine's game activity, which cannot be had here.
 */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
