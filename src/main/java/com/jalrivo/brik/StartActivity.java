/*
 * A launcher screen that opens one of two other screens from view clicks and, on Back, asks the
 * user to rate the app before closing. onCreate registers an offer-wall exit helper and starts
 * loading two interstitial ads. displayInterstitial later shows whichever of those is ready,
 * preferring the first, and Rate opens a store page and sets a rating flag in the "main"
 * preferences. Analytics sessions are reported from onResume and onPause.
 */
package com.jalrivo.brik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.example.jifenqiang.JiFenExit;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;

public class StartActivity extends Activity{
	/**
	 * Set in onCreate, so it refers to the most recently created instance.
	 */
	public static StartActivity activity = null;
	SharedPreferences mShared = null;
	public static final String SHARED_MAIN_XML = "main.xml";
	public static final String SHARED_MAIN = "main";

	/**
	 * Preference key that Rate sets to true.
	 */
	public static final String KEY_IF_RATING = "rating";
	/**
	 * Market URI that Rate opens with ACTION_VIEW.
	 */
	private static final String APP_MARKET="market://details?id="+"com.Fotos.PhotoEditor";
	JiFenExit jf;
	//Offer wall
	String jfnew="http://offerwall.example/api/a.php?cid=004001";
	String jfall="http://offerwall.example/api/a.php?cid=004001";
	//AdMob
	InterstitialAd interstitial1;
	InterstitialAd interstitial2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		activity = StartActivity.this;
		// The file used is SHARED_MAIN, not SHARED_MAIN_XML.
		mShared = StartActivity.this.getSharedPreferences(SHARED_MAIN, MODE_PRIVATE);
		jf=new JiFenExit(this,"http://offerwall.example/api/a.php?cid=003009");
		jf.addJFQ();
		//AdMob
		// Create the interstitial.
		interstitial1 = new InterstitialAd(this);
		interstitial1.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// Create  listener.
		interstitial1.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}
			@Override
			public void onAdFailedToLoad(int error) {
			}
		});
		// Load ad
		AdRequest ad = new AdRequest.Builder().build();
		// Loading starts at launch, so an ad may be ready when the user leaves; isLoaded stays
		// false until the load completes.
		interstitial1.loadAd(ad);
		// Create the interstitial.
		interstitial2 = new InterstitialAd(this);
		interstitial2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
		// Create  listener.
		interstitial2.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}
			@Override
			public void onAdFailedToLoad(int error) {
			}
		});
		// Load ad
		AdRequest ad2 = new AdRequest.Builder().build();
		interstitial2.loadAd(ad2);


	}

	//Click to Flash Light
	public void Torch(View view){
		Intent intent =new Intent(StartActivity.this, MainActivity.class);
		  startActivity(intent);
	}
	//ClickToGlow Stick Brick Game
	public void Game(View view){
		// Like Torch, this takes a single View so it fits the signature Android needs for a
		// layout's onClick handler.
		Intent intent =new Intent(StartActivity.this, BrickGame.class);
		  startActivity(intent);
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so the activity no longer finishes on its own; each dialog
		// button calls finish instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MyshowDialog();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

	public void MyshowDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.five_star);
		builder.setTitle("Rate Me");
		builder.setMessage("If this app inspire you,please rate me,thanks!");
		builder.setPositiveButton("Maybe Later", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The ad is requested before finish, so a loaded interstitial can appear as the
				// screen closes.
				StartActivity.this.displayInterstitial();
				StartActivity.this.finish();
			}
		});
		builder.setNegativeButton("Rate Now", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				StartActivity.this.Rate();
				StartActivity.this.finish();
			}
		});
		builder.create().show();
	}
	public void Rate(){
		Uri uri=Uri.parse(APP_MARKET);
		Intent it=new Intent(Intent.ACTION_VIEW,uri);
		try {
			startActivity(it);
		} catch (ActivityNotFoundException e) {
			Log.e("Rate", "No store app", e);
		}
		// The rating flag is written after the store intent has been tried, and commit() writes it
		// synchronously.
		SharedPreferences.Editor editor01 = mShared.edit();
		editor01.putBoolean(KEY_IF_RATING, true);
		editor01.commit();
	}

	public void displayInterstitial() {
		// Ad display has to run on the UI thread; when called from a dialog click, which is
		// already on that thread, the Runnable runs immediately.
		StartActivity.this.runOnUiThread(new Runnable() {  
			@Override  
			public void run() {  
				// The first ad wins when both are loaded; the second is used only if the first is
				// not ready, and if neither is ready nothing is shown.
				if (interstitial1.isLoaded()) {
				interstitial1.show();
				// An interstitial can be shown once per load, so a new request is made at once to
				// let a later call show it again.
				AdRequest ad1 = new AdRequest.Builder().build();
				interstitial1.loadAd(ad1);
				} else if (!interstitial1.isLoaded() && interstitial2.isLoaded()) {
					interstitial2.show();
					AdRequest ad2 = new AdRequest.Builder().build();
					interstitial2.loadAd(ad2);
					}
			}
		});
	}
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only messages with what == 0 are logged; others are passed to the superclass and
			// otherwise ignored.
			if (msg.what == 0) {
				Log.e("showDialog", "TAG");
			}
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}
}
