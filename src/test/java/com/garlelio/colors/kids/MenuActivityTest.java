/*
 * Launches MenuActivity from the app's launch intent under Robolectric and checks its settings,
 * music, links, sharing, rating and exit flows. Tests that need other starting settings write them
 * to the MyPref preferences before launch. They then press buttons and dialog controls and check
 * the started intents, toasts, dialog state, saved preferences and whether bgMusic is playing.
 * Helpers idle the main looper after each press so posted work completes; online sets the active
 * network that the rate dialog's checks see, and pool reaches the menu's private soundPool by
 * reflection.
 */
package com.garlelio.colors.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The menu's jobs, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * Robolectric gives each test a fresh application, so these preferences start empty and the
     * menu's defaults apply unless a test writes values first.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    private ActivityController<MenuActivity> controller;
    private MenuActivity menu;

    @Before
    public void device() {
        // ShadowMediaPlayer fails on a data source it has no info for, so every source gets an
        // empty MediaInfo and the background music can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    private MenuActivity launch() {
        // Uses the manifest's launch intent, so the menu receives what a device's launcher would
        // send.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        controller = Robolectric.buildActivity(MenuActivity.class, intent).setup();
        menu = controller.get();
        // Runs whatever the menu posted to the main looper during setup before any check.
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    private ShadowSoundPool pool() {
        // soundPool is private on the menu, so it is read by reflection rather than used as a
        // field, as bgMusic is.
        return shadowOf((SoundPool) ReflectionHelpers.getField(menu, "soundPool"));
    }

    private void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // true installs a connected Wi-Fi network; false sets the active network to null, which
        // NetworkChecker.isConnected reports as offline.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    private static int picture(ImageButton button) {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private AlertDialog back() {
        menu.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // If back showed no dialog, this returns an earlier dialog, or null.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles so the click's dismissal and any work it posts, such as starting an activity or
        // finishing, are done before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithDefaultsMusicAndTheAdBelowTheLayout() {
        launch();

        // With empty preferences the defaults are Manual mode with sound and animation both On,
        // and the music plays.
        assertEquals("Manual", menu.mode);
        assertEquals("On", menu.sound);
        assertEquals("On", menu.animation);
        assertTrue(menu.bgMusic.isPlaying());
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) menu.findViewById(R.id.layout).getLayoutParams();
        assertEquals(R.id.ad, params.getRules()[RelativeLayout.ABOVE]);
    }

    @Test
    public void withSoundOffAtStartNoMusicPlaysAndFlashCardsStillStart() {
        // commit writes at once, so the value is already stored when launch runs.
        prefs.edit().putString("Sound", "Off").commit();
        launch();

        assertFalse(menu.bgMusic.isPlaying());
        menu.FlashCards(null);
        // The Off setting reaches the cards as the Sound extra.
        assertEquals("Off", shadowOf(menu).getNextStartedActivity().getStringExtra("Sound"));
        // A pause and resume must not start music that sound Off kept silent.
        controller.pause().resume();
        assertFalse(menu.bgMusic.isPlaying());
    }

    @Test
    public void flashCardsPopsAndPassesTheSettingsOn() {
        launch();
        // pop is reported loaded first, so its playback on FlashCards is recorded.
        pool().notifyResourceLoaded(R.raw.pop, true);
        menu.Settings(null);
        Dialog settings = ShadowDialog.getLatestDialog();
        // auto picks Auto mode and button4 turns animation Off; ok closes the dialog and leaves
        // Sound On.
        settings.findViewById(R.id.auto).performClick();
        settings.findViewById(R.id.button4).performClick();
        settings.findViewById(R.id.ok).performClick();

        menu.FlashCards(null);

        assertTrue(pool().wasResourcePlayed(R.raw.pop));
        // The next started intent targets MainActivity and carries the three settings as the
        // extras that MainActivityTest passes in.
        Intent cards = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals("On", cards.getStringExtra("Sound"));
        assertEquals("Off", cards.getStringExtra("Animation"));
        assertEquals("Auto", cards.getStringExtra("Mode"));
    }

    @Test
    public void infoShowsBoldUnderlinedHeadings() {
        launch();
        menu.Info(null);
        Intent info = shadowOf(menu).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());

        // Builds the info screen from the same intent the menu sent.
        InfoActivity screen = Robolectric.buildActivity(InfoActivity.class, info).setup().get();

        // Each heading is expected to hold exactly one underline span, and its first StyleSpan is
        // expected to be bold.
        for (int id : new int[] {R.id.dev, R.id.designed}) {
            Spanned heading = (Spanned) ((TextView) screen.findViewById(id)).getText();
            assertEquals(1, heading.getSpans(0, heading.length(), UnderlineSpan.class).length);
            assertEquals(Typeface.BOLD, heading.getSpans(0, heading.length(), StyleSpan.class)[0].getStyle());
        }
        assertEquals("Developed By", ((TextView) screen.findViewById(R.id.dev)).getText().toString());
        assertEquals("Designed By", ((TextView) screen.findViewById(R.id.designed)).getText().toString());
    }

    /**
     * Reads the next started activity, so each call uses up one intent; the expected URI is the
     * market scheme's details page for app.
     */
    private void assertStorePage(String app) {
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app, store.getDataString());
    }

    @Test
    public void storeLinksOpenTheNamedApps() {
        launch();

        // Each link is checked right after its click, because assertStorePage takes started
        // intents in order.
        menu.Numbers(null);
        assertStorePage("com.garlelio.numbers.kids");
        menu.Shapes(null);
        assertStorePage("com.garlelio.shapes");
        menu.RateUs(null);
        assertStorePage("com.garlelio.colors.kids");
    }

    @Test
    public void shareOffersTheTextWithItsLink() {
        launch();

        menu.Share(null);

        // Share starts a chooser titled Share via that wraps a plain-text send; only the end of
        // the text, the app's name and its store link, is checked.
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Colors for Kids", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("'Colors for Kids' : https://play.google.com/store/apps/details?id=com.garlelio.colors.kids"));
    }

    @Test
    public void theRainbowAnimatesWithMagic() {
        launch();
        // magic is reported loaded before the tap, so its playback is recorded.
        pool().notifyResourceLoaded(R.raw.magic, true);

        menu.Rainbow(null);

        assertNotNull(menu.findViewById(R.id.rainbow).getAnimation());
        assertTrue(pool().wasResourcePlayed(R.raw.magic));
    }

    @Test
    public void settingsShowTheStatesAndSaveEachChange() {
        launch();
        menu.Settings(null);
        Dialog settings = ShadowDialog.getLatestDialog();
        // textView1 shows the sound state and textView2 the animation state.
        TextView soundState = settings.findViewById(R.id.textView1);
        TextView animationState = settings.findViewById(R.id.textView2);

        assertTrue(((android.widget.RadioButton) settings.findViewById(R.id.manual)).isChecked());
        assertEquals("On", soundState.getText().toString());
        assertEquals("On", animationState.getText().toString());
        // While both settings are On, their On buttons, button1 and button3, show grey_left.
        assertEquals(R.drawable.grey_left, picture(settings.findViewById(R.id.button1)));
        assertEquals(R.drawable.grey_left, picture(settings.findViewById(R.id.button3)));

        // Each click is expected to save at once: the preferences hold the new values while the
        // dialog is still open.
        settings.findViewById(R.id.auto).performClick();
        settings.findViewById(R.id.button2).performClick();
        settings.findViewById(R.id.button4).performClick();

        assertEquals("Auto", prefs.getString("Mode", null));
        assertEquals("Off", prefs.getString("Sound", null));
        assertEquals("Off", prefs.getString("Animation", null));
        assertEquals("Off", soundState.getText().toString());
        assertEquals("Off", animationState.getText().toString());
        // The chosen Off buttons turn grey_right and the sound's On button turns black_left, so
        // grey marks the selected side.
        assertEquals(R.drawable.grey_right, picture(settings.findViewById(R.id.button2)));
        assertEquals(R.drawable.black_left, picture(settings.findViewById(R.id.button1)));
        assertEquals(R.drawable.grey_right, picture(settings.findViewById(R.id.button4)));
        // The music keeps playing until ok confirms the change.
        assertTrue(menu.bgMusic.isPlaying());

        // ok closes the dialog and applies sound Off by stopping the music.
        settings.findViewById(R.id.ok).performClick();
        assertFalse(settings.isShowing());
        assertFalse(menu.bgMusic.isPlaying());
    }

    @Test
    public void settingsSwitchBackOnAndCancelLeavesTheMusicToResume() {
        // Both settings start Off, which button2 and button4 show as grey_right.
        prefs.edit().putString("Sound", "Off").putString("Animation", "Off").commit();
        launch();
        menu.Settings(null);
        Dialog settings = ShadowDialog.getLatestDialog();
        assertEquals(R.drawable.grey_right, picture(settings.findViewById(R.id.button2)));
        assertEquals(R.drawable.grey_right, picture(settings.findViewById(R.id.button4)));

        settings.findViewById(R.id.button1).performClick();
        settings.findViewById(R.id.button3).performClick();
        // Cancel closes the dialog but keeps the On values that the clicks already saved.
        settings.findViewById(R.id.cancel).performClick();

        assertFalse(settings.isShowing());
        assertEquals("On", prefs.getString("Sound", null));
        assertEquals("On", prefs.getString("Animation", null));
        assertEquals(R.drawable.grey_left, picture(settings.findViewById(R.id.button1)));
        // Once animation is On, button4, its Off button, shows black_right.
        assertEquals(R.drawable.black_right, picture(settings.findViewById(R.id.button4)));
        // With sound On again, a pause and resume is expected to start the music.
        controller.pause().resume();
        assertTrue(menu.bgMusic.isPlaying());
    }

    @Test
    public void cancelOffStopsTheMusicAndOnAgainPlaysItOnResume() {
        launch();
        menu.Settings(null);
        Dialog settings = ShadowDialog.getLatestDialog();

        // Choosing sound Off and then cancelling is expected to stop the music at once.
        settings.findViewById(R.id.button2).performClick();
        settings.findViewById(R.id.cancel).performClick();

        assertFalse(menu.bgMusic.isPlaying());

        // As on a device, a player refuses start() in a state that can't start.
        shadowOf(menu.bgMusic).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // With EMULATE set, bgMusic can only be playing after the resume if the player was brought
        // back to a state that allows start.
        menu.Settings(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        controller.pause().resume();
        assertTrue(menu.bgMusic.isPlaying());
    }

    @Test
    public void rateNowOnlineSavesRatedAndOpensTheStore() {
        // Online before launch; the positive button of the rate dialog rates the app.
        online(true);
        launch();

        press(back(), AlertDialog.BUTTON_POSITIVE);

        // Rated is saved as true; once it is set, back asks to exit instead, as
        // onceRatedBackAsksToExitYesClosesNoStays shows.
        assertTrue(prefs.getBoolean("Rated", false));
        assertStorePage("com.garlelio.colors.kids");
        assertTrue(menu.isFinishing());
    }

    @Test
    public void rateNowOfflineToastsAndCloses() {
        launch();
        // Going offline after launch still gives the offline path, so the network is checked when
        // the button is pressed, not at start.
        online(false);

        press(back(), AlertDialog.BUTTON_POSITIVE);

        assertEquals("No Network Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("Rated", false));
        // No store intent is started and Rated stays unset.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void remindMeLaterCloses() {
        launch();

        press(back(), AlertDialog.BUTTON_NEGATIVE);

        assertTrue(menu.isFinishing());
    }

    @Test
    public void cancellingTheRateDialogLetsBackShowItAgain() {
        launch();
        AlertDialog first = back();

        // cancel, unlike the buttons, leaves the menu open; the second back must show a new dialog
        // rather than the first one.
        first.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog second = back();

        assertNotSame(first, second);
        assertTrue(second.isShowing());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void onceRatedBackAsksToExitYesClosesNoStays() {
        prefs.edit().putBoolean("Rated", true).commit();
        launch();

        AlertDialog ask = back();
        // Once the app is rated, back shows an exit question; No leaves the menu open and a later
        // Yes finishes it.
        assertEquals("Do you want to exit?", shadowOf(ask).getMessage().toString());
        press(ask, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(menu.isFinishing());

        press(back(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void plusOneStartsItsIntentOnlyOnline() {
        online(true);
        launch();
        AlertDialog rate = back();

        // While online, the plus-one button in the rate dialog starts an activity for a result,
        // with the app's store page as its data.
        rate.findViewById(R.id.plus_one_button).performClick();
        Intent plus = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals("https://play.google.com/store/apps/details?id=com.garlelio.colors.kids", plus.getDataString());

        // After going offline, the same button starts nothing.
        online(false);
        rate.findViewById(R.id.plus_one_button).performClick();
        assertNull(shadowOf(menu).getNextStartedActivityForResult());
    }

    @Test
    public void musicPausesWithTheScreenAndPlaysOnResume() {
        launch();

        // Pausing stops the music and resuming plays it again.
        controller.pause();
        assertFalse(menu.bgMusic.isPlaying());
        controller.resume();
        assertTrue(menu.bgMusic.isPlaying());
    }
}
