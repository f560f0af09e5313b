/*
 * Runs GameScreen on a thread that onResume starts and onPause joins; the UI thread steers the
 * loop only through the shared state. Touches and keys arrive on the UI thread. They are taken
 * from pools and queued in buffers under the activity's lock, and getTouchEvents and getKeyEvents
 * hand them to the screen in batches. The touch position can also be read directly through the
 * TouchHandler methods. Points reach the preferences through addPoints, which the screen calls
 * from pause.
 */
package com.jalrivo.brik;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.xx.pinball.framwork.Game;
import com.xx.pinball.framwork.KeyEvent;
import com.xx.pinball.framwork.KeyEventPool;
import com.xx.pinball.framwork.Pool;
import com.xx.pinball.framwork.Screen;
import com.xx.pinball.framwork.State;
import com.xx.pinball.framwork.TouchEvent;
import com.xx.pinball.framwork.TouchEventPool;
import com.xx.pinball.framwork.TouchHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The brick game. Its Screen runs in a loop on a thread of its own, with the State following the
 * activity; the view's touches and the keys reach it as the framework's events. What the game
 * scores is added to the points in preferences "setting", which unlock the lights.
 * @category Brik
 *
 */
public class BrickGame extends Activity implements Game, TouchHandler, View.OnTouchListener, Runnable {
	private SurfaceView view;
	Screen screen;
	private Thread loop;
	/**
	 * Written by the UI thread in onResume and onPause and read by the loop; the loop itself only
	 * moves Resumed to Running.
	 */
	final AtomicReference<State> state = new AtomicReference<State>(State.Running);
	private SharedPreferences settings;

	private final TouchEventPool touchEventPool = new TouchEventPool();
	private final KeyEventPool keyEventPool = new KeyEventPool();
	private final List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
	/**
	 * Filled by the UI thread; the loop's getTouchEvents moves them into touchEvents under the
	 * same lock.
	 */
	private final List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	private final List<KeyEvent> keyEvents = new ArrayList<KeyEvent>();
	private final List<KeyEvent> keyEventsBuffer = new ArrayList<KeyEvent>();
	private boolean touchDown;
	private int touchX;
	private int touchY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pinball);
		view = (SurfaceView) findViewById(R.id.surfaceviewxx);
		view.setOnTouchListener(this);
		settings = getSharedPreferences("setting", MODE_PRIVATE);
		screen = new GameScreen(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		state.set(State.Resumed);
		loop = new Thread(this);
		loop.start();
	}

	/**
	 * Waits until the loop has paused the screen, so the points are saved when this returns.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// A finishing activity is also disposed by the loop; otherwise it is only paused.
		state.set(isFinishing() ? State.Disposed : State.Paused);
		try {
			// join returns once run has called screen.pause and returned.
			loop.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	public void run() {
		long startTime = System.nanoTime();
		while (true) {
			State now = state.get();
			if (now == State.Resumed) {
				screen.resume();
				// compareAndSet rather than set, so a Paused or Disposed that onPause wrote
				// meanwhile is not overwritten and the loop still stops.
				state.compareAndSet(State.Resumed, State.Running);
				// Restarting the clock keeps the time spent paused out of the first frame's
				// deltaTime.
				startTime = System.nanoTime();
			} else if (now == State.Running) {
				long frameTime = System.nanoTime();
				// Nanoseconds to seconds: a 16,000,000 ns frame gives 0.016.
				float deltaTime = (frameTime - startTime) / 1000000000.0f;
				startTime = frameTime;
				screen.update(deltaTime);
			} else {
				screen.pause();
				if (now == State.Disposed) {
					screen.dispose();
				}
				return;
			}
		}
	}

	/**
	 * Touches are kept in the World's 320 x 480 units.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			TouchEvent touchEvent = touchEventPool.obtain();
			touchEvent.pointer = 0;
			// View pixels are scaled to the World: a touch at x 480 on a view 640 pixels wide
			// gives 480 * 320 / 640 = 240.
			touchEvent.x = touchX = (int) (event.getX() * World.MAX_X / v.getWidth());
			touchEvent.y = touchY = (int) (event.getY() * World.MAX_Y / v.getHeight());
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchEvent.type = TouchEvent.TouchEventType.Down;
				touchDown = true;
				break;
			case MotionEvent.ACTION_MOVE:
				touchEvent.type = TouchEvent.TouchEventType.Dragged;
				break;
			// Cancel and any other action count as Up and release the touch.
			default:
				touchEvent.type = TouchEvent.TouchEventType.Up;
				touchDown = false;
				break;
			}
			touchEventsBuffer.add(touchEvent);
		}
		return true;
	}

	@Override
	public boolean dispatchKeyEvent(android.view.KeyEvent event) {
		synchronized (this) {
			KeyEvent keyEvent = keyEventPool.obtain();
			keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN ? KeyEvent.KeyEventType.Down
					: KeyEvent.KeyEventType.Up;
			keyEvent.keyCode = event.getKeyCode();
			keyEvent.character = (char) event.getUnicodeChar();
			keyEventsBuffer.add(keyEvent);
		}
		// The event still goes on to the activity's usual key handling.
		return super.dispatchKeyEvent(event);
	}

	@Override
	public synchronized boolean isTouchDown(int pointer) {
		return pointer == 0 && touchDown;
	}

	@Override
	public synchronized int getTouchX(int pointer) {
		return touchX;
	}

	@Override
	public synchronized int getTouchY(int pointer) {
		return touchY;
	}

	@Override
	public TouchHandler getTouchHandler() {
		return this;
	}

	@Override
	public synchronized List<TouchEvent> getTouchEvents() {
		return swap(touchEventPool, touchEvents, touchEventsBuffer);
	}

	@Override
	public synchronized List<KeyEvent> getKeyEvents() {
		return swap(keyEventPool, keyEvents, keyEventsBuffer);
	}

	/** Frees the events read last time and hands out those that came since. */
	private static <T> List<T> swap(Pool<T> pool, List<T> events, List<T> buffer) {
		// Events from the previous call go back to the pool, so a screen must be done with that
		// list before asking again; the same list object is refilled.
		for (T event : events) {
			pool.free(event);
		}
		events.clear();
		events.addAll(buffer);
		buffer.clear();
		return events;
	}

	@Override
	public SurfaceHolder getHolder() {
		return view.getHolder();
	}

	@Override
	public void addPoints(int points) {
		// Reads, adds and writes back: with 95 saved and 30 scored the total becomes 125; commit
		// writes before returning.
		settings.edit().putInt("points", settings.getInt("points", 0) + points).commit();
	}
}
