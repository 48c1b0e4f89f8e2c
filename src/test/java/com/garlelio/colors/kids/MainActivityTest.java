/*
 * Drives MainActivity under Robolectric through its Sound, Animation and Mode extras, then checks
 * the card's word, picture, sounds and effects. Each test first calls start, which sets up the
 * activity and reports the red sound as loaded. The helpers read state straight from the views,
 * from the shadow of the activity's soundPool and from the layout's RainView children. Time passes
 * only through idle, which steps the paused main looper in 16 ms frames, so every wait in a test
 * is a fixed clock advance.
 */
package com.garlelio.colors.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/** The flash cards' jobs, with the extras that the menu's FlashCards gives. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Both are set by start, so each test must call it before using any helper here.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity cards;

    /** Frames and the clock move only when a test moves the main looper's time. */
    @Before
    public void device() {
        ShadowChoreographer.setPaused(true);
    }

    /** Starts the flash cards and lets the colour sounds load, as a device would. */
    private MainActivity start(String sound, String animation, String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("Sound", sound).putExtra("Animation", animation).putExtra("Mode", mode);
        // setup runs create, start and resume and makes the window visible, so the first card is
        // showing when it returns.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        cards = controller.get();
        // Reports the red sound as loaded; tests that check other sounds, such as white, apple or
        // raindrops, report those loads themselves.
        pool().notifyResourceLoaded(R.raw.red, true);
        return cards;
    }

    private ShadowSoundPool pool() {
        // Reads the activity's soundPool field directly, so the shadow records every play the
        // activity makes.
        return shadowOf(cards.soundPool);
    }

    /** Moves the clock a frame at a time, so that animations run as they would on a device. */
    private static void idle(long millis) {
        // For example, idle(40) advances 16, 16 and then 8 ms; idle(0) skips the loop and only
        // runs what is already due.
        for (long left = millis; left > 0; left -= 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, left)));
        }
        // Runs tasks that became due on the last step, including tasks posted while it ran.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String word() {
        return ((TextView) cards.findViewById(R.id.text)).getText().toString();
    }

    private int picture(int id) {
        // getCreatedFromResId gives the drawable resource the image was loaded from, so tests
        // compare R.drawable ids rather than pixels.
        return shadowOf(((ImageView) cards.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void swipe(float fromX, float toX) {
        // All three events share this down time and the up comes 100 ms later on the event clock,
        // although the looper clock does not move while they are dispatched.
        long t = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 400, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 400, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 400, 0));
        // Lets the card change and its animation finish, so each swipe in a test starts a second
        // after the previous one.
        idle(1000);
    }

    private List<RainView> rain() {
        RelativeLayout layout = cards.findViewById(R.id.layout);
        List<RainView> rain = new ArrayList<>();
        // Scans only the layout's direct children, so a RainView nested deeper would not be
        // counted.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof RainView) {
                rain.add((RainView) layout.getChildAt(i));
            }
        }
        return rain;
    }

    @Test
    public void opensOnRedWithItsWordSoundAndASmallPicture() {
        start("On", "On", "Manual");
        // 200 ms lets the opening card's posted work and sound run before the checks.
        idle(200);

        assertEquals("Red", word());
        assertEquals(R.drawable.red, picture(R.id.img));
        assertTrue(pool().wasResourcePlayed(R.raw.red));
        // On Robolectric's default screen the picture is 160 by 160; the h700dp test expects 200.
        assertEquals(160, cards.findViewById(R.id.img).getLayoutParams().height);
        assertEquals(160, cards.findViewById(R.id.img).getLayoutParams().width);
    }

    @Test
    @Config(qualifiers = "h700dp")
    public void aTallerScreenKeepsThePictureSize() {
        start("On", "On", "Manual");

        assertEquals(200, cards.findViewById(R.id.img).getLayoutParams().height);
    }

    @Test
    public void previousWrapsToWhiteAndATapWithinASecondIsIgnored() {
        start("On", "On", "Manual");
        // White's sound is reported loaded before Previous, because wrapping back from Red lands
        // on White and plays it.
        pool().notifyResourceLoaded(R.raw.white, true);

        // From Red, the first card, Previous wraps to White, the last card.
        cards.Previous(null);
        idle(1000);
        // Next comes only 1000 ms after Previous, and the test expects it to be ignored, so the
        // card stays White.
        cards.Next(null);
        idle(1000);

        assertEquals("White", word());
        assertEquals(R.drawable.white, picture(R.id.img));
        assertTrue(pool().wasResourcePlayed(R.raw.white));
    }

    @Test
    public void swipesGoBackAndOnWrappingBothWays() {
        start("On", "On", "Manual");

        // Left to right (100 to 300) goes back and wraps Red to White; right to left then wraps
        // White on to Red, and a second right-to-left swipe steps to Orange.
        swipe(100, 300);
        assertEquals("White", word());
        swipe(300, 100);
        assertEquals("Red", word());
        swipe(300, 100);
        assertEquals("Orange", word());
        assertEquals(R.drawable.orange, picture(R.id.img));
    }

    @Test
    public void tappingThePictureFlipsToTheObjectAndBack() {
        start("On", "On", "Manual");
        idle(200);

        // Flips to the red object; the apple sound is reported loaded 300 ms later, and exactly
        // one playback of it is expected after that.
        cards.Color(null);
        idle(300);
        pool().notifyResourceLoaded(R.raw.apple, true);
        idle(1000);
        assertEquals("Apple", word());
        assertEquals(R.drawable.obj_red, picture(R.id.img));
        assertEquals(1, pool().getResourcePlaybacks(R.raw.apple).size());

        // Flipping back shows Red again and plays red a second time; the first play came at
        // opening.
        cards.Color(null);
        idle(1000);
        assertEquals("Red", word());
        assertEquals(R.drawable.red, picture(R.id.img));
        assertEquals(2, pool().getResourcePlaybacks(R.raw.red).size());
    }

    @Test
    public void autoModeStepsOnEveryTwoAndAHalfSecondsWrapsAndStopsWithTheScreen() {
        start("On", "On", "Auto");
        // In Auto mode both arrow views are expected to be INVISIBLE.
        assertEquals(View.INVISIBLE, cards.findViewById(R.id.left).getVisibility());
        assertEquals(View.INVISIBLE, cards.findViewById(R.id.right).getVisibility());

        // Each 2500 ms step moves on one card: Red, Orange, Yellow, then eight more steps reach
        // White, the eleventh card, and one more step wraps to Red.
        idle(2500);
        assertEquals("Orange", word());
        idle(2500);
        assertEquals("Yellow", word());
        idle(2500 * 8);
        assertEquals("White", word());
        idle(2500);
        assertEquals("Red", word());

        // Stopping the screen is expected to finish it and end the stepping, so another 2500 ms
        // leaves Red showing.
        controller.pause().stop();
        assertTrue(cards.isFinishing());
        idle(2500);
        assertEquals("Red", word());
    }

    @Test
    public void autoModeLeftBeforeItsFirstStepStaysStill() {
        // Stopping before the first 2500 ms step means no step ever runs: even after 5000 ms the
        // word stays Red and Orange's sound never plays.
        start("On", "On", "Auto");

        controller.pause().stop();
        idle(2500 * 2);
        assertEquals("Red", word());
        assertFalse(pool().wasResourcePlayed(R.raw.orange));
    }

    @Test
    public void theCloudRainsOnceWithinFourSecondsAndClearsAfterEight() {
        start("On", "On", "Manual");

        // The first tap greys the cloud and starts its animation; the raindrops sound is reported
        // loaded right after it.
        cards.Cloud(null);
        pool().notifyResourceLoaded(R.raw.raindrops, true);
        assertEquals(R.drawable.cloud_grey, picture(R.id.cloud));
        assertNotNull(cards.findViewById(R.id.cloud).getAnimation());
        idle(800);
        // A second tap 800 ms in must not add another RainView; rain() later finds exactly one.
        cards.Cloud(null);
        idle(1000);

        assertEquals(1, rain().size());
        assertEquals(View.VISIBLE, rain().get(0).getVisibility());
        assertTrue(rain().get(0).getHeight() > 0);
        assertTrue(pool().wasResourcePlayed(R.raw.raindrops));

        // 800 + 1000 + 6200 brings the clock to 8000 ms after the first tap, by which point the
        // rain should be hidden and the plain cloud back.
        idle(6200);
        assertEquals(View.INVISIBLE, rain().get(0).getVisibility());
        assertEquals(R.drawable.cloud, picture(R.id.cloud));
    }

    @Test
    public void aRaindropWrapperHandsItsBoundsToTheDrop() {
        ColorDrawable drop = new ColorDrawable(Color.BLUE);

        // Only the wrapper receives setBounds; the test expects the wrapped drop to get the same
        // rectangle.
        new AnimatedDrawable(drop, null).setBounds(0, 0, 20, 30);
        assertEquals(new Rect(0, 0, 20, 30), drop.getBounds());
    }

    @Test
    public void theSunAndRainbowAnimateWithTheirSounds() {
        start("On", "On", "Manual");

        cards.Sun(null);
        cards.Rainbow(null);
        assertNotNull(cards.findViewById(R.id.sun).getAnimation());
        assertNotNull(cards.findViewById(R.id.rainbow).getAnimation());
        idle(200);

        assertTrue(pool().wasResourcePlayed(R.raw.sun_rotate));
        assertTrue(pool().wasResourcePlayed(R.raw.magic));
    }

    @Test
    public void withAnimationOffCloudSunAndRainbowDoNothing() {
        // With Animation Off the three taps should start no animation, leave the cloud plain, add
        // no rain and play neither effect sound.
        start("On", "Off", "Manual");

        cards.Cloud(null);
        cards.Sun(null);
        cards.Rainbow(null);
        idle(1000);

        assertNull(cards.findViewById(R.id.sun).getAnimation());
        assertNull(cards.findViewById(R.id.rainbow).getAnimation());
        assertEquals(R.drawable.cloud, picture(R.id.cloud));
        assertTrue(rain().isEmpty());
        assertFalse(pool().wasResourcePlayed(R.raw.sun_rotate));
        assertFalse(pool().wasResourcePlayed(R.raw.magic));
    }

    @Test
    public void withSoundOffNothingPlays() {
        start("Off", "On", "Manual");

        cards.Color(null);
        cards.Sun(null);
        cards.Rainbow(null);
        cards.Cloud(null);
        idle(300);
        // The loads are reported after the taps, so a playback waiting on them would still be
        // recorded; none of the five sounds may play, yet the word and the rain still change.
        pool().notifyResourceLoaded(R.raw.apple, true);
        pool().notifyResourceLoaded(R.raw.raindrops, true);
        idle(1000);

        assertEquals("Apple", word());
        assertEquals(1, rain().size());
        for (int sound : new int[] {R.raw.red, R.raw.apple, R.raw.sun_rotate, R.raw.magic, R.raw.raindrops}) {
            assertFalse(pool().wasResourcePlayed(sound));
        }
    }

    @Test
    public void backClosesOnlyWhenPressedTwiceWithinThreeSeconds() {
        start("On", "On", "Manual");

        // The first press only shows the toast; the second comes at once, well inside the three
        // seconds, and finishes the screen.
        cards.onBackPressed();
        assertEquals("Press back again to go to the Main menu", ShadowToast.getTextOfLatestToast());
        assertFalse(cards.isFinishing());

        cards.onBackPressed();
        assertTrue(cards.isFinishing());
    }

    @Test
    public void theAdPinsTheLayoutAboveItAndAnalyticsHearsStartAndStop() {
        start("On", "On", "Manual");
        // idle(0) runs the tasks already posted to the main looper before the screen stops,
        // without moving the clock.
        idle(0);
        controller.pause().stop();

        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) cards.findViewById(R.id.layout).getLayoutParams();
        // The layout is expected to sit above the ad view, so the ad never covers the cards.
        assertEquals(R.id.ad, params.getRules()[RelativeLayout.ABOVE]);
        List<String> told = new ArrayList<>();
        // Collects the messages logged under the EasyTracker tag; exactly one start and then one
        // stop of MainActivity are expected.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EasyTracker")) {
            told.add(item.msg);
        }
        assertEquals(List.of("start MainActivity", "stop MainActivity"), told);
    }
}
