/*
 * Receives the exit outcome; onNoChannelExiter hands the exit back to the game.
 */
package com.lannorio.bytesdk.api.callback;

/**
 * 退出回调
 */
public interface ExitCallBack {

    void doExit();

    void onNoChannelExiter();
}
