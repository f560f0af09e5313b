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
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LightScreensTest {
	private final LightLEDSubActivity torch = Robolectric.buildActivity(LightLEDSubActivity.class).setup().get();

	private Camera camera() throws Exception {
		Field field = LightLEDSubActivity.class.getDeclaredField("camera");
		field.setAccessible(true);
		return (Camera) field.get(torch);
	}

	/** Checks the pages built since the first `from` ones, which show on top of them. */
	private int assertPages(String state, int from) {
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) torch.findViewById(R.id.viewPager);
		assertEquals(6, pager.getAdapter().getCount());
		assertTrue(pager.getChildCount() > from);
		for (int i = from; i < pager.getChildCount(); i++) {
			int page = shadowOf(pager.getChildAt(i).getBackground()).getCreatedFromResId();
			assertTrue(torch.getResources().getResourceEntryName(page).matches("res_dian_\\d_" + state));
		}
		return pager.getChildCount();
	}

	@Test
	public void onOffLightsTheFlashAndTurnsItOffWithAnAd() throws Exception {
		assertEquals(1f, torch.getWindow().getAttributes().screenBrightness, 0f);
		int built = assertPages("off", 0);
		torch.findViewById(R.id.on_off).performClick();
		Camera lit = camera();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, lit.getParameters().getFlashMode());
		built = assertPages("on", built);
		ShadowLog.reset();
		torch.findViewById(R.id.on_off).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, lit.getParameters().getFlashMode());
		assertTrue(shadowOf(lit).isReleased());
		assertPages("off", built);
		assertTrue(Support.adShown());
	}

	@Test
	public void backTurnsTheFlashOffAndOpensTheHomeScreen() throws Exception {
		torch.findViewById(R.id.on_off).performClick();
		Camera lit = camera();
		((ViewGroup) torch.findViewById(R.id.on_off).getParent()).getChildAt(1).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, lit.getParameters().getFlashMode());
		assertTrue(shadowOf(lit).isReleased());
		assertNull(camera());
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void aKeyTurnsTheFlashOff() throws Exception {
		torch.findViewById(R.id.on_off).performClick();
		Camera lit = camera();
		torch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, lit.getParameters().getFlashMode());
		assertTrue(shadowOf(lit).isReleased());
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
		((ViewGroup) pager.getParent()).getChildAt(1).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
