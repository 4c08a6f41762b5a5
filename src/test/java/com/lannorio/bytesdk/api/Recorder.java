/*
 * Implements all four game-side callback interfaces in one object, so a test can pass the same
 * Recorder as its user, pay, exit and bind callback and read a single ordered list of every call.
 * Each entry is the method name followed by a colon and the kept arguments joined by commas; a
 * call with no kept arguments is just its name. Only codes, trade numbers, uins and authInfo are
 * kept, and messages and channel codes are dropped, so assertions do not depend on them. For
 * example, onLoginSuccess with code 200 and authInfo {"uid":"u1"} becomes
 * onLoginSuccess:200,{"uid":"u1"}.
 */
package com.lannorio.bytesdk.api;

import com.lannorio.bytesdk.api.callback.BindAccountCallBack;
import com.lannorio.bytesdk.api.callback.ExitCallBack;
import com.lannorio.bytesdk.api.callback.PayCallBack;
import com.lannorio.bytesdk.api.callback.UserCallBack;
import com.lannorio.bytesdk.api.entity.PayInfo;
import com.lannorio.bytesdk.api.entity.PayResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: the game's side of every callback, recording each call as "name:arg,arg".
 */
public class Recorder implements UserCallBack, PayCallBack, ExitCallBack, BindAccountCallBack {
    /**
     * Public and mutable so that setUp can clear it; the order of entries is the order of calls.
     */
    public final List<String> calls = new ArrayList<>();

    private void add(String name, Object... args) {
        StringBuilder sb = new StringBuilder(name);
        for (int i = 0; i < args.length; i++) {
            // The first argument follows a colon and later ones a comma: add("x", 1, "T") gives
            // x:1,T.
            sb.append(i == 0 ? ":" : ",").append(args[i]);
        }
        calls.add(sb.toString());
    }

    private void pay(String name, PayResult payResult) {
        // Pay entries keep the code and trade number read from PayResult, not from PayInfo.
        add(name, payResult.getCode(), payResult.getGameTradeNo());
    }

    @Override public void onInitSuccess(int code, String msg, String channelCode) { add("onInitSuccess", code); }
    @Override public void onInitFail(int code, String msg, String channelCode) { add("onInitFail", code); }
    @Override public void onLoginSuccess(int code, String authInfo) { add("onLoginSuccess", code, authInfo); }
    @Override public void onLoginFail(int code, String msg, String channelCode) { add("onLoginFail", code); }
    @Override public void onLoginCancel(int code, String msg) { add("onLoginCancel", code); }
    @Override public void onLogoutFinish(int code, String msg) { add("onLogoutFinish", code); }
    @Override public void onPaySuccess(PayInfo payInfo, PayResult payResult) { pay("onPaySuccess", payResult); }
    @Override public void onPayFail(PayInfo payInfo, PayResult payResult) { pay("onPayFail", payResult); }
    @Override public void onPayCancel(PayInfo payInfo, PayResult payResult) { pay("onPayCancel", payResult); }
    @Override public void onPayProgress(PayInfo payInfo, PayResult payResult) { pay("onPayProgress", payResult); }
    @Override public void onPayOthers(PayInfo payInfo, PayResult payResult) { pay("onPayOthers", payResult); }
    @Override public void doExit() { add("doExit"); }
    @Override public void onNoChannelExiter() { add("onNoChannelExiter"); }
    @Override public void onBindAccountSuccess(String uin, String accessToken, String userType, String extParmas) { add("onBindAccountSuccess", uin); }
    @Override public void onBindAccountFail(int errorCode, String errorMsg) { add("onBindAccountFail", errorCode); }
}
