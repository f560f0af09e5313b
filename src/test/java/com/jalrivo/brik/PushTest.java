/*
 * Checks push registration and push-message handling. GCMRegistrar here keeps its id and its
 * registered-on-server flag in the "gcm" preferences. It hands registration results to
 * GCMIntentService through startService, and the tests pick those intents up from the shadow
 * application and run them through deliver. Message tests call the service's onMessage directly,
 * then check started activities, posted notifications and their content intents. The server
 * records each reg.php call in its registrations list.
 */
package com.jalrivo.brik;

import static com.jalrivo.brik.Support.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * JUnit builds a new test instance for each test, so each test gets a freshly created service;
	 * calling its callbacks directly skips onHandleIntent's dispatch.
	 */
	private final GCMIntentService service = Robolectric.buildService(GCMIntentService.class).create().get();

	/**
	 * Installs the com.google.android.gsf package in the shadow package manager; the registration
	 * tests do this before building MainActivity.
	 */
	private void withGcm() {
		PackageInfo gsf = new PackageInfo();
		gsf.packageName = "com.google.android.gsf";
		shadowOf(app.getPackageManager()).installPackage(gsf);
	}

	/** Hands an intent that GCM delivers to the app's service, as the system would. */
	private static void deliver(Intent intent) {
		// The intent must be the one GCMRegistrar addressed to GCMIntentService. startCommand then
		// runs a new service's onStartCommand with it.
		assertEquals(GCMIntentService.class.getName(), intent.getComponent().getClassName());
		Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void theHomeScreenRegistersANewDeviceWithGcmAndThePushServer() throws Exception {
		StandInServer server = Support.serve();
		withGcm();
		// Setting up MainActivity registers the device, so an id is already stored, and the
		// registration intent waits among the started services.
		Robolectric.buildActivity(MainActivity.class).setup();
		String regId = GCMRegistrar.getRegistrationId(app);
		assertFalse(regId.isEmpty());
		deliver(shadowOf(app).getNextStartedService());
		Support.await(() -> GCMRegistrar.isRegisteredOnServer(app));
		// Exactly one register call with the stored id reached the server.
		assertEquals("[register " + regId + "]", server.registrations.toString());
		Support.stop(server);
	}

	@Test
	public void aHeldIdIsRegisteredInTheBackgroundAndDroppedWhenTheServerFails() throws Exception {
		withGcm();
		GCMRegistrar.register(app);
		String regId = GCMRegistrar.getRegistrationId(app);
		// Drops the queued registration intent so onRegistered never runs; any server registration
		// that follows must come from MainActivity itself.
		shadowOf(app).clearStartedServices();
		StandInServer server = Support.serve();
		Robolectric.buildActivity(MainActivity.class).setup();
		Support.await(() -> GCMRegistrar.isRegisteredOnServer(app));
		assertEquals("[register " + regId + "]", server.registrations.toString());
		Support.stop(server);

		// The server is now stopped and the proxy port points at 9. The test expects the stored id
		// to be cleared and an unregistration carrying the old id to be queued for the service.
		Robolectric.buildActivity(MainActivity.class).setup();
		Support.await(() -> GCMRegistrar.getRegistrationId(app).isEmpty());
		Intent unregistration = shadowOf(app).getNextStartedService();
		assertEquals(regId, unregistration.getStringExtra("unregistered"));
	}

	@Test
	public void anUnregistrationReachesTheServerOnlyWhenTheDeviceIsRegisteredThere() throws Exception {
		StandInServer server = Support.serve();
		// With the on-server flag false, no request is made. The checks right after each call show
		// that the request is made before onUnregistered returns, and that the flag is cleared
		// afterwards.
		service.onUnregistered(app, "old-id");
		assertEquals(0, server.registrations.size());
		GCMRegistrar.setRegisteredOnServer(app, true);
		service.onUnregistered(app, "old-id");
		assertEquals("[unregister old-id]", server.registrations.toString());
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
		Support.stop(server);
	}

	/**
	 * Builds a RECEIVE intent. direct and sound are "1" or "0" strings, alert becomes "News for
	 * <type>", and content is the target.
	 */
	private Intent message(String type, String direct, String sound, String content) {
		Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
		intent.putExtra("type", type);
		intent.putExtra("direct", direct);
		intent.putExtra("sound", sound);
		intent.putExtra("alert", "News for " + type);
		intent.putExtra("content", content);
		return intent;
	}

	@Test
	public void directMessagesOpenTheirTargetNowOrWhenTheUserUnlocks() {
		// A direct market message starts the store activity at once, with the content as its data.
		service.onMessage(app, message("market", "1", "0", "market://details?id=a.b"));
		Intent store = nextStarted();
		assertEquals("market://details?id=a.b", store.getDataString());
		assertEquals("com.android.vending.AssetBrowserActivity", store.getComponent().getClassName());

		Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://news.example/"));
		android.content.pm.ResolveInfo other = new android.content.pm.ResolveInfo();
		other.activityInfo = new android.content.pm.ActivityInfo();
		other.activityInfo.packageName = "org.other.browser";
		other.activityInfo.name = "org.other.browser.Main";
		// Registers another browser for this URL, so the browser message is expected to open the
		// activity that resolves it.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, other);
		service.onMessage(app, message("browser", "1", "0", "http://news.example/"));
		assertEquals("org.other.browser.Main", nextStarted().getComponent().getClassName());

		service.onMessage(app, message("message", "1", "0", "Play!"));
		assertEquals(BrickGame.class.getName(), nextStarted().getComponent().getClassName());

		// Restricted input mode makes the device count as locked, so the two direct messages below
		// start nothing until ACTION_USER_PRESENT is broadcast and the looper runs.
		shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
		service.onMessage(app, message("market", "1", "0", "market://details?id=c.d"));
		service.onMessage(app, message("browser", "1", "0", "http://news.example/"));
		assertNull(nextStarted());
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		// The two launches may come in either order, so both URLs are looked for in one joined
		// string.
		String opened = nextStarted().getDataString() + " " + nextStarted().getDataString();
		assertTrue(opened.contains("market://details?id=c.d") && opened.contains("http://news.example/"));
		// The receivers waiting for the unlock have unregistered themselves once they ran.
		assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void otherMessagesPostANotificationThatOpensTheTarget() {
		// Messages with direct "0" post notifications instead, one per message, with the first
		// asking for sound.
		service.onMessage(app, message("market", "0", "1", "market://details?id=a.b"));
		service.onMessage(app, message("browser", "0", "0", "http://news.example/"));
		service.onMessage(app, message("message", "0", "0", "Play!"));
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(3, manager.getActiveNotifications().length);
		Notification market = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("News for market", market.tickerText.toString());
		assertTrue((market.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertTrue((market.defaults & Notification.DEFAULT_SOUND) != 0);
		Intent target = shadowOf(market.contentIntent).getSavedIntent();
		assertEquals("com.android.vending.AssetBrowserActivity", target.getComponent().getClassName());
		assertEquals("market://details?id=a.b", target.getDataString());

		Notification browser = shadowOf(manager).getAllNotifications().get(1);
		assertEquals(0, browser.defaults & Notification.DEFAULT_SOUND);
		target = shadowOf(browser.contentIntent).getSavedIntent();
		// No resolve info is added in this test, so the browser target is the platform browser
		// activity.
		assertEquals("com.android.browser.BrowserActivity", target.getComponent().getClassName());
		Notification game = shadowOf(manager).getAllNotifications().get(2);
		target = shadowOf(game.contentIntent).getSavedIntent();
		assertEquals(BrickGame.class.getName(), target.getComponent().getClassName());
	}
}
