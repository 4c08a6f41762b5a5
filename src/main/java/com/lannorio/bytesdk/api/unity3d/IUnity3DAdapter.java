/*
 * Abstracts how the Unity wrapper finds the current Activity and sends callbacks to Unity.
 */
package com.lannorio.bytesdk.api.unity3d;

import android.app.Activity;

/**
 * Unity3D适配：当前Activity，以及把回调消息发给Unity
 */
public interface IUnity3DAdapter {

    Activity getCurrentActivity();

    void sendCallbackToUnity(String methodName, String params);
}
