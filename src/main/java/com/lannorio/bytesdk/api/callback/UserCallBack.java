/*
 * Receives init, login and logout results; on login success, authInfo is JSON that the tests read
 * uid and extendInfo from.
 */
package com.lannorio.bytesdk.api.callback;

/**
 * 用户回调：初始化、登录、登出结果
 */
public interface UserCallBack {

    void onInitSuccess(int code, String msg, String channelCode);

    void onInitFail(int code, String msg, String channelCode);

    void onLoginSuccess(int code, String authInfo);

    void onLoginFail(int code, String msg, String channelCode);

    void onLoginCancel(int code, String msg);

    void onLogoutFinish(int code, String msg);
}
