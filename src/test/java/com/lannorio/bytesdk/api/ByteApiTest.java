package com.lannorio.bytesdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lannorio.bytesdk.api.utils.ByteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ByteApiTest {

    @Test
    public void androidStartsByteApplicationFromTheManifest() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ByteApplication);
        assertSame(app, ByteApi.getByteAppContext());
        assertEquals("0", ByteInfo.getValue("BytesdkOrientation"));
    }
}
