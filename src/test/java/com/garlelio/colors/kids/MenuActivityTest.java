package com.garlelio.colors.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The menu's jobs, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Before
    public void device() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    private static MenuActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    @Test
    public void opensWithDefaultsMusicAndTheAdBelowTheLayout() {
        MenuActivity menu = launch();

        assertEquals("Manual", menu.mode);
        assertEquals("On", menu.sound);
        assertEquals("On", menu.animation);
        assertTrue(menu.bgMusic.isPlaying());
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) menu.findViewById(R.id.layout).getLayoutParams();
        assertEquals(R.id.ad, params.getRules()[RelativeLayout.ABOVE]);
    }
}
