package com.jalrivo.brik;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;

import com.xx.pinball.framwork.Game;
import com.xx.pinball.framwork.KeyEvent;
import com.xx.pinball.framwork.Screen;
import com.xx.pinball.framwork.TouchEvent;
import com.xx.pinball.framwork.TouchHandler;

/**
 * The brick game's screen: moves the paddle from the input, runs the World, scores each broken
 * block and draws the field when the view has a canvas.
 * @category Brik
 *
 */
public class GameScreen extends Screen implements CollisionListener {
	static final int BLOCK_POINTS = 10;
	static final float PADDLE_STEP = 20;

	final World world = new World(this);
	/** This game's score. */
	int score;
	/** Points scored since they were last added to the saved total. */
	private int unsaved;
	private final Paint paint = new Paint();

	public GameScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		TouchHandler touch = game.getTouchHandler();
		if (touch.isTouchDown(0)) {
			world.movePaddle(touch.getTouchX(0) - Paddle.WIDTH / 2);
		}
		for (TouchEvent event : game.getTouchEvents()) {
			if (event.type == TouchEvent.TouchEventType.Up && world.ballLost) {
				world.newBall();
			}
		}
		for (KeyEvent event : game.getKeyEvents()) {
			if (event.type == KeyEvent.KeyEventType.Down) {
				if (event.keyCode == android.view.KeyEvent.KEYCODE_DPAD_LEFT) {
					world.movePaddle(world.paddle.x - PADDLE_STEP);
				} else if (event.keyCode == android.view.KeyEvent.KEYCODE_DPAD_RIGHT) {
					world.movePaddle(world.paddle.x + PADDLE_STEP);
				}
			}
		}
		world.update(deltaTime);
		if (world.blocks.isEmpty()) {
			world.newWall();
		}
		draw();
	}

	private void draw() {
		SurfaceHolder holder = game.getHolder();
		Canvas canvas = holder.lockCanvas();
		if (canvas == null) {
			return;
		}
		canvas.drawColor(Color.BLACK);
		canvas.save();
		canvas.scale(canvas.getWidth() / World.MAX_X, canvas.getHeight() / World.MAX_Y);
		paint.setColor(Color.rgb(255, 112, 67));
		for (Block block : world.blocks) {
			canvas.drawRect(block.x + 1, block.y + 1, block.x + Block.WIDTH - 1, block.y + Block.HEIGHT - 1, paint);
		}
		paint.setColor(Color.WHITE);
		Paddle paddle = world.paddle;
		canvas.drawRect(paddle.x, paddle.y, paddle.x + Paddle.WIDTH, paddle.y + Paddle.HEIGHT, paint);
		paint.setTextSize(20);
		canvas.drawText("Score: " + score, 10, 30, paint);
		if (world.ballLost) {
			canvas.drawText("Tap to play on", 100, 300, paint);
		}
		paint.setColor(Color.YELLOW);
		Ball ball = world.ball;
		canvas.drawCircle(ball.x + Ball.WIDTH / 2, ball.y + Ball.HEIGHT / 2, Ball.WIDTH / 2, paint);
		canvas.restore();
		holder.unlockCanvasAndPost(canvas);
	}

	@Override
	public void collisionBlock() {
		score += BLOCK_POINTS;
		unsaved += BLOCK_POINTS;
	}

	@Override
	public void collisionPaddle() {
	}

	@Override
	public void collisionWall() {
	}

	/** Adds what was scored to the saved total. */
	@Override
	public void pause() {
		game.addPoints(unsaved);
		unsaved = 0;
	}

	/** The world is kept as it was paused. */
	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
