/*
 * Forwards game and Android lifecycle calls to a channel implementation chosen by ChannelFactory,
 * and falls back to local defaults when the factory yields none. The constructor runs once through
 * the double-checked singleton and fills the static channel fields. Most forwarding methods then
 * check channel and either delegate to it or log. For account and payment calls with no channel,
 * they answer the caller's callback directly with a fixed result. The host should call
 * onApplicationAttachBaseContext and onApplicationCreate first, as ByteApplication does, and
 * setUserCallBack before login, logout or switchAccount. Analytics bypass the channel: sendEvent
 * and onEvent go to AppLogManager and the factory's data report.
 */
package com.lannorio.bytesdk.api;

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
import com.lannorio.bytesdk.api.callback.UserCallBackWrapper;
import com.lannorio.bytesdk.api.channel.Channel;
import com.lannorio.bytesdk.api.channel.ChannelFactory;
import com.lannorio.bytesdk.api.channel.ChannelWrapper;
import com.lannorio.bytesdk.api.entity.PayInfo;
import com.lannorio.bytesdk.api.entity.PayResult;
import com.lannorio.bytesdk.api.entity.RoleInfo;
import com.lannorio.bytesdk.api.inner.ChannelSubcontractFactory;
import com.lannorio.bytesdk.api.inner.IChannelSubcontract;
import com.lannorio.bytesdk.api.inner.IDataReport;
import com.lannorio.bytesdk.api.log.AppLogManager;
import com.lannorio.bytesdk.api.utils.ByteInfo;
import com.lannorio.bytesdk.api.utils.ByteLog;

import java.text.MessageFormat;
import java.util.Map;

import org.json.JSONObject;

/**
 * ByteApi中处理逻辑
 */
public class ByteApi implements IByteApi {

    /**
     * Static but assigned in the private constructor, so it is set once, when the singleton is
     * first built. Null means the factory had no channel to offer.
     */
    private static Channel channelReal; //实际渠道
    /**
     * Created only when channelReal is non-null. All delegation and every null check in this class
     * go through this wrapper rather than channelReal.
     */
    private static ChannelWrapper channel; //查询方便的简化渠道
    /**
     * volatile so that a thread reading a non-null reference in getInstance's unlocked check sees
     * a fully constructed object.
     */
    private static volatile ByteApi mInstance;
    /**
     * Set in onApplicationCreate, so getByteAppContext returns null until that has run.
     */
    private static Context applicationContext;
    /**
     * Assigned only in setUserCallBack, and only when there is no channel. Login, logout and
     * switchAccount call it in that case, so setUserCallBack must run before them.
     */
    private UserCallBack noChannelCallback;
    /**
     * Built in the constructor and handed to the channel in onApplicationCreate. setUserCallBack
     * later places the app's callback inside it instead of giving a new object to the channel.
     */
    private UserCallBackWrapper userCallBackWrapper;

    private ByteApi() {
        channelReal = ChannelFactory.getInstance().createChannel();
        if (channelReal != null) {
            channel = new ChannelWrapper(channelReal);
        }

        userCallBackWrapper = new UserCallBackWrapper();
    }

    /**
     * 获得ByteSDK中使用的全局Context对象
     */
    public static Context getByteAppContext() {
        return applicationContext;
    }

    private IDataReport getIDataReport() {
        return ChannelFactory.getInstance().getDataReport();
    }

