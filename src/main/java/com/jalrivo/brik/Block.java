package com.jalrivo.brik;

/**
 * This class represents one block of the wall
 * @category Brik
 *
 */
public class Block {
	public static float WIDTH = 40;
	public static float HEIGHT = 16;
	float x;
	float y;

	public Block(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
