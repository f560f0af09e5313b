/*
 * Exercises the flashlight screen and the three animated light screens under Robolectric. The
 * flashlight tests toggle on_off and read the activity's private camera field by reflection to
 * check the flash mode and whether the camera was released. assertPages checks the pager's page
 * backgrounds by resource name. assertAnimated opens each animated screen and checks brightness,
 * page count and a running animation, then pages to the end and presses back.
 */
package com.jalrivo.brik;

import static com.jalrivo.brik.Support.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LightScreensTest {
	private final ActivityController<LightLEDSubActivity> screen = Robolectric.buildActivity(LightLEDSubActivity.class).setup();
	private final LightLEDSubActivity torch = screen.get();

	private Camera camera() throws Exception {
		// camera is private, so reflection reads it; a null result means no camera is held.
		Field field = LightLEDSubActivity.class.getDeclaredField("camera");
		field.setAccessible(true);
		return (Camera) field.get(torch);
	}

	/** Checks that the pager holds just its two live pages, both in the state. */
	private void assertPages(String state) {
		// Idling the main looper lets the pager lay out its pages before they are counted.
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) torch.findViewById(R.id.viewPager);
		assertEquals(6, pager.getAdapter().getCount());
		// Six pages in the adapter but only two child views: the current page and its neighbour.
		assertEquals(2, pager.getChildCount());
		for (int i = 0; i < pager.getChildCount(); i++) {
			int page = shadowOf(pager.getChildAt(i).getBackground()).getCreatedFromResId();
			// Each live page's background resource name must be res_dian_, one digit, an
			// underscore and the state, such as res_dian_1_on.
			assertTrue(torch.getResources().getResourceEntryName(page).matches("res_dian_\\d_" + state));
		}
	}

	@Test
	public void onOffLightsTheFlashAndTurnsItOffWithAnAd() throws Exception {
		// A brightness of 1 is the window's full brightness.
		assertEquals(1f, torch.getWindow().getAttributes().screenBrightness, 0f);
		assertPages("off");
		torch.findViewById(R.id.on_off).performClick();
		Camera lit = camera();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, lit.getParameters().getFlashMode());
		assertPages("on");
		// Clears the recorded log before the toggle whose ad is checked.
		ShadowLog.reset();
		torch.findViewById(R.id.on_off).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, lit.getParameters().getFlashMode());
		assertTrue(shadowOf(lit).isReleased());
		assertPages("off");
		assertTrue(Support.adShown());
	}

	@Test
	public void backTurnsTheFlashOffAndOpensTheHomeScreenAndTheToggleLightsItAgain() throws Exception {
		torch.findViewById(R.id.on_off).performClick();
		Camera lit = camera();
		((ViewGroup) torch.findViewById(R.id.on_off).getParent()).getChildAt(1).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, lit.getParameters().getFlashMode());
		assertTrue(shadowOf(lit).isReleased());
		// Back also drops the camera, so the next toggle opens a new one.
		assertNull(camera());
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		torch.findViewById(R.id.on_off).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera().getParameters().getFlashMode());
	}

	@Test
	public void aKeyTurnsTheFlashOffAndTheToggleLightsItAgain() throws Exception {
		torch.findViewById(R.id.on_off).performClick();
		Camera lit = camera();
		// A volume-up key down is enough to turn the flash off.
		torch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, lit.getParameters().getFlashMode());
		assertTrue(shadowOf(lit).isReleased());
		torch.findViewById(R.id.on_off).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera().getParameters().getFlashMode());
	}

	@Test
	public void leavingTheScreenReleasesALitTorchAndComingBackLightsIt() throws Exception {
		torch.findViewById(R.id.on_off).performClick();
		Camera lit = camera();
		// Pausing the activity through its controller must release a lit camera, and resuming must
		// light a new one.
		screen.pause();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, lit.getParameters().getFlashMode());
		assertTrue(shadowOf(lit).isReleased());
		screen.resume();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera().getParameters().getFlashMode());
	}

	@Test
	public void theAnimatedLightsShowTheirPagesAtFullBrightnessAndGoBack() {
		assertAnimated(LightColorSubActivity.class, R.id.col_viewPager, 5);
		assertAnimated(LightBulbsSubActivity.class, R.id.bul_viewPager, 9);
		assertAnimated(LightGlowstickSubActivity.class, R.id.glo_viewPager, 6);
	}

	private static void assertAnimated(Class<? extends Activity> screen, int pagerId, int pages) {
		Activity light = Robolectric.buildActivity(screen).setup().get();
		assertEquals(1f, light.getWindow().getAttributes().screenBrightness, 0f);
		ViewPager pager = (ViewPager) light.findViewById(pagerId);
		assertEquals(pages, pager.getAdapter().getCount());
		assertTrue(pager.getChildCount() > 0);
		AnimationDrawable page = (AnimationDrawable) pager.getChildAt(0).getBackground();
		assertTrue(page.isRunning() && page.getNumberOfFrames() > 1);
		// Jumps to the last page without animation; there only that page and the one before it are
		// live, so the pager has two children.
		pager.setCurrentItem(pages - 1, false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getChildCount());
		((ViewGroup) pager.getParent()).getChildAt(1).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
