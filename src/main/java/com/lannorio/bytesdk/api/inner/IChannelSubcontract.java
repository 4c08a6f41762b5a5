/*
 * Lets a channel report its sub-channel id, read through a Context.
 */
package com.lannorio.bytesdk.api.inner;

import android.content.Context;

/**
 * 分包渠道：读取子渠道id
 */
public interface IChannelSubcontract {

        String getChildChannelId(Context context);
}
