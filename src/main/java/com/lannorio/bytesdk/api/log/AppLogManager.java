/*
 * Forwards analytics and logging calls from the SDK to an AppLogClient implementation, which is
 * loaded by reflection when the single AppLogManager instance is first built. Callers get the
 * instance through getInstance, call init with a Context, then report login, pay, purchase, custom
 * events and Activity pause/resume through it. Every forwarding method checks appLogClient first.
 * When no implementation is loaded, the void methods do nothing and the value-returning ones
 * return null.
 */
package com.lannorio.bytesdk.api.log;

import android.app.Activity;
import android.content.Context;

import com.lannorio.bytesdk.api.callback.PayCallBack;
import com.lannorio.bytesdk.api.callback.UserCallBack;
import com.lannorio.bytesdk.api.entity.PayInfo;

import org.json.JSONObject;

public class AppLogManager {
    /**
     * Assigned in the constructor. While it is null, every method below does nothing or returns
     * null.
     */
    AppLogClient appLogClient;
    /**
     * Private, so instances come only from getInstance. Class.newInstance needs an accessible
     * no-argument constructor on the implementation. Each of the three caught exceptions prints
     * its stack trace and leaves appLogClient null.
     */
    private AppLogManager() {
        // the log client implementation is optional; appLogClient stays null when it is not packaged
        try {
            Class<?> clazz = Class.forName("com.lannorio.bytesdk.log.AppLogClentImpl");
            appLogClient =(AppLogClient)clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static volatile AppLogManager mInstance;

    /**
     * Double-checked lazy singleton. mInstance is volatile, so no thread sees a partly built
     * instance, and the second check under the lock stops two threads from each building one.
     */
    public static AppLogManager getInstance() {
        if (mInstance == null) {
            synchronized (AppLogManager.class) {
                if (mInstance == null) {
                    mInstance = new AppLogManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Passes the Context straight to the client and checks no call order here, so any ordering the
     * client needs is up to the caller.
     */
    public void init(Context context) {
        if (appLogClient != null)
        appLogClient.init(context);
    }

    public void setLogin(String uuid,boolean isLogin) {
        if (appLogClient != null)
        appLogClient.setLogin(uuid,isLogin);
    }

    public void startPay(PayInfo payInfo) {
        if (appLogClient != null)
        appLogClient.startPay(payInfo);
    }

    public void startLogin() {
        if (appLogClient != null)
        appLogClient.startLogin();
    }

    public void sendLog(String eventName, JSONObject object) {
        if (appLogClient != null)
        appLogClient.sendLog(eventName,object);
    }

    public void setPurchase(String contentType, String contentId, String contentName,
                            int contentNum, String currencyType, String paymentInfo,
                            boolean isSuccess, int currencyAmount) {
        if (appLogClient != null)
        appLogClient.setPurchase( contentType,  contentId,  contentName,
                 contentNum,  currencyType,  paymentInfo,
                 isSuccess,  currencyAmount);
    }

    public void onPause(Activity activity){
        if (appLogClient != null)
        appLogClient.onPause(activity);
    }

    public void onResume(Activity activity){
        if (appLogClient != null)
        appLogClient.onResume(activity);
    }

    public void setDebug(boolean debug){
        if (appLogClient != null)
        appLogClient.setDebug(debug);
    }

    /**
     * Like the other getters, returns null both when no client is loaded and when the client
     * itself returns null, so callers cannot tell the two apart.
     */
    public String getLogDeviceId() {
        if (appLogClient != null)
        return appLogClient.getLogDeviceId();
        else return null;
    }

    public String getLogUUID() {
        if (appLogClient != null)
        return appLogClient.getLogUUID();
        else return null;
    }

    /**
     * Generic pass-through. The type, target object and method name go to the client unchanged,
     * and its result comes back as is.
     */
    public Object callByteMethod(String type, Object object,String methodName){
        if (appLogClient != null)
        return appLogClient.callByteMethod(type,object,methodName);
        else return null;
    }

    /**
     * Returns null rather than the given callback when no client is loaded, so callers must handle
     * a null wrapper before registering it.
     */
    public PayCallBack createLogPayCallBack(PayCallBack callBack) {
        if (appLogClient != null)
        return appLogClient.createLogPayCallBack(callBack);
        else return null;
    }

    public UserCallBack createLogUserCallBack(UserCallBack callBack) {
        if (appLogClient != null)
        return appLogClient.createLogUserCallBack(callBack);
        else return null;
    }

}
