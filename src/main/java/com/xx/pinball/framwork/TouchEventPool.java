/*
 * Supplies a new TouchEvent whenever the pool has none to reuse.
 */
package com.xx.pinball.framwork;

public class TouchEventPool extends Pool<TouchEvent> {
	@Override
	protected TouchEvent newItem() {
		return new TouchEvent();
	}
}
