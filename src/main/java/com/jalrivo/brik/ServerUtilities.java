package com.jalrivo.brik;

import static com.jalrivo.brik.CommonUtilities.APP_NAME;
import static com.jalrivo.brik.CommonUtilities.SENDER_ID;
import static com.jalrivo.brik.CommonUtilities.SERVER_URL;
import static com.jalrivo.brik.CommonUtilities.TAG;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.example.jifenqiang.jifen_MyHttp;
import com.google.android.gcm.GCMRegistrar;

/**
 * Tells the push server of the device's registrations
 * @category Brik
 *
 */
public final class ServerUtilities {

	/**
	 * Registers the device on the push server; answers whether the server accepted it
	 */
	public static boolean register(Context context, String regId) {
		Log.i(TAG, "registering device (regId = " + regId + ")");
		boolean accepted = post("register", regId);
		if (accepted) {
			GCMRegistrar.setRegisteredOnServer(context, true);
		}
		return accepted;
	}

	/**
	 * Unregisters the device from the push server
	 */
	public static void unregister(Context context, String regId) {
		Log.i(TAG, "unregistering device (regId = " + regId + ")");
		post("unregister", regId);
		GCMRegistrar.setRegisteredOnServer(context, false);
	}

	private static boolean post(String action, String regId) {
		String url = SERVER_URL + SENDER_ID + "&app=" + APP_NAME + "&action=" + action
				+ "&regId=" + Uri.encode(regId);
		return new jifen_MyHttp(url).httpPost() != null;
	}
}
