/*
 * Checks the offer-wall grids, the one on MainActivity's home screen and the one in
 * StartActivity's exit dialog, against a local HTTP server that Support.serve starts and points
 * the proxy port at. Each test builds the activity with Robolectric and waits with Support.await
 * or Support.awaitFetches for the background fetch to fill the grid. It then clicks items or
 * buttons and reads the started intents back through nextStarted. A test that starts the server
 * stops it at its end, and Support.stop points the proxy port at 9.
 */
package com.jalrivo.brik;

import static com.jalrivo.brik.Support.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {
	private static final String STORE = "com.android.vending.AssetBrowserActivity";

	/**
	 * Clicks the item at position, passing the position as the id as well, then takes the next
	 * started activity intent. That intent must be an ACTION_VIEW of the given url.
	 */
	private static void assertOpens(GridView grid, int position, String url, String component) {
		grid.performItemClick(grid.getChildAt(position), position, position);
		Intent opened = nextStarted();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(url, opened.getDataString());
		// The ternary avoids a NullPointerException on intents that carry no component, so a null
		// component argument asserts that the link is opened implicitly.
		assertEquals(component, opened.getComponent() == null ? null : opened.getComponent().getClassName());
	}

	@Test
	public void theHomeGridListsTheAppsNotInstalledWithTheirIconsAndOpensThem() throws Exception {
		StandInServer server = Support.serve();
		// With nothing installed the exit dialog below shows three items, so installing this
		// package should cut the home grid to the two apps it waits for.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.roadracer";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = (GridView) main.findViewById(R.id.show_gridview);
		// Waiting for both drawables, not only for the children, means the icons have been
		// downloaded and set before the cache file is checked.
		Support.await(() -> grid.getChildCount() == 2
				&& ((ImageView) grid.getChildAt(0)).getDrawable() != null
				&& ((ImageView) grid.getChildAt(1)).getDrawable() != null);
		String icon = "http://offerwall.example/img/star-puzzle.png";
		// The cached icon is named by the icon URL's String.hashCode plus ".png" under Temp in
		// external storage, so the test rebuilds that name from the same URL.
		assertTrue(new File(Environment.getExternalStorageDirectory() + "/Temp/", icon.hashCode() + ".png").exists());
		assertOpens(grid, 0, "market://details?id=com.example.starpuzzle", STORE);
		// The web item carries MainActivity.uuid in its uid query and has no explicit component.
		assertOpens(grid, 1, "http://riddles.example/today?uid=" + MainActivity.uuid, null);
		Support.stop(server);
	}

	@Test
	public void withNoServerTheHomeGridStaysEmpty() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// No server is started here, so the fetch fails. awaitFetches waits until no thread whose
		// class name ends in "$setdata" is left, then idles the main looper.
		Support.awaitFetches();
		assertEquals(0, ((GridView) main.findViewById(R.id.show_gridview)).getAdapter().getCount());
	}

	@Test
	public void theExitDialogListsTheAppsAndItsButtonsShareLeaveOrRate() throws Exception {
		StandInServer server = Support.serve();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Lets StartActivity's own fetch threads end before the dialog is opened.
		Support.awaitFetches();
		Dialog dialog = showMore(start);
		GridView grid = (GridView) dialog.findViewById(R.id.gridview);
		Support.await(() -> grid.getChildCount() == 3);
		assertOpens(grid, 0, "market://details?id=com.example.starpuzzle", STORE);

		// button4 closes the dialog and starts a chooser whose wrapped text intent ends with this
		// app's store details link.
		dialog.findViewById(R.id.button4).performClick();
		assertFalse(dialog.isShowing());
		Intent share = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.jalrivo.brik"));

		// Every button dismisses the dialog, so it is shown again before each press.
		dialog = showMore(start);
		dialog.findViewById(R.id.button3).performClick();
		assertFalse(dialog.isShowing());
		Intent rate = nextStarted();
		assertEquals("market://details?id=com.jalrivo.brik", rate.getDataString());
		assertEquals(STORE, rate.getComponent().getClassName());
		// Rating opens the store without finishing StartActivity; only button1 below finishes it.
		assertFalse(start.isFinishing());

		dialog = showMore(start);
		dialog.findViewById(R.id.button1).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(start.isFinishing());
		Support.stop(server);
	}

	/**
	 * Opens the dialog through jf.showMore and takes the most recently created dialog from
	 * ShadowDialog, which must be showing.
	 */
	private static Dialog showMore(StartActivity start) {
		start.jf.showMore();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		return dialog;
	}
}
