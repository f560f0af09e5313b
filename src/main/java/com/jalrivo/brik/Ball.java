package com.jalrivo.brik;

/**
 * This class represents move ball status in game
 * @category Brik 
 *
 */
public class Ball {
	public static float WIDTH = 15;
	public static float HEIGHT = 15;
	float x = 160;
	float y = 240;
	
	float vx = 170;
	float vy = -170;
}
