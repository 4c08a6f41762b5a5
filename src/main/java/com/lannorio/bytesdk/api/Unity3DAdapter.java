/*
 * Connects the SDK to the Unity player: the current Activity is the one UnityPlayer holds, and
 * each callback becomes a UnitySendMessage call to one fixed GameObject, with the method name and
 * params passed through unchanged.
 */
package com.lannorio.bytesdk.api;

import android.app.Activity;

import com.lannorio.bytesdk.api.unity3d.IUnity3DAdapter;
import com.unity3d.player.UnityPlayer;

/**
 * Unity3D适配，由ByteSDKUnity3DWrapper按类名加载：当前Activity取自UnityPlayer，
 * 回调以消息形式发给Unity中名为 {@link #CALLBACK_GAME_OBJECT} 的GameObject
 */
public class Unity3DAdapter implements IUnity3DAdapter {

    /**
     * Unity中接收SDK回调的GameObject名称
     */
    public static final String CALLBACK_GAME_OBJECT = "ByteSDKCallback";

    @Override
    public Activity getCurrentActivity() {
        return UnityPlayer.currentActivity;
    }

    @Override
    public void sendCallbackToUnity(String methodName, String params) {
        UnityPlayer.UnitySendMessage(CALLBACK_GAME_OBJECT, methodName, params);
    }
}
