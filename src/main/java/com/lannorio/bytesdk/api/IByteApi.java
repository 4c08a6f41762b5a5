/*
 * Declares the calls a game makes into the SDK: account actions, payment, exit, role and event
 * reports, channel ids, debug and log settings, and hooks named after the Application and Activity
 * lifecycle callbacks. Outcomes of account, payment and exit actions come back through the
 * callback objects passed in, or the one set with setUserCallBack, not as return values.
 */
package com.lannorio.bytesdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lannorio.bytesdk.api.callback.BindAccountCallBack;
import com.lannorio.bytesdk.api.callback.ExitCallBack;
import com.lannorio.bytesdk.api.callback.PayCallBack;
import com.lannorio.bytesdk.api.callback.UserCallBack;
import com.lannorio.bytesdk.api.entity.PayInfo;
import com.lannorio.bytesdk.api.entity.RoleInfo;

import java.util.Map;

import org.json.JSONObject;

/**
 * ByteSDK对游戏开放的接口
 */
public interface IByteApi {

    /**
     * Login, logout and init results arrive through this callback rather than as return values of
     * login, logout or switchAccount.
     */
    void setUserCallBack(UserCallBack userCallBack);

    void login(Activity activity, String customParams);

    void logout(Activity activity, String customParams);

    void switchAccount(Activity activity, String customParams);

    void pay(Activity activity, PayInfo payInfo, PayCallBack payCallBack);

    void exit(Activity activity, ExitCallBack exitCallBack, String customParams);

    /**
     * Lets the game check before calling bindAccount, whose outcome comes through the
     * BindAccountCallBack passed to it.
     */
    boolean isSupportBindAccount();

    void bindAccount(Activity activity, String customParams, BindAccountCallBack bindAccountCallBack);

    boolean isSupportOpenUserCenter();

    void openUserCenter(Activity activity, String customParams);

    void onCreateRole(RoleInfo roleInfo);

    void onEnterGame(RoleInfo roleInfo);

    void onRoleLevelup(RoleInfo roleInfo);

    /**
     * currTime is an int, whose range ends at 2147483647: epoch seconds fit in it, epoch
     * milliseconds do not.
     */
    void onEvent(RoleInfo roleInfo, String eventId, String label, int currTime, Map attributes);

    void sendEvent(String eventName, JSONObject paramsMap);

    void setDebug(boolean debug);

    String getLogDeviceId();

    String getChannelId();

    String getChildChannelId(Context context);

    /**
     * Each application hook takes the Context of the Application callback it is named after.
     */
    void onApplicationAttachBaseContext(Context base);

    void onApplicationCreate(Context context);

    void onApplicationConfiguratuionChanged(Context context, Configuration newConfig);

    void onApplicationTerminate(Context context);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onRestoreInstanceState(Activity activity, Bundle savedInstanceState);

    void onBackPressed(Activity activity);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    /**
     * The boolean follows Activity.onKeyDown: true means the key event was handled.
     */
    boolean onKeyDown(Activity activity, int keyCode, KeyEvent event);
}
