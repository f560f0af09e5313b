/*
 * Recycles objects: obtain returns the oldest freed item or a new one; free never checks for
 * duplicates.
 */
package com.xx.pinball.framwork;

import java.util.ArrayList;
import java.util.List;

public abstract class Pool<T> {	
	private List<T> items = new ArrayList<T>();

	protected abstract T newItem();

	public T obtain() {
		return items.size() == 0 ? newItem() : items.remove(0);
	}

	public void free(T item) {
		items.add(item);
	}
}
