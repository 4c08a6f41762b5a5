/*
 * Forwards each user event to a registered UserCallBack. When no listener is registered yet, it
 * caches only the init outcome, which setUserCallBack replays once and then clears. Login, logout
 * and cancel events that arrive without a listener are dropped, not cached.
 */
package com.lannorio.bytesdk.api.callback;

public class UserCallBackWrapper implements UserCallBack {

    /**
     * Static, so the pending init result is shared by every instance; a second init report before
     * any listener is set overwrites the first, and only the latest is replayed.
     */
    private static ByteInitResult byteInitResult;
    private UserCallBack userCallBack;

    @Override
    public void onInitFail(int code, String msg, String channelCode) {
        if (userCallBack != null) {
            userCallBack.onInitFail(code, msg, channelCode);
        } else {
            byteInitResult = new ByteInitResult(code, msg, channelCode);
        }
    }

    @Override
    public void onInitSuccess(int code, String msg, String channelCode) {
        if (userCallBack != null) {
            userCallBack.onInitSuccess(code, msg, channelCode);
        } else {
            byteInitResult = new ByteInitResult(code, msg, channelCode);
        }
    }

    @Override
    public void onLoginCancel(int code, String msg) {
        if (userCallBack != null) {
            userCallBack.onLoginCancel(code, msg);
        }
    }

    @Override
    public void onLoginFail(int code, String msg, String channelCode) {
        if (userCallBack != null) {
            userCallBack.onLoginFail(code, msg, channelCode);
        }
    }

    @Override
    public void onLoginSuccess(int code, String msg) {
        if (userCallBack != null) {
            userCallBack.onLoginSuccess(code, msg);
        }
    }

    @Override
    public void onLogoutFinish(int code, String msg) {
        if (userCallBack != null) {
            userCallBack.onLogoutFinish(code, msg);
        }
    }

    public void setUserCallBack(UserCallBack userCallBack) {
        this.userCallBack = userCallBack;
        // 回调设置前缓存的初始化结果在此补发
        if (byteInitResult != null) {
            // Success or failure is chosen from the stored code alone, not from which method
            // stored it: a stored 200 replays through onInitSuccess, and a stored 500 (or any
            // other code) through onInitFail.
            if (byteInitResult.getCode() == 200) {
                userCallBack.onInitSuccess(byteInitResult.getCode(), byteInitResult.getMsg(),
                        byteInitResult.getChannelCode());
            } else {
                userCallBack.onInitFail(byteInitResult.getCode(), byteInitResult.getMsg(),
                        byteInitResult.getChannelCode());
            }
            // Cleared so that a later setUserCallBack call does not deliver the same init result
            // again.
            byteInitResult = null;
        }
    }
}
