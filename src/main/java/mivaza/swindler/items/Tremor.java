package mivaza.swindler.items;

import com.example.newantest.GameTime;
import com.example.newantest.LCamera;
import com.example.newantest.LDrawable;
import com.example.newantest.LEntity;
import com.example.newantest.LHelper;
import com.example.newantest.LTextureManager;
import com.example.newantest.LVector2;
import com.example.newantest.LVector3;
import com.example.newantest.Rectangle;

import java.util.Arrays;
import java.util.List;

import mivaza.swindler.bare.Animation;
import mivaza.swindler.bare.CaptiveBag;
import mivaza.swindler.bare.CollisionRect;
import mivaza.swindler.bare.LCollisionManager;
import mivaza.swindler.bare.NPC;
import mivaza.swindler.bare.Timer;

/**
 * A worm that waits underground, jumps into the sky, picks a random citizen, drops on it and
 * swallows it into its belly.
 */
public class Tremor extends LDrawable {
	
    Timer lifeTimer;
    
	TremorState tremorState = TremorState.underground;
	
	LHelper.MovementProperties moveProp = new LHelper.MovementProperties();
	
	/**
	 * x holds the ground level and y the sky level; y is smaller because up is negative.
	 */
	public LVector2 yBounds = new LVector2(0,-2000);
	public float animationHeight = 256.0f;
	float speed = 50;
	boolean madeHole = false;
	
	Timer tremorTimer;
	/**
	 * Milliseconds spent underground before jumping and hovering in the sky before falling.
	 */
	int timeUnderGround = 3000, timeInSky = 1000;
	int lifeTime = 30000;
	
	CollisionRect collisionRect;
	NPC target;
	
	Animation down,up;
	public Animation currentAnim;
	
	//Feeding him
	CaptiveBag belly;
	
	public enum TremorState {
		underground,
		comingUp,
		jumpingUp,
		targeting,
		jumpingDown
	}
	
	//EVENTS
    public TremorEvent tremorEvent;
    
    public interface TremorEvent {
        void TremorKilled(CaptiveBag bag);
    }
	
	public Tremor() {
		
		super("Tremor_Worm");
		addTag("Tremor");
		
		collisionRect = new CollisionRect(-100, -200, 200, 400);
		
		//SET THE PARENTS
		collisionRect.setParent(this);
		collisionRect.addTag("ObjBox");
		//REGISTER IT.
		LCollisionManager.getCM().registerObj(collisionRect);
		
		down = new Animation(Arrays.asList(	new Rectangle(0,0, 64, 256), new Rectangle(64,0, 64, 256),
											new Rectangle(0,0, 64, 256), new Rectangle(128,0, 64, 256)
										   ));
		up = new Animation(Arrays.asList(	new Rectangle(0,256, 64, 256), new Rectangle(64,256, 64, 256),
										  	new Rectangle(0,256, 64, 256), new Rectangle(128,256, 64, 256)
										));

		currentAnim = up;
		
		//MOVEMENT.
		moveProp.maxAcceleration.x = 0;
		moveProp.maxVelocity.x = 0;
		moveProp.maxAcceleration.y = 50;
		moveProp.maxVelocity.y = 2000;
		// Only vertical movement is allowed; horizontal acceleration and velocity are capped at
		// zero.
		moveProp.friction.y = 0.83f;
		
		belly = new CaptiveBag();
		belly.setType(CaptiveBag.CaptiveBagType.normal);
		
		cDrawDir = ChildrenDrawDirection.front;
	}
	
	public TremorState getState() {
		return tremorState;
	}
	
	//Events.
	public void setTremorEventHandle(TremorEvent handle) {
        tremorEvent = handle;
    }
	
	public void setGroundLevel(int level) {
		yBounds.x = level;
	}
	
	public void setSkyLevel(int level) {
		yBounds.y = level;
	}
	
