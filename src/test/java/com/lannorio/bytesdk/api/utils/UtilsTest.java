/*
 * Checks that ByteInfo reads values from sdk_config. It expects null for an empty or unknown key,
 * portrait for the shipped orientation, and the game's name. It also checks that
 * FileUtil.copyFiles writes a shipped asset out to a file in the cache directory.
 */
package com.lannorio.bytesdk.api.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void configValuesAndGameName() {
        assertEquals("10001001", ByteInfo.getValue("BytesdkChildChannelId"));
        assertNull(ByteInfo.getValue(""));
        assertNull(ByteInfo.getValue("NoSuchKey"));
        // Portrait is expected because the shipped config holds BytesdkOrientation=0, which the
        // copy test also finds.
        assertFalse(ByteInfo.isLandspcape());
        assertEquals("ByteSDK Game", ByteInfo.getGameName(context));
    }

    @Test
    public void copyFilesCopiesTheShippedAsset() throws Exception {
        // The copy goes under a different name in the cache directory, so the source asset is left
        // alone.
        File out = new File(FileUtil.getCacheDir(context), "sdk_config.copy");
        FileUtil.copyFiles(context, "sdk_config.properties", out);
        String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertEquals(true, text.contains("BytesdkOrientation=0"));
    }
}
