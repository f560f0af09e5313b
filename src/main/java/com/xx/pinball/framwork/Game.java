package com.xx.pinball.framwork;

import android.view.SurfaceHolder;

import java.util.List;

/**
 * What a Screen gets from the game that runs it.
 */
public interface Game {
	public TouchHandler getTouchHandler();

	/** The touches since the last call; the events of the call before go back to their pool. */
	public List<TouchEvent> getTouchEvents();

	/** The keys since the last call; the events of the call before go back to their pool. */
	public List<KeyEvent> getKeyEvents();

	/** The surface to draw on. */
	public SurfaceHolder getHolder();

	/** Adds points to the player's saved total. */
	public void addPoints(int points);
}
