/*
 * Runs a color-learning screen that steps through eleven colors, showing each color's image and
 * name and playing its sound, and can flip to a matching object picture. The Intent extras
 * "Sound", "Animation" and "Mode" set how it behaves. In "Manual" mode, swipes and the Next and
 * Previous handlers animate between colors, and onAnimationEnd does each image swap. In "Auto"
 * mode a chain of Handler runnables advances the slideshow every 2500 ms. All sounds go through
 * one SoundPool and play 200 ms late via playSoundDelayed, while the cloud, rainbow and sun
 * animate on tap only when animations are on.
 */
package com.garlelio.colors.kids;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity implements AnimationListener
{
	
	private Animation outAnimation, inAnimation, middleInAnimation,
			middleOutAnimation;
	private ImageView mainImage, leftArrow, rightArrow, sunImage;
	private TextView labelText;
	private Handler handler;
	private String soundSetting, animationSetting, mode;
	/**
	 * currentIndex is the shared position into every parallel array below; nextColor and
	 * previousColor keep it within 0..10 by wrapping.
	 */
	int currentIndex = 0, raindropSoundId;
	private int sunSoundId, magicSoundId, objectSoundId;
	private Runnable advanceRunnable;
	/**
	 * Entry i of objectNames, soundResIds, imageResIds, objectImageResIds, objectSoundResIds and
	 * colorNames all describe the same color, so all six arrays must keep the same length and
	 * order.
	 */
	private String[] objectNames = { "Apple", "Carrot", "Banana", "Leaf",
			"Butterfly", "Grapes", "Watch", "Teddy Bear", "Tyre", "Elephant",
			"Milk" };
	private Integer[] soundResIds = { R.raw.red, R.raw.orange, R.raw.yellow,
			R.raw.green, R.raw.blue, R.raw.purple, R.raw.pink, R.raw.brown,
			R.raw.black, R.raw.gray, R.raw.white };

	private Integer[] imageResIds = { R.drawable.red, R.drawable.orange,
			R.drawable.yellow, R.drawable.green, R.drawable.blue,
			R.drawable.purple, R.drawable.pink, R.drawable.brown,
			R.drawable.black, R.drawable.grey, R.drawable.white };
	
	private Integer[] objectImageResIds = { R.drawable.obj_red,
			R.drawable.obj_orange, R.drawable.obj_yellow, R.drawable.obj_green,
			R.drawable.obj_blue, R.drawable.obj_purple, R.drawable.obj_pink,
			R.drawable.obj_brown, R.drawable.obj_black, R.drawable.obj_gray,
			R.drawable.obj_white };

	private Integer[] objectSoundResIds = { R.raw.apple, R.raw.carrot,
			R.raw.banana, R.raw.leaf, R.raw.butterfly, R.raw.grapes,
			R.raw.watch, R.raw.teddy, R.raw.tyre, R.raw.elephant, R.raw.milk };

	String[] colorNames = { "Red", "Orange", "Yellow", "Green", "Blue",
			"Purple", "Pink", "Brown", "Black", "Gray", "White" };

	GestureDetector gestureDetector;
	SoundPool soundPool;
	boolean soundPoolReady = false, raindropReady = false;
	/**
	 * Throttle timestamps in milliseconds: rain restarts after 4000, navigation after 1000, and
	 * the back-press exit window is 3000.
	 */
	private long lastCloudTime = 0, lastNavTime = 0, lastBackTime = 0;
	boolean soundEnabled = true;
	/**
	 * When true, the next flip shows the object picture; when false, it shows the color again.
	 */
	private boolean animationsEnabled, showingPicture = true;
	/**
	 * Filled in onCreate with SoundPool ids in the same order as soundResIds.
	 */
	private Integer[] loadedSoundIds = new Integer[soundResIds.length];

	/**
	 * Static, so the density of the first Context passed is kept and reused for every later call
	 * in the process.
	 */
	private static Float cachedDensity = null;

	public static int dpToPx(int dp, Context context) {
		if (cachedDensity == null) {
			cachedDensity = context.getResources().getDisplayMetrics().density;
		}
		// The cast truncates: 160 dp at density 1.5 gives 240 px, and at density 1.33 it gives 212
		// px (212.8 truncated).
		return (int) (dp * cachedDensity);
	}

	/**
	 * Show the first color without animation
	 */
	private void showInitialColor() {
		// Directly set the image and text without triggering animations
		mainImage.setImageResource(imageResIds[0]);
		// No animation is started here, so onAnimationEnd never runs for this first color;
		// playSoundDelayed posts to handler, so onCreate must create handler first.
		labelText.setText(colorNames[0]);
		playSoundDelayed(loadedSoundIds[0]);
	}

	/**
	 * Move to the previous color in the sequence
	 */
	final void previousColor() {
		// Going back from index 0 wraps to 10, the last color.
		if (currentIndex == 0) {
			currentIndex = colorNames.length - 1;
		} else {
			currentIndex--;
		}

		// Set animations for previous direction
		outAnimation = AnimationUtils.loadAnimation(this, R.anim.to_right);
		inAnimation = AnimationUtils.loadAnimation(this, R.anim.from_right);

		showColorAt(currentIndex);
	}

	/**
	 * Move to the next color in the sequence
	 */
	final void nextColor() {
		// Going forward from index 10 wraps to 0.
		if (currentIndex == colorNames.length - 1) {
			currentIndex = 0;
		} else {
			currentIndex++;
		}

		// Set animations for next direction
		outAnimation = AnimationUtils.loadAnimation(this, R.anim.to_left);
		inAnimation = AnimationUtils.loadAnimation(this, R.anim.from_left);

		showColorAt(currentIndex);
	}

	/**
	 * Start the cloud animation and let it rain
	 */
	public void Cloud(View view) {
		if (animationsEnabled) {
			ImageView cloud = (ImageView) findViewById(R.id.cloud);
			Animation cloudAnimation = AnimationUtils.loadAnimation(
					getBaseContext(), R.anim.cloud);
			cloud.startAnimation(cloudAnimation);

			final RainView rainView = new RainView(this);

			// Prevent spamming
			if (System.currentTimeMillis() > lastCloudTime + 4000) {
				final RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
				final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);

				cloud.setImageResource(R.drawable.cloud_grey);
				params.setMargins(0, -30, 0, 0);
				params.addRule(RelativeLayout.BELOW, R.id.cloud);
				params.addRule(RelativeLayout.ALIGN_LEFT, R.id.cloud);
				params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.cloud);
				params.addRule(RelativeLayout.ABOVE, R.id.rainbow);

				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				float actualVolume = audioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC);
				float maxVolume = audioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				// Scales playback to the current music volume; for example, level 7 of 15 gives
				// about 0.47.
				float volume = actualVolume / maxVolume;
				setVolumeControlStream(AudioManager.STREAM_MUSIC);
				// A SoundPool keeps a single load listener, so this replaces whichever listener
				// was set earlier, such as SoundLoadListener or PopLoadListener.
				raindropSoundId = soundPool.load(this, R.raw.raindrops, 1);
				soundPool.setOnLoadCompleteListener(new MagicLoadListener(this));

				// After 800 ms, AddRainViewRunnable gets the layout, this call's rainView, its
				// params, the volume and the cloud.
				handler.postDelayed(new AddRainViewRunnable(this, layout, rainView, params, volume, cloud), 800);

				lastCloudTime = System.currentTimeMillis();
			}

			// This is posted on every call while animations are on, including throttled calls,
			// each with the rainView made in that call.
			handler.postDelayed(new HideRainRunnable(this, rainView, cloud), 8000);
		}
	}

	/**
	 * Flip the main image between the color and its object
	 */
	public void Color(View view) {
		// Any running animation is dropped first; when middleInAnimation ends, onAnimationEnd
		// swaps the content and starts middleOutAnimation.
		mainImage.clearAnimation();
		mainImage.setAnimation(middleInAnimation);
		mainImage.startAnimation(middleInAnimation);
	}

	/**
	 * Move to the next color
	 */
	public void Next(View view) {
		// Next and Previous share lastNavTime, so a Previous within 1000 ms of a Next is ignored.
		if (System.currentTimeMillis() > lastNavTime + 1000) {
			nextColor();
			lastNavTime = System.currentTimeMillis();
		}
	}

	/**
	 * Move to the previous color
	 */
	public void Previous(View view) {
		if (System.currentTimeMillis() > lastNavTime + 1000) {
			previousColor();
			lastNavTime = System.currentTimeMillis();
		}
	}

	/**
	 * Animate the rainbow
	 */
	public void Rainbow(View view) {
		if (animationsEnabled) {
			ImageView rainbow = (ImageView) findViewById(R.id.rainbow);
			Animation rainbowAnimation = AnimationUtils.loadAnimation(
					getBaseContext(), R.anim.rainbow);
			rainbow.startAnimation(rainbowAnimation);
			playSoundDelayed(magicSoundId);
		}
	}

	/**
	 * Rotate the Sun image
	 */
	public void Sun(View view) {
		if (animationsEnabled) {
			Animation sunAnimation = AnimationUtils.loadAnimation(
					getBaseContext(), R.anim.sun);
			sunImage.startAnimation(sunAnimation);
			playSoundDelayed(sunSoundId);
		}
	}

	/**
	 * Display a color at the given index
	 */
	public void showColorAt(int index) {
		// Both branches read currentIndex rather than index; the callers shown always pass
		// currentIndex.
		if (mode.equals("Manual")) {
			outAnimation.setAnimationListener(this);
			inAnimation.setAnimationListener(this);

			// Trace: outAnimation ends and flips this to false, then inAnimation ends and flips it
			// back to true, so the first flip on a new color shows its object.
			showingPicture = true;

			mainImage.clearAnimation();
			mainImage.setAnimation(outAnimation);
			mainImage.startAnimation(outAnimation);

		} else {
			// Auto mode swaps the image directly without animations, so no listener is involved.
			mainImage.setImageResource(imageResIds[currentIndex]);
			labelText.setText(colorNames[currentIndex]);
			playSoundDelayed(loadedSoundIds[currentIndex]);

			// Each step schedules the next, so the chain continues until advanceRunnable is removed.
			advanceRunnable = new NextSoundRunnable(this, currentIndex);
			// advanceRunnable always holds the latest posted step, which lets onStop and
			// onBackPressed cancel the pending one.
			handler.postDelayed(advanceRunnable, 2500);
		}
	}

	/**
	 * Play a sound with a delay
	 */
	public void playSoundDelayed(final int soundId) {
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		float actualVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		float maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		final float volume = actualVolume / maxVolume;
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// The id and the computed volume are handed to DelayedPlayRunnable, which runs after 200
		// ms.
		handler.postDelayed(new DelayedPlayRunnable(this, soundId, volume), 200);
	}

	/**
	 * Handle touch events
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		// super always runs so views still receive every touch; its result is ignored. Only the
		// gesture detector's answer is returned, and in Auto mode, where gestureDetector is never
		// created, false is returned.
		super.dispatchTouchEvent(event);
		boolean handled = false;
		if (mode.equals("Manual")) {
			handled = gestureDetector.onTouchEvent(event);
		}
		return handled;
	}

	/**
	 * Handle animation start events
	 */
	@Override
	public void onAnimationStart(Animation animation) {
	}

	/**
	 * Handle animation end events
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		// The content is swapped when the out animation ends, so the new color enters with the in
		// animation, and its sound is queued at the same moment.
		if (animation == outAnimation) {
			mainImage.setImageResource(imageResIds[currentIndex]);
			labelText.setText(colorNames[currentIndex]);
			playSoundDelayed(loadedSoundIds[currentIndex]);

			mainImage.clearAnimation();
			mainImage.setAnimation(inAnimation);
			mainImage.startAnimation(inAnimation);
		}

		// Flip trace: with showingPicture true, this shows the object, and the end of
		// middleOutAnimation then sets it false; the next flip shows the color and sets it back to
		// true.
		if (animation == middleInAnimation) {
			// Show the object picture or the color based on current state
			if (showingPicture) {
				mainImage.setImageResource(objectImageResIds[currentIndex]);
				labelText.setText(objectNames[currentIndex]);

				// A fresh sample is loaded for each flip to an object and played through the
				// delayed path.
				objectSoundId = soundPool.load(this,
						objectSoundResIds[currentIndex], 1);
				soundPool.setOnLoadCompleteListener(new PopLoadListener(this));

				playSoundDelayed(objectSoundId);

			} else {
				mainImage.setImageResource(imageResIds[currentIndex]);
				labelText.setText(colorNames[currentIndex]);
				playSoundDelayed(loadedSoundIds[currentIndex]);
			}

			mainImage.clearAnimation();
			mainImage.setAnimation(middleOutAnimation);
			mainImage.startAnimation(middleOutAnimation);
		} else {
			// This runs at the end of every animation except middleInAnimation (out, in,
			// middleOut), so a navigation toggles twice and a flip toggles once.
			showingPicture = !showingPicture;
		}

	}

	/**
	 * Handle animation repeat events
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * Initialize the activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		AdView mAdView = (AdView) findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new MainAdListener(this));

		Intent intent = getIntent();
		// All three extras must be present, because equals is called on each one below and would
		// throw on null.
		soundSetting = intent.getStringExtra("Sound");
		animationSetting = intent.getStringExtra("Animation");
		mode = intent.getStringExtra("Mode");

		leftArrow = (ImageView) findViewById(R.id.left);
		rightArrow = (ImageView) findViewById(R.id.right);
		mainImage = (ImageView) findViewById(R.id.img);
		labelText = (TextView) findViewById(R.id.text);
		sunImage = (ImageView) findViewById(R.id.sun);

		int screenSize = getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int height = metrics.heightPixels;

		// Only normal-size screens shorter than 600 px shrink the main image, for example a 480 px
		// tall phone gets a 160 dp image.
		if (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL && height < 600) {
			mainImage.getLayoutParams().height = dpToPx(160, this);
			mainImage.getLayoutParams().width = dpToPx(160, this);
		}

		// Any value other than "On" turns sound off; the Animation extra is handled the same way
		// below.
		if (soundSetting.equals("On")) {
			soundEnabled = true;
		} else
			soundEnabled = false;

		if (animationSetting.equals("On")) {
			animationsEnabled = true;
		} else
			animationsEnabled = false;

		middleInAnimation = AnimationUtils.loadAnimation(this, R.anim.to_middle);
		middleInAnimation.setAnimationListener(this);
		
		middleOutAnimation = AnimationUtils.loadAnimation(this, R.anim.from_middle);
		middleOutAnimation.setAnimationListener(this);

		// gestureDetector is created only in Manual mode, which matches the mode check in
		// dispatchTouchEvent.
		if (mode.equals("Manual")) {

			final RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout);
			gestureDetector = new GestureDetector(this, new SwipeGestureListener(this));
			layout.setOnTouchListener(new GestureTouchListener(this));
		}

		ImageView cloudMedium = (ImageView) findViewById(R.id.cloud_medium);
		Animation cloudMediumAnimation = AnimationUtils.loadAnimation(
				getBaseContext(), R.anim.cloud_medium);
		cloudMedium.startAnimation(cloudMediumAnimation);

		ImageView cloudSmall = (ImageView) findViewById(R.id.cloud_small);
		Animation cloudSmallAnimation = AnimationUtils.loadAnimation(
				getBaseContext(), R.anim.cloud_small);
		cloudSmall.startAnimation(cloudSmallAnimation);

		// Allows up to 10 sounds to play at once on the music stream.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

		// Load all sound IDs
		for (int i = 0; i < soundResIds.length; i++) {
			loadedSoundIds[i] = soundPool.load(this, soundResIds[i], 1);
		}

		sunSoundId = soundPool.load(this, R.raw.sun_rotate, 1);
		magicSoundId = soundPool.load(this, R.raw.magic, 1);

		
		// Set after every load has been queued.
		soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));

		// Must exist before showInitialColor and the Auto setup below, since both post to it.
		handler = new Handler();

		sunImage.bringToFront();

		// On small screens the cloud is not raised, so it stays behind other views.
		if (screenSize != Configuration.SCREENLAYOUT_SIZE_SMALL) {
			ImageView cloud = (ImageView) findViewById(R.id.cloud);
			cloud.bringToFront();
		}

		// Show initial color immediately without animation
		showInitialColor();

		// If in automatic mode, set up the slideshow
		if (mode.equals("Auto")) {
			// Arrows are hidden because Auto mode ignores navigation input.
			leftArrow.setVisibility(View.INVISIBLE);
			rightArrow.setVisibility(View.INVISIBLE);

			advanceRunnable = new PlayFirstSoundRunnable(this);
			// The first advance comes 2500 ms after the initial color, the same gap that
			// showColorAt uses for later steps.
			handler.postDelayed(advanceRunnable, 2500);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Leaving the screen in Auto mode cancels the latest pending step and closes the activity,
		// so the slideshow does not carry on in the background.
		if (mode.equals("Auto")) {
			handler.removeCallbacks(advanceRunnable);
			finish();
		}
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Released here; every sound id loaded into this pool is unusable after this.
		soundPool.release();
	}

	/**
	 * Handle back button presses
	 */
	@Override
	public void onBackPressed() {
		// Displays a message indicating a secondary click is required to exit
		if (System.currentTimeMillis() > lastBackTime + 3000) {
			// The first press, or any press more than 3000 ms after the last toast, only warns; a
			// second press inside that window exits.
			Toast.makeText(this, "Press back again to go to the Main menu",
					Toast.LENGTH_SHORT).show();
			lastBackTime = System.currentTimeMillis();
		}
		// exits the activity if confirmed.
		else {
			// The pending slideshow step is cancelled before finishing so the chain stops.
			handler.removeCallbacks(advanceRunnable);
			finish();
		}
	}

}
