/*
 * Fetches a JSON list of promoted apps on a background thread, keeps only those whose package is
 * not installed, and shows them in a grid dialog with share, exit and rate buttons. addJFQ must
 * run and its thread finish before showMore, because showMore copies whatever list_app holds at
 * that moment into the adapter. Tapping a grid item opens its URL, through the store app for type
 * market and as a plain view intent for any other type.
 */
package com.example.jifenqiang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalrivo.brik.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JiFenExit {
	private Dialog dialog;
	/**
	 * Appended to every non-market item URL when it is tapped; while it stays empty the URL opens
	 * unchanged.
	 */
	public static String uuid = "";
	private Context context;
	/**
	 * Static, so the URL given to the most recently built instance is the one every fetch uses.
	 */
	private static String URLEXIT;
	private List<App> list_app = new ArrayList<App>();
	public JiFenExit(Context context,String UrlExit) {
		this.context = context;
		URLEXIT = UrlExit;
	}

	/**
	 * Makes sure a Temp folder exists under external storage, then starts the fetch thread and
	 * returns at once without waiting for the list.
	 */
	public void addJFQ() {
		File f = new File(Environment.getExternalStorageDirectory()
				+ "/Temp/");
		if (!f.exists()) {
			f.mkdir();
		}
		new setdata().start();
	}

	public void showMore() {
		View mView = LayoutInflater.from(context).inflate(R.layout.dialog, null);
		GridView gv = (GridView) mView.findViewById(R.id.gridview);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Type market opens the URL inside com.android.vending; the new task flag lets the
				// start work from a non-activity context, and any failure to start is ignored.
				if (list_app.get(position).getType().equals("market")) {
					try {

						Uri u = Uri.parse(list_app.get(position).getUrl());
						Intent it = new Intent("android.intent.action.VIEW",
								u);
						it.setClassName("com.android.vending",
								"com.android.vending.AssetBrowserActivity");
						it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(it);
					} catch (Exception e) {

					}
				} else {
					try {
						// Other types get uuid appended, e.g. a URL ending in u= with uuid 42
						// opens as one ending in u=42.
						Uri u = Uri.parse(list_app.get(position).getUrl()
								+ uuid);
						Intent it = new Intent("android.intent.action.VIEW",
								u);
						context.startActivity(it);
					} catch (Exception e) {

					}
				}
			}

		});
		jifen_ExitAdapter adapterExit = new jifen_ExitAdapter(context,gv,1);
		gv.setAdapter(adapterExit);
		// Clears the adapter and adds name, description, image and jifen of each entry in list
		// order, so grid position i matches list_app index i.
		adapterExit.clean();
		int len = list_app.size();
		for (int i = 0; i < len; i++) {
			adapterExit.addBook(list_app.get(i).getName(), list_app.get(i)
					.getDesc(), list_app.get(i).getImg(), list_app.get(i)
					.getJifen());
		}
		adapterExit.notifyDataSetChanged();

		dialog = new Dialog(context,R.style.processDialog);
		ImageView exit = (ImageView) mView.findViewById(R.id.button4);
		exit.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				share();
			}
		});
		ImageView set = (ImageView) mView.findViewById(R.id.button1);
		set.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This button finishes the host, so the constructor's context must be an Activity
				// or the cast fails.
				dialog.dismiss();
				((Activity) context).finish();
			}
		});
		ImageView cancel = (ImageView) mView.findViewById(R.id.button3);
		cancel.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();
				Rate();
			}
		});

		dialog.setCancelable(false);
		dialog.setContentView(mView);
		dialog.setCancelable(true);
		dialog.show();
	

	}

	public void Rate() {

		Uri uri = Uri.parse("market://details?id="
				+ context.getPackageName());
		Intent it = new Intent("android.intent.action.VIEW", uri);
		it.setClassName("com.android.vending",
				"com.android.vending.AssetBrowserActivity");
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(it);
		} catch (Exception e) {

		}
	}

	private void share() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
		intent.putExtra(Intent.EXTRA_TEXT, "Santa Bomb "
				+ "https://play.google.com/store/apps/details?id="
				+ context.getPackageName());
		context.startActivity(Intent.createChooser(intent, "Share"));

	}

	private class setdata extends Thread {
		@Override
		public void run() {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			// Emptied first so each fetch replaces the previous result rather than appending to
			// it.
			if (!list_app.isEmpty()) {
				list_app.clear();
			}
			jifen_MyHttp mygetExit = new jifen_MyHttp(URLEXIT);
			String desExit = mygetExit.httpPost();
			// A null response leaves the list empty; a JSONException stops at the bad entry and
			// keeps the apps already added.
			if (desExit != null) {
				try {
					JSONArray js = new JSONArray(desExit);
					int len = js.length();
					CheckPackage cp = new CheckPackage();
					for (int i = 0; i < len; i++) {
						JSONObject jsb = js.getJSONObject(i);
						String url = jsb.getString("url");
						String pkg = url.substring(url.lastIndexOf("=") + 1,
								url.length());
						if (!cp.isInstall(pkg, context)) {
							App app = new App();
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
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}
		}
	}

}
