/*
 * Runs the main menu. It loads the mode, sound, animation and rated settings from the "MyPref"
 * preferences, plays background music and two effect sounds, and hosts click handlers that open
 * the flash cards, a settings dialog, store pages and a share chooser. The small listener classes
 * reached from here write into its package-visible fields and its shared preference editor, so
 * those fields hold the live settings for the whole menu. Pressing back shows a rating dialog
 * until the user has rated, and an exit confirmation after that.
 */
package com.garlelio.colors.kids;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.plus.PlusOneButton;

public class MenuActivity extends Activity{

	/**
	 * Mode holds "Manual" or "Auto", and sound and animation hold "On" or "Off". Listeners change
	 * and commit them, and FlashCards passes them on.
	 */
	String mode;
	String sound;
	String animation;
	MediaPlayer bgMusic;
	/**
	 * Set only in onCreate from the stored sound setting. Later toggles do not change it, so
	 * effect sounds follow a new setting only from the next launch.
	 */
	private boolean soundOn=false;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	/**
	 * Created only when sound was On at startup. soundPoolReady is set by MenuSoundLoadListener
	 * after a load completes.
	 */
	private SoundPool soundPool;
	boolean soundPoolReady = false;
	private int popSoundId;
	private int magicSoundId;
	private AlertDialog.Builder ratingDialogBuilder;
	/**
	 * Read from "Rated" in onCreate. RateNowListener stores true in preferences, but this field
	 * keeps its startup value.
	 */
	private boolean rated=false;
	private PlusOneButton plusOneButton;
	
	/**
	 * Builds, but does not show, the rating dialog: a freshly inflated view with its +1 button,
	 * plus the Rate Now, Remind Later and cancel handlers. It is called again on cancel so the
	 * next back press gets a new builder.
	 */
	final void buildRateDialog(){
		View view=LayoutInflater.from(this).inflate(R.layout.dialog_rate, null);
		
		ratingDialogBuilder=new AlertDialog.Builder(this);
		ratingDialogBuilder.setView(view);
		
		plusOneButton = (PlusOneButton) view.findViewById(R.id.plus_one_button);
	    setupPlusOneButton();
		
		ratingDialogBuilder.setIcon(R.drawable.ic_launcher);
		ratingDialogBuilder.setTitle("Love Colors for Kids?");
		ratingDialogBuilder.setPositiveButton("Rate Now", new RateNowListener(this));
		ratingDialogBuilder.setNegativeButton("Remind me Later", new RemindLaterListener(this));
		ratingDialogBuilder.setOnCancelListener(new RateDialogCancelListener(this));
	
	}
	
	/**
	 * Binds the +1 button to the app's store page. It runs when the dialog is built and again in
	 * onResume while the app is unrated and online.
	 */
	private void setupPlusOneButton() {

       	PlusShareListener listener = new PlusShareListener(this);

		plusOneButton.initialize("https://play.google.com/store/apps/details?id=com.garlelio.colors.kids", listener);
    }
	
	/**
	 * Starts MainActivity with the current mode, sound and animation as extras, after playing the
	 * pop sound when sound is on.
	 */
	public void FlashCards(View view){
		
	   if (soundOn)
		playSound(popSoundId);
	   Intent intent= new Intent(this,MainActivity.class);
	   intent.putExtra("Sound", sound);
	   intent.putExtra("Animation", animation);
	   intent.putExtra("Mode", mode);
	   startActivity(intent);
	}
	
	public void Info(View view){
		
		 startActivity(new Intent(this,InfoActivity.class));
	}
	
	public void Numbers(View view){
		
		Intent intent = new Intent();
   	 intent.setAction(Intent.ACTION_VIEW);
   	 intent.setData(Uri.parse("market://details?id=com.garlelio.numbers.kids"));
   	 startActivity(intent);
		
	}
	
