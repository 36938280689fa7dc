/*
 * Moves a sheriff drawable that patrols horizontally, reverses at random intervals and wraps
 * around the world's horizontal bounds. UpdateRelationToPlayer must be called by the owner with
 * the player. It switches to chasing when the player is within alertRadius and carrying a bag, and
 * steers toward the player until the bag is dropped. The player's collision handler reacts to this
 * sheriff through the Sheriff tag on the collision rect's parent.
 */
package mivaza.swindler.bare;

import com.example.newantest.GameTime;
import com.example.newantest.LDrawable;
import com.example.newantest.LHelper;
import com.example.newantest.LVector2;
import com.example.newantest.Rectangle;

import java.util.Arrays;

import mivaza.swindler.bare.GameScreens.GameScreen;

public class Sheriff extends LDrawable{

	SheriffState state = SheriffState.patrolling;
	
	/**
	 * Distance moved per update. Patrol starts heading right at 7 units.
	 */
	LVector2 speed = new LVector2(7.0f,0);
	public float speedScalar = 7.0f;
	
	Timer timer;
	/**
	 * The first reversal comes after 5000; each later interval is random between 1000 and 10000.
	 */
	int randomTurnInterval = 5000;
	
	float alertRadius = 500;
	
	public boolean canSeePlayer = false;
	
	 Animation walking = new Animation(Arrays.asList(new Rectangle( 0,2, 61, 62),
				new Rectangle(62,2, 61, 62)));
	
	public static enum SheriffState{
		patrolling,
		chasing
	}
	
	public CollisionRect collisionRect;
	
	Notification notif;
	
	public Sheriff(){
		super("Sheriff");
		origin = new LVector2(10,27);
		addTag("Sheriff");
		
		this.collisionRect = new CollisionRect(0,20,20,70);
		collisionRect.setParent(this);
		collisionRect.addTag("ObjBox");
		
		LCollisionManager.getCM().registerObj(collisionRect);
		
		notif = new Notification();
		notif.setPosition(new LVector2(35,-75));
		notif.setParent(this);
	}
	
	/**
	 * Speed is recomputed only while the player is within 500 units. If the player leaves the
	 * radius mid-chase, the sheriff keeps its last direction and remains in the chasing state.
	 */
	public void UpdateRelationToPlayer(Player p){
		float distanceToPlayer = LVector2.distance(this.getPosition(), p.getPosition());
		
		if(distanceToPlayer <= alertRadius)
			canSeePlayer = true;
		else
			canSeePlayer = false;
		
		if(canSeePlayer){
			if(state == SheriffState.patrolling){
				if(p.state == Player.PlayerState.carryingBag)
					this.state = SheriffState.chasing;
			}
			else{
				notif.setNotification(Notification.NotifType.Exclaim, 100);
				// A player offset of (300, 400) normalizes to (0.6, 0.8), and × 10 gives a speed
				// of (6, 8).
				speed = LVector2.normalize(p.getPosition().minus(this.getPosition())).multiply(speedScalar + 3.0f);
				if(p.state == Player.PlayerState.normal){
					state = SheriffState.patrolling;
					speed.y = 0;
					// On giving up, vertical motion stops and a slow horizontal speed is boosted.
					// For example, x = 0.5 becomes 1.5, and x = 0 becomes 4.
					if(Math.abs(speed.x) < 2){
						speed.x *= 3;
						if(speed.x == 0)
							speed.x = 4.0f;
					}
				}
			}
		}
	}
	
	public void UpdateSpeedWithMultiplier(int mult){
		
	}
	
	public void update(GameTime gameTime){
		super.update(gameTime);
		
		if(timer == null)
			timer = new Timer(gameTime);
		
		timer.Tick(gameTime);
		
		if(state == SheriffState.patrolling){
			this.movePos(speed.x, speed.y);
			if(timer.getElapsed() > randomTurnInterval){
				randomTurnInterval = (int)(Math.random() * 9000 + 1000);
				timer.reset();
				this.speed.x*=-1;
				this.speed.y*=-1;
			}
		}
		else if(state == SheriffState.chasing){
			this.movePos(speed.x, speed.y);
		}
		
		// Same frame-rate formula as the player, clamped into 20–300.
		walking.frameRate = (int) LHelper.Clamp(200 / (speed.x + speed.y)/2, 20, 300);
		
		if(speed.x > .5f)
			sprite.flipHorizontal = true;
		else if(speed.x < .5f)
			sprite.flipHorizontal = false;
		
		// Leaving either side places the sheriff at the opposite bound.
		if(position.x < GameScreen.worldBounds.x)
			position.x = GameScreen.worldBounds.y;
		else if(position.x > GameScreen.worldBounds.y)
			position.x = GameScreen.worldBounds.x;
		
		sprite.sourceRect = walking.getCurrentFrame();
		sprite.useSSheet = true;
		
		walking.Update(gameTime);
	}
	
	public void kill(){
		super.kill();
		LCollisionManager.getCM().unregisterObj(this.collisionRect);
	}
}
