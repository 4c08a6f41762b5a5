/*
 * Decorator that passes every Channel call to an inner channel and adds AppLogManager tracking at
 * a few points: login start, payment start, logging wrappers for payment and user callbacks,
 * resume and pause, and manager init at application create. Callbacks registered through the
 * wrapper are stored on the inner channel, possibly replaced by logging versions, so the wrapper's
 * own inherited callback field is never set. Everything else is a one-line delegation that returns
 * the inner channel's result unchanged.
 */
package com.lannorio.bytesdk.api.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lannorio.bytesdk.api.callback.BindAccountCallBack;
import com.lannorio.bytesdk.api.callback.ByteSDKGeneralCallback;
import com.lannorio.bytesdk.api.callback.ExitCallBack;
import com.lannorio.bytesdk.api.callback.PayCallBack;
import com.lannorio.bytesdk.api.callback.UserCallBack;
import com.lannorio.bytesdk.api.entity.PayInfo;
import com.lannorio.bytesdk.api.entity.RoleInfo;
import com.lannorio.bytesdk.api.log.AppLogManager;
import com.lannorio.bytesdk.api.utils.ByteLog;

/**
 * 代理模式：将调用转发给实际的Channel，
 * 并在登录、支付、回调及生命周期中接入AppLogManager的日志
 */
public class ChannelWrapper extends Channel {

    /**
     * Obtained once from getInstance in the constructor; every logging hook below goes through
     * this reference.
     */
    private AppLogManager appLogManager;

    private Channel channel;

    /**
     * channel must not be null: its class name is read for the log line here, so a null fails at
     * construction rather than on first use.
     */
    public ChannelWrapper(Channel channel) {
        this.channel = channel;
        this.appLogManager = AppLogManager.getInstance();
        ByteLog.d("channel_wrapper_init channel_real:" + channel.getClass().getName());
    }

    @Override
    public void login(Activity activity, String extendInfo) {
        // The inner login runs first; startLogin is recorded only after channel.login returns.
        channel.login(activity, extendInfo);
        appLogManager.startLogin();
        ByteLog.d("channel_wrapper_sdk_login");
    }

    @Override
    public void logout(Activity activity, String extendInfo) {
        channel.logout(activity, extendInfo);
    }

    @Override
    public void switchAccount(Activity activity, String extendInfo) {
        channel.switchAccount(activity, extendInfo);
    }

    @Override
    public void openUserCenter(Activity activity, String extendInfo) {
        channel.openUserCenter(activity, extendInfo);
    }

    @Override
    public void bindAccount(Activity activity, String extendInfo, BindAccountCallBack back) {
        channel.bindAccount(activity, extendInfo, back);
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo, PayCallBack back) {
        ByteLog.d("channel_wrapper_sdk_pay");
        // The manager may return null, in which case the caller's callback is passed through as
        // is; otherwise the channel reports payment results to the logging callback.
        PayCallBack logPayCallBack = appLogManager.createLogPayCallBack(back);
        if (logPayCallBack != null) {
            channel.pay(activity, payInfo, logPayCallBack);
        } else {
            channel.pay(activity, payInfo, back);
        }
        // startPay is recorded after channel.pay has returned, using the same payInfo.
        appLogManager.startPay(payInfo);
    }

    @Override
    public boolean isSupportOpenUserCenter() {
        return channel.isSupportOpenUserCenter();
    }

    @Override
    public boolean isSupportBindAccount() {
        return channel.isSupportBindAccount();
    }

    @Override
    public void exit(Activity activity, ExitCallBack back, String extendInfo) {
        channel.exit(activity, back, extendInfo);
    }

    @Override
    public void onEnterGame(RoleInfo roleInfo) {
        channel.onEnterGame(roleInfo);
    }

    @Override
    public void onCreateRole(RoleInfo roleInfo) {
        channel.onCreateRole(roleInfo);
    }

    @Override
    public void onRoleLevelup(RoleInfo roleInfo) {
        channel.onRoleLevelup(roleInfo);
    }

    @Override
    public void setDebug(boolean isDebug) {
        channel.setDebug(isDebug);
    }

    @Override
    public void setUserCallBack(UserCallBack userCallBack) {
        // userCallBack must be non-null, since its class name is read for this log before anything
        // else happens.
        ByteLog.d("channel_wrapper_set_callback  callback:"
                + userCallBack.getClass().getName());
        // Same rule as in pay: a non-null logging callback replaces the caller's callback on the
        // inner channel; otherwise the original is stored.
        UserCallBack logCallBack = appLogManager.createLogUserCallBack(userCallBack);
        if (logCallBack != null) {
            channel.setUserCallBack(logCallBack);
        } else {
            channel.setUserCallBack(userCallBack);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        channel.onCreate(activity);
    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        channel.onCreate(activity, bundle);
    }

    @Override
    public void onStart(Activity activity) {
        channel.onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        // In both onResume and onPause, the manager's tracking runs after the inner channel has
        // handled the same event.
        channel.onResume(activity);
        appLogManager.onResume(activity);
        ByteLog.d("channel_wrapper_sdk_resume");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        channel.onNewIntent(activity, intent);
    }

    @Override
    public void onPause(Activity activity) {
        channel.onPause(activity);
        appLogManager.onPause(activity);
        ByteLog.d("channel_wrapper_sdk_pause");
    }

    @Override
    public void onStop(Activity activity) {
        channel.onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        channel.onRestart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        channel.onDestroy(activity);
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        channel.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        channel.onSaveInstanceState(activity, outState);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        channel.onRestoreInstanceState(activity, savedInstanceState);
    }

    @Override
    public void onBackPressed(Activity activity) {
        channel.onBackPressed(activity);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        channel.onConfigurationChanged(activity, newConfig);
    }

    @Override
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        return channel.onKeyDown(activity, keyCode, event);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return channel.isSupportMethod(methodName);
    }

    @Override
    public Object callGeneralMethod(String methodName, Object data, ByteSDKGeneralCallback callback,
            String onceId) {
        // Delegating matters here: the base implementation reflects on this.getClass(), so calling
        // it on the inner channel searches the real channel's declared methods rather than the
        // wrapper's.
        return channel.callGeneralMethod(methodName, data, callback, onceId);
    }

    @Override
    public String getChannelId() {
        return channel.getChannelId();
    }

    @Override
    public UserCallBack getUserCallBack() {
        // Returns whatever the inner channel holds, which is the logging callback when one was
        // created, not necessarily the object passed to setUserCallBack.
        return channel.getUserCallBack();
    }

    @Override
    public void onApplicationCreate(Context context) {
        // The manager is initialized with the application context before the inner channel's own
        // application-create hook runs.
        appLogManager.init(context);
        channel.onApplicationCreate(context);
    }

    @Override
    public void onApplicationTerminate(Context context) {
        channel.onApplicationTerminate(context);
    }

    @Override
    public void onApplicationAttachBaseContext(Context context) {
        channel.onApplicationAttachBaseContext(context);
    }

    @Override
    public void onApplicationConfigurationChanged(Context context, Configuration newConfig) {
        channel.onApplicationConfigurationChanged(context, newConfig);
    }
}
