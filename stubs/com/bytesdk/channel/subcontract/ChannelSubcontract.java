package com.bytesdk.channel.subcontract;

import android.content.Context;

import com.lannorio.bytesdk.api.inner.IChannelSubcontract;
import com.lannorio.bytesdk.api.utils.ByteInfo;

/**
 * Stand-in for the packaging tool's child-channel reader, which cannot be had here: it answers
 * the child channel id set in sdk_config.properties.
 */
public class ChannelSubcontract implements IChannelSubcontract {

    @Override
    public String getChildChannelId(Context context) {
        return ByteInfo.getValue("BytesdkChildChannelId");
    }
}
