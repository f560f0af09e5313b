/*
 * Stand-in for the GCM client library (Google's servers can't be had here). Its state is kept in
 * the app's preferences "gcm". Standing in for Google's servers, register() gives the device a
 * new registration id and delivers it to the app's GCMIntentService; unregister() clears it and
 * delivers the unregistration the same way.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

public final class GCMRegistrar {
	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String ACTION_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_UNREGISTERED = "unregistered";
	static final String EXTRA_ERROR = "error";
	private static final String PREFERENCES = "gcm";
	private static final String KEY_REGISTRATION_ID = "regId";
	private static final String KEY_ON_SERVER = "onServer";

	private GCMRegistrar() {
	}

	/** Throws when the app does not declare the permission that guards its messages. */
	public static void checkManifest(Context context) {
		String permission = context.getPackageName() + ".permission.C2D_MESSAGE";
		try {
			context.getPackageManager().getPermissionInfo(permission, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Application does not define permission " + permission);
		}
	}

	/** The registration id, or "" when the device is not registered. */
	public static String getRegistrationId(Context context) {
		return preferences(context).getString(KEY_REGISTRATION_ID, "");
	}

	public static void register(Context context, String... senderIds) {
		String registrationId = UUID.randomUUID().toString();
		preferences(context).edit().putString(KEY_REGISTRATION_ID, registrationId).commit();
		deliver(context, EXTRA_REGISTRATION_ID, registrationId);
	}

	public static void unregister(Context context) {
		String registrationId = getRegistrationId(context);
		preferences(context).edit().remove(KEY_REGISTRATION_ID).commit();
		deliver(context, EXTRA_UNREGISTERED, registrationId);
	}

	public static boolean isRegisteredOnServer(Context context) {
		return preferences(context).getBoolean(KEY_ON_SERVER, false);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		preferences(context).edit().putBoolean(KEY_ON_SERVER, flag).commit();
	}

	private static void deliver(Context context, String extra, String registrationId) {
		Intent intent = new Intent(ACTION_REGISTRATION);
		intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
		intent.putExtra(extra, registrationId);
		context.startService(intent);
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
