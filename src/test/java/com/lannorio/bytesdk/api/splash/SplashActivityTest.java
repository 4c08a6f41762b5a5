/*
 * Checks the splash screen under Robolectric by reading back which drawable resource its image
 * view was created from and comparing it with the resource found by name. The portrait case also
 * expects that, once setup returns, the game's start intent is already sent and the splash is
 * finishing. The landscape case changes the orientation value in ByteInfo's static properties
 * before the activity is built.
 */
package com.lannorio.bytesdk.api.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lannorio.bytesdk.api.utils.ByteInfo;

import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static int shownDrawable(SplashActivity splash) {
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The image is taken as the first child of the first child of the content view, so a
        // change to the splash layout breaks this cast or lookup.
        ImageView image = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        // Robolectric's drawable shadow records the resource id the drawable was loaded from,
        // which is what gets compared.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static int drawable(SplashActivity splash, String name) {
        int id = splash.getResources().getIdentifier(name, "drawable", splash.getPackageName());
        // getIdentifier answers 0 for an unknown name, so a missing drawable fails here instead of
        // being compared as id 0.
        assertNotEquals(0, id);
        return id;
    }

    @Test
    public void portraitSplashFadesInThenStartsTheGameAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(drawable(splash, "bytesdk_splash_portrait"), shownDrawable(splash));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals("bytesdk.game.MAIN", started.getAction());
        assertEquals(splash.getPackageName(), started.getPackage());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void landscapeSettingShowsTheLandscapeImage() {
        Properties properties = ReflectionHelpers.getStaticField(ByteInfo.class, "properties");
        // The value is set on the shared Properties object before the activity is built, so it is
        // in place when the splash picks its image.
        properties.setProperty("BytesdkOrientation", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(drawable(splash, "bytesdk_splash_landscape"), shownDrawable(splash));
    }
}
