/*
 * Checks MainActivity under Robolectric, with points seeded in the setting preferences before each
 * launch. It covers the shown score, which light buttons are unlocked and what each click opens.
 * It also covers the lock dialog that offers the game, the ad on back, and the rating dialog's two
 * buttons.
 */
package com.jalrivo.brik;

import static com.jalrivo.brik.Support.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity open(int points) {
		Support.preferences("setting").edit().putInt("points", points).commit();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static int image(MainActivity main, int id) {
		// The drawable resource that the image was created from tells locked buttons from unlocked
		// ones.
		return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static String opened() {
		return nextStarted().getComponent().getClassName();
	}

	@Test
	public void showsThePointsAndUnlocksEachLightAtItsThreshold() {
		// At exactly 300 points colorlight and boxlight show unlocked images, while glowstick
		// still shows its lock.
		MainActivity main = open(300);
		assertEquals("300", ((TextView) main.findViewById(R.id.score)).getText().toString());
		assertEquals(R.drawable.btn_colorlight, image(main, R.id.colorlight));
		assertEquals(R.drawable.btn_boxlight, image(main, R.id.boxlight));
		assertEquals(R.drawable.btn_glowstick_lock, image(main, R.id.glowstick));
	}

	@Test
	public void theFlashlightAndUnlockedLightsOpenTheirScreensWithAnAd() {
		// 700 points unlock every light button clicked here.
		MainActivity main = open(700);
		main.findViewById(R.id.flashlight).performClick();
		assertEquals(LightLEDSubActivity.class.getName(), opened());
		assertTrue(Support.adShown());
		main.findViewById(R.id.colorlight).performClick();
		assertEquals(LightColorSubActivity.class.getName(), opened());
		main.findViewById(R.id.boxlight).performClick();
		assertEquals(LightBulbsSubActivity.class.getName(), opened());
		main.findViewById(R.id.glowstick).performClick();
		assertEquals(LightGlowstickSubActivity.class.getName(), opened());
	}

	@Test
	public void aLockedLightOffersTheGame() {
		// 299 is one short of the 300 the dialog names, so boxlight stays locked.
		MainActivity main = open(299);
		main.findViewById(R.id.boxlight).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("You need 300 Scores to unlock . Pass level playing the Game.", shadowOf(dialog).getMessage());
		// The negative button only dismisses: nothing is started and main stays open.
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertNull(nextStarted());
		assertFalse(main.isFinishing());
		main.findViewById(R.id.glowstick).performClick();
		// The positive button starts BrickGame and finishes main.
		press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(BrickGame.class.getName(), opened());
		assertTrue(main.isFinishing());
	}

	@Test
	public void backShowsAnAdAndLeaves() {
		MainActivity main = open(0);
		// Clears the recorded log before back, whose ad is checked.
		ShadowLog.reset();
		main.onBackPressed();
		assertTrue(Support.adShown());
		assertTrue(main.isFinishing());
	}

	@Test
	public void theRatingDialogLeavesAndRateNowOpensTheStore() {
		MainActivity later = open(0);
		later.MyshowDialog();
		// Here the positive button leaves without starting anything.
		press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(later.isFinishing());
		assertNull(nextStarted());
		MainActivity rate = open(0);
		rate.MyshowDialog();
		// The negative button opens the store page and stores rating as true in the main
		// preferences.
		press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
		Intent store = nextStarted();
		assertEquals("market://details?id=com.jalrivo.brik", store.getDataString());
		assertTrue(Support.preferences("main").getBoolean("rating", false));
		assertTrue(rate.isFinishing());
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper runs whatever the click posted before the test checks it.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
