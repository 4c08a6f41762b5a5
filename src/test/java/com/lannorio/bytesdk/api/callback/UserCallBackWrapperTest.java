/*
 * Checks how UserCallBackWrapper handles results that arrive before the game's callback is set. An
 * init result reported early is replayed once, to the first callback set, and the replay is chosen
 * by code: 200 as success, any other code as failure. A login result that arrives before any
 * callback is dropped; once a callback is set, results pass straight through and are not kept for
 * a later callback.
 */
package com.lannorio.bytesdk.api.callback;

import static org.junit.Assert.assertEquals;

import com.lannorio.bytesdk.api.Recorder;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class UserCallBackWrapperTest {

    @Test
    public void initBeforeCallbackIsReplayedOnceBySuccessCode() {
        UserCallBackWrapper wrapper = new UserCallBackWrapper();
        wrapper.onInitSuccess(200, "ok", "c");
        Recorder game = new Recorder();
        wrapper.setUserCallBack(game);
        wrapper.setUserCallBack(game);
        assertEquals(Collections.singletonList("onInitSuccess:200"), game.calls);

        // any other code replays as a failure, whichever method reported it
        wrapper = new UserCallBackWrapper();
        wrapper.onInitSuccess(201, "odd", "c");
        Recorder other = new Recorder();
        wrapper.setUserCallBack(other);
        assertEquals(Collections.singletonList("onInitFail:201"), other.calls);
    }

    @Test
    public void withCallbackSetResultsGoStraightThroughAndLaterOnesAreNotCached() {
        UserCallBackWrapper wrapper = new UserCallBackWrapper();
        wrapper.onLoginSuccess(200, "dropped before a callback");
        Recorder game = new Recorder();
        wrapper.setUserCallBack(game);
        wrapper.onInitFail(500, "down", "c");
        wrapper.onLogoutFinish(200, "");
        Recorder later = new Recorder();
        wrapper.setUserCallBack(later);
        assertEquals(Arrays.asList("onInitFail:500", "onLogoutFinish:200"), game.calls);
        assertEquals(Collections.emptyList(), later.calls);
    }
}
