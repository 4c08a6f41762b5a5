/*
 * Records app-log events by writing each as one info line through ByteLog, together with a device
 * id and the logged-in user's uuid. init comes first: it keeps the application context and loads
 * the device id from SharedPreferences, generating and saving a random UUID when none is stored,
 * so later runs reuse it; before init the id is null. setLogin stores or clears the uuid. The
 * callback wrappers call setLogin on login success and on logout, and log a purchase line for
 * every pay outcome, each before passing the call on to the game's callback. With debug on, every
 * interface method also logs its own name.
 */
package com.lannorio.bytesdk.log;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.lannorio.bytesdk.api.callback.PayCallBack;
import com.lannorio.bytesdk.api.callback.UserCallBack;
import com.lannorio.bytesdk.api.entity.PayInfo;
import com.lannorio.bytesdk.api.entity.PayResult;
import com.lannorio.bytesdk.api.log.AppLogClient;
import com.lannorio.bytesdk.api.utils.ByteLog;

import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用日志客户端：AppLogManager按类名加载。日志写入SDK自己的日志（ByteLog），
 * 设备id保存在SharedPreferences中。
 */
public class AppLogClentImpl implements AppLogClient {
    /**
     * SharedPreferences file and key under which the device id persists across runs.
     */
    private static final String PREFS_NAME = "bytesdk_applog";
    private static final String KEY_DEVICE_ID = "device_id";

    private Context context;
    /**
     * Null until init; after that, the stored or newly generated UUID string.
     */
    private String deviceId;
    /**
     * Set only while logged in; null otherwise, and then printed as uuid=null.
     */
    private String uuid;
    /**
     * Off by default; while it is off, debugCall writes nothing.
     */
    private boolean debug;

    public AppLogClentImpl() {
    }

    private void debugCall(String name) {
        if (debug) {
            ByteLog.d("applog_debug call=" + name);
        }
    }

    @Override
    public void init(Context context) {
        debugCall("init");
        // Keeps the application context rather than the one passed in, so an Activity given here
        // is not held by this client; a null context throws NullPointerException here.
        this.context = context.getApplicationContext();
        SharedPreferences preferences = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        deviceId = preferences.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            // 首次运行时生成设备id
            deviceId = UUID.randomUUID().toString();
            // apply writes in the background; deviceId is already set in memory, so this run does
            // not wait for the write.
            preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
    }

    @Override
    public void setLogin(String uuid, boolean isLogin) {
        debugCall("setLogin");
        // Logging out drops the uuid even when one is passed, so later log lines show uuid=null.
        this.uuid = isLogin ? uuid : null;
    }

    @Override
    public void startPay(PayInfo payInfo) {
        debugCall("startPay");
        // payInfo must not be null. Calling startPay also calls sendLog, so with debug on two call
        // names are logged.
        sendLog("start_pay", json("productId", payInfo.getProductId(), "payAmount", payInfo.getPayAmount(),
                "gameTradeNo", payInfo.getGameTradeNo()));
    }

    @Override
    public void startLogin() {
        debugCall("startLogin");
        sendLog("start_login", null);
    }

    @Override
    public void sendLog(String eventName, JSONObject object) {
        debugCall("sendLog");
        // Arguments go in as their toString, with null printed as the text null. For example,
        // startLogin before any login gives applog event=start_login,params=null,deviceId=...,
        // uuid=null.
        ByteLog.i(MessageFormat.format("applog event={0},params={1},deviceId={2},uuid={3}",
                eventName, object, deviceId, uuid));
    }

    @Override
    public void setPurchase(String contentType, String contentId, String contentName,
                            int contentNum, String currencyType, String paymentInfo,
                            boolean isSuccess, int currencyAmount) {
        debugCall("setPurchase");
        // Counts and isSuccess are stored as JSON numbers and booleans rather than strings.
        sendLog("purchase", json("contentType", contentType, "contentId", contentId, "contentName", contentName,
                "contentNum", contentNum, "currencyType", currencyType, "paymentInfo", paymentInfo,
                "isSuccess", isSuccess, "currencyAmount", currencyAmount));
    }

    @Override
    public void onPause(Activity activity) {
        debugCall("onPause");
        // activity must not be null; only its class name is logged.
        sendLog("pause", json("activity", activity.getClass().getName()));
    }

    @Override
    public void onResume(Activity activity) {
        debugCall("onResume");
        sendLog("resume", json("activity", activity.getClass().getName()));
    }

    @Override
    public void setDebug(boolean debug) {
        // The flag is set before debugCall, so turning debug on logs this call and turning it off
        // does not.
        this.debug = debug;
        debugCall("setDebug");
    }

