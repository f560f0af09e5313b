/*
 * Checks StartActivity's two buttons and the "Rate Me" dialog that the back key raises. A new
 * activity is set up for each test. pressRateMe shows the dialog, clicks one button and idles the
 * main looper, and the test then checks started intents, the "rating" flag in the "main"
 * preferences, whether an ad was logged, and whether the activity finishes.
 */
package com.jalrivo.brik;

import static com.jalrivo.brik.Support.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	private final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

	@Test
	public void torchOpensTheHomeScreenAndGameTheBrickGame() {
		start.findViewById(R.id.torch).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		start.findViewById(R.id.game).performClick();
		assertEquals(BrickGame.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void backAsksForARatingWhoseMaybeLaterShowsAnAdAndLeaves() {
		// The positive button is "maybe later": it shows an ad, as seen by Support.adShown's
		// InterstitialAd log, and finishes without starting any activity.
		pressRateMe(DialogInterface.BUTTON_POSITIVE);
		assertTrue(Support.adShown());
		assertTrue(start.isFinishing());
		assertEquals(null, nextStarted());
	}

	@Test
	public void rateNowOpensTheStoreAndRemembersTheRating() {
		pressRateMe(DialogInterface.BUTTON_NEGATIVE);
		Intent store = nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store link names com.Fotos.PhotoEditor, not this app's package.
		assertEquals("market://details?id=com.Fotos.PhotoEditor", store.getDataString());
		assertTrue(Support.preferences("main").getBoolean("rating", false));
		assertTrue(start.isFinishing());
	}

	@Test
	public void withNoStoreEveryRateButtonStaysUpAndRateNowStillRemembersTheRating() {
		// checkActivities(true) makes starting an intent that nothing resolves throw, so every
		// store launch here fails. jf.Rate and both "rate now" buttons must still return and set
		// the flag.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		start.jf.Rate();
		pressRateMe(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(Support.preferences("main").getBoolean("rating", false));
		assertTrue(start.isFinishing());
		// Clears the flag so that MainActivity's own dialog has to set it again.
		Support.preferences("main").edit().clear().commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.MyshowDialog();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Support.preferences("main").getBoolean("rating", false));
		assertTrue(main.isFinishing());
	}

	private void pressRateMe(int button) {
		start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Rate Me", shadowOf(dialog).getTitle());
		// The dialog has to appear before the activity finishes; only a button click ends it.
		assertTrue(!start.isFinishing());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
