/*
 * Checks that SDK calls reach the app log, using ByteApiTest's logged helper to look for the
 * expected line and fragments. The tests cover events, login and logout, pay, resume and pause,
 * debug output, and an ad event point. JUnit builds a new instance for each test, so each test
 * gets a freshly set-up game activity. The ByteApi singleton is shared.
 */
package com.lannorio.bytesdk.log;

import static com.lannorio.bytesdk.api.ByteApiTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dataeye.apptutti.supersdk.ADServerPoint;
import com.lannorio.bytesdk.api.ByteApi;
import com.lannorio.bytesdk.api.Recorder;
import com.lannorio.bytesdk.api.entity.PayInfo;
import com.lannorio.bytesdk.api.log.AppLogManager;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLogTest {
    private final ByteApi api = ByteApi.getInstance();
    private final Activity activity = Robolectric.setupActivity(UnityPlayerActivity.class);

    @Test
    public void sendEventCarriesTheDeviceIdThatTheNextStartKeeps() throws Exception {
        api.sendEvent("levelup", new JSONObject().put("level", 2));
        // The device id is read after the first event, and that same id must appear in the logged
        // line.
        String deviceId = api.getLogDeviceId();
        assertNotNull(deviceId);
        // The logged form is "applog event=<name>,params=<json>,deviceId=<id>", for example params
        // {"level":2} for level 2.
        assertTrue(logged("applog event=levelup,params={\"level\":2},deviceId=" + deviceId));
        AppLogClentImpl nextStart = new AppLogClentImpl();
        // A new client initialised on the application stands in for the next app start, so the id
        // has to outlast the first client instance.
        nextStart.init(RuntimeEnvironment.getApplication());
        assertEquals(deviceId, nextStart.getLogDeviceId());
    }

    @Test
    public void loginIsRecordedAndItsUuidKeptUntilLogout() {
        Recorder game = new Recorder();
        api.setUserCallBack(game);
        // Cleared so that the first recorded call is the one made by this login.
        game.calls.clear();
        api.login(activity, "");
        assertTrue(logged("applog event=start_login"));
        // Recorder entries read "onLoginSuccess:200,<authInfo>". Stripping the prefix leaves the
        // authInfo, which the app log is expected to hold as its UUID.
        String authInfo = game.calls.get(0).substring("onLoginSuccess:200,".length());
        assertEquals(authInfo, AppLogManager.getInstance().getLogUUID());
        api.logout(activity, "");
        // Logout is expected to drop the UUID back to null.
        assertNull(AppLogManager.getInstance().getLogUUID());
    }

    @Test
    public void payIsRecordedWithItsFailedPurchase() {
        api.pay(activity, PayInfo.parseJsonToObject("{\"productId\":\"gem60\",\"payAmount\":6,\"gameTradeNo\":\"T-7\"}"),
                new Recorder());
        assertTrue(logged("applog event=start_pay", "\"productId\":\"gem60\"", "\"gameTradeNo\":\"T-7\""));
        // The purchase line carries the failed result, gameTradeNo "T-7" as paymentInfo, and the
        // payAmount 6 as currencyAmount.
        assertTrue(logged("applog event=purchase", "\"isSuccess\":false", "\"paymentInfo\":\"T-7\"", "\"currencyAmount\":6"));
    }

    @Test
    public void resumeAndPauseReachTheAppLog() {
        api.onResume(activity);
        api.onPause(activity);
        // Both lines name the activity class that was resumed or paused.
        assertTrue(logged("applog event=resume", UnityPlayerActivity.class.getName()));
        assertTrue(logged("applog event=pause", UnityPlayerActivity.class.getName()));
    }

    @Test
    public void debugLogsEachCallOnlyWhileOn() {
        api.sendEvent("quiet", null);
        // Debug is off until setDebug(true), so the quiet event leaves no debug line.
        assertFalse(logged("applog_debug"));
        api.setDebug(true);
        try {
            api.sendEvent("loud", null);
        } finally {
            // Switched off in finally, so debug does not stay on if sendEvent throws.
            api.setDebug(false);
        }
        // The debug line for sendEvent reports the call name sendLog.
        assertTrue(logged("applog_debug call=sendLog"));
    }

    @Test
    public void adEventPointReachesTheAppLog() throws Exception {
        // Unity reaches the private event points through JNI, which ignores access
        Method startLevel = ADServerPoint.class.getDeclaredMethod("startLevel", String.class, String.class);
        // startLevel is private, so reflection has to lift the access check before invoking it.
        startLevel.setAccessible(true);
        startLevel.invoke(ADServerPoint.getInstance(), "0", "hard");
        // The ad event is logged with the same device id as ByteApi events, and its second
        // argument appears as "mode".
        assertTrue(logged("applog event=startlevel", "\"mode\":\"hard\"", "deviceId=" + api.getLogDeviceId()));
    }
}
