/*
 * Gives Unity game code a single entry object for the SDK. Each public method takes plain strings
 * from Unity, turns JSON text into PayInfo or RoleInfo where needed, and calls the matching
 * ByteApi method. The constructor loads the IUnity3DAdapter implementation by reflection and wraps
 * it in a ByteSDKUnity3DCallback, so results flow back to Unity through the same adapter. Exit,
 * login, logout, user center, pay and account switching are posted to the current Activity's UI
 * thread. bindAccount, the role events and the channel and method queries run on the calling
 * thread.
 */
package com.lannorio.bytesdk.api.unity3d;

import android.app.Activity;

import com.lannorio.bytesdk.api.ByteApi;
import com.lannorio.bytesdk.api.entity.PayInfo;
import com.lannorio.bytesdk.api.entity.RoleInfo;
import com.lannorio.bytesdk.api.utils.ByteLog;

public class ByteSDKUnity3DWrapper {
    private ByteSDKUnity3DCallback byteSDKUnity3DCallback;
    private static volatile ByteSDKUnity3DWrapper sInstance;
    /**
     * Supplies the current Activity for each call and, through byteSDKUnity3DCallback, the route
     * back to Unity.
     */
    private IUnity3DAdapter unity3DAdapter;

    /**
     * Each of the three caught exceptions leaves both unity3DAdapter and byteSDKUnity3DCallback
     * null. Every public method except callByteMethod, setCallback and the three role events
     * dereferences unity3DAdapter, so those methods need the adapter class to load.
     */
    private ByteSDKUnity3DWrapper() {
        try {
            Class<?> clazz = Class.forName("com.lannorio.bytesdk.api.Unity3DAdapter");
            unity3DAdapter = (IUnity3DAdapter) clazz.newInstance();
            byteSDKUnity3DCallback = new ByteSDKUnity3DCallback(unity3DAdapter);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得ByteSDKUnity3DWrapper单例
     *
     * @return
     */
    public static ByteSDKUnity3DWrapper getInstance() {
        // Double-checked lazy singleton on a volatile field. The locked second check prevents
        // duplicate construction.
        if (sInstance == null) {
            synchronized (ByteSDKUnity3DWrapper.class) {
                if (sInstance == null) {
                    sInstance = new ByteSDKUnity3DWrapper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 绑定账号
     *
     * @param randomKey
     */
    public void bindAccount(String randomKey) {
        ByteLog.d("start to call bindAccount in ByteSDKUnity3DWrapper");
        // Runs on the calling thread, unlike login and the other UI calls below. Results reach
        // Unity through onBindAccountSuccess or onBindAccountFail of the shared callback.
        ByteApi.getInstance().bindAccount(
                unity3DAdapter.getCurrentActivity(), randomKey,
                byteSDKUnity3DCallback);
        ByteLog.d("end to call bindAccount in ByteSDKUnity3DWrapper");
    }

    /**
     * 调用SDK方法
     *
     * @param action
     * @param parameters
     * @return
     */
    public Object callByteMethod(String action, Object parameters) {
        ByteLog.d("start to call callByteMethod in ByteSDKUnity3DWrapper");
        // Passes action and parameters to ByteApi unchanged and hands its return value back to
        // Unity as is.
        return ByteApi.getInstance().callByteMethod(action, parameters);
    }

    /**
     * 获取渠道id
     *
     * @return channelId
     */
    public String getChannelId() {
        ByteLog.d("start to call getChannelId in ByteSDKUnity3DWrapper");
        unity3DAdapter.getCurrentActivity();
        return ByteApi.getInstance().getChannelId();
    }

    /**
     * 退出
     */
    public void exit(final String extraParams) {
        ByteLog.d("start to call exit in ByteSDKUnity3DWrapper");
        // The Activity is read once here to post the work and again inside run, so the SDK gets
        // whichever Activity is current when the UI thread runs it. With no current Activity the
        // call is dropped silently, though the end log line is still written.
        final Activity activity = unity3DAdapter.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The callback passed here answers with doExit or onNoChannelExiter, which
                    // reach Unity as messages with a null payload.
                    ByteApi.getInstance().exit(
                            unity3DAdapter.getCurrentActivity(),
                            byteSDKUnity3DCallback, extraParams);
                }
            });
        }
        ByteLog.d("end to call exit in ByteSDKUnity3DWrapper");
    }

    /**
     * 登录
     */
    public void login(final String extraParams) {
        ByteLog.d("start to call login in ByteSDKUnity3DWrapper");
        final Activity activity = unity3DAdapter.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Unlike exit and pay, login passes no callback object. setCallback is this
                    // class's only way to register byteSDKUnity3DCallback for user events.
                    ByteApi.getInstance().login(
                            unity3DAdapter.getCurrentActivity(), extraParams);
                }
            });
        }
        ByteLog.d("end to call login in ByteSDKUnity3DWrapper");
    }

    /**
     * 登出
     */
    public void logout(final String extraParams) {
        ByteLog.d("start to call logout in ByteSDKUnity3DWrapper");
        final Activity activity = unity3DAdapter.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ByteApi.getInstance().logout(
                            unity3DAdapter.getCurrentActivity(), extraParams);
                }

            });
        }
        ByteLog.d("end to call logout in ByteSDKUnity3DWrapper");

    }

    /**
     * 创建角色成功
     *
     * @param roleInfo json字符串
     */
    public void onCreateRole(String roleInfo) {
        ByteLog.d("start to call onCreateRole in ByteSDKUnity3DWrapper");
        // The role JSON is parsed on the calling thread, and the parsed RoleInfo goes straight to
        // ByteApi. How a malformed string is handled is decided by RoleInfo.parseJsonToObject.
        ByteApi.getInstance().onCreateRole(RoleInfo.parseJsonToObject(roleInfo));
        ByteLog.d("end to call onCreateRole in ByteSDKUnity3DWrapper");
    }

    /**
     * 进入游戏
     *
     * @param roleInfo json字符串
     */
    public void onEnterGame(String roleInfo) {
        ByteLog.d("start to call onEnterGame in ByteSDKUnity3DWrapper");
        ByteApi.getInstance().onEnterGame(RoleInfo.parseJsonToObject(roleInfo));
        ByteLog.d("end to call onEnterGame in ByteSDKUnity3DWrapper");
    }

    /**
     * 角色升级
     *
     * @param roleInfo json字符串
     */
    public void onRoleLevelup(String roleInfo) {
        ByteLog.d("start to call onRoleLevelup in ByteSDKUnity3DWrapper");
        ByteApi.getInstance().onRoleLevelup(RoleInfo.parseJsonToObject(roleInfo));
        ByteLog.d("end to call onRoleLevelup in ByteSDKUnity3DWrapper");
    }

    /**
     * 打开用户中心
     */
    public void openUserCenter(final String extraParams) {
        ByteLog.d("start to call openUserCenter in ByteSDKUnity3DWrapper");
        final Activity activity = unity3DAdapter.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ByteApi.getInstance().openUserCenter(
                            unity3DAdapter.getCurrentActivity(), extraParams);

                }
            });
        }
        ByteLog.d("end to call openUserCenter in ByteSDKUnity3DWrapper");

    }

    /**
     * 游戏支付
     *
     * @param payInfo json字符串
     */
    public void pay(final String payInfo) {
        ByteLog.d("start to call pay in ByteSDKUnity3DWrapper");
        final Activity activity = unity3DAdapter.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Parsing happens inside run, on the UI thread. The pay outcome comes back
                    // through one of the five onPay methods of the shared callback.
                    PayInfo pay = PayInfo.parseJsonToObject(payInfo);
                    ByteApi.getInstance().pay(
                            unity3DAdapter.getCurrentActivity(), pay,
                            byteSDKUnity3DCallback);
                }
            });
        }
        ByteLog.d("end to call pay in ByteSDKUnity3DWrapper");

    }

    /**
     * 设置SDK回调
     */
    public void setCallback() {
        // Registers the shared callback for user events only, while pay and exit pass it with each
        // call instead. If the constructor failed, the callback registered here is null.
        ByteApi.getInstance().setUserCallBack(byteSDKUnity3DCallback);
    }

    /**
     * 切换帐号
     */
    public void switchAccount(final String accountMsg) {
        ByteLog.d("start to call switchAccount in ByteSDKUnity3DWrapper");
        final Activity activity = unity3DAdapter.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ByteApi.getInstance().switchAccount(
                            unity3DAdapter.getCurrentActivity(), accountMsg);
                }
            });
        }
        ByteLog.d("end to call switchAccount in ByteSDKUnity3DWrapper");

    }

}
