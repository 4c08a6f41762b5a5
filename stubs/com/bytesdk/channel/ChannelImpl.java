package com.bytesdk.channel;

import android.app.Activity;
import android.content.Context;

import com.lannorio.bytesdk.api.callback.BindAccountCallBack;
import com.lannorio.bytesdk.api.callback.PayCallBack;
import com.lannorio.bytesdk.api.channel.Channel;
import com.lannorio.bytesdk.api.entity.PayInfo;
import com.lannorio.bytesdk.api.entity.PayResult;
import com.lannorio.bytesdk.api.entity.RoleInfo;
import com.lannorio.bytesdk.api.utils.ByteInfo;
import com.lannorio.bytesdk.api.utils.ByteLog;

import java.text.MessageFormat;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for a distribution channel's sign-in and billing SDK, which cannot be had here.
 * Sign-in makes a local uid; billing always answers unpaid, unless a test itself calls
 * {@link #setPaidForTest(boolean)}. Role events are logged with the role data that a channel reports.
 * Logout, switch account, exit and the lifecycle are Channel's own.
 */
public class ChannelImpl extends Channel {

    private static boolean paid;

    private String uid;
    private String accessToken;

    /**
     * Only a test's own call may make billing answer paid.
     */
    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    @Override
    public String getChannelId() {
        return ByteInfo.getValue("BytesdkChannelId");
    }

    @Override
    public void onApplicationCreate(Context context) {
        mUserCallBack.onInitSuccess(200, "Init Success", getChannelId());
    }

    @Override
    public void login(Activity activity, String extendInfo) {
        uid = UUID.randomUUID().toString();
        accessToken = UUID.randomUUID().toString();
        JSONObject authInfo = new JSONObject();
        try {
            authInfo.put("uid", uid);
            authInfo.put("extendInfo", extendInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mUserCallBack.onLoginSuccess(200, authInfo.toString());
    }

    @Override
    public void logout(Activity activity, String extendInfo) {
        uid = null;
        super.logout(activity, extendInfo);
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo, PayCallBack back) {
        PayResult payResult = new PayResult();
        payResult.setGameTradeNo(payInfo.getGameTradeNo());
        payResult.setChannelCode(getChannelId());
        if (paid) {
            payResult.setCode(200);
            payResult.setMsg("Pay Success");
            payResult.setByteSDKTradeNo(UUID.randomUUID().toString());
            back.onPaySuccess(payInfo, payResult);
        } else {
            payResult.setCode(400);
            payResult.setMsg("Pay Fail: not paid");
            back.onPayFail(payInfo, payResult);
        }
    }

    @Override
    public boolean isSupportBindAccount() {
        return true;
    }

    @Override
    public void bindAccount(Activity activity, String extendInfo, BindAccountCallBack back) {
        if (uid != null) {
            back.onBindAccountSuccess(uid, accessToken, "channel", extendInfo);
        } else {
            back.onBindAccountFail(401, "not logged in");
        }
    }

    @Override
    public boolean isSupportOpenUserCenter() {
        return true;
    }

    @Override
    public void openUserCenter(Activity activity, String extendInfo) {
        ByteLog.d(MessageFormat.format("channel user center opened uid={0}", uid));
    }

    @Override
    public void onCreateRole(RoleInfo roleInfo) {
        logRole("onCreateRole", roleInfo);
    }

    @Override
    public void onEnterGame(RoleInfo roleInfo) {
        logRole("onEnterGame", roleInfo);
    }

    @Override
    public void onRoleLevelup(RoleInfo roleInfo) {
        logRole("onRoleLevelup", roleInfo);
    }

    /**
     * One line with the role data that a channel's SDK reports for a role event.
     */
    private void logRole(String event, RoleInfo roleInfo) {
        ByteLog.d(MessageFormat.format("channel {0} roleId={1},roleName={2},roleLevel={3},serverId={4}",
                event, roleInfo.getRoleId(), roleInfo.getRoleName(), roleInfo.getRoleLevel(), roleInfo.getServerId()));
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return "getChannelProductId".equals(methodName);
    }

    /**
     * General method: the channel's product id for a game product id.
     */
    public String getChannelProductId(Object productId) {
        return getChannelId() + "." + productId;
    }
}