    @Override
    public String getLogDeviceId() {
        debugCall("getLogDeviceId");
        return deviceId;
    }

    @Override
    public String getLogUUID() {
        debugCall("getLogUUID");
        return uuid;
    }

    /**
     * Calls this client's public method named methodName, with object as its one argument, or with
     * none when object is null. Null when there is no such method.
     */
    @Override
    public Object callByteMethod(String type, Object object, String methodName) {
        debugCall("callByteMethod");
        // The argument count picks the method: a null object looks for a no-argument method. For
        // example, (type, null, "getLogUUID") calls getLogUUID(), while (type, "x", "getLogUUID")
        // finds no one-argument getLogUUID and returns null.
        int count = object == null ? 0 : 1;
        // getMethods lists only public methods, inherited ones included, so Object's methods such
        // as hashCode also match, while json and debugCall are never found.
        for (Method method : getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == count) {
                try {
                    // A void method gives null. If the parameter type does not accept object,
                    // invoke throws IllegalArgumentException; it is printed, the loop tries any
                    // further match, and null comes back if none succeeds.
                    return count == 0 ? method.invoke(this) : method.invoke(this, object);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public PayCallBack createLogPayCallBack(final PayCallBack back) {
        debugCall("createLogPayCallBack");
        return new PayCallBack() {
            // Maps PayInfo onto setPurchase: product unit becomes content type, game trade number
            // becomes payment info, and pay amount becomes currency amount.
            private void purchase(PayInfo payInfo, boolean isSuccess) {
                setPurchase(payInfo.getProductUnit(), payInfo.getProductId(), payInfo.getProductName(),
                        payInfo.getProductQuantity(), payInfo.getCurrencyName(), payInfo.getGameTradeNo(),
                        isSuccess, payInfo.getPayAmount());
            }

            @Override
            public void onPaySuccess(PayInfo payInfo, PayResult payResult) {
                // The purchase line is written before the game's callback runs.
                purchase(payInfo, true);
                back.onPaySuccess(payInfo, payResult);
            }

            @Override
            public void onPayFail(PayInfo payInfo, PayResult payResult) {
                purchase(payInfo, false);
                back.onPayFail(payInfo, payResult);
            }

            @Override
            public void onPayCancel(PayInfo payInfo, PayResult payResult) {
                purchase(payInfo, false);
                back.onPayCancel(payInfo, payResult);
            }

            @Override
            public void onPayProgress(PayInfo payInfo, PayResult payResult) {
                // Progress is logged as a purchase too, with isSuccess false, so one payment can
                // produce several purchase lines.
                purchase(payInfo, false);
                back.onPayProgress(payInfo, payResult);
            }

            @Override
            public void onPayOthers(PayInfo payInfo, PayResult payResult) {
                purchase(payInfo, false);
                back.onPayOthers(payInfo, payResult);
            }
        };
    }

    @Override
    public UserCallBack createLogUserCallBack(final UserCallBack callBack) {
        debugCall("createLogUserCallBack");
        return new UserCallBack() {
            @Override
            public void onInitSuccess(int code, String msg, String channelCode) {
                // Init results pass through unchanged; only login success and logout change this
                // client's state.
                callBack.onInitSuccess(code, msg, channelCode);
            }

            @Override
            public void onInitFail(int code, String msg, String channelCode) {
                callBack.onInitFail(code, msg, channelCode);
            }

            @Override
            public void onLoginSuccess(int code, String authInfo) {
                // The whole authInfo string becomes the uuid, so log lines carry the full auth
                // JSON, not just its uid.
                setLogin(authInfo, true);
                callBack.onLoginSuccess(code, authInfo);
            }

            @Override
            public void onLoginFail(int code, String msg, String channelCode) {
                callBack.onLoginFail(code, msg, channelCode);
            }

            @Override
            public void onLoginCancel(int code, String msg) {
                callBack.onLoginCancel(code, msg);
            }

            @Override
            public void onLogoutFinish(int code, String msg) {
                // The uuid is cleared before the game is told, so events the game sends from its
                // logout handler already show uuid=null.
                setLogin(null, false);
                callBack.onLogoutFinish(code, msg);
            }
        };
    }

    /** A JSON object of the given key and value pairs. */
    private static JSONObject json(Object... keysAndValues) {
        // Arguments alternate between key and value, so the count must be even and every key must
        // be a String.
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                // put with a null value removes the key instead of storing null, so, for example,
                // a PayInfo without productId logs no productId field. A JSONException stops the
                // loop, but the pairs already added are kept and returned.
                object.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }
}
