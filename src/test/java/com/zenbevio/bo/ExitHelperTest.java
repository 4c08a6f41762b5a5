/*
 * Checks that exitApp only queues its exit on the main looper rather than running it. The test
 * walks the queue's hidden linked list of messages by reflection until it finds a callback of
 * ExitHelper's first anonymous class. It then removes that callback so it never runs.
 */
package com.zenbevio.bo;

import static org.junit.Assert.assertNotNull;

import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ExitHelperTest {

    @Test
    public void exitAppQueuesTheExitOnTheMainLooper() {
        ExitHelper.exitApp(RuntimeEnvironment.getApplication());
        // mMessages is the head of the main queue's linked list of pending messages.
        Message queued = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        // the exit is ExitHelper's first anonymous class, ExitHelper$1
        while (queued != null && (queued.getCallback() == null
                || !queued.getCallback().getClass().getName().equals(ExitHelper.class.getName() + "$1"))) {
            // Follows the message's next link. A null means the list ended with no match.
            queued = ReflectionHelpers.getField(queued, "next");
        }
        assertNotNull(queued);
        // queued, not run: running it would end this JVM
        queued.getTarget().removeCallbacks(queued.getCallback());
    }
}
