package com.lannorio.bytesdk.api.callback;

/**
 * 通用方法回调，随 callByteMethod 交给渠道的通用方法
 */
public interface ByteSDKGeneralCallback {
}
