/*
 * Handles push messages from the cloud messaging service: registration results go to
 * ServerUtilities, and each message is routed by its type extra to the store app, a browser or the
 * game activity. A direct value of 1 opens the target at once, or, when the screen is locked,
 * registers a one-shot receiver that opens it when the user unlocks; any other direct value posts
 * an auto-cancelling notification instead. Notifications share one static id counter, and the
 * browser target fields are set per message and read later by any pending unlock receiver.
 */
package com.jalrivo.brik;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.example.jifenqiang.CheckPackage;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import java.util.List;

/**
 * Service class of push notification
 * 
 * @category Brik
 * 
 */
public class GCMIntentService extends GCMBaseIntentService {

	private static final String TAG = "GCMIntentService";
	/**
	 * Holds the most recent unlock receiver; each locked direct message replaces the reference,
	 * while earlier receivers stay registered until they fire and unregister themselves.
	 */
	private BroadcastReceiver br;
	/**
	 * Notification id counter shared by all instances; ids run from 0 to 99999 and then repeat, so
	 * a later notification can replace an earlier one with the same id.
	 */
	private static int NUM = 0;
	/**
	 * Browser target chosen per browser message; an unlock receiver reads these fields when it
	 * fires, not when it was created.
	 */
	private String browserPackage;
	private String browserActivity;

	public GCMIntentService() {
		// The sender id tells the base class which sender's messages this service accepts.
		super(CommonUtilities.SENDER_ID);
	}