	/**
	 * Runs the rainbow animation on its image and plays the magic sound when sound is on.
	 */
	public void Rainbow(View view){
		
		ImageView img= (ImageView)findViewById(R.id.rainbow);
		Animation anim=AnimationUtils.loadAnimation(this.getBaseContext(), R.anim.rainbow);
		img.startAnimation(anim);
		if (soundOn)
		playSound(magicSoundId);
		
	}
	
	public void RateUs(View view){
		Intent intent = new Intent();
   	 intent.setAction(Intent.ACTION_VIEW);
   	 intent.setData(Uri.parse("market://details?id=com.garlelio.colors.kids"));
   	 startActivity(intent);
		
	}
	
	/**
	 * Builds a new settings dialog on each call, preset from the current fields. Every control
	 * writes straight into this activity through its listener.
	 */
	public void Settings(View view){
		
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_settings);
		dialog.setCancelable(true);
		
		TextView text=(TextView)dialog.findViewById(R.id.sound);
		
		text.setText("Sound       ");
		
		RadioButton rman=(RadioButton)dialog.findViewById(R.id.manual);
		RadioButton rauto=(RadioButton)dialog.findViewById(R.id.auto);
		
		rman.setText("   Manual Mode");
		rauto.setText("   Auto-Play Mode");
		
		// Any mode other than "Manual" checks the Auto-Play button.
		if (mode.equals("Manual") )
			rman.setChecked(true);
		else
			rauto.setChecked(true);
			
			RadioGroup rg = (RadioGroup)dialog.findViewById(R.id.radioGroup);
			
		rg.setOnCheckedChangeListener(new ModeChangeListener(this));

		
        final ImageButton left= (ImageButton)dialog.findViewById(R.id.button1);
		
		final ImageButton right=(ImageButton)dialog.findViewById(R.id.button2);
		final TextView status=(TextView)dialog.findViewById(R.id.textView1);

		// The greyed arrow marks the side that matches the current state: left for On, right for
		// Off.
		if (sound.equals("On"))
			left.setImageResource(R.drawable.grey_left);
		else
			right.setImageResource(R.drawable.grey_right);
		status.setText(sound);
	
		
		left.setOnClickListener(new SoundOnClickListener(this, left, right, status));
		
		right.setOnClickListener(new SoundOffClickListener(this, left, right, status));
		
		final ImageButton left_anim= (ImageButton)dialog.findViewById(R.id.button3);
		
		final ImageButton right_anim=(ImageButton)dialog.findViewById(R.id.button4);
		final TextView status_anim=(TextView)dialog.findViewById(R.id.textView2);

		if (animation.equals("On"))
			left_anim.setImageResource(R.drawable.grey_left);
		else
			right_anim.setImageResource(R.drawable.grey_right);
		status_anim.setText(animation);
	
		
		left_anim.setOnClickListener(new AnimationOnClickListener(this,left_anim, right_anim, status_anim));
		
		right_anim.setOnClickListener(new AnimationToggleListener(this, left_anim, right_anim, status_anim));
		
       TextView button= (TextView)dialog.findViewById(R.id.ok);
		
		
		button.setOnClickListener(new OkClickListener(this, dialog));
		TextView  cancel=(TextView)dialog.findViewById(R.id.cancel);
		
