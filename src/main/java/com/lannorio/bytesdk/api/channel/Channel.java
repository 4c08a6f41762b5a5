/*
 * Base class for a channel integration: subclasses must supply login, pay and the channel id.
 * Every other hook has a default that does nothing, returns false, or reports a finished logout or
 * a missing exit handler. The stored UserCallBack is how a channel reports user events back;
 * logout, and through it switchAccount, use it. callGeneralMethod lets callers reach extra
 * channel-specific methods by name through reflection on the runtime class.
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

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * sdk抽象类，关于渠道的基本调用方法
 */
public abstract class Channel {

    protected UserCallBack mUserCallBack;

    public abstract void login(Activity activity, String extendInfo);

    public abstract void pay(Activity activity, PayInfo payInfo, PayCallBack back);

    public abstract String getChannelId();

    /**
     * By default an account switch is treated as a logout, so the listener only sees
     * onLogoutFinish(200, "").
     */
    public void switchAccount(Activity activity, String extendInfo) {
        logout(activity, extendInfo);
    }

    public void logout(Activity activity, String extendInfo) {
        // Stays null until setUserCallBack is called, in which case the default logout reports
        // nothing.
        if (mUserCallBack != null) {
            mUserCallBack.onLogoutFinish(200, "");
        }
    }

    public boolean isSupportOpenUserCenter() {
        return false;
    }

    public void openUserCenter(Activity activity, String extendInfo) {
    }

    public boolean isSupportBindAccount() {
        return false;
    }

    public void bindAccount(Activity activity, String extendInfo, BindAccountCallBack back) {
    }

    /**
     * Without a channel exit flow, the default reports onNoChannelExiter; a null callback is
     * ignored.
     */
    public void exit(Activity activity, ExitCallBack back, String extendInfo) {
        if (back != null) {
            back.onNoChannelExiter();
        }
    }

    public void onEnterGame(RoleInfo roleInfo) {
    }

    public void onCreateRole(RoleInfo roleInfo) {
    }

    public void onRoleLevelup(RoleInfo roleInfo) {
    }

    public void setDebug(boolean isDebug) {
    }

    public void setUserCallBack(UserCallBack userCallBack) {
        mUserCallBack = userCallBack;
    }

    public UserCallBack getUserCallBack() {
        return mUserCallBack;
    }

    public void onCreate(Activity activity) {
    }

    public void onCreate(Activity activity, Bundle bundle) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
    }

    public void onBackPressed(Activity activity) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    /**
     * The default of false reports the key as not handled.
     */
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        return false;
    }

    public boolean isSupportMethod(String methodName) {
        return false;
    }

    public Object callGeneralMethod(String methodName, Object data, ByteSDKGeneralCallback callback,
            String onceId) {
        // getDeclaredMethods covers only methods declared on the concrete subclass itself, public
        // or not, and none inherited from Channel; private ones fail with IllegalAccessException.
        Method[] methods = this.getClass().getDeclaredMethods();
        Object retObj = null;
        for (Method method : methods) {
            // Matching is by name only, so same-named overloads are tried in the array's order,
            // which reflection does not guarantee.
            if (method.getName().equals(methodName)) {
                // 调用失败时继续查找同名方法
                try {
                    Class<?>[] params = method.getParameterTypes();
                    // Dispatch goes by arity: 0 parameters gets nothing, 1 gets data, and 3 gets
                    // data, callback and onceId. A data value of the wrong type throws
                    // IllegalArgumentException, which is not caught here.
                    if (params.length == 0) {
                        retObj = method.invoke(this);
                    } else if (params.length == 1) {
                        retObj = method.invoke(this, data);
                    } else if (params.length == 3) {
                        retObj = method.invoke(this, data, callback, onceId);
                    }
                    // The first match that invokes without an access or target exception ends the
                    // search; a match with 2 or 4+ parameters also returns here, with null, having
                    // invoked nothing.
                    return retObj;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    // An exception thrown inside the target method is printed, and the loop moves
                    // on to the next same-named method.
                    e.printStackTrace();
                }
            }
        }
        // Reached only when no method matched or every match threw, so the result is null.
        return retObj;
    }

    /**
     * 渠道接入，关于application的可选的生命周期方法
     */
    public void onApplicationCreate(Context context) {
    }

    public void onApplicationTerminate(Context context) {
    }

    public void onApplicationAttachBaseContext(Context context) {
    }

    public void onApplicationConfigurationChanged(Context context, Configuration newConfig) {
    }


}
