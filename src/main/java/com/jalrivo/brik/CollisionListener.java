package com.jalrivo.brik;

/**
 * Interface of collision defination
 * @category Brik
 *
 */
public interface CollisionListener{	
	void collisionBlock();
	void collisionPaddle();
	void collisionWall();
}
