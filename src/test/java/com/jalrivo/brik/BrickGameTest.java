/*
 * Drives BrickGame under Robolectric with its real loop thread. Each test seeds the saved points
 * and opens the game from the start screen. It then waits on conditions over the shared World and
 * score and checks what pausing wrote to preferences.
 */
package com.jalrivo.brik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xx.pinball.framwork.State;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BrickGameTest {
	private final SharedPreferences settings = Support.preferences("setting");
	private ActivityController<BrickGame> game;
	private GameScreen screen;

	/** Opens the game as the start screen's Game button does. */
	private void play(int points) {
		settings.edit().putInt("points", points).commit();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.findViewById(R.id.game).performClick();
		// The game is built from the intent that the start screen's click produced.
		game = Robolectric.buildActivity(BrickGame.class, Support.nextStarted()).setup();
		screen = (GameScreen) game.get().screen;
	}

	/** Stops the game's loop, as leaving the game does. */
	@After
	public void leave() {
		// Pauses only a game that is still running, so every test leaves with its loop thread
		// ended.
		if (game.get().state.get() != State.Paused) {
			game.pause();
		}
	}

	@Test
	public void playingBreaksBlocksAndItsPointsUnlockTheLights() throws Exception {
		play(95);
		Support.await(() -> screen.score > 0);
		game.pause();
		int points = settings.getInt("points", 0);
		// The saved total is the seeded 95 plus everything scored, since onPause waits for the
		// loop to save.
		assertEquals(95 + screen.score, points);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(String.valueOf(points), ((TextView) main.findViewById(R.id.score)).getText().toString());
		ImageView colorlight = (ImageView) main.findViewById(R.id.colorlight);
		assertEquals(R.drawable.btn_colorlight, shadowOf(colorlight.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void pauseAndResumeKeepTheGameAndSaveEachPointOnce() throws Exception {
		play(0);
		Support.await(() -> screen.score > 0);
		game.pause();
		World world = screen.world;
		float y = world.ball.y;
		int blocks = world.blocks.size();
		Thread.sleep(500);
		game.resume();
		game.pause();
		// Less than 40 units of movement across the pause shows the world was kept, not rebuilt.
		assertTrue(Math.abs(world.ball.y - y) < 40);
		assertTrue(world.blocks.size() <= blocks && world.blocks.size() > 0);
		// Equal to the score after two pauses: each pause adds only points not yet saved.
		assertEquals(screen.score, settings.getInt("points", 0));
	}

	@Test
	public void keysAndTouchesMoveThePaddleAndATapStartsTheNextRound() throws Exception {
		play(0);
		World world = screen.world;
		game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		// Expects the paddle to start centred on the 320-wide field and one left key to move it by
		// PADDLE_STEP, 20.
		Support.await(() -> world.paddle.x == 160 - Paddle.WIDTH / 2 - GameScreen.PADDLE_STEP);
		View view = game.get().findViewById(R.id.surfaceviewxx);
		// Three quarters of the view's width maps to world x 240, so the paddle's left edge goes
		// to 240 minus half its width.
		touch(view, MotionEvent.ACTION_DOWN, view.getWidth() * 3 / 4);
		Support.await(() -> world.paddle.x == 240 - Paddle.WIDTH / 2);
		touch(view, MotionEvent.ACTION_UP, view.getWidth() * 3 / 4);
		game.pause();
		// Set while paused so that the first update after resume marks the ball lost.
		world.ball.y = World.MAX_Y + 1;
		world.ball.vy = 170;
		game.resume();
		Support.await(() -> world.ballLost);
		touch(view, MotionEvent.ACTION_DOWN, 0);
		// An Up while the ball is lost puts a new ball in play.
		touch(view, MotionEvent.ACTION_UP, 0);
		Support.await(() -> !world.ballLost && world.ball.y < World.MAX_Y);
	}

	@Test
	public void aClearedWallIsFollowedByANewOne() throws Exception {
		play(0);
		game.pause();
		screen.world.blocks.clear();
		game.resume();
		Support.await(() -> screen.world.blocks.size() == World.ROWS * World.COLUMNS);
	}

	private static void touch(View view, int action, int x) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2, 0));
	}
}
