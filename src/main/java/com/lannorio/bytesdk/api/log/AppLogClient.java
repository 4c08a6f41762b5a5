/*
 * Declares an app-log client that records login and payment steps, activity pauses and resumes,
 * and free-form events, and reports a device id and the logged-in user's id. The two create
 * methods return wrappers around the game's pay and user callbacks, so that each outcome can be
 * logged on its way to the game.
 */
package com.lannorio.bytesdk.api.log;

import android.app.Activity;
import android.content.Context;

import com.lannorio.bytesdk.api.callback.PayCallBack;
import com.lannorio.bytesdk.api.callback.UserCallBack;
import com.lannorio.bytesdk.api.entity.PayInfo;

import org.json.JSONObject;

/**
 * 应用日志客户端，由AppLogManager按类名加载
 */
public interface AppLogClient {

    void init(Context context);

    void setLogin(String uuid, boolean isLogin);

    void startPay(PayInfo payInfo);

    void startLogin();

    void sendLog(String eventName, JSONObject object);

    void setPurchase(String contentType, String contentId, String contentName,
                     int contentNum, String currencyType, String paymentInfo,
                     boolean isSuccess, int currencyAmount);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void setDebug(boolean debug);

    String getLogDeviceId();

    String getLogUUID();

    Object callByteMethod(String type, Object object, String methodName);

    PayCallBack createLogPayCallBack(PayCallBack callBack);

    UserCallBack createLogUserCallBack(UserCallBack callBack);
}
