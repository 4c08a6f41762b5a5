package com.lannorio.bytesdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.lannorio.bytesdk.api.splash.SplashActivity;
import com.lannorio.bytesdk.api.unity3d.ByteSDKUnity3DWrapper;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric (Android's part), then plays the Unity engine's part: the calls
 * that the game's C# side makes. Every message that reaches Unity is printed by the UnityPlayer
 * stand-in. Run with: mvn -B test -Pstart
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Android has created ByteApplication from the manifest; now it launches the launcher activity
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the 2 s fade has run its course: launch the activity that the splash asked for
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // resolveActivity maps the splash's intent to an activity declared in the manifest, so the
        // game class is never named here. With no match it returns null and the next line throws.
        ResolveInfo game = splash.getPackageManager().resolveActivity(intent, 0);
        System.out.println("splash finished=" + splash.isFinishing() + ", starts " + game.activityInfo.name);
        // The game activity is built with the splash's own intent, so it gets whatever the splash
        // put into that intent.
        Robolectric.buildActivity(Class.forName(game.activityInfo.name).asSubclass(Activity.class), intent).setup();

        // Unity's C# side
        ByteSDKUnity3DWrapper sdk = ByteSDKUnity3DWrapper.getInstance();
        // Set before login and pay, in the same order the C# side uses at start.
        sdk.setCallback();
        sdk.login("{\"server\":\"s1\"}");
        sdk.pay("{\"productId\":\"gem60\",\"productName\":\"60 gems\",\"productQuantity\":60,\"payAmount\":6,"
                + "\"roleId\":\"r9\",\"gameTradeNo\":\"T-1001\"}");
        // roleLevel is left as %d for String.format, so format(role, 2) gives "roleLevel":"2".
        // roleCreateTime is in milliseconds, which is what RoleInfo parses.
        String role = "{\"uid\":\"u1\",\"roleId\":\"r9\",\"roleName\":\"Ann\",\"roleLevel\":\"%d\","
                + "\"roleCreateTime\":\"" + System.currentTimeMillis() + "\",\"serverId\":\"s1\"}";
        sdk.onCreateRole(String.format(role, 1));
        sdk.onEnterGame(String.format(role, 1));
        sdk.onRoleLevelup(String.format(role, 2));
        System.out.println("getChannelId=" + sdk.getChannelId());
        System.out.println("callByteMethod getChannelProductId=" + sdk.callByteMethod("getChannelProductId", "gem60"));
        sdk.bindAccount("bind-key");
        sdk.openUserCenter("");
        sdk.switchAccount("");
        sdk.logout("");
        sdk.exit("");

        // ad event points, reached from Unity through JNI, which ignores access
        Class<?> points = Class.forName("com.dataeye.apptutti.supersdk.ADServerPoint");
        // getInstance is static, so invoke takes null as its target.
        Object point = points.getMethod("getInstance").invoke(null);
        Method startLevel = points.getDeclaredMethod("startLevel", String.class, String.class);
        // These methods are looked up as declared, not public. setAccessible lets reflection call
        // them the way JNI does.
        startLevel.setAccessible(true);
        startLevel.invoke(point, "0", "normal");
        Method rewardsCoins = points.getDeclaredMethod("rewardsCoins", String.class);
        rewardsCoins.setAccessible(true);
        rewardsCoins.invoke(point, "daily-100");
    }
}
