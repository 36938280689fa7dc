/*
 * Player ship built from sails, a wheel and a mission board, each carrying a collision box whose
 * handler reacts to a touching player or dock. In the floating state, pressing A at the wheel
 * switches to driving, the board toggles active with A and B, and the cabinet fades to the hub
 * screen. While driving, the cabinet records a docking island. Selecting a mission sets dropDown,
 * after which update sinks the ship and grows cameraOffset until a fade to the game screen starts.
 * update also applies velocity with friction and drives the board's up-and-down slide.
 */
package mivaza.swindler.bare;

import android.util.Log;
import android.view.KeyEvent;

import com.example.newantest.GameTime;
import com.example.newantest.LDrawable;
import com.example.newantest.LEntity;
import com.example.newantest.LHelper;
import com.example.newantest.LScreenManager;
import com.example.newantest.LVector2;

import mivaza.swindler.bare.GameScreens.GameScreen;
import mivaza.swindler.bare.GameScreens.HUBScreen;

public class PirateShip extends LDrawable
{
	public enum ShipState {
		floating,
		driving,
		docked
	}
	/**
	 * floating enables the on-deck interactions. driving is entered only from the wheel and is the
	 * only state in which a dock is recorded.
	 */
	public ShipState shipState = ShipState.floating;
	
	public MissionBoard missionBoard; 
	public FloatingIsland dock;
	
	public LVector2 velocity = new LVector2(0, 0);
	public LVector2 acceleration = new LVector2(0, 0);
	public LVector2 maxVelocity = new LVector2 (100, 400);
	public LVector2 maxAcceleration = new LVector2 (3, 4);
	public LVector2 friction = new LVector2 (0.95f, 0.95f);
	
	public boolean isCollidingWithDock = false;
	public boolean dropDown = false;
	/**
	 * Subtracted from the ship position in getCameraPos; during dropDown, velocity is added to it
	 * on each update.
	 */
	public LVector2 cameraOffset = new LVector2 (0, 250);
	
	LDrawable ShipWheel;
	CollisionRect wheelRect;
	CollisionRect billBRect;
	CollisionRect cabinetRect;
	
	LDrawable BackSail;
	LDrawable FrontSail;
	
	public PirateShip ()
	{
		super("Ship_Body");
		
		//Ship Tags
		addTag("Ship");
		
		//Back Sail
		BackSail = new LDrawable("Back_Sail");
		BackSail.setPosition(new LVector2(-725, -190));
		BackSail.setParent(this);
		
		//Front Sail
		FrontSail = new LDrawable("Front_Sail");
		FrontSail.setPosition(new LVector2(100, -600));
		FrontSail.setParent(this);
		
		//Mission Board
		missionBoard = new MissionBoard ();
		missionBoard.setPosition(new LVector2(0, -85));
		missionBoard.setParent(this);
		
		// The board's selection event, raised through its UIConduit, starts the drop sequence.
		missionBoard.setSelectedHandle(new UIConduit.UIConduitEvent () {

			@Override
			public void selectedEvent() {
				dropDown = true;
			}
			
		});
		
		//Ship Wheel
		ShipWheel = new LDrawable("Ship_Wheel");
		ShipWheel.setPosition(new LVector2(135, -260));
		ShipWheel.setParent(this);
		
		wheelRect = new CollisionRect(-20, -10, 50, 70);
		wheelRect.setParent(ShipWheel);
		wheelRect.addTag("ObjBox");
		
		wheelRect.setCollisionHandle(new CollisionRect.CollisionEvent() {

			@Override
			public void CollisionOccured(CollisionRect other) {
				
				LEntity parent = other.getParent();
				if (parent != null) {
					if (parent.hasTag("Player")) {
						
						// The cast relies on every "Player"-tagged parent being a Player.
						Player player = (Player)parent;
						
						if (shipState == ShipState.floating) {
							// This call runs on every colliding update with a lifetime of 1000 and
							// resets the prompt's timer each time. The prompt therefore stays
							// while the player is in the box and goes 1000 units after they leave.
							player.notif.setNotification(Notification.NotifType.OButton, 1000);
							if (player.controller != null) {
								if (player.controller.isButtonClicked(KeyEvent.KEYCODE_BUTTON_A)) {
									shipState = ShipState.driving;
								}
							}
						}
						
						
						
					}
				}
				
				
			}

			
			
		});
		LCollisionManager.getCM().registerObj(wheelRect);
		
		billBRect = new CollisionRect(-170, -500, 200, 700);
		billBRect.setParent(missionBoard);
		billBRect.addTag("ObjBox");
		
		billBRect.setCollisionHandle(new CollisionRect.CollisionEvent() {

			@Override
			public void CollisionOccured(CollisionRect other) {
					
				LEntity parent = other.getParent();
				if (parent != null) {
					if (parent.hasTag("Player")) {
						
						Player player = (Player)parent;
						
						// isPlayerNear is set on each touching update and cleared by update, so
						// the board rises only while the player stays in the box.
						if (shipState == ShipState.floating) {
							// billBRect is parented to missionBoard, so its Parent is the board.
							if (((MissionBoard)billBRect.Parent).isActive == false) {
								player.notif.setNotification(Notification.NotifType.OButton, 1000);
							}
							if (player.controller != null) {
								if (player.controller.isButtonClicked(KeyEvent.KEYCODE_BUTTON_A)) {
									((MissionBoard)billBRect.Parent).isActive = true;
								} else {
									if (player.controller.isButtonClicked(KeyEvent.KEYCODE_BUTTON_B)) {
										((MissionBoard)billBRect.Parent).isActive = false;
									}
								}
							}
							((MissionBoard)billBRect.Parent).isPlayerNear = true;
						}
						
						
						
					}
				}
				
			}

			});
		LCollisionManager.getCM().registerObj(billBRect);
		
		cabinetRect = new CollisionRect (350, -10, 110, 100);
		cabinetRect.setParent(BackSail);
		cabinetRect.addTag("ObjBox");
		
		cabinetRect.setCollisionHandle(new CollisionRect.CollisionEvent () {

			@Override
			public void CollisionOccured(CollisionRect other) {
				LEntity parent = other.getParent();
				
				if (parent != null) {
					if (parent.hasTag("Player")) {
						Player player = (Player)parent;
						if (shipState == ShipState.floating) {
							player.notif.setNotification(Notification.NotifType.OButton, 1000);
							if (player.controller != null) {
								if (player.controller.isButtonClicked(KeyEvent.KEYCODE_BUTTON_A)) {
									// Checking for an idle fade stops a held A button from
									// starting a new hub fade on every update.
									if (LScreenManager.getSM().getFadeState() == LScreenManager.FadeState.idle) {
										LScreenManager.getSM().FadeTo(new HUBScreen(), 5.0f);
									}
									
								}
							}
							
						}
					}
					if (parent.hasTag("Dock")) {
						FloatingIsland island = (FloatingIsland)parent;
						if (shipState == ShipState.driving) {
							
							Log.d("Ship Collide", "Collision with Dock");
							isCollidingWithDock = true;
							dock = island;
							
						}
					}
				}
				
			}
			
		});
		LCollisionManager.getCM().registerObj(cabinetRect);
		
		//Draw Direction
		cDrawDir = ChildrenDrawDirection.behind;
		
	}
	
