package com.jalrivo.brik;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/** What the tests share: the stand-in server, waiting, and what the app shows of itself. */
final class Support {
	/** Starts the stand-in server and points the proxy at it. */
	static StandInServer serve() throws IOException {
		StandInServer server = new StandInServer(0);
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		return server;
	}

	static void stop(StandInServer server) {
		server.stop();
		System.setProperty("http.proxyPort", "9");
	}

	/** Runs the main looper until the condition holds, failing after ten seconds. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Waits until no offer-wall list is being fetched. */
	static void awaitFetches() throws InterruptedException {
		await(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getName().endsWith("$setdata")));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean adShown() {
		return !ShadowLog.getLogsForTag("InterstitialAd").isEmpty();
	}

	static SharedPreferences preferences(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
