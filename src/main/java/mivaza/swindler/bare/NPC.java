/*
 * Walking citizen that picks a random look and speed, animates a two-frame stride and moves
 * according to its state. It either bobs along a cosine path, chases a beacon given through
 * setBeacon for a limited time, or rises once it has wings. It registers its own collision box on
 * creation and removes it in kill. It dies when it passes the world bound on the side it faces, or
 * when it flies far enough up.
 */
package mivaza.swindler.bare;

import android.util.Log;

import com.example.newantest.GameTime;
import com.example.newantest.LDrawable;
import com.example.newantest.LHelper;
import com.example.newantest.LVector2;
import com.example.newantest.Rectangle;

import javax.microedition.khronos.opengles.GL10;

import mivaza.swindler.bare.GameScreens.GameScreen;

public class NPC extends LDrawable 
{
	
	public enum Type
	{
		normal,
		dudeOne,
		dudeTwo,
		princess_dark,
		princess_light,
		le_bum
	}
	public Type type = Type.normal;
	int subType = 0;
	
	boolean legsTogether = false;
	Timer timer;
	Timer beaconTimer;
	/**
	 * Compared against beaconTimer's elapsed value; once this is exceeded, the citizen drops the
	 * beacon and walks on.
	 */
	int attentionSpan = 10;
	
	private float speed = 0;
	Direction currentDirection = Direction.right;
	
	public enum NPCState
	{
		walking,
		walkingToBeacon,
		flying,
		disabled
	}
	NPCState npcState = NPCState.walking;
	public enum Direction 
	{
		left,
		right
	}
	
	public void setDisabled () {
		npcState = NPCState.disabled;
	}
	
	LVector2 beaconPosition = new LVector2 (0,0);
	/**
	 * Distance to the last accepted beacon. While already chasing, setBeacon only takes a beacon
	 * that is no more than 10 farther than this.
	 */
	float lastBeaconDistance = 10000000;
	
	public String getRandomTypeTex () {
		// selection 0-99 maps to dudeOne 25%, dudeTwo 30%, princess_dark 15%, princess_light 10%
		// and le_bum 20%; for example, 60 gives princess_dark.
		int selection = (int)(Math.random() * 100);
		
		if (selection < 25) {
			type = Type.dudeOne;
		} else {
			if (selection < 55) {
				type = Type.dudeTwo;
			} else {
				if (selection < 70) {
					type = Type.princess_dark;
				} else {
					if (selection < 80) {
						type = Type.princess_light;
					} else {
						type = Type.le_bum;
					}
				}
			}
		}
		
		// The "CharacterSet" fallback corresponds to type normal.
		return (type == Type.dudeOne ? "Dude1": (type == Type.dudeTwo ? "Dude2" : (type == Type.princess_dark ? "Princess_Black" : (type == Type.princess_light ? "Princess_Blonde" : (type == Type.le_bum) ? "Le_Bum" : "CharacterSet"))));
	}
	
	CollisionRect collisionRect;
	
	public NPC() {
		super("CharacterSet");
		init ();
	}
	
	public NPC(LVector2 startPosition) {
		super("CharacterSet");
		// The type must be chosen before init, which reads it for origin and subType. The texture
		// name it returns replaces the one passed to super.
		textureName = getRandomTypeTex();
		// position holds the caller's vector object itself, so in-place moves also change
		// startPosition.
		position = startPosition;
		init();
	}
	
	public NPC(LVector2 startPosition, String tex) {
		super(tex);
		textureName = this.getRandomTypeTex();
		position = startPosition;
		init();
	}
	
	private void init() {
		addTag("Citizen");
		collisionRect = new CollisionRect(-10, 10, 20, 40);
		collisionRect.setParent(this);
		collisionRect.addTag("ObjBox");
		LCollisionManager.getCM().registerObj(this.collisionRect);
		
		origin = new LVector2(10, 10);
		
		if (type == Type.princess_dark || type == Type.princess_light) {
			origin = new LVector2(10, 35);
		}
		
		// subType picks the 64-pixel row of the le_bum sheet: rows 0 to 4 get 15% each and row 5
		// gets 25%.
		if (type == Type.le_bum) {
			int selection = (int)(Math.random() * 100);
		
			if (selection < 15) {
				subType = 0;
			} else {
				if (selection < 30) {
					subType = 1;
				} else {
					if (selection < 45) {
						subType = 2;	
					} else {
						if (selection < 60) {
							subType = 3;
						} else {
							if (selection < 75) {
								subType  = 4;
							} else {
								if (selection < 100) {
									subType = 5;
								}
							}
						}
					}	
				}
			}
		}
		
		// (r - 0.5) * 10 lies in [-5, 5). Values in (-1, 0] drop by 2 and values in (0, 2) rise by
		// 2, so the size of speed is at least 1. For example, -0.5 becomes -2.5 and the citizen
		// faces left.
		speed = (float)((Math.random() - 0.5) * 10);
		if (speed > -1 && speed <= 0) {
			speed -= 2;
		} else {
			if (speed < 2 && speed >= 0) {
				speed += 2;
			}
		}
		currentDirection = speed < 0 ? Direction.left : Direction.right;
	}
	
