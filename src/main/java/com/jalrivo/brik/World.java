package com.jalrivo.brik;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The game's field: the ball bounces off its walls, the paddle and a wall of blocks, and breaks
 * each block it hits.
 * @category Brik
 *
 */
public class World {
	public static final float MAX_X = 320;
	public static final float MAX_Y = 480;
	static final int COLUMNS = 8;
	static final int ROWS = 5;
	static final float WALL_TOP = 60;

	Ball ball = new Ball();
	final Paddle paddle = new Paddle();
	final List<Block> blocks = new ArrayList<Block>();
	/** The ball has fallen out below the paddle; the round is over. */
	boolean ballLost;
	private final CollisionListener listener;

	public World(CollisionListener listener) {
		this.listener = listener;
		newWall();
	}

	public void update(float deltaTime) {
		if (ballLost) {
			return;
		}
		ball.x += ball.vx * deltaTime;
		ball.y += ball.vy * deltaTime;
		if (ball.x < 0 || ball.x > MAX_X - Ball.WIDTH) {
			ball.vx = -ball.vx;
			ball.x = Math.max(0, Math.min(ball.x, MAX_X - Ball.WIDTH));
			listener.collisionWall();
		}
		if (ball.y < 0) {
			ball.vy = -ball.vy;
			ball.y = 0;
			listener.collisionWall();
		}
		if (ball.vy > 0 && overlapX(paddle.x, Paddle.WIDTH) > 0 && overlapY(paddle.y, Paddle.HEIGHT) > 0) {
			ball.vy = -ball.vy;
			ball.y = paddle.y - Ball.HEIGHT;
			listener.collisionPaddle();
		}
		for (Iterator<Block> it = blocks.iterator(); it.hasNext();) {
			Block block = it.next();
			float overlapX = overlapX(block.x, Block.WIDTH);
			float overlapY = overlapY(block.y, Block.HEIGHT);
			if (overlapX > 0 && overlapY > 0) {
				// The ball leaves by the side it went in the least.
				if (overlapX < overlapY) {
					ball.vx = -ball.vx;
				} else {
					ball.vy = -ball.vy;
				}
				it.remove();
				listener.collisionBlock();
				break;
			}
		}
		if (ball.y > MAX_Y) {
			ballLost = true;
		}
	}

	/** Puts a new ball in the middle of the field for the next round. */
	public void newBall() {
		ball = new Ball();
		ballLost = false;
	}

	public void newWall() {
		blocks.clear();
		for (int row = 0; row < ROWS; row++) {
			for (int column = 0; column < COLUMNS; column++) {
				blocks.add(new Block(column * Block.WIDTH, WALL_TOP + row * Block.HEIGHT));
			}
		}
	}

	/** Moves the paddle's left edge to x, keeping it on the field. */
	public void movePaddle(float x) {
		paddle.x = Math.max(0, Math.min(x, MAX_X - Paddle.WIDTH));
	}

	private float overlapX(float x, float width) {
		return Math.min(ball.x + Ball.WIDTH, x + width) - Math.max(ball.x, x);
	}

	private float overlapY(float y, float height) {
		return Math.min(ball.y + Ball.HEIGHT, y + height) - Math.max(ball.y, y);
	}
}