    /**
     * Double-checked locking: the unlocked check skips synchronization once the instance exists.
     * The second check inside the lock stops two threads that both saw null from building two
     * instances and two channels.
     */
    public static ByteApi getInstance() {
        if (mInstance == null) {
            synchronized (ByteApi.class) {
                if (mInstance == null) {
                    mInstance = new ByteApi();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void bindAccount(Activity activity, String customParams, BindAccountCallBack bindAccountCallBack) {
        ByteLog.d(MessageFormat.format("begin to bindAccount customParams={0}", customParams));
        if (channel != null) {
            channel.bindAccount(activity, customParams, bindAccountCallBack);
        } else {
            // With no channel, the callback is told at once that binding failed, with code 0 and
            // an empty message; the activity is not used.
            bindAccountCallBack.onBindAccountFail(0, "");
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to bindAccount customParams={0}", customParams));
    }

    public Object callByteMethod(String methodName, Object params) {
        // Short form: passes no callback and null customParams.
        return callByteMethod(methodName, params, null, null);
    }

    /**
     * Returns the channel's result only when the wrapper reports methodName as supported;
     * otherwise result stays null. So a null return can mean no channel, an unsupported method, or
     * a channel that itself returned null.
     */
    public Object callByteMethod(String methodName, Object params, ByteSDKGeneralCallback generalCallback, String customParams) {
        ByteLog.d(MessageFormat.format("begin to callByteMethod methodName={0}", methodName));
        Object result = null;
        if (channel != null) {
            if (channel.isSupportMethod(methodName)) {
                result = channel.callGeneralMethod(methodName, params, generalCallback, customParams);
                ByteLog.e(MessageFormat.format("callByteMethod methodName={0},result = {1}", methodName, result));
                // This early return means the end log line appears only on the unsupported and
                // no-channel paths.
                return result;
            } else {
                ByteLog.e(MessageFormat.format("current channel not support methodName={0}", methodName));
            }
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to callByteMethod methodName={0}", methodName));
        return result;
    }

    @Override
    public void exit(Activity activity, ExitCallBack exitCallBack, String customParams) {
        ByteLog.d(MessageFormat.format("begin to exit activity={0},customParams={1}", activity, customParams));
        if (channel != null) {
            channel.exit(activity, exitCallBack, customParams);
        } else {
            // With no channel, the callback is told there is no channel exiter instead of any
            // channel exit flow being run.
            exitCallBack.onNoChannelExiter();
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to exit activity={0},customParams={1}", activity, customParams));
    }

    @Override
    public String getChannelId() {
        ByteLog.d("begin to getChannelId");
        if (channel != null) {
            // The early return skips the end log; with no channel the method logs and returns
            // null.
            return channel.getChannelId();
        }
        ByteLog.e(MessageFormat.format("current channel={0}", channel));
        ByteLog.d("end to getChannelId");
        return null;
    }

    @Override
    public String getChildChannelId(Context context) {
        if (context == null) {
            ByteLog.e("context is null");
            return null;
        }
        // The subcontract comes from a separate factory keyed on the context, independent of
        // channel, so a child id can be read even with no channel. A null context or a null
        // subcontract both give a null result.
        IChannelSubcontract iChannelSubcontract = ChannelSubcontractFactory.getsInstance()
                .getIChannelSubcontract(context);
        String childChannelId = null;
        if (iChannelSubcontract != null) {
            ByteLog.e("IChannelSubcontract is not null");
            childChannelId = iChannelSubcontract.getChildChannelId(context);
        } else ByteLog.e("IChannelSubcontract is null");
        return childChannelId;
    }

    @Override
    public String getLogDeviceId() {
        return AppLogManager.getInstance().getLogDeviceId();
    }

    @Override
    public boolean isSupportBindAccount() {
        // Without a channel, this and isSupportOpenUserCenter both answer false.
        if (channel != null) {
            return channel.isSupportBindAccount();
        }
        return false;
    }

    @Override
    public boolean isSupportOpenUserCenter() {
        if (channel != null) {
            return channel.isSupportOpenUserCenter();
        }
        return false;
    }

    @Override
    public void login(Activity activity, String customParams) {
        ByteLog.d(MessageFormat.format("begin to login activity={0},customParams={1},channel={2}", activity, customParams, channel));
        if (channel != null) {
            channel.login(activity, customParams);
        } else {
            // No channel: login is reported as succeeded at once, with code 200 and an empty
            // string, through the callback saved by setUserCallBack.
            noChannelCallback.onLoginSuccess(200, "");
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to login activity={0},customParams={1}", activity, customParams));
    }

    @Override
    public void logout(Activity activity, String customParams) {
        ByteLog.d(MessageFormat.format("begin to logout activity={0},customParams={1}", activity, customParams));
        if (channel != null) {
            channel.logout(activity, customParams);
        } else {
            // No channel: logout is reported as finished at once with code 200 through that same
            // saved callback.
            noChannelCallback.onLogoutFinish(200, "Logout Success");
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to logout activity={0},customParams={1}", activity, customParams));
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ByteLog.d(MessageFormat.format("begin to onActivityResult activity={0},requestCode={1},resultCode={2}", activity, requestCode, resultCode));
        // Like the other lifecycle hooks below, a missing channel is only logged and nothing is
        // done in its place.
        if (channel != null) {
            channel.onActivityResult(activity, requestCode, resultCode, data);
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to onActivityResult activity={0},requestCode={1},resultCode={2}", activity, requestCode, resultCode));
    }

    @Override
    public void onApplicationAttachBaseContext(Context base) {
        ByteLog.d("begin to onApplicationAttachBaseContext");
        // Properties load on both paths, before the channel's own attach hook runs.
        ByteInfo.loadProperties(base);
        if (channel != null) {
            channel.onApplicationAttachBaseContext(base);
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d("end to onApplicationAttachBaseContext");
    }

    @Override
    public void onApplicationConfiguratuionChanged(Context context, Configuration newConfig) {
        ByteLog.d("begin to onConfigurationChanged");
        if (channel != null) {
            channel.onApplicationConfigurationChanged(context, newConfig);
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d("end to onConfigurationChanged");
    }

    @Override
    public void onApplicationCreate(Context context) {
        ByteLog.d("begin to onApplicationCreate");
        // Stored before the channel check, so getByteAppContext returns it with or without a
        // channel.
        applicationContext = context;
        if (channel != null) {
            // The wrapper is registered before the channel's own onApplicationCreate, so the
            // channel already has a callback object during its setup, even if the app sets its
            // callback later.
            channel.setUserCallBack(userCallBackWrapper);
            channel.onApplicationCreate(context);
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d("end to onApplicationCreate");
    }

    @Override
    public void onApplicationTerminate(Context context) {
        ByteLog.d("begin to onApplicationTerminate");
        if (channel != null) {
            channel.onApplicationTerminate(context);
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d("end to onApplicationTerminate");
    }

    @Override
    public void onBackPressed(Activity activity) {
        ByteLog.d(MessageFormat.format("begin to onBackPressed activity={0}", activity));
        if (channel != null) {
            channel.onBackPressed(activity);
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to onBackPressed activity={0}", activity));
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        ByteLog.d(MessageFormat.format("begin to onConfigurationChanged activity={0}", activity));
        if (channel != null) {
            channel.onConfigurationChanged(activity, newConfig);
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to onConfigurationChanged activity={0}", activity));
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        ByteLog.d(MessageFormat.format("begin to onCreate activity={0},savedInstanceState={1}", activity, savedInstanceState));
        if (channel != null) {
            // Both overloads are called, the Bundle form first, so a channel can implement either
            // one.
            channel.onCreate(activity, savedInstanceState);
            channel.onCreate(activity);
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to onCreate activity={0},savedInstanceState={1}", activity, savedInstanceState));
    }

    @Override
    public void onCreateRole(RoleInfo roleInfo) {
        ByteLog.d(MessageFormat.format("begin to onCreateRole roleInfo={0}", roleInfo));
        if (channel != null) {
            channel.onCreateRole(roleInfo);
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to onCreateRole roleInfo={0}", roleInfo));
    }

    @Override
    public void onDestroy(Activity activity) {
        ByteLog.d(MessageFormat.format("begin to onDestroy activity={0}", activity));
        if (channel != null) {
            channel.onDestroy(activity);
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to onDestroy activity={0}", activity));
    }

    @Override
    public void onEnterGame(RoleInfo roleInfo) {
        ByteLog.d(MessageFormat.format("begin to onEnterGame roleInfo={0}", roleInfo));
        if (channel != null) {
            channel.onEnterGame(roleInfo);
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to onEnterGame roleInfo={0}", roleInfo));
    }

    @Override
    public void onEvent(RoleInfo roleInfo, String eventId, String label, int currTime, Map attributes) {
        ByteLog.d(MessageFormat.format("begin to onEvent,eventId = {0}", eventId));
        // Goes to the factory's data report with no channel check, so it behaves the same with or
        // without a channel.
        getIDataReport().onEvent(roleInfo, eventId, label, currTime, attributes);
        ByteLog.d(MessageFormat.format("end to onEvent,eventId = {0}", eventId));
    }

    @Override
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        ByteLog.d(MessageFormat.format("begin to onKeyDown activity={0}", activity));
        if (channel != null) {
            channel.onKeyDown(activity, keyCode, event);
            // Returns true whenever a channel exists, without looking at the channel's own
            // handling. It returns false, after logging, only when there is no channel.
            return true;
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to onKeyDown activity={0}", activity));
        return false;
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ByteLog.d(MessageFormat.format("begin to onNewIntent activity={0}", activity));
        if (channel != null) {
            channel.onNewIntent(activity, intent);
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to onNewIntent activity={0}", activity));
    }

    @Override
    public void onPause(Activity activity) {
        ByteLog.d(MessageFormat.format("begin to onPause activity={0}", activity));
        if (channel != null) {
            channel.onPause(activity);
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to onPause activity={0}", activity));
    }

    @Override
    public void onRestart(Activity activity) {
        ByteLog.d(MessageFormat.format("begin to onRestart activity={0}", activity));
        if (channel != null) {
            channel.onRestart(activity);
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to onRestart activity={0}", activity));
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ByteLog.d(MessageFormat.format("begin to onRestoreInstanceState activity={0}", activity));
        if (channel != null) {
            channel.onRestoreInstanceState(activity, savedInstanceState);
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to onRestoreInstanceState activity={0}", activity));
    }

    @Override
    public void onResume(Activity activity) {
        ByteLog.d(MessageFormat.format("begin to onResume activity={0}", activity));
        if (channel != null) {
            channel.onResume(activity);
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to onResume activity={0}", activity));
    }

    @Override
    public void onRoleLevelup(RoleInfo roleInfo) {
        ByteLog.d(MessageFormat.format("begin to onRoleLevelup roleInfo={0}", roleInfo));
        if (channel != null) {
            channel.onRoleLevelup(roleInfo);
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to onRoleLevelup roleInfo={0}", roleInfo));
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        ByteLog.d(MessageFormat.format("begin to onSaveInstanceState activity={0}", activity));
        if (channel != null) {
            channel.onSaveInstanceState(activity, outState);
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to onSaveInstanceState activity={0}", activity));
    }

    @Override
    public void onStart(Activity activity) {
        ByteLog.d(MessageFormat.format("begin to onStart activity={0}", activity));
        if (channel != null) {
            channel.onStart(activity);
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to onStart activity={0}", activity));
    }

    @Override
    public void onStop(Activity activity) {
        ByteLog.d(MessageFormat.format("begin to onStop activity={0}", activity));
        if (channel != null) {
            channel.onStop(activity);
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to onStop activity={0}", activity));
    }

    @Override
    public void openUserCenter(Activity activity, String customParams) {
        ByteLog.d(MessageFormat.format("begin to openUserCenter activity={0},customParams={1}", activity, customParams));
        if (channel != null) {
            channel.openUserCenter(activity, customParams);
        } else {
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to openUserCenter activity={0},customParams={1}", activity, customParams));
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo, PayCallBack payCallBack) {
        ByteLog.d(MessageFormat.format("begin to pay activity={0},payInfo={1}", activity, payInfo));
        if (channel != null) {
            channel.pay(activity, payInfo, payCallBack);
        } else {
            // No channel: the payment fails at once with an empty PayResult, so a caller waiting
            // on the callback still gets an answer.
            payCallBack.onPayFail(payInfo, new PayResult());
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to pay activity={0},payInfo={1}", activity, payInfo));
    }

    @Override
    public void sendEvent(String eventName, JSONObject paramsMap) {
        try {
            // Any exception from the log manager is caught and printed here, so analytics failures
            // never reach callers such as ADServerPoint.
            AppLogManager.getInstance().sendLog(eventName, paramsMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDebug(boolean debug) {
        AppLogManager.getInstance().setDebug(debug);
    }

    @Override
    public void setUserCallBack(UserCallBack userCallBack) {
        ByteLog.d(MessageFormat.format("begin to setUserCallBack, userCallBack={0}", userCallBack));
        // With a channel, a non-null callback goes into the wrapper the channel already holds, and
        // a null one is only logged, leaving the wrapper as it was. Without a channel, the
        // callback is saved for login, logout and switchAccount and is told at once that init
        // succeeded with code 200.
        if (channel != null) {
            if (userCallBack != null) {
                userCallBackWrapper.setUserCallBack(userCallBack);
            } else {
                ByteLog.e(MessageFormat.format("userCallBack={0}", userCallBack));
            }
        } else {
            noChannelCallback = userCallBack;
            noChannelCallback.onInitSuccess(200, "Init Success", "");
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to setUserCallBack userCallBack={0}", userCallBack));
    }

    @Override
    public void switchAccount(Activity activity, String customParams) {
        ByteLog.d(MessageFormat.format("begin to switchAccount activity={0},customParams={1}", activity, customParams));
        if (channel != null) {
            channel.switchAccount(activity, customParams);
        } else {
            // Without a channel, switchAccount is reported as a finished logout, not as a new
            // login.
            noChannelCallback.onLogoutFinish(200, "Logout Success");
            ByteLog.e(MessageFormat.format("current channel={0}", channel));
        }
        ByteLog.d(MessageFormat.format("end to switchAccount activity={0},customParams={1}", activity, customParams));
    }

}
