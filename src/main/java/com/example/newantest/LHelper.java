package com.example.newantest;

public class LHelper{
	public static class MovementProperties{
		public MovementProperties(){
			velocity = new LVector2(0,0);
			acceleration = new LVector2(0,0);
			maxVelocity = new LVector2(400, 400);
			maxAcceleration = new LVector2(20, 20);
			friction = new LVector2(.68f, .68f);
		}
		
		/**
		 * Order of steps: add acceleration, apply friction, clamp, then apply friction again, then
		 * zero acceleration. A velocity of 100 with friction .68 becomes 68, then 46.24.
		 */
		public void update(GameTime gameTime){	
			//apply accel
			velocity.add(acceleration);
			//apply friction
			velocity = velocity.multiply(friction);
			//resolve forces encountered this frame by applying friction to them too.	
			acceleration = velocity.multiply(friction);
			
			//clamp velocity and acceleration to their maximums
			velocity.x = LHelper.Clamp(velocity.x, -maxVelocity.x, maxVelocity.x);
			velocity.y = LHelper.Clamp(velocity.y, -maxVelocity.y, maxVelocity.y);
			acceleration.x = LHelper.Clamp(acceleration.x, -maxAcceleration.x, maxAcceleration.x);
			acceleration.y = LHelper.Clamp(acceleration.y, -maxAcceleration.y, maxAcceleration.y);
			velocity.x *= friction.x;
			velocity.y *= friction.y;
			
			acceleration = new LVector2(0,0);
			}
		
		public LVector2 velocity;
		public LVector2 acceleration;		
		public LVector2 maxVelocity;
		public LVector2 maxAcceleration;
		public LVector2 friction; //The amount of friction applied to both components of movement

	}
	
	
	/**
	 * min is assumed not to exceed max; this is not checked.
	 */
	public static float Clamp(float value, float min, float max){
		return (value > max) ? max : ((value < min) ? min : value);
	}
	
	public boolean NotNull(Object obj){
		return obj != null;
	}
	
	public static class SpriteBehaviors{ //the inner class stores the behavior and the behaviors store the updates.
		public enum SpriteBehEnum{
			normal,
			glow
		}
		/**
		 * Behaviour defaults to glow even without the Glow() factory.
		 */
		public SpriteBehEnum behavior = SpriteBehEnum.glow;
		
		boolean glowFading = true;
		int alphaLevel = 255;
		int alphaVelocity = 0;
		
		public static LHelper.SpriteBehaviors Glow(){
			LHelper.SpriteBehaviors s = new LHelper.SpriteBehaviors();
			s.behavior = LHelper.SpriteBehaviors.SpriteBehEnum.glow;
			return s;
		}
		
		/**
		 * Alpha velocity changes by acc on every call. With acc 5, alpha goes 250, 240, 225 and so
		 * on. On passing 0 or 255 the direction flips and the velocity resets to 0.
		 */
		public void update(LSquare sprite, int acc){
			if (glowFading){
				alphaVelocity -= acc;
			}
			else{
				alphaVelocity += acc;
			}
			alphaLevel += alphaVelocity;
			
			if (alphaLevel < 0){
				glowFading = false;
				alphaLevel = 0;
				alphaVelocity = 0;
			}
			else if (alphaLevel > 255){
				glowFading = true;
				alphaLevel = 255;
				alphaVelocity = 0;
			}
			sprite.color.a = alphaLevel;
		}
		
	}
	
	
	
}
