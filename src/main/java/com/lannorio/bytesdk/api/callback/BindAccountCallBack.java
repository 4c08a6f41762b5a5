/*
 * Receives a bind-account outcome: account details on success, or an error code and message.
 */
package com.lannorio.bytesdk.api.callback;

/**
 * 绑定账号回调
 */
public interface BindAccountCallBack {

    void onBindAccountSuccess(String uin, String accessToken, String userType, String extParmas);

    void onBindAccountFail(int errorCode, String errorMsg);
}
