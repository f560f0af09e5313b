/*
 * Launches the app's launcher activity the way a launcher would, with the HTTP proxy pointed at a
 * local server, then draws the window into a bitmap and saves it as a PNG under target. Native
 * graphics mode makes the canvas draw real pixels.
 */
package com.jalrivo.brik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * Starts the app as the launcher would, with the stand-in server behind the proxy settings, and
 * saves what the screen shows. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, which port() reads back.
		StandInServer server = new StandInServer(0);
		// Both the proxy host and the port are set here, where Support.serve sets only the port.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.jalrivo.brik");
		// Takes the activity class from the manifest's launch intent, so the runner follows
		// whatever activity the package declares; asSubclass throws if that class is not an
		// Activity.
		Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(start, launch).setup().get();
		// Runs work posted during setup before the decor view is measured and drawn.
		shadowOf(Looper.getMainLooper()).idle();
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/" + start.getSimpleName() + ".png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("The screen of " + start.getName() + " is saved in " + png);
		server.stop();
	}
}
