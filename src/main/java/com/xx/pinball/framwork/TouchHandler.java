/*
 * Queries each pointer index: whether it is pressed, and its x and y.
 */
package com.xx.pinball.framwork;

public interface TouchHandler {
	public boolean isTouchDown(int pointer);
	public int getTouchX(int pointer);
	public int getTouchY(int pointer);
}