	/**
	 * Method called after registering device
	 */
	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i(TAG, "Device registered: regId = " + registrationId);
		// Sends the new registration id to the app server.
		ServerUtilities.register(context, registrationId);
	}

	/**
	 * Method called after unregistering device
	 */
	@Override
	protected void onUnregistered(final Context context, String registrationId) {
		Log.i(TAG, "Device unregistered");
		// The server unregister call is made only when the registrar records this device as
		// registered there.
		if (GCMRegistrar.isRegisteredOnServer(context)) {
			ServerUtilities.unregister(context, registrationId);
		} else {
			Log.i(TAG, "Ignoring unregister callback");
		}
	}

	/**
	 * Method called after receiving message
	 */
	@Override
	protected void onMessage(Context context, Intent intent) {
		/*
		 * direct : is_present || is_show alert : alert tile sound : sound effect
		 * content : url || message
		 */
		final Context ct = context;
		final Bundle bundle = intent.getExtras();
		// All extras are read as strings; direct, type and sound are compared with equals, so each
		// must be present for the branch that reads it.
		final String direct = (String) bundle.get("direct");
		String sound = (String) bundle.get("sound");
		final String alert = (String) bundle.get("alert");
		final String content = (String) bundle.get("content");
		String type = (String) bundle.get("type");

		// When the type is market
		if (type.equals("market")) {

			// Is present?
			if (direct.equals("1")) {
				System.out.println("I get Push!");
				KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

				// Judge current screen is has locked
				if (km.inKeyguardRestrictedInputMode()) {
					System.out.println("Receiver");
					br = new BroadcastReceiver() {

						@Override
						public void onReceive(Context context, Intent intent) {
							System.out.println("Open Now!");
							Uri u = Uri.parse(content);
							Intent it = new Intent("android.intent.action.VIEW", u);
							it.setClassName("com.android.vending",
									"com.android.vending.AssetBrowserActivity");
							it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							ct.startActivity(it);
							ct.unregisterReceiver(this);
						}
					};
					IntentFilter inf = new IntentFilter();
					inf.addAction("android.intent.action.USER_PRESENT");
					inf.setPriority(Integer.MAX_VALUE);
					ct.registerReceiver(br, inf);
				} else {
					Uri u = Uri.parse(content);
					Intent it = new Intent("android.intent.action.VIEW", u);
					it.setClassName("com.android.vending",
							"com.android.vending.AssetBrowserActivity");
					it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(it);
				}
			}

			// Is show?
			else {
				NotificationManager notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification = new Notification(
						R.drawable.googleplus, alert,
						System.currentTimeMillis());
				// FLAG_AUTO_CANCEL removes the notification once tapped; sound is added only when
				// the sound extra equals 1.
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				if (sound.equals("1")) {
					notification.defaults |= Notification.DEFAULT_SOUND;
				}

				Uri u = Uri.parse(content);
				Intent it = new Intent("android.intent.action.VIEW", u);
				it.setClassName("com.android.vending",
						"com.android.vending.AssetBrowserActivity");
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Request code 0 with no flags; tapping the notification opens content in the
				// store app.
				PendingIntent contentIntent = PendingIntent.getActivity(
						context, 0, it, 0);
				notification.setLatestEventInfo(context, alert,
						"Click to see more!", contentIntent);
				// Post-increment uses the current value as the id; e.g. after posting id 99999 NUM
				// becomes 100000 and is reset to 0 for the next one.
				notificationManager.notify(NUM++, notification);
				if (NUM == 100000) {
					NUM = 0;
				}
			}
		}

		// When the type is browser
		else if (type.equals("browser")) {
			CheckPackage cp = new CheckPackage();
			// Defaults to the stock browser; if that package is not installed, the first activity
			// that resolves a VIEW of this URI with MATCH_DEFAULT_ONLY replaces it, and with no
			// match the defaults stay.
			browserPackage = "com.android.browser";
			browserActivity = "com.android.browser.BrowserActivity";

			// Is present?
			if (direct.equals("1")) {
				Uri u = Uri.parse(content);
				Intent it = new Intent("android.intent.action.VIEW", u);

				// While no BrowserActivity, let use try to get one
				if (!cp.isInstall("com.android.browser", context)) {
					PackageManager packageManager = getApplicationContext()
							.getPackageManager();
					List<ResolveInfo> resolveInfoList = packageManager
							.queryIntentActivities(it,
									PackageManager.GET_SIGNATURES
											| PackageManager.MATCH_DEFAULT_ONLY);
					if (resolveInfoList.size() > 0) {
						ActivityInfo activityInfo = resolveInfoList.get(0).activityInfo;
						browserPackage = activityInfo.packageName;
						browserActivity = activityInfo.name;
					}
				}
				System.out.println("I get Push!");
				KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

				// Judge current screen is has locked
				if (km.inKeyguardRestrictedInputMode()) {
					System.out.println("Receiver");
					br = new BroadcastReceiver() {

						@Override
						public void onReceive(Context context, Intent intent) {
							System.out.println("Open Now!");
							Uri u = Uri.parse(content);
							Intent it = new Intent("android.intent.action.VIEW", u);
							it.setClassName(browserPackage, browserActivity);
							it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							ct.startActivity(it);
							ct.unregisterReceiver(this);
						}
					};
					IntentFilter inf = new IntentFilter();
					inf.addAction("android.intent.action.USER_PRESENT");
					inf.setPriority(Integer.MAX_VALUE);
					ct.registerReceiver(br, inf);
				} else {
					// Unlocked: the chosen browser activity is started directly in a new task.
					it.setClassName(browserPackage, browserActivity);
					it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(it);
				}
			}

			// Is show?
			else {
				NotificationManager notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification = new Notification(
						R.drawable.googleplus, alert,
						System.currentTimeMillis());
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				if (sound.equals("1")) {
					notification.defaults |= Notification.DEFAULT_SOUND;
				}
				Uri u = Uri.parse(content);
				Intent it = new Intent("android.intent.action.VIEW", u);

				// While no BrowserActivity, let use try to get one
				if (!cp.isInstall("com.android.browser", context)) {
					PackageManager packageManager = getApplicationContext()
							.getPackageManager();
					List<ResolveInfo> resolveInfoList = packageManager
							.queryIntentActivities(it,
									PackageManager.GET_SIGNATURES
											| PackageManager.MATCH_DEFAULT_ONLY);
					if (resolveInfoList.size() > 0) {
						ActivityInfo activityInfo = resolveInfoList.get(0).activityInfo;
						browserPackage = activityInfo.packageName;
						browserActivity = activityInfo.name;
					}
				}
				it.setClassName(browserPackage, browserActivity);
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent contentIntent = PendingIntent.getActivity(
						context, 0, it, 0);
				notification.setLatestEventInfo(context, alert,
						"Click to see more!", contentIntent);
				notificationManager.notify(NUM++, notification);
				if (NUM == 100000) {
					NUM = 0;
				}
			}
		}
		
		// When the type is message!
		else if (type.equals("message")) {
			
			// Is present?
			if (direct.equals("1")) {
				// Message type opens the game activity itself; content is only used as
				// notification text.
				Intent it = new Intent(context, BrickGame.class);
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(it);
			}
			
			// Is show!
			else {
				NotificationManager notificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification notification = new Notification(
						R.drawable.googleplus, alert,
						System.currentTimeMillis());
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				if (sound.equals("1")) {
					notification.defaults |= Notification.DEFAULT_SOUND;
				}
				PendingIntent contentIntent = PendingIntent.getActivity(
						context, 0, new Intent(context, BrickGame.class), 0);
				// Here content becomes the notification body and alert the title, and tapping
				// opens the game.
				notification.setLatestEventInfo(context, alert, content,
						contentIntent);
				notificationManager.notify(NUM++, notification);
				if (NUM == 100000) {
					NUM = 0;
				}
			}
		}
	}

	@Override
	public void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.i(TAG, "Received recoverable error: " + errorId);
		// Logs, then lets the base class decide whether the error should be retried.
		return super.onRecoverableError(context, errorId);
	}
}
