/*
 * Checks that toMap turns each PayResult getter into a map entry with a string value. For example,
 * the int code 200 becomes "200". The unset channelMsg is expected as "" rather than being left
 * out.
 */
package com.lannorio.bytesdk.api.unity3d;

import static org.junit.Assert.assertEquals;

import com.lannorio.bytesdk.api.entity.PayResult;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ToMapTest {

    @Test
    public void payResultGettersBecomeStringEntries() {
        PayResult payResult = new PayResult();
        payResult.setCode(200);
        payResult.setMsg("ok");
        payResult.setGameTradeNo("T-1");
        payResult.setByteSDKTradeNo("B-1");
        payResult.setChannelCode("10001");
        Map<String, Object> expected = new HashMap<>();
        expected.put("code", "200");
        expected.put("msg", "ok");
        expected.put("gameTradeNo", "T-1");
        expected.put("byteSDKTradeNo", "B-1");
        expected.put("channelCode", "10001");
        // channelMsg is never set above, yet an entry is expected with an empty string.
        expected.put("channelMsg", "");
        assertEquals(expected, ByteSDKUnity3DCallback.toMap(payResult));
    }
}
