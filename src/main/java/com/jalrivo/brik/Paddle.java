/*
 * Holds paddle size and position; x starts at 131, centring the 58-wide paddle on 160.
 */
package com.jalrivo.brik;

public class Paddle {
	public static float WIDTH = 58;
	public static float HEIGHT = 11;

	public float x = 160 - WIDTH / 2;
	public float y = World.MAX_Y - 40;
}