		cancel.setOnClickListener(new CancelClickListener(this, dialog));
		
		
	    dialog.show();
	
  }
	
	
	
	public void Shapes(View view){
		Intent intent = new Intent();
   	 intent.setAction(Intent.ACTION_VIEW);
   	 intent.setData(Uri.parse("market://details?id=com.garlelio.shapes"));
   	 startActivity(intent);
		
	}
	
	public void Share(View view){
		
		String link="https://play.google.com/store/apps/details?id=com.garlelio.colors.kids";
		  Intent intent= new Intent(Intent.ACTION_SEND);
		  intent.setType("text/plain");
		  intent.putExtra(Intent.EXTRA_SUBJECT, "Colors for Kids");
		  intent.putExtra(Intent.EXTRA_TEXT, "Your tiny tot's easy guide to learning Colors"+
		"\n\n 'Colors for Kids' : "+link);
		  startActivity(Intent.createChooser(intent, "Share via"));
		
	}
	
	/**
	 * Scales playback to the music stream's current level. For example, level 5 of a maximum 15
	 * plays at about 0.33 on both channels.
	 */
	public void playSound(int id){
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		float actualVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			float maxVolume = audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		 float volume = actualVolume / maxVolume;
				 
		  // soundPool is null unless soundOn is true, so soundOn guards it; soundPoolReady holds
		  // playback until a load has completed.
		  if (soundPoolReady && soundOn)
				 soundPool.play(id, volume, volume, 1, 0, 1f);
				
	}
	
	
 @Override
 public void onBackPressed(){
	 
	 // Ask for a rating until the user has rated, otherwise confirm exit
	 if(!rated)
		 ratingDialogBuilder.show();
	 else{   
		 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    	
    	alertDialogBuilder.setMessage("Do you want to exit?");
    	
    	alertDialogBuilder.setPositiveButton("Yes",new ExitConfirmListener(this));
    	
    	
    	alertDialogBuilder.setNegativeButton("No",new CancelExitListener(this));
    
    	
    	AlertDialog alert = alertDialogBuilder.create();
    	
    	alert.show();
		 
	 }
 }
 
 
 @Override 
 protected void onCreate(Bundle savedInstanceState){
	 super.onCreate(savedInstanceState);
	 // Must come before setContentView, because window features are fixed once content is set.
	 requestWindowFeature(Window.FEATURE_NO_TITLE);
	 setContentView(R.layout.activity_menu);
	 
	 AdView adView = findViewById(R.id.ad);

	      adView.loadAd(new AdRequest.Builder().build());
	      
	      // The listener moves the menu layout above the ad when one arrives.
	      adView.setAdListener(new MenuAdListener(this));
	      prefs=getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
			editor=prefs.edit();
			
			// On first launch the defaults apply: Manual mode, sound On, animation On and not
			// rated.
			mode=prefs.getString("Mode", "Manual");
			sound= prefs.getString("Sound","On");
			animation= prefs.getString("Animation","On");
			rated=prefs.getBoolean("Rated", false);
			
			
			editor.commit();
			
	        buildRateDialog();
			bgMusic= new MediaPlayer();
			// The MediaPlayer from the line above is released and replaced here; create may return
			// null if the resource fails to load.
			bgMusic.release();
			bgMusic=MediaPlayer.create(this, R.raw.bg_music);
			// Background music and the effect pool start only if sound is On now; otherwise no
			// SoundPool exists.
			if (sound.equals("On")){
				soundOn=true;
				bgMusic.start();
				soundPool=new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
				popSoundId=soundPool.load(this, R.raw.pop, 1);
				magicSoundId=soundPool.load(this, R.raw.magic, 1);
				soundPool.setOnLoadCompleteListener(new MenuSoundLoadListener(this));
				
			}
	 
 }
 
@Override
 protected void onPause(){
	 super.onPause();
	 
	 // Pausing when the screen is left stops the music playing behind other screens; onResume
	 // starts it again.
	 if (bgMusic.isPlaying())
	 	bgMusic.pause();
 }
 
 @Override
 protected void onResume(){
	 super.onResume();
	 
	
	 // Reads the current sound field, so music follows the latest toggle even when soundOn is
	 // false.
	 if (sound.equals("On"))
	 	bgMusic.start();
		// Re-initializes the +1 button while the app is unrated and a network connection is
		// reported.
		if(!rated && new NetworkChecker(getApplicationContext()).isConnected())
			setupPlusOneButton();
	 
 }
 
 @Override
 protected void onDestroy(){
	 super.onDestroy();
	 
	 bgMusic.release();
	 // soundPool exists only when sound was "On" at startup.
	 if (soundOn)
	 	soundPool.release();
 }
 
}
