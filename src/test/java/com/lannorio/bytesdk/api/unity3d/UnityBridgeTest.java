package com.lannorio.bytesdk.api.unity3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {
    private final ByteSDKUnity3DWrapper sdk = ByteSDKUnity3DWrapper.getInstance();

    @Before
    public void startGame() {
        Robolectric.setupActivity(UnityPlayerActivity.class);
        sdk.setCallback();
    }

    /** The payload of the message that reached Unity's callback object under this method name. */
    private static JSONObject sentToUnity(String method) throws Exception {
        // For "onPayFail" the prefix is "UnitySendMessage ByteSDKCallback onPayFail ", and
        // everything after it is the JSON payload.
        String prefix = "UnitySendMessage ByteSDKCallback " + method + " ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(prefix)) {
                return new JSONObject(item.msg.substring(prefix.length()));
            }
        }
        // Reached only when no logged line matches, so the failure names the method Unity never
        // got.
        throw new AssertionError("no " + method + " reached Unity");
    }

    @Test
    public void loginReachesUnityAsOnLoginSuccess() throws Exception {
        sdk.login("from-unity");
        JSONObject message = sentToUnity("onLoginSuccess");
        assertEquals(200, message.getInt("code"));
        // authInfo arrives as a JSON string inside the message, so it is parsed a second time.
        JSONObject authInfo = new JSONObject(message.getString("authInfo"));
        assertEquals("from-unity", authInfo.getString("extendInfo"));
        assertFalse(authInfo.getString("uid").isEmpty());
    }

    @Test
    public void payReachesUnityAsOnPayFailWithThePayResult() throws Exception {
        sdk.pay("{\"productId\":\"gem60\",\"payAmount\":6,\"gameTradeNo\":\"T-9\"}");
        JSONObject message = sentToUnity("onPayFail");
        // On this path the code arrives as the string "400", whereas the login message's code is
        // read as an int.
        assertEquals("400", message.getString("code"));
        assertEquals("T-9", message.getString("gameTradeNo"));
        assertEquals("Pay Fail: not paid", message.getString("msg"));
        assertEquals("10001", message.getString("channelCode"));
        assertEquals("", message.getString("byteSDKTradeNo"));
    }
}