	@Override
	public void update(GameTime gameTime) {
		super.update(gameTime);
		
		//SPRITO
		sprite.sourceRect = currentAnim.getCurrentFrame();
		//How much of the sprite do we SHOW?
		sprite.sourceRect.height = (int)LHelper.Clamp(yBounds.x - getPosition().y, 0.0f, animationHeight);
		//Turn on sprite sheets
		sprite.useSSheet = true;
		
		currentAnim.Update(gameTime);
		
		if (tremorTimer == null) { tremorTimer = new Timer(gameTime); }
		//tick this
		tremorTimer.Tick(gameTime);
		//Do movement.
		moveProp.update(gameTime);
		movePos(moveProp.velocity.x, moveProp.velocity.y);
		
		//Can we live forever?
		if (lifeTimer == null) { lifeTimer = new Timer(gameTime); }
        //tick this
        lifeTimer.Tick(gameTime);
		
		//WHAT SHOULD WE DO?
		switch (tremorState) {
		
			// State flow is underground, jumpingUp, targeting, jumpingDown, then underground
			// again; comingUp is never entered here.
			case underground: {
				//TODO: If you are a higher level will come up faster etc.
				if (tremorTimer.getElapsed() > timeUnderGround) {
					tremorState = TremorState.jumpingUp;
				}
				
				//NOT DOING OUR JUMPING.
				madeHole = false;
				
				//Time to eat someone!
	            consumeCitizen();
	            
	            //WARNING TIMEOUT IS TRUE.
	            if (lifeTimer.getElapsed() > lifeTime) {
	                // The lifetime is only checked underground, so the worm never dies in the
	                // middle of a jump.
	                killTremor();
	            }
			}
			break;
			case comingUp: {
				//Are we up yet?
				if (sprite.sourceRect.height >= (animationHeight-5)) {
					tremorState = TremorState.jumpingUp;
					//NOT DOING OUR JUMPING.
					madeHole = false;
				}
				//WE ARE Comeup.
				moveProp.acceleration.y = -speed;
				//Play correct anim.
				currentAnim = up;
			}
			break;
			case jumpingUp: {
				//WE CAN DO OUR HOLE NOW
				if (!madeHole) {
					makeHole(true);
				}
				//WE ARE GOING UP
				if ((getPosition().y) < yBounds.y) {
					//We are now looking for prey
					tremorState = TremorState.targeting;
					tremorTimer.reset();
					//NOT DOING OUR JUMPING.
					madeHole = false;
				}
				//change anims.
				currentAnim = up;
				//Accelerate upwards.
				moveProp.acceleration.y = -speed;
			}
			break;
			case targeting: {
				//TODO: lock onto strong people etc.
				if (tremorTimer.getElapsed() > timeInSky) {
					tremorState = TremorState.jumpingDown;
				}
				
				//Dont move.
				moveProp.velocity.y = 0;
				
				//change anims.
				currentAnim = down;
				
				//Find a random target, and keep it
				if (target == null)
					target = getTarget();
				
				//NOT DOING OUR JUMPING.
                madeHole = false;
				
				if (target != null) {
					setPosition(new LVector2(target.getPosition().x,getLocalPosition().y));
					//Our ground level is now their level.
					setGroundLevel((int)target.getPosition().y);
				}
			}
			break;
			case jumpingDown: {	
				//If we are outta sky
				if (sprite.sourceRect.height < animationHeight) {
					if (!madeHole) {
						makeHole();
						if (target != null) {
						    // The target is attached to the worm at offset 0,0 so it moves down
						    // with it.
						    target.reParent(this);
						    target.setPosition(new LVector2(0,0));
						    //It's done for.
						    target.setDisabled();
						}
					}
				}
				// When no part of the sprite is above ground the worm counts as underground again.
				if (sprite.sourceRect.height == 0) {
					tremorState = TremorState.underground;
					tremorTimer.reset();
					//NOT DOING OUR JUMPING.
					madeHole = false;
				}
				
				// Once the target rides in the worm, the ground level stays where it stood.
				if (target != null && target.getParent() != this) {
					setPosition(new LVector2(target.getPosition().x,getLocalPosition().y));
					//Our ground level is now their level.
					setGroundLevel((int)target.getPosition().y);
				}
				
				//change anims.
				currentAnim = down;
				//Accelerate things.
				moveProp.acceleration.y = speed;
			}
			break;
		}
	}
	
	public NPC getTarget() { 
		List<LEntity> citizens = Parent.getChildrenWithTag("Citizen");
		// With an empty list the index is 0 and is not used, since null is returned.
		int selection = (int)(Math.random() * citizens.size());
		
		return (citizens.size() != 0) ? (NPC)citizens.get(selection) : null;
	}
	
	public void consumeCitizen() {
	    // The target goes into the belly once and is then forgotten.
	    if (target != null) {
    	    if (!target.WantsRemoval()) {
    	        belly.addCaptive(target);
    	    }
    	    
    	    target.kill();
    	    target = null;
        }
	}
	
	public void makeHole() {
		//SWAG PARTICLE.
		Particle p = new Particle("Tremor_Hole",2000);
		p.loadTexture(LTextureManager.getTM());
		// The hole for a fall is drawn 80 below the ground line; the rising one uses 10.
		p.setPosition(new LVector2(getLocalPosition().x + 30, yBounds.x + 80));
		// The particle is attached to the worm's parent, so it stays put while the worm moves.
		p.setParent(Parent);
		madeHole = true;
	}
	
	public void makeHole(boolean up) {
		//SWAG PARTICLE.
		Particle p = new Particle("Tremor_Hole",2000);
		p.loadTexture(LTextureManager.getTM());
		p.setPosition(new LVector2(getLocalPosition().x + 30, yBounds.x + 10));
		p.setParent(Parent);
		madeHole = true;
	}
	
	public void updateShake(LCamera camera) {
		if (getState() == TremorState.underground) {
			// The camera shakes only while the worm is underground.
			camera.newShake(10, new LVector3(10,8,20), new LVector3(15,10,5));
		}
	}
	
	public void killTremor() {
	    if (tremorEvent != null) {
            // The listener gets the belly before the worm is killed.
            tremorEvent.TremorKilled(belly);
        }
        
        kill();
	}
	
	@Override
    public void kill() {
        super.kill();
        LCollisionManager.getCM().unregisterObj(collisionRect);
    }
}
