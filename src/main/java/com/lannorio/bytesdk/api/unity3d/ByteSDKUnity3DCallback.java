/*
 * Receives results from the SDK's user, pay, exit and account-binding callbacks and forwards each
 * one to Unity through the IUnity3DAdapter given at construction. Each method logs a start line,
 * builds a JSON string payload, passes it to sendCallbackToUnity under the method's own name, then
 * logs an end line. Init, login, logout and binding results are built field by field, while pay
 * results are turned into JSON through toMap. The exit and no-exiter events send a null payload.
 */
package com.lannorio.bytesdk.api.unity3d;

import com.lannorio.bytesdk.api.callback.BindAccountCallBack;
import com.lannorio.bytesdk.api.callback.ExitCallBack;
import com.lannorio.bytesdk.api.callback.PayCallBack;
import com.lannorio.bytesdk.api.callback.UserCallBack;
import com.lannorio.bytesdk.api.entity.PayInfo;
import com.lannorio.bytesdk.api.entity.PayResult;
import com.lannorio.bytesdk.api.utils.ByteLog;

import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ByteSDKUnity3DCallback implements UserCallBack, PayCallBack, ExitCallBack, BindAccountCallBack {
    /**
     * Every callback method sends its message to Unity through this adapter.
     */
    private IUnity3DAdapter unity3DAdapter;

    public ByteSDKUnity3DCallback(IUnity3DAdapter unity3DAdapter) {
        this.unity3DAdapter = unity3DAdapter;
    }

    /**
     * Builds a map from the object's getters by reflection. For each declared method whose name
     * starts with "get", the rest of the name with a lower-cased first letter becomes the key, so
     * getOrderId gives orderId. The invoked result becomes a string value, and null becomes "".
     */
    public static Map<String, Object> toMap(Object object) {
        Map<String, Object> map = new HashMap<String, Object>();
        // getDeclaredMethods lists only methods declared by the runtime class itself, so inherited
        // getters are left out. Private getters are listed, but invoking them throws
        // IllegalAccessException and they are skipped. The order is unspecified, so the map has no
        // stable order.
        Method[] methods = object.getClass().getDeclaredMethods();
        for (Method method : methods) {
            try {
                if (method.getName().startsWith("get")) {
                    String getMethodName = method.getName();
                    String field = getMethodName.substring(getMethodName
                            .indexOf("get") + 3);
                    // A method named just "get" leaves an empty string here. charAt(0) then
                    // throws, and that method is skipped by the catch below.
                    field = field.toLowerCase().charAt(0) + field.substring(1);
                    // Invoked with no arguments. A get-prefixed method that takes parameters
                    // throws IllegalArgumentException and is skipped the same way.
                    Object result = method.invoke(object);

                    map.put(field, result == null ? "" : result.toString());
                }
            } catch (Exception e) {
                // A failing getter skips only its own entry, and the rest of the map is still
                // built.
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * 退出回调
     */
    @Override
    public void doExit() {
        ByteLog.d("start doExit");
        // Sends a null payload, because the exit event carries no data to Unity.
        unity3DAdapter.sendCallbackToUnity("doExit", null);
        ByteLog.d("end doExit");
    }

    /**
     * 绑定账号失败
     *
     * @param errorCode
     * @param errorMsg
     */
    @Override
    public void onBindAccountFail(int errorCode, String errorMsg) {
        try {
            // MessageFormat formats int arguments with the locale's digit grouping, so errorCode
            // 1000 may log as 1,000. Only the log text is affected, and the JSON gets the raw int.
            ByteLog.d(MessageFormat.format(
                    "start onBindAccountFail,errorCode={0},errorMsg={1}",
                    errorCode, errorMsg));
            // JSONObject.put can throw JSONException, which the surrounding catch absorbs. If the
            // build fails, Unity gets no callback for this event.
            JSONObject object = new JSONObject();
            object.put("errorCode", errorCode);
            object.put("errorMsg", errorMsg);
            unity3DAdapter.sendCallbackToUnity("onBindAccountFail", object.toString());
            ByteLog.d(MessageFormat.format(
                    "end onBindAccountFail,errorCode={0},errorMsg={1}",
                    errorCode, errorMsg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定账号回调
     *
     * @param uin
     * @param accessToken
     * @param userType
     * @param extParmas
     */
    @Override
    public void onBindAccountSuccess(String uin, String accessToken, String userType, String extParmas) {
        try {
            ByteLog.d(MessageFormat.format(
                    "start onBindAccountSuccess,uid={0}", uin));
            JSONObject object = new JSONObject();
            // The uin parameter is sent under the key uid, and extParmas keeps that spelling as
            // its key, so the Unity side must read these exact names.
            object.put("uid", uin);
            object.put("accessToken", accessToken);
            object.put("userType", userType);
            object.put("extParmas", extParmas);
            unity3DAdapter.sendCallbackToUnity("onBindAccountSuccess", object.toString());
            ByteLog.d(MessageFormat.format(
                    "end onBindAccountSuccess,uid={0}", uin));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化失败回调
     *
     * @param stateCode
     * @param desc
     * @param channelCode
     */
    @Override
    public void onInitFail(int stateCode, String desc, String channelCode) {
        try {
            ByteLog.d(MessageFormat.format(
                    "start onInitFail,code={0},msg={1},channelcode={2}",
                    stateCode, desc, channelCode));
            JSONObject object = new JSONObject();
            object.put("code", stateCode);
            object.put("msg", desc);
            // Init results use the key channelcode in lower case, while onLoginFail uses
            // channelCode, so Unity must match the key used by each event.
            object.put("channelcode", channelCode);
            unity3DAdapter.sendCallbackToUnity("onInitFail", object.toString());
            ByteLog.d(MessageFormat.format(
                    "end onInitFail,code={0},msg={1},channelcode={2}",
                    stateCode, desc, channelCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化成功回调
     *
     * @param stateCode
     * @param desc
     * @param channelCode
     */
    @Override
    public void onInitSuccess(int stateCode, String desc, String channelCode) {
        try {
            ByteLog.d(MessageFormat.format(
                    "start OnInitSuccess,code={0},msg={1},channelcode={2}",
                    stateCode, desc, channelCode));
            JSONObject object = new JSONObject();
            object.put("code", stateCode);
            object.put("msg", desc);
            object.put("channelcode", channelCode);
            unity3DAdapter.sendCallbackToUnity("onInitSuccess", object.toString());
            ByteLog.d(MessageFormat.format(
                    "end OnInitSuccess,code={0},msg={1},channelcode={2}",
                    stateCode, desc, channelCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginCancel(int stateCode, String desc) {
        try {
            ByteLog.d(MessageFormat.format(
                    "start onLoginCancel,code={0},msg={1}", stateCode, desc));
            JSONObject object = new JSONObject();
            object.put("code", stateCode);
            object.put("msg", desc);
            unity3DAdapter.sendCallbackToUnity("onLoginCancel", object.toString());
            ByteLog.d(MessageFormat.format(
                    "end onLoginCancel,code={0},msg={1}", stateCode, desc));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginFail(int stateCode, String desc, String channelCode) {
        try {
            ByteLog.d(MessageFormat.format(
                    "start onLoginFail,code={0},msg={1},channelCode={2}",
                    stateCode, desc, channelCode));
            JSONObject object = new JSONObject();
            object.put("code", stateCode);
            object.put("msg", desc);
            object.put("channelCode", channelCode);
            unity3DAdapter.sendCallbackToUnity("onLoginFail", object.toString());
            ByteLog.d(MessageFormat.format(
                    "end onLoginFail,code={0},msg={1},channelCode={2}",
                    stateCode, desc, channelCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginSuccess(int code, String authInfo) {
        try {
            ByteLog.d(MessageFormat.format(
                    "start onLoginSuccess,code={0}", code));
            JSONObject object = new JSONObject();
            object.put("code", code);
            // authInfo goes across as a single string value and is not parsed into nested JSON.
            object.put("authInfo", authInfo);
            unity3DAdapter.sendCallbackToUnity("onLoginSuccess", object.toString());
            ByteLog.d(MessageFormat.format(
                    "end onLoginSuccess,code={0}", code));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出登录回调
     *
     * @param stateCode
     * @param desc
     */
    @Override
    public void onLogoutFinish(int stateCode, String desc) {
        try {
            ByteLog.d(MessageFormat.format(
                    "start onLogoutFinish,code={0},msg={1}", stateCode, desc));
            JSONObject object = new JSONObject();
            object.put("code", stateCode);
            object.put("msg", desc);
            unity3DAdapter.sendCallbackToUnity("onLogoutFinish", object.toString());
            ByteLog.d(MessageFormat.format(
                    "end onLogoutFinish,code={0},msg={1}", stateCode, desc));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 渠道无退出栏回调
     */
    @Override
    public void onNoChannelExiter() {
        ByteLog.d("start onNoChannelExiter");
        // Sends a null payload, the same as doExit.
        unity3DAdapter.sendCallbackToUnity("onNoChannelExiter", null);
        ByteLog.d("end onNoChannelExiter");
    }

    /**
     * 支付取消回调
     *
     * @param payInfo
     * @param payResult
     */
    @Override
    public void onPayCancel(PayInfo payInfo, PayResult payResult) {
        // Unlike the callbacks above, there is no try block here. payResult must be non-null,
        // because toString is called on it for the log line before anything is sent. payInfo is
        // not forwarded to Unity.
        ByteLog.d(MessageFormat.format("start onPayCancel,payResult={0}",
                payResult.toString()));
        // new JSONObject(Map) turns toMap's entries into a flat object whose values are all
        // strings, so a getter getAmount returning 6 becomes "amount":"6".
        JSONObject object = new JSONObject(toMap(payResult));
        unity3DAdapter.sendCallbackToUnity("onPayCancel", object.toString());
        ByteLog.d(MessageFormat.format("end onPayCancel,payResult={0}",
                payResult.toString()));
    }

    /**
     * 支付失败回调
     *
     * @param payInfo
     * @param payResult
     */
    @Override
    public void onPayFail(PayInfo payInfo, PayResult payResult) {
        ByteLog.d(MessageFormat.format("start onPayFail,payResult={0}",
                payResult.toString()));
        // Uses the same toMap conversion as onPayCancel; only the message name differs.
        JSONObject object = new JSONObject(toMap(payResult));
        unity3DAdapter.sendCallbackToUnity("onPayFail", object.toString());
        ByteLog.d(MessageFormat.format("end onPayFail,payResult={0}",
                payResult.toString()));
    }

    /**
     * 支付其他状态回调
     *
     * @param payInfo
     * @param payResult
     */
    @Override
    public void onPayOthers(PayInfo payInfo, PayResult payResult) {
        ByteLog.d(MessageFormat.format("start onPayOthers,payResult={0}",
                payResult.toString()));
        // Uses the same conversion again, under the message name onPayOthers.
        JSONObject object = new JSONObject(toMap(payResult));
        unity3DAdapter.sendCallbackToUnity("onPayOthers", object.toString());
        ByteLog.d(MessageFormat.format("end onPayOthers,payResult={0}",
                payResult.toString()));
    }

    /**
     * 支付中回调
     *
     * @param payInfo
     * @param payResult
     */
    @Override
    public void onPayProgress(PayInfo payInfo, PayResult payResult) {
        ByteLog.d(MessageFormat.format("start onPayProgress,payResult={0}",
                payResult.toString()));
        // Uses the same conversion, under the message name onPayProgress.
        JSONObject object = new JSONObject(toMap(payResult));
        unity3DAdapter.sendCallbackToUnity("onPayProgress", object.toString());
        ByteLog.d(MessageFormat.format("end onPayProgress,payResult={0}",
                payResult.toString()));
    }

    /**
     * 支付成功回调
     *
     * @param payInfo
     * @param payResult
     */
    @Override
    public void onPaySuccess(PayInfo payInfo, PayResult payResult) {
        ByteLog.d(MessageFormat.format("start onPaySuccess,payResult={0}",
                payResult.toString()));
        // Uses the same conversion, under the message name onPaySuccess.
        JSONObject object = new JSONObject(toMap(payResult));
        unity3DAdapter.sendCallbackToUnity("onPaySuccess", object.toString());
        ByteLog.d(MessageFormat.format("end onPaySuccess,payResult={0}",
                payResult.toString()));
    }

}
