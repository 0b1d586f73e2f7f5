/*
 * Runs the whole game in one activity with three screen containers, menu, play and result,
 * switched by showScreen. A start button shuffles 30 tiles labelled 1 to 30 into a 5 by 6 grid,
 * fades them in and starts TimerTick; TileTouchListener advances currentNumber and, after 30,
 * posts ResultTask, which shows the result and keeps the best time. The package-visible fields are
 * the state those helper classes share, and the back and lifecycle handlers remove the posted
 * runnables so the clock stops when play is left.
 */
package com.renriza.FindNumbers;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.superstarelection.onetothirty.R;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Main extends BaseGameActivity {
	
	/**
	 * The one Handler that timerTick and resultTask are posted to and removed from;
	 * removeCallbacks only cancels posts made to this instance.
	 */
	final Handler handler = new Handler();
	
	/**
	 * Filled once with 30 tiles in onCreate; list order is the grid slot order, row by row, and
	 * each tile's text is the number a touch is compared with.
	 */
	private List<TextView> cells = new ArrayList<TextView>();

	/**
	 * Kept so onBackPressed and onDestroy can cancel the fade-in of the current round.
	 */
	private AnimatorSet revealAnimator;
	
	SoundPool soundPool;
	int touchSoundId;
	int completeSoundId;
	
	/**
	 * False from onPause until onResume; touch and completion sounds play only while it is true.
	 */
	boolean isActive = true;
	
	/**
	 * Pixel size of the R.id.all view, read each time a round starts; cellSize and the grid origin
	 * derive from it.
	 */
	private int gridWidth;
	private int gridHeight;
	private float cellSize;
	private float gridOriginX;
	private float gridOriginY;
	
	/**
	 * Only showScreen changes it; onBackPressed and onResume branch on it.
	 */
	private int currentScreen = R.id.main;
	
	int elapsedSeconds;
	int currentNumber;
	
	/**
	 * Holds "time", the best time in seconds, and "mute"; every write goes through the single
	 * prefsEditor and is committed at once.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	
	private AdView bannerAd;
	InterstitialAd interstitialAd;
	AdRequest adRequest;
	
	/**
	 * Set by the leaderboard button so that e(), called at once or after b(), opens the
	 * leaderboard; d() and e() clear it.
	 */
	private boolean pendingLeaderboard;
	
	private MediaPlayer mediaPlayer;
	
    /**
     * Single instances, so removeCallbacks with the same field cancels any pending post; TimerTick
     * reposts this very field each second.
     */
    Runnable timerTick = new TimerTick(this);

	Runnable resultTask = new ResultTask(this);
	
	// sizes are designed for a 520 px long screen side
	private float scaleToScreen(float value) {
		// Example: on a 1920 by 1080 display the longer side is 1920, so scaleToScreen(60) is 60 *
		// 1920 / 520, about 221.5 px, in either orientation.
		float designSide = 520f;		
		float max = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
		return value * max / designSide;
	}
		
	/**
	 * Returns the upper-case hex MD5 of the string's bytes in the platform default charset, or
	 * null when no MD5 provider exists.
	 */
	private static String md5Hex (String message) { 
	    try { 
	        MessageDigest md = MessageDigest.getInstance("MD5"); 
	        return hex (md.digest(message.getBytes())); 
	    } catch (NoSuchAlgorithmException e) { 
	    } 
	    return null; 
	}
	private static String hex (byte[] array) { 
	    StringBuffer sb = new StringBuffer(); 
	    for (int i = 0; i < array.length; ++i) { 
	        // OR with 0x100 always yields three hex digits, so substring(1,3) keeps two with any
	        // leading zero: byte 0x0A becomes "10a" and then "0a".
	        sb.append(Integer.toHexString((array [i] & 0xFF) | 0x100).substring(1,3)); 
	    }	    
	    return sb.toString().toUpperCase(Locale.ENGLISH); 
	} 
	
	// formats seconds as [d:][hh:][mm:]ss
	static String formatTime(int totalSeconds)
	{
		String result = "";
		int d = 0, h = 0, m = 0;
		// The leading unit is unpadded and later ones take two digits: 59 gives "59", 65 gives
		// "1:05", 3605 gives "1:00:05" and 90061 gives "1:01:01:01".
		d = totalSeconds / (24 * 3600);
		if (d > 0) result += d + ":";
		h = (totalSeconds - (24 * 3600) * d) / 3600;
		if (totalSeconds >= 3600) { 
			if (h < 10 && d > 0) result += "0";
			result += h + ":";
		}
		m = (totalSeconds - ((24 * 3600) * d) - 3600 * h) / 60;
		if (totalSeconds >= 60) {
			if (m < 10 && totalSeconds >= 3600) result += "0";
			result += m + ":";
		}
		if ((totalSeconds - ((24 * 3600) * d) - (3600 * h) - (60 * m) < 10) && (totalSeconds >= 60)) result += "0";
		result += totalSeconds - ((24 * 3600) * d) - (3600 * h) - (60 * m);
		return result;
	}
	
	final void showScreen(int screenId)
	{
		// Every container is hidden before the requested one is shown, so exactly one of the three
		// is visible afterwards.
		currentScreen = screenId;
		findViewById(R.id.main).setVisibility(View.GONE);
		findViewById(R.id.game).setVisibility(View.GONE);
		findViewById(R.id.result).setVisibility(View.GONE);
		findViewById(currentScreen).setVisibility(View.VISIBLE);
	}
		
	@Override
	public final void d() {
		Button btnSign = (Button) findViewById(R.id.btn_sign);
		btnSign.setText(getString(R.string.btn_sign_in));
		pendingLeaderboard = false;
	}

	@Override
	public final void e() {
		Button btnSign = (Button)findViewById(R.id.btn_sign);
		btnSign.setText(getString(R.string.btn_sign_out));
		if (pendingLeaderboard) {
			// Seconds are multiplied by 1000, the factor LeaderboardCallback divides back out: a
			// best of 45 is sent as 45000.
			if (prefs.contains("time")) Games.e.a(a(), getString(R.string.leaderboard), prefs.getInt("time", 0) * 1000);
			startActivityForResult(Games.e.a(a(), getString(R.string.leaderboard)),9999);
		}
		// Runs on every call, so the result handed to LeaderboardCallback can lower the locally
		// stored best time.
		Games.e.a(a(), getString(R.string.leaderboard), 2, 0).a(new LeaderboardCallback(this));
		pendingLeaderboard = false;
	}
	
	public void onClick(View v){
		switch (v.getId()) {
			case R.id.btn_leaderboard:{
				// Set before branching so that, when a().d() is false and b() runs instead, a
				// later e() still opens the leaderboard.
				pendingLeaderboard = true;
				if (a().d()) e(); else b();
				break;
			}
			case R.id.btn_start:
			case R.id.btn_start2:{
				showScreen(R.id.game);
				elapsedSeconds = 0;
				currentNumber = 1;
				((TextView)findViewById(R.id.txt_number)).setText(String.valueOf(currentNumber));
				((TextView)findViewById(R.id.txt_time)).setText(getString(R.string.time) + " " + formatTime(elapsedSeconds));
				// onResume restarts the clock only while this message is hidden, so it must be
				// hidden for the new round.
				findViewById(R.id.mess).setVisibility(View.GONE);
				gridWidth = findViewById(R.id.all).getWidth();
				gridHeight = findViewById(R.id.all).getHeight();					
				// Square cells fit 5 columns across and 6 rows below the controls bar. Example:
				// 1080 by 1920 with a 221 px bar gives min(216, 1699 / 6 = 283) = 216, so
				// gridOriginX is 0 and gridOriginY is 221 + (1699 - 1296) / 2 = 422.5.
				cellSize = Math.min(gridWidth / 5, (gridHeight - findViewById(R.id.controls).getLayoutParams().height) / 6);
				gridOriginX = (gridWidth - (5 * cellSize)) / 2;
				gridOriginY = findViewById(R.id.controls).getLayoutParams().height + (((gridHeight - findViewById(R.id.controls).getLayoutParams().height) - (6 * cellSize)) / 2);
				// random order of the numbers
				List<Integer> order = new ArrayList<Integer>();
				// A draw already in order is retried, so order ends as a permutation of
				// 0..cells.size()-1 and tile i shows order.get(i) + 1, a number from 1 to 30.
				for(int i = 0; i < cells.size(); i++) {
					int number;
					do
					{
						number = (int)Math.round(Math.random() * (cells.size() - 1));
					} while (order.indexOf(number) != -1);
					order.add(number);
				}
				// x wraps to 0 after column 4 and y moves down a row, giving 6 rows for 30 tiles.
				int x = 0;
				int y = 0;
				for (int i = 0; i < cells.size(); i++) {						
					cells.get(i).setAlpha(0);
					cells.get(i).setText("" + (order.get(i) + 1));								
					// Sized through the layout params created in onCreate, truncated to whole
					// pixels.
					cells.get(i).getLayoutParams().width = cells.get(i).getLayoutParams().height = (int)cellSize;						
					cells.get(i).setX(gridOriginX + x * cellSize);
					cells.get(i).setY(gridOriginY + y * cellSize);
					x++;
					if (x == 5) {
						y++;
						x = 0;
					}
				}
				List<Animator> animatorList = new ArrayList<Animator>(); 
				for (int i = 0; i < cells.size(); i++) {
					animatorList.add(ObjectAnimator.ofFloat(cells.get(i), "alpha", 1f));
				}
				// Sequential play with 10 ms per fade shows the tiles one after another in list
				// order, about 300 ms for all 30.
				revealAnimator = new AnimatorSet();
				revealAnimator.playSequentially(animatorList);
				revealAnimator.setDuration(10);
				revealAnimator.start();
				// First tick one second after the start; TimerTick reschedules itself from there.
				handler.postDelayed(timerTick, 1000);
				break;
			}
			case R.id.btn_exit:{
				finish();
				break;
			}
			case R.id.btn_home:{
				showScreen(R.id.main);
				break;
			}
			case R.id.btn_sound:{
				Button btn = (Button)findViewById(R.id.btn_sound);
				// Flips the stored "mute" flag, sets music volume to 0 or back to 0.5, and swaps
				// the button text between btn_mute and btn_sound as onCreate does at launch.
				if (prefs.getBoolean("mute", false)) {
					prefsEditor.putBoolean("mute", false);
					mediaPlayer.setVolume(0.5f, 0.5f);
					btn.setText(getString(R.string.btn_mute));
				} else {
					prefsEditor.putBoolean("mute", true);
					mediaPlayer.setVolume(0, 0);
					btn.setText(getString(R.string.btn_sound));
				}
				prefsEditor.commit();
				break;
			}
			case R.id.btn_sign:{
				// When a().d() is true, c() runs and d() resets the label; otherwise b() runs.
				if (a().d()) {
					c();
					d();
				} else b();
				break;
			}
		}
	}
	
	final void hideSystemUi() {
		// Immersive sticky mode needs API 19; older versions keep only the FLAG_FULLSCREEN set in
		// onCreate. SystemUiListener and onWindowFocusChanged call this again so the bars are
		// hidden again.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
	}
	
    @Override
    public void onBackPressed() {
    	// Back from play or result returns to the menu; only on the menu does the default handling
    	// run.
    	switch (currentScreen) {
	    	case R.id.main: {
	    		super.onBackPressed();
	    		break;
	    	}
	    	case R.id.game: {
	    		showScreen(R.id.main);
	    		// Leaving mid-round stops the clock, any pending ResultTask and the fade-in, so
	    		// nothing from the abandoned round fires later.
	    		handler.removeCallbacks(timerTick);
	    		handler.removeCallbacks(resultTask);
	    		handler.removeCallbacks(resultTask);
	    		if (revealAnimator != null) revealAnimator.cancel();
	    		break;
	    	}
	    	case  R.id.result: {
	    		showScreen(R.id.main);
	    		break;
	    	}
    	}
    }
    
    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {    	
	     super.onCreate(savedInstanceState);
	     setContentView(R.layout.main);
	     a.b(0);
	     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	     prefs = PreferenceManager.getDefaultSharedPreferences(this);
	     prefsEditor = prefs.edit();
	            
	     // Only when the show_admob resource is true; otherwise interstitialAd and adRequest stay
	     // null, which ResultTask checks before using them.
	     if (getResources().getBoolean(R.bool.show_admob)) {				
	         AdRequest.Builder builder = new AdRequest.Builder();
	         if (getResources().getBoolean(R.bool.admob_test)) {
				 // test devices are registered by the MD5 of their id
				 builder.b(AdRequest.a).b(md5Hex((Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID)))); 
			 }
			 // One request object is reused for the banner and for every interstitial call here,
			 // in AdClosedListener and in ResultTask.
			 adRequest = builder.a();
			 interstitialAd = new InterstitialAd(this);
			 interstitialAd.a(getString(R.string.adMob_interstitial));
	         interstitialAd.a(new AdClosedListener(this));
			 // The banner and the first interstitial call happen only if a network is active at
			 // launch; the interstitial object exists either way for later calls.
			 if (((ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null) {
				 bannerAd = new AdView(this);
				 bannerAd.a(getString(R.string.adMob_banner));
	             bannerAd.a(AdSize.g);
				 ((ViewGroup)findViewById(R.id.admob)).addView(bannerAd);
	             bannerAd.a(adRequest);
				 interstitialAd.a(adRequest);
			 }
		 }
		 
		 // Music is prepared at volume 0 and raised to 0.5 below only when not muted; any
		 // exception while loading or starting it is swallowed.
		 mediaPlayer = new MediaPlayer();
         try {
	         AssetFileDescriptor afd = getAssets().openFd("snd_bg.mp3");
	         mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
	         afd.close();
	         mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	         mediaPlayer.setLooping(true);
	         mediaPlayer.setVolume(0, 0);
	         mediaPlayer.prepare();
	         mediaPlayer.start();
         } catch (Exception e) {}
         if (prefs.getBoolean("mute", false)) {
        	 Button btn = (Button)findViewById(R.id.btn_sound);
        	 btn.setText(getString(R.string.btn_sound));
         } else {
        	 mediaPlayer.setVolume(0.5f, 0.5f);
         }
		 
         // Up to 4 overlapping effects; if loading either asset throws, the remaining ids stay 0.
         soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
         try {
        	 AssetFileDescriptor afd = getAssets().openFd("snd_complete.mp3");
        	 completeSoundId = soundPool.load(afd, 1);
        	 afd.close();
        	 afd = getAssets().openFd("snd_touch.mp3");
        	 touchSoundId = soundPool.load(afd, 1);
        	 afd.close();
		 } catch (IOException e1) {}
		
		 findViewById(R.id.all).setOnSystemUiVisibilityChangeListener(new SystemUiListener(this));
		
         Typeface labelTypeface = Typeface.createFromAsset(getAssets(), "CooperBlack.otf");
         ((TextView)findViewById(R.id.txt_result)).setTypeface(labelTypeface);
         ((TextView)findViewById(R.id.txt_high_result)).setTypeface(labelTypeface);
         ((TextView)findViewById(R.id.txt_number)).setTypeface(labelTypeface);
         ((TextView)findViewById(R.id.mess)).setTypeface(labelTypeface);
         ((TextView)findViewById(R.id.txt_time)).setTypeface(labelTypeface);
         Typeface cellTypeface = Typeface.createFromAsset(getAssets(), "Harrington.ttf");
		
         // The bar height is set in scaled pixels here and read back in onClick to fit the grid
         // below it; all text sizes share the 520 px design scale.
         findViewById(R.id.controls).getLayoutParams().height = (int)scaleToScreen(60f);
         ((TextView)findViewById(R.id.txt_number)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(36f));
         ((TextView)findViewById(R.id.txt_time)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(20f));
         ((TextView)findViewById(R.id.mess)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(26f));
         ((TextView)findViewById(R.id.btn_sign)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(28f));
         ((TextView)findViewById(R.id.btn_leaderboard)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(28f));
         ((TextView)findViewById(R.id.btn_sound)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(28f));
         ((TextView)findViewById(R.id.btn_start)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(28f));
         ((TextView)findViewById(R.id.btn_exit)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(28f));
         ((TextView)findViewById(R.id.btn_home)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(28f));
         ((TextView)findViewById(R.id.btn_start2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(28f));
		 ((TextView)findViewById(R.id.txt_result)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(38f));
		 ((TextView)findViewById(R.id.txt_high_result)).setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(18f));
		
         // The 30 tiles match the last number, 30, that TileTouchListener treats as the end of a
         // round. A 0 by 0 size keeps them out of sight until a round sizes and places them.
         for (int i = 0; i < 30; i++) {
        	 TextView number = new TextView(this);
        	 ActionBar.LayoutParams lp = new ActionBar.LayoutParams(0, 0);
             number.setLayoutParams(lp);
             number.setGravity(Gravity.CENTER);
             number.setClickable(true);
             number.setTextColor(Color.parseColor("#FFFFFF"));
             number.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(40f));
             number.setTypeface(cellTypeface);
             ((ViewGroup)findViewById(R.id.game)).addView(number);
             cells.add(number); 
			 
             number.setOnTouchListener(new TileTouchListener(this));
		 }
         // Keeps the completion message above the tiles just added.
         findViewById(R.id.mess).bringToFront();
    }

	@Override
	protected void onDestroy() {
		// Stops every pending runnable and the fade-in so nothing scheduled runs after the
		// activity is gone.
		handler.removeCallbacks(timerTick);
		handler.removeCallbacks(resultTask);
		mediaPlayer.release();
		soundPool.release();
		handler.removeCallbacks(resultTask);
		if (revealAnimator != null) revealAnimator.cancel();
		if (bannerAd != null) {
			bannerAd.a((AdListener)null);
			bannerAd.destroyDrawingCache();
			bannerAd.d();
			bannerAd = null;
		}
		if (interstitialAd != null) {
			interstitialAd.a((AdListener)null);
			interstitialAd = null;
		}
		adRequest = null;
		super.onDestroy();
	}
	
	@Override
    protected void onPause() {
    	// Clearing isActive silences effects and removing the tick stops the clock, so background
    	// time is not counted; music drops to 0 whatever the mute flag.
    	isActive = false;
    	mediaPlayer.setVolume(0, 0);
    	handler.removeCallbacks(timerTick);
    	super.onPause();
    }
	
	@Override
    protected void onResume(){
		super.onResume();
		isActive = true;
		if (!prefs.getBoolean("mute", false) && isActive) {
			mediaPlayer.setVolume(0.5f, 0.5f);			
		}
		if (currentScreen == R.id.game) {
			// The clock restarts only mid-round: the message is visible once 30 is touched.
			// Removing first avoids two tick chains after repeated resumes.
			if (findViewById(R.id.mess).getVisibility() == View.GONE) {
				handler.removeCallbacks(timerTick);
				handler.postDelayed(timerTick, 1000);
			}
		}
	}
    
    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
    	// Hides the system bars again whenever the window regains focus.
    	if (hasFocus) hideSystemUi(); 
	}
}
