/*
 * Plain JUnit tests of World's ball, block and paddle handling, without Robolectric. ball places
 * the ball and sets its speed, update steps it by a time in seconds, and the listener writes each
 * collision as a word into collisions, so both the order and the count of collisions can be
 * checked in one string.
 */
package com.jalrivo.brik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WorldTest {
	private final StringBuilder collisions = new StringBuilder();
	private final World world = new World(new CollisionListener() {
		public void collisionBlock() {
			collisions.append("block ");
		}

		public void collisionPaddle() {
			collisions.append("paddle ");
		}

		public void collisionWall() {
			collisions.append("wall ");
		}
	});

	private void ball(float x, float y, float vx, float vy) {
		world.ball.x = x;
		world.ball.y = y;
		world.ball.vx = vx;
		world.ball.vy = vy;
	}

	@Test
	public void theBallBouncesOffTheWallsAndThePaddle() {
		// At 170 per second over 0.1 s the ball moves 17 units, well past the 2 units to the left
		// wall, so passing shows that x is clamped and vx is reversed.
		ball(2, 300, -170, 170);
		world.update(0.1f);
		assertTrue(world.ball.x >= 0 && world.ball.vx > 0);
		ball(World.MAX_X - Ball.WIDTH - 2, 300, 170, 170);
		world.update(0.1f);
		assertTrue(world.ball.x <= World.MAX_X - Ball.WIDTH && world.ball.vx < 0);
		ball(100, 2, 0, -170);
		world.update(0.1f);
		assertTrue(world.ball.y >= 0 && world.ball.vy > 0);
		// The ball starts 5 units above the paddle and falls 17 units, so it crosses the paddle's
		// top and must end above it, moving up.
		ball(world.paddle.x + 10, world.paddle.y - Ball.HEIGHT - 5, 0, 170);
		world.update(0.1f);
		assertTrue(world.ball.vy < 0 && world.ball.y + Ball.HEIGHT <= world.paddle.y);
		// One callback for each of the three walls and one for the paddle, in that order.
		assertEquals("wall wall wall paddle ", collisions.toString());
	}

	@Test
	public void aHitBlockIsRemovedOnceAndTheBallTurnsBack() {
		int blocks = world.blocks.size();
		Block bottom = world.blocks.get(blocks - 1);
		// The ball starts 2 units below the last block in the list and moves up, so only that
		// block is hit.
		ball(bottom.x + 10, bottom.y + Block.HEIGHT + 2, 0, -170);
		world.update(0.1f);
		assertEquals(blocks - 1, world.blocks.size());
		assertFalse(world.blocks.contains(bottom));
		assertTrue(world.ball.vy > 0);
		// The ball now moves away, so a second step must not report another block hit.
		world.update(0.01f);
		assertEquals("block ", collisions.toString());
		world.blocks.clear();
		world.blocks.add(new Block(100, 200));
		// The ball's right edge touches the block's left side while moving right, so a side hit
		// must reverse vx and remove the block.
		ball(100 - Ball.WIDTH, 200, 170, 0);
		world.update(0.01f);
		assertTrue(world.ball.vx < 0 && world.blocks.isEmpty());
	}

	@Test
	public void aLostBallEndsTheRoundUntilANewBall() {
		ball(100, World.MAX_Y - 5, 0, 170);
		world.update(0.1f);
		assertTrue(world.ballLost);
		float y = world.ball.y;
		// Once the ball is lost, update leaves it where it is.
		world.update(0.1f);
		assertEquals(y, world.ball.y, 0f);
		world.newBall();
		assertFalse(world.ballLost);
		// newBall puts the ball back at y 240 and clears ballLost.
		assertEquals(240, world.ball.y, 0f);
	}

	@Test
	public void thePaddleStaysOnTheField() {
		// The paddle is clamped to between 0 and MAX_X minus its width.
		world.movePaddle(-50);
		assertEquals(0, world.paddle.x, 0f);
		world.movePaddle(World.MAX_X);
		assertEquals(World.MAX_X - Paddle.WIDTH, world.paddle.x, 0f);
	}
}