	@Override
	public void update (GameTime gameTime) {	
		
		super.update(gameTime);
		if (timer == null) {
			timer =  new Timer (gameTime);
		}
		
		if (type == Type.normal) {
			sprite.sourceRect = new Rectangle(85, 0, 40, 60);
		} else {
			if (type == Type.dudeOne) {
				if (legsTogether) {
					sprite.sourceRect = new Rectangle(0, 0, 31, 50);
				} else {
					sprite.sourceRect = new Rectangle(31, 0, 31, 50);
				}
			} else {
				if (type == Type.dudeTwo) {
					if (legsTogether) {
						sprite.sourceRect = new Rectangle(0, 0, 30, 55);
					} else {
						sprite.sourceRect = new Rectangle(40, 0, 30, 55);
					}
				} else {
					if (type == Type.princess_dark) {
						if (legsTogether) {
							sprite.sourceRect = new Rectangle (0, 0, 64, 80);
						} else {
							sprite.sourceRect = new Rectangle (64, 0, 64, 80);
						}
					} else {
						if (type == Type.princess_light) {
							if (legsTogether) {
								sprite.sourceRect = new Rectangle (0, 0, 64, 80);
							} else {
								sprite.sourceRect = new Rectangle (64, 0, 64, 80);
							}
						} else {
							if (type == Type.le_bum) {
								if (legsTogether) {
									sprite.sourceRect = new Rectangle (0, subType * 64, 64, 64);
								} else {
									sprite.sourceRect = new Rectangle (64, subType * 64, 64, 64);
								}
							}
						}
					}
				}
			}
		}
		
		
		// Stride interval: speed 2.5 gives 200 and speed 5 gives 100. Any left-moving speed is
		// negative, so it clamps to 100.
		if (timer.getElapsed() > LHelper.Clamp(500 / speed, 100, 500)) {
			legsTogether = !legsTogether;
			timer.reset();
		}
		
		sprite.useSSheet = true;
		if (npcState == NPCState.walking) {
			// y drifts by cos(x/100), bobbing by at most one unit per update as x advances.
			position.y += (float)Math.cos(position.x / 100);
			position.x += speed;
		} else {
			if (npcState == NPCState.flying) {
				position.y -= 5;
				position.x += speed;	
			} else {
				if (npcState == NPCState.walkingToBeacon) {
					if (beaconTimer == null) {
						beaconTimer = new Timer(gameTime);
					}
					
					
					// Back in the walking state any beacon is accepted again, since setBeacon only
					// checks the distance while chasing.
					if (beaconTimer.getElapsed() > attentionSpan) {
						npcState = NPCState.walking;
						lastBeaconDistance = 100000000;
					}
					
					// Beacon chasing uses the speed's size + 3, whichever way the citizen walked.
					LVector2 movement = LVector2.normalize(beaconPosition.minus(getPosition())).multiply(Math.abs(speed) + 3);
					movePos(movement.x, movement.y);
					
					beaconTimer.Tick(gameTime);
				}
			}
			
		}
		
		// worldBounds.x serves as the left limit and worldBounds.y as the right; only the bound on
		// the facing side is checked.
		if (currentDirection == Direction.left) {
			if (position.x < GameScreen.worldBounds.x) {
				kill();
				Log.d("NPC", "LEFT: Killed NPC");
			}
		} 
		
		else {
			if (position.x > GameScreen.worldBounds.y) {
				kill();
				Log.d("NPC", "RIGHT: Killed NPC");
			}
			
		}
		
		// Negative y is upward, since flying subtracts 5 per update. Rising above -230 switches on
		// flying, and rising above -2000 removes a flier.
		if (position.y < -230) {
			this.GrowWings();
		}
		if (position.y < -2000) {
			if (npcState == NPCState.flying) {
				kill();
			}
			
		}
		timer.Tick(gameTime);
	}

	public void setDirection (Direction direction) {
		currentDirection = direction;
		if (direction == Direction.left) {
			if (speed > 0) {
				speed *= -1;
			}
		} else {
			if (direction == Direction.right) {
				if (speed < 0) {
					speed *= -1;
				}
			}
		}
	}
	
	@Override
	public void draw(GL10 gl) {
	
		super.draw(gl);
	}
	
	//Overriding LDrawable's Kill
	@Override
	public void kill() {
		super.kill();
		// Unregistering keeps the dead citizen's box out of later collision checks.
		LCollisionManager.getCM().unregisterObj(this.collisionRect);
	}
	
	public void setBeacon (LVector2 position) {
		if (npcState != NPCState.flying) {
			
			float beaconDistance = LVector2.distance(this.getPosition(), position);
			// Example while chasing with lastBeaconDistance 100: a beacon at 108 is taken and one
			// at 115 is ignored. Each accepted beacon restarts the attention span.
			if (beaconDistance <= lastBeaconDistance + 10|| npcState != NPCState.walkingToBeacon) {
				beaconPosition = position;
				lastBeaconDistance = beaconDistance;
				if (beaconTimer != null) {
					beaconTimer.reset();
				}
				npcState = NPCState.walkingToBeacon;
				
			}
			
			
		}
	}
	
	public void GrowWings () {
		// The state check means wings attach only once; types other than the two dudes get the
		// wings shifted 17 to the left.
		if (npcState != NPCState.flying) {
			npcState = NPCState.flying;
			Wings w = Wings.AddWings(this, LVector2.zero);
			if (type != Type.dudeOne && type != Type.dudeTwo ) {
				w.setPosition(new LVector2 (-17, 0));
			}
		}
	}
}
