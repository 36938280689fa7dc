/*
 * Moves a 3D camera position toward a 2D target, either snapping to it with optional horizontal
 * bounds or chasing it with clamped acceleration, velocity and friction, and can add a timed sine
 * shake on top. The target's x is negated into camera space, z is only ever clamped to zBounds,
 * and shake runs only through the overloads that take a GameTime.
 */
package com.example.newantest;

public class LCamera {
	public LVector3 position = new LVector3(0.0f, 0.0f, -850f);
	public float rotation = 0.0f;
	private final LVector2 unitScale = new LVector2(1f, 1f);
	/**
	 * Minimum and maximum for position.z; the default z of -850 already sits at the upper bound.
	 */
	public LVector2 zBounds = new LVector2(-1350f, -850f);
	private int cameraShakingUpdatesLeft = 0;
	
	public LVector2 velocity 		= new LVector2(0f, 0f);
	public LVector2 acceleration 	= new LVector2(0f, 0f);
	public LVector2 maxVelocity 	= new LVector2(10f, 10f);
	public LVector2 maxAcceleration	= new LVector2(2f, 2f);
	public LVector2 friction 		= new LVector2(0.84f, 0.84f);
	
	public LVector3 shakeFrequency	= new LVector3(10f, 8f, 20f);
	public LVector3 shakeSize 		= new LVector3(15f, 10f, 5f);
	

	public LCamera() {
		super();
	}
	
	public void setTarget(LVector2 target) {
		position.x = -target.x / unitScale.x;
		position.y = target.y / unitScale.y;

		position.z = LHelper.Clamp(position.z / unitScale.y, zBounds.x, zBounds.y);
	}
	
	public void chaseTarget(LVector2 target, float chaseSpeed, GameTime gameTime) {
		chaseTarget(target, chaseSpeed);
		shake(gameTime);
	}
	
	/**
	 * Adds acceleration only on axes more than 100 units from the target, e.g. chaseSpeed 0.01 and
	 * a 500-unit gap gives 5, clamped to 2. Velocity is then capped at 10 and both decay by 0.84
	 * each call, so movement eases off once inside the 100-unit band.
	 */
	public void chaseTarget(LVector2 inputTarget, float chaseSpeed) {
		LVector2 target = new LVector2(inputTarget.x, inputTarget.y);
		
		target.x = -target.x / unitScale.x;
		target.y = target.y / unitScale.y;

		position.z = LHelper.Clamp(position.z / unitScale.y, zBounds.x, zBounds.y);

		if (Math.abs(target.y - position.y) > 100)
			acceleration.y += LHelper.Clamp(chaseSpeed * (target.y - position.y), -maxAcceleration.y, maxAcceleration.y);
		
		if (Math.abs(target.x - position.x) > 100)
			acceleration.x += LHelper.Clamp(chaseSpeed * (target.x - position.x), -maxAcceleration.x, maxAcceleration.x);
		
		velocity.add(acceleration);
		velocity.x = LHelper.Clamp(velocity.x, -maxVelocity.x, maxVelocity.x);
		velocity.y = LHelper.Clamp(velocity.y, -maxVelocity.y, maxVelocity.y);
		
		position.x += velocity.x;
		position.y += velocity.y;
		
		acceleration.x *= friction.x;
		acceleration.y *= friction.y;		
		velocity.x *= friction.x;
		velocity.y *= friction.y;
	}

	//TODO set target and bounds at same time more efficiently
	public void setTarget(LVector2 target, LVector2 bounds) {
		position.x = -target.x / unitScale.x;
		position.y = target.y / unitScale.y;
		
		// Clamps the world-space x and flips it back, e.g. target x 1200 with bounds (0, 1000)
		// leaves position.x at -1000.
		position.x = -LHelper.Clamp(-position.x / unitScale.x, bounds.x, bounds.y);
		position.z = LHelper.Clamp(position.z / unitScale.y, zBounds.x, zBounds.y);
	}
	
	public void setTarget(LVector2 target, LVector2 bounds, GameTime gameTime) {
		position.x = -target.x / unitScale.x;
		position.y = target.y / unitScale.y;
		
		position.x = -LHelper.Clamp(-position.x / unitScale.x, bounds.x, bounds.y);
		position.z = LHelper.Clamp(position.z / unitScale.y, zBounds.x, zBounds.y);
		shake(gameTime);
	}
	
	public void newShake(int time) {
		cameraShakingUpdatesLeft = time;
	}
	
	public void newShake(int time, LVector3 freq, LVector3 size) {
		shakeFrequency = freq;
		shakeSize = size;
		cameraShakingUpdatesLeft = time;
	}
	
	/**
	 * Adds offsets from sines of total milliseconds times each frequency, scaled by shakeSize, for
	 * as many calls as newShake set. setTarget rewrites x and y first, so there each offset lasts
	 * one frame.
	 */
	private void shake(GameTime gameTime) {
		if(cameraShakingUpdatesLeft != 0) {
			float time = (float) gameTime.TotalGameTime();
			float computedPositionX = (float) ( (Math.sin(shakeFrequency.x * time) * shakeSize.x));
			float computedPositionY = (float) ( (Math.sin(shakeFrequency.y * time) * shakeSize.y) +
					   						   	(Math.cos(shakeFrequency.z * time) * shakeSize.z));
			position.x += computedPositionX;
			position.y += computedPositionY;
			cameraShakingUpdatesLeft--;
		}
	}
}
