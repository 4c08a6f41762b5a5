/*
 * Receives payment outcomes: each method gets the PayInfo that was paid for with its PayResult,
 * and which method is called tells the kind of outcome.
 */
package com.lannorio.bytesdk.api.callback;

import com.lannorio.bytesdk.api.entity.PayInfo;
import com.lannorio.bytesdk.api.entity.PayResult;

/**
 * 支付回调
 */
public interface PayCallBack {

    void onPaySuccess(PayInfo payInfo, PayResult payResult);

    void onPayFail(PayInfo payInfo, PayResult payResult);

    void onPayCancel(PayInfo payInfo, PayResult payResult);

    void onPayProgress(PayInfo payInfo, PayResult payResult);

    void onPayOthers(PayInfo payInfo, PayResult payResult);
}
