/*
 * Tests the SDK entry point under Robolectric against an activity of the Unity player, with the
 * game's side played by a Recorder whose call list each assertion compares. Channel behaviour
 * comes from ChannelImpl on the test classpath, and log checks search the ByteLog lines that
 * ShadowLog captured under the tag bytesdk. The ByteApi singleton is reached through getInstance,
 * and one test replaces it to imitate a fresh start.
 */
package com.lannorio.bytesdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;

import com.bytesdk.channel.ChannelImpl;
import com.lannorio.bytesdk.api.callback.UserCallBackWrapper;
import com.lannorio.bytesdk.api.entity.PayInfo;
import com.lannorio.bytesdk.api.entity.RoleInfo;
import com.lannorio.bytesdk.api.utils.ByteInfo;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ByteApiTest {
    /**
     * Read once per test instance; after startReportsChannelInitToTheGameOnce replaces the
     * singleton, later test instances get the new one.
     */
    private final ByteApi api = ByteApi.getInstance();
    private final Recorder game = new Recorder();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(UnityPlayerActivity.class);
        // the game sets its callback at start and takes the init result there
        api.setUserCallBack(game);
        // Clearing after registration removes any init result replayed to the Recorder, so each
        // test's list starts empty.
        game.calls.clear();
    }

    /** True when a line that ByteLog wrote contains every part. */
    public static boolean logged(String... parts) {
        // Only lines logged with tag bytesdk are searched; every part must be in the same line,
        // though in any order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("bytesdk")) {
            boolean all = true;
            for (String part : parts) {
                all &= item.msg.contains(part);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startReportsChannelInitToTheGameOnce() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ByteApplication);
        // a new process: no SDK yet, then Android starts ByteApplication as it did for this test
        ReflectionHelpers.setStaticField(ByteApi.class, "mInstance", null);
        ReflectionHelpers.setStaticField(UserCallBackWrapper.class, "byteInitResult", null);
        ByteApplication started = new ByteApplication();
        // Called in Android's order: attachBaseContext before onCreate.
        started.attachBaseContext(app.getBaseContext());
        started.onCreate();

        // The stored context is the application Robolectric created, not the new object started.
        assertSame(app, ByteApi.getByteAppContext());
        assertEquals("0", ByteInfo.getValue("BytesdkOrientation"));
        Recorder newGame = new Recorder();
        ByteApi.getInstance().setUserCallBack(newGame);
        // Registering the same callback twice still gives one onInitSuccess, because the init
        // result is replayed only once.
        ByteApi.getInstance().setUserCallBack(newGame);
        assertEquals(Collections.singletonList("onInitSuccess:200"), newGame.calls);
    }

    @Test
    public void loginAnswersAuthInfoWithUidAndExtendInfo() throws Exception {
        api.login(activity, "from-test");
        assertEquals(1, game.calls.size());
        assertTrue(game.calls.get(0).startsWith("onLoginSuccess:200,"));
        // In a Recorder entry the authInfo follows the code after a comma, so removing that prefix
        // leaves the JSON.
        JSONObject authInfo = new JSONObject(game.calls.get(0).substring("onLoginSuccess:200,".length()));
        assertEquals("from-test", authInfo.getString("extendInfo"));
        assertFalse(authInfo.getString("uid").isEmpty());
    }

    @Test
    public void logoutFinishes() {
        api.logout(activity, "");
        assertEquals(Collections.singletonList("onLogoutFinish:200"), game.calls);
    }

    @Test
    public void switchAccountLogsOut() {
        api.switchAccount(activity, "");
        assertEquals(Collections.singletonList("onLogoutFinish:200"), game.calls);
    }

    @Test
    public void payIsUnpaidUntilTheTestPays() {
        // The same PayInfo is paid twice: with the paid flag off the channel answers fail with
        // code 400, and with it on, success with 200, both carrying trade number T-1.
        PayInfo payInfo = PayInfo.parseJsonToObject("{\"productId\":\"gem60\",\"payAmount\":6,\"gameTradeNo\":\"T-1\"}");
        api.pay(activity, payInfo, game);
        ChannelImpl.setPaidForTest(true);
        try {
            api.pay(activity, payInfo, game);
        } finally {
            ChannelImpl.setPaidForTest(false);
        }
        assertEquals(Arrays.asList("onPayFail:400,T-1", "onPaySuccess:200,T-1"), game.calls);
    }

    @Test
    public void exitLeavesTheExitToTheGame() {
        api.exit(activity, game, "");
        assertEquals(Collections.singletonList("onNoChannelExiter"), game.calls);
    }

    @Test
    public void bindAccountNeedsALogin() {
        assertTrue(api.isSupportBindAccount());
        // Logging out first makes the first bind fail with 401; after login, the bind succeeds
        // with the uid from the login's authInfo.
        api.logout(activity, "");
        api.bindAccount(activity, "key", game);
        api.login(activity, "");
        api.bindAccount(activity, "key", game);
        String login = game.calls.get(2);
        // Takes the uid from the recorded text without parsing JSON: the text after "uid":" up to
        // the next quote, so ...{"uid":"abc",... gives abc.
        String uid = login.split("\"uid\":\"")[1].split("\"")[0];
        assertEquals(Arrays.asList("onLogoutFinish:200", "onBindAccountFail:401", login, "onBindAccountSuccess:" + uid),
                game.calls);
    }

    @Test
    public void userCenterOpensForTheLoggedInUser() {
        assertTrue(api.isSupportOpenUserCenter());
        api.login(activity, "");
        api.openUserCenter(activity, "");
        String uid = game.calls.get(0).split("\"uid\":\"")[1].split("\"")[0];
        assertTrue(logged("user center opened uid=" + uid));
    }

    @Test
    public void roleEventsReachTheChannel() {
        // roleCreateTime is supplied, but the expected channel lines show only id, name, level and
        // server.
        RoleInfo created = RoleInfo.parseJsonToObject("{\"roleId\":\"r9\",\"roleName\":\"Ann\",\"roleLevel\":\"1\","
                + "\"serverId\":\"s1\",\"roleCreateTime\":\"1600000000000\"}");
        RoleInfo levelled = RoleInfo.parseJsonToObject("{\"roleId\":\"r9\",\"roleName\":\"Ann\",\"roleLevel\":\"2\","
                + "\"serverId\":\"s1\",\"roleCreateTime\":\"1600000000000\"}");
        api.onCreateRole(created);
        api.onEnterGame(created);
        api.onRoleLevelup(levelled);
        assertTrue(logged("channel onCreateRole roleId=r9,roleName=Ann,roleLevel=1,serverId=s1"));
        assertTrue(logged("channel onEnterGame roleId=r9,roleName=Ann,roleLevel=1,serverId=s1"));
        assertTrue(logged("channel onRoleLevelup roleId=r9,roleName=Ann,roleLevel=2,serverId=s1"));
    }

    @Test
    public void onEventGoesToTheDataReport() {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("coins", "5");
        api.onEvent(RoleInfo.parseJsonToObject("{\"roleId\":\"r9\",\"roleCreateTime\":\"0\"}"), "levelup", "lv2", 1700, attributes);
        // The attributes map prints as {coins=5} through its toString, and the int currTime prints
        // as 1700.
        assertTrue(logged("data_report eventId=levelup,label=lv2,currTime=1700,roleId=r9,attributes={coins=5}"));
    }

    @Test
    public void channelIdsComeFromTheConfig() {
        assertEquals("10001", api.getChannelId());
        assertEquals("10001", ByteInfo.getChannelId());
        assertEquals("10001001", api.getChildChannelId(activity));
        // A null context gives null instead of throwing.
        assertNull(api.getChildChannelId(null));
    }

    @Test
    public void generalMethodsAnswerOnlyWhenSupported() {
        // getChannelProductId puts the channel id 10001 and a dot before the product id;
        // setPaidForTest, though public on the channel, yields null, so callByteMethod does not
        // reach every public channel method.
        assertEquals("10001.gem60", api.callByteMethod("getChannelProductId", "gem60"));
        assertNull(api.callByteMethod("setPaidForTest", true));
    }

    @Test
    public void keyDownIsTakenWithAChannel() {
        // With a channel present, the back key is reported as handled.
        assertTrue(api.onKeyDown(activity, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }
}
