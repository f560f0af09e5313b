/*
 * Runs the home screen of a set of light screens that a saved score unlocks. onCreate loads two
 * interstitial ads and registers the device with GCM when the services package is present. It then
 * reads "points" from the "setting" preferences to light up locked icons, and starts a background
 * thread that fills a grid of promoted apps. A tap on a light opens its activity and tries to show
 * an ad; a locked light opens a dialog that leads to BrickGame. The fetch thread fills list_app
 * and the grid adapter in the same order, then tells the UI-thread Handler to refresh the grid.
 */
package com.jalrivo.brik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jifenqiang.App;
import com.example.jifenqiang.CheckPackage;
import com.example.jifenqiang.JiFenExit;
import com.example.jifenqiang.jifen_ExitAdapter;
import com.example.jifenqiang.jifen_MyHttp;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements android.view.View.OnClickListener 
{
	SharedPreferences mShared = null;
	private ImageView flashlight, colorlight, boxlight, glowstick;
	private Intent intent;
	private TextView score;
	SharedPreferences settings;
	/**
	 * Read once in onCreate and not reread on resume, so the unlock checks use the score from when
	 * this activity was created.
	 */
	int points = 0;
	
	AsyncTask<Void, Void, Void> mRegisterTask;
	
	private GridView show_GridView;
	
	private jifen_ExitAdapter adapterExit;
	/**
	 * Written by the setdata thread and read by the grid click listener; index i here matches grid
	 * position i because both are filled in the same loop order.
	 */
	private List<App> list_app = new ArrayList<App>();
	private static String URLEXIT = "http://api.example/api/a.php?cid=003009";
	
	String jfnew="http://api.example/api/a.php?cid=004001";
	String jfall="http://api.example/api/a.php?cid=004001";

	JiFenExit jf;
	/**
	 * Set at the end of onCreate setup, so it refers to the most recently created MainActivity.
	 */
	public static MainActivity m_instance = null;
	public static String uuid="";
	private static final String APP_MARKET = "market://details?id=com.jalrivo.brik";
 
	//自定义共享参数文件名
		public static final String SHARED_MAIN_XML = "main.xml";
		//自定义参数文件名对象
		public static final String SHARED_MAIN = "main";	
		//自定义作为用户配置保存的键名称
		public static final String KEY_IF_RATING = "rating";
	
	/**
	 * Preferred ad; displayInterstitial falls back to interstitial2 only when this one has not
	 * loaded.
	 */
	InterstitialAd interstitial1;
	InterstitialAd interstitial2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		//AD
		//First Interstitial Ad unit
		interstitial1 = new InterstitialAd(this);
		//Set Ad unit
		interstitial1.setAdUnitId("ca-app-pub-0000000000000000/2222222222");
		interstitial1.setAdListener(new AdListener() {
			public void onAdLoaded() {

			}

			public void onAdFailedToLoad(int errorCode) {

			}
		});
		// Begin load first ad to show
		interstitial1.loadAd(new AdRequest.Builder().build());

		//Second Interstitial Ad unit
		interstitial2 = new InterstitialAd(this);
		//Set Ad unit
		interstitial2.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		interstitial2.setAdListener(new AdListener() {
			public void onAdLoaded() {

			}

			public void onAdFailedToLoad(int errorCode) {

			}
		});
		// Begin load second ad to show
		interstitial2.loadAd(new AdRequest.Builder().build());
		
		// Checks the manifest entries GCM needs before any registration call below.
		GCMRegistrar.checkManifest(this);
		 
		// GCM work happens only when CheckPackage reports the services framework package as
		// installed; otherwise registration is skipped entirely.
		if(new CheckPackage().isInstall("com.google.android.gsf", this)){
		 //Get GCM registration id
		 final String regId = GCMRegistrar.getRegistrationId(this);
		 //Check if regid already presents
		 if (regId.equals("")) {
		  //Register with GCM
		  GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
		 }
		 else {
		   //Register on our server, but not in the UI thread.
		   final Context context = this;
		   // An empty regId means no stored registration, so GCMRegistrar.register is called
		   // instead; a stored id is sent to the app server on a background thread so the network
		   // call stays off the UI thread.
		   mRegisterTask = new AsyncTask<Void, Void, Void>() {

		    @Override
		    protected Void doInBackground(Void... params) {
		     boolean registered = ServerUtilities.register(context, regId);
		     //If registering with the app server failed, unregister the device from GCM.
		     if (!registered) {
		      // A failed server registration undoes the GCM registration too, so the device is not
		      // left registered only with GCM.
		      GCMRegistrar.unregister(context);
		     }
		     return null;
		    }

		    @Override
		    protected void onPostExecute(Void result) {
		     // Clearing the field marks that no registration task is still running.
		     mRegisterTask = null;
		     
		    }

		   };
		   mRegisterTask.execute(null, null, null);
		 }
		}
		
		// A missing "points" key gives 0, which leaves all three locked lights dim.
		settings = getSharedPreferences("setting", Context.MODE_PRIVATE);
		points = settings.getInt("points", 0) ;
		
		mShared=getSharedPreferences(SHARED_MAIN, Context.MODE_PRIVATE);
		
		score = (TextView) findViewById(R.id.score);
		score.setText(points + "");
		
		show_GridView = (GridView) findViewById(R.id.show_gridview);
		
		flashlight = (ImageView) findViewById(R.id.flashlight);
		colorlight = (ImageView) findViewById(R.id.colorlight);
		boxlight = (ImageView) findViewById(R.id.boxlight);
		glowstick = (ImageView) findViewById(R.id.glowstick);

		flashlight.setOnClickListener(this);
		colorlight.setOnClickListener(this);
		boxlight.setOnClickListener(this);
		glowstick.setOnClickListener(this);

		//设置彩灯，礼品灯和荧光棒为点亮或未点亮状态
		if (points >= 100) {
			colorlight.setImageResource(R.drawable.btn_colorlight);
		}

		if (points >= 300) {
			boxlight.setImageResource(R.drawable.btn_boxlight);
		}

		if (points >= 700) {
			glowstick.setImageResource(R.drawable.btn_glowstick);
		}	
	 jf=new JiFenExit(this,"http://api.example/api/a.php?cid=003002");
	 jf.addJFQ();
				// Creates the Temp folder and starts setdata. The thread sleeps 50 ms and then
				// waits on a network request, and it uses adapterExit only after that returns;
				// adapterExit is assigned on the next lines.
				addJFQ();
				m_instance = this;
				adapterExit = new jifen_ExitAdapter(this, show_GridView,0);
				// Clicks use list_app at the grid position; "market" entries go to the store
				// activity by explicit class name, and any other type opens its URL with uuid
				// appended.
				show_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						if (list_app.get(position).getType()
								.equals("market")) {
							try {
								
								Uri u = Uri.parse(list_app.get(position).getUrl());
								Intent it = new Intent(Intent.ACTION_VIEW, u);
								it.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
								it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								// Any exception, such as no activity for the intent, is caught and
								// ignored, so a bad entry does nothing instead of crashing.
								MainActivity.this.startActivity(it);
								
							} catch (Exception e) {
							}
							

						} else {
							try {
							
								Uri u = Uri.parse(list_app.get(position).getUrl()+uuid);
								Intent it = new Intent(Intent.ACTION_VIEW, u);
								MainActivity.this.startActivity(it);
							} catch (Exception e) {
							}
						}
					}
				});
				show_GridView.setAdapter(adapterExit);	
		
		adapterExit.clean();
	}
		
	@Override
	public void onClick(View v) {
		switch (v.getId()) {			
		
		// The flashlight screen has no score check; the other three need at least 100, 300 or 700
		// points.
		case R.id.flashlight:
			Log.e("flashlight", "TAG");
			intent = new Intent(MainActivity.this, LightLEDSubActivity.class);
			startActivity(intent);
			// onClick runs on the UI thread, so runOnUiThread inside displayInterstitial runs at
			// once and the ad is shown right after the new activity starts.
			displayInterstitial();
			break;

		case R.id.colorlight:
			if (points >= 100) {
				intent = new Intent(MainActivity.this,
						LightColorSubActivity.class);
				startActivity(intent);
				displayInterstitial();
			} else
				Dialog(100);
			break;

		case R.id.boxlight:
			if (points >= 300) {
				intent = new Intent(MainActivity.this,
						LightBulbsSubActivity.class);
				startActivity(intent);
				displayInterstitial();
			} else
				Dialog(300);
			break;

		case R.id.glowstick:
			if (points >= 700) {
				intent = new Intent(MainActivity.this,
						LightGlowstickSubActivity.class);
				startActivity(intent);
				displayInterstitial();
			} else 
				Dialog(700);
			break;

		default:
			break;
		}
	}
	
	/**
	 * request is only shown in the message; it is the score the tapped light needs.
	 */
	public void Dialog(int request) {

		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setTitle("Unlock");
		builder.setMessage("You need " + request + " Scores to unlock . Pass level playing the Game.");
		builder.setPositiveButton("Play Game", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				Intent intent = new Intent(MainActivity.this,
						BrickGame.class);
				startActivity(intent);

				// Finishing here removes this screen from the back stack, so the next MainActivity
				// is a fresh one whose onCreate reads points again.
				finish();

			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		});

		builder.create().show();
	}
	
	
	public void addJFQ(){
		// mkdir creates only the last folder level, so it fails if external storage itself is
		// missing; the fetch thread starts either way.
		File f=new File(Environment.getExternalStorageDirectory()+"/Temp/");
		if(!f.exists()){
			f.mkdir();
		}
		new setdata().start();
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs on its own thread: it fetches the promoted app list, keeps entries whose package
	 * CheckPackage does not report as installed, and hands them to the grid adapter.
	 */
	private class setdata extends Thread
	{
		
		@Override
		public void run() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
			if(!list_app.isEmpty() ){
				// Clearing first keeps a second run from duplicating entries.
				list_app.clear();
			}
			jifen_MyHttp myGetExit=new jifen_MyHttp(URLEXIT);
			String desExit = myGetExit.httpPost();
			// A null response skips everything below, so the grid keeps whatever it already had.
			if(desExit!=null)
			{
				Log.e("setdata", "run");
				try
				{
					JSONArray js=new JSONArray(desExit);
					int len=js.length();
					CheckPackage cp=new CheckPackage();	
				
					for (int i = 0; i < len; i++) {
						
						JSONObject jsb = js.getJSONObject(i);
						String url=jsb.getString("url");
						// The package name is the text after the last "=": a url ending in
						// id=pkg.name gives pkg.name. With no "=", lastIndexOf gives -1, so the
						// whole url is used.
						String pkg=url.substring(url.lastIndexOf("=")+1,url.length());
								if (!cp.isInstall(pkg, MainActivity.this)) {
							
							App app=new App();
							app.setName(jsb.getString("name"));
							app.setImg(jsb.getString("img"));
							app.setType(jsb.getString("type"));
							app.setUrl(jsb.getString("url"));
							app.setJifen(jsb.getString("jifen"));
							app.setDesc(jsb.getString("desc"));
							list_app.add(app);
							System.out.println(pkg);
							
						    	}
						
								System.out.println(jsb.getString("name"));
						
					}
					Log.e("list_app", list_app.size()+"");
					int len2=list_app.size();
					for(int i=0;i<len2;i++){
						adapterExit.addBook(list_app.get(i).getName(), list_app.get(i).getDesc(), list_app.get(i).getImg(), list_app.get(i).getJifen());
					}	
					// JSON errors jump past this send, so a malformed entry stops the loop and the
					// grid is not refreshed.
					Shandler.sendEmptyMessage(0);
				}catch(JSONException e){
					e.printStackTrace();
				}

			}
		}
	}
	/**
	 * Built by the field initializer while the activity is constructed on the UI thread, so
	 * handleMessage runs there and can touch the grid adapter.
	 */
	Handler Shandler =new Handler(){
		public void handleMessage(Message msg) 
		{
			// Only message 0, sent by setdata after filling the adapter, triggers a refresh.
			if(msg.what==0){
				adapterExit.notifyDataSetChanged();
			}
			super.handleMessage(msg);
		};	
	};
	public void MyshowDialog(){

		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setIcon(R.drawable.five_star);
		builder.setTitle("Rate Me");
		builder.setMessage("If this app inspire you,please rate me,thanks!");
		builder.setPositiveButton("Maybe Later", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				// Both buttons end with finish, so the dialog always closes this screen; only Rate
				// Now records the rating first.
				finish();

			}
		});
		builder.setNegativeButton("Rate Now", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

				Rate();
				finish();	
			}
		});

		builder.create().show();
	}

	/**
	 * The rating flag is saved even if no activity handles the market URI.
	 */
	public void Rate(){
		// Mark rating
        Uri uri = Uri.parse(APP_MARKET);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(it);
        } catch (ActivityNotFoundException e) {
            Log.e("Rate", "No store app", e);
        }
        
		SharedPreferences.Editor editor01=mShared.edit();
		editor01.putBoolean(KEY_IF_RATING,true);
		// commit writes the preference to disk before returning, so the flag is saved before
		// finish runs.
		editor01.commit();
	} 

	/**
	 * Shows at most one ad per call: the first loaded unit wins and starts loading a replacement
	 * right after show, so the next call can use it; if neither unit has loaded, nothing appears.
	 */
	public void displayInterstitial() {
		runOnUiThread( new Runnable() {
			public void run() {
				//优先显示第一套广告，第一套每显示一遍，重新加载
				if (interstitial1.isLoaded()) {
					interstitial1.show();
					interstitial1.loadAd(new AdRequest.Builder().build());
				}
				else if(!interstitial1.isLoaded()&&interstitial2.isLoaded()){
					interstitial2.show();
					interstitial2.loadAd(new AdRequest.Builder().build());
				}

			}
		});

	}

	public void onBackPressed(){

		// The ad is shown before the default back handling finishes this activity.
		displayInterstitial();
		super.onBackPressed();	
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
