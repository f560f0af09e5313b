/*
 * Stand-in for the GCM client library's service (Google's servers can't be had here): hands each
 * intent that GCM would deliver to the matching callback of the app's service.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public abstract class GCMBaseIntentService extends IntentService {
	private static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService-" + TextUtils.join(",", senderIds));
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	/** Answers whether the error may pass by itself; when not, onError follows. */
	protected boolean onRecoverableError(Context context, String errorId) {
		return true;
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		if (GCMRegistrar.ACTION_MESSAGE.equals(intent.getAction())) {
			onMessage(context, intent);
		} else if (intent.hasExtra(GCMRegistrar.EXTRA_REGISTRATION_ID)) {
			onRegistered(context, intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID));
		} else if (intent.hasExtra(GCMRegistrar.EXTRA_UNREGISTERED)) {
			onUnregistered(context, intent.getStringExtra(GCMRegistrar.EXTRA_UNREGISTERED));
		} else if (intent.hasExtra(GCMRegistrar.EXTRA_ERROR)) {
			String errorId = intent.getStringExtra(GCMRegistrar.EXTRA_ERROR);
			if (!ERROR_SERVICE_NOT_AVAILABLE.equals(errorId) || !onRecoverableError(context, errorId)) {
				onError(context, errorId);
			}
		}
	}
}
