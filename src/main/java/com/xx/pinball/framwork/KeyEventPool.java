/*
 * Supplies a new KeyEvent whenever the pool has none to reuse.
 */
package com.xx.pinball.framwork;

public class KeyEventPool extends Pool<KeyEvent> {
	@Override
	protected KeyEvent newItem() {
		return new KeyEvent();
	}
}