	/**
	 * bounds.x is the lower limit and bounds.y the upper limit.
	 */
	public void restrictXPos (LVector2 bounds) {
		position.x = LHelper.Clamp (position.x, bounds.x, bounds.y);
	}
	public void restrictYPos (LVector2 bounds) {
		position.y = LHelper.Clamp (position.y, bounds.x, bounds.y);
	}
	
	public LVector2 getCameraPos (LVector2 Offset) {
		return this.getPosition().minus(cameraOffset).minus(Offset);
	}
	
	@Override
	public void update (GameTime gameTime) {
		super.update(gameTime);
		
		if (dropDown == true) {
			// Example: adding (0.4, 2) on each update, with friction 0.95 applied twice, gives a
			// steady y velocity near 18.5, from v = 0.9025 (v + 2). cameraOffset.y therefore
			// climbs from 250 past 1500 after roughly 80 updates.
			acceleration.add(new LVector2 (0.4f, 2));
			cameraOffset.add (velocity);
			missionBoard.isActive = false;
			if (cameraOffset.y > 1500) {
				if (LScreenManager.getSM().getFadeState() == LScreenManager.FadeState.idle) {
					LScreenManager.getSM().FadeTo(new GameScreen(), 0.25f);
				}
				
			}
		}
		
		this.movePos (velocity.x, velocity.y);
		velocity.add (acceleration);
		velocity = velocity.multiply(friction);
		acceleration = velocity.multiply(friction);
		
		//Max Velocity and Accel;
		velocity.x = LHelper.Clamp (velocity.x, -maxVelocity.x, maxVelocity.x);
		velocity.y = LHelper.Clamp (velocity.y, -maxVelocity.y, maxVelocity.y);
		acceleration.x = LHelper.Clamp (acceleration.x, -maxAcceleration.x, maxAcceleration.x);
		acceleration.y = LHelper.Clamp (acceleration.y, -maxAcceleration.y, maxAcceleration.y);
		
		velocity.x *= friction.x;
		velocity.y *= friction.y;
		// Acceleration is cleared on each update, so only what is added before the next update
		// takes effect.
		acceleration = new LVector2(0, 0);
		
		// The board's acceleration changes by 3 per update. It moves upward (negative y) when the
		// player was near during this update, and downward otherwise.
		if (missionBoard.isPlayerNear == true) {
			missionBoard.moveProp.acceleration.y -= 3;
			missionBoard.isPlayerNear = false;
		} else {
			missionBoard.moveProp.acceleration.y += 3;
		}
		
		// Clamping the local y to [-300, -85] keeps the board between its resting spot at -85 and
		// a point 215 above it.
		missionBoard.setPosition(new LVector2 (missionBoard.getLocalPosition().x, LHelper.Clamp(missionBoard.getLocalPosition().y, -300, -85)));
		
	}	
	
	@Override
	public void kill () {
		// Each registered box is removed so the collision manager stops calling handlers that
		// refer to this ship.
		super.kill();
		LCollisionManager.getCM().unregisterObj(this.wheelRect);
		LCollisionManager.getCM().unregisterObj(this.cabinetRect);
		LCollisionManager.getCM().unregisterObj(this.billBRect);
	}
	
}
