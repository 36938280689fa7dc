/*
 * Drives a player-controlled drawable that moves under stick acceleration with friction, plays
 * walking or bag-carrying animations and reacts to what its collision rect touches. Each update
 * advances the boost and footstep timers, picks the animation from the state, moves by the current
 * velocity and then reads the controller to build the next velocity. The collision handler uses
 * the shared state and typeCarrying fields to pick up closed bags, eat chilis for a timed speed
 * boost, and deposit the carried type into a barrel or chef table, or lose it on sheriff contact.
 * PlayerData copies the persistent fields out and rebuilds a Player from them.
 */
package mivaza.swindler.bare;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.example.newantest.GameTime;
import com.example.newantest.LColor;
import com.example.newantest.LController;
import com.example.newantest.LDrawable;
import com.example.newantest.LEntity;
import com.example.newantest.LHelper;
import com.example.newantest.LTextureManager;
import com.example.newantest.LVector2;
import com.example.newantest.Rectangle;

import java.util.Arrays;

import mivaza.swindler.crew.ChefTable;
import mivaza.swindler.items.Chili;

public class Player extends LDrawable{

	/**
	 * Velocity is added to the position at the start of each movement step. Acceleration is
	 * rebuilt from the stick every frame and zeroed at the end of update.
	 */
	public LVector2 velocity = new LVector2(0,0);
	public LVector2 acceleration = new LVector2(0,0);
	
	/**
	 * update clamps to these caps. A chili boost raises them, and when the boost expires they are
	 * restored from defaultVelocity and defaultAcceleration.
	 */
	public LVector2 maxVelocity = new LVector2(400, 400);
	public LVector2 maxAcceleration = new LVector2(20, 20);
	/**
	 * update applies friction twice, so each frame velocity keeps 0.68 × 0.68 ≈ 0.46 of itself
	 * plus the new acceleration.
	 */
	public LVector2 friction = new LVector2(.68f, .68f);
	
	/**
	 * The state chooses the animation and which collisions are acted on. typeCarrying holds the
	 * NPC type of the picked-up bag until it is deposited.
	 */
	PlayerState state = PlayerState.normal;
	NPC.Type typeCarrying = NPC.Type.normal;
	public boolean bagEnabled = true;
	
	
	public int gold = 0;
	public int nextGoldTier = 1000;
	public int goldTierTimeBonus = 10;
	
	public int tierNumber = 1;
	
	boolean hasSpeedBoost = false;
	int speedBoostLength = 0;
	
	/**
	 * Minimum footstep-timer elapsed value between footstep sounds while moving.
	 */
	int footSkip = 200;
	
	public Timer speedBoostTimer;
	
	/**
	 * placeBag never changes bagCount; the caller keeps it current through setBagCount, and
	 * placeBag stops once it reaches maxBags.
	 */
	int bagCount = 0; int maxBags = 6;
	
	/// multiplier stuff
	public int currentMultiplier = 1;
	
	/// temps
	int lastMult = 1;
	/**
	 * Used as the red and blue channels of the multiplier text: 0 gives pure green, and each
	 * updateMultiplier call raises it by 0.01 toward white.
	 */
	float greenOffset = 255; 
	public boolean usesMultiplier = false;
	
	/// Scale stuff
	public float scale = 1.0f;
	/**
	 * Clamp range for scale, with x as the minimum and y as the maximum.
	 */
	public LVector2 maxScale = new LVector2(1,5);
	
	
	public PlayerEvent playerEvent; 
	
	private int playerNum;
	
	public LController controller;
	
	/**
	 * Copies of the starting caps, taken in the constructor so that speed boost expiry can restore
	 * them.
	 */
	public LVector2 defaultVelocity; public LVector2 defaultAcceleration;
	

	public static enum PlayerState{
		normal,
		carryingBag
	}
	
	 Timer footStepTimer;
	 
	 Animation walking = new Animation(Arrays.asList(new Rectangle( 0,2, 42, 62),
				new Rectangle(45,2, 42, 62)));
	 Animation carryingBag = new Animation(Arrays.asList(new Rectangle( 86,2, 65, 62),
				new Rectangle(152,2, 65, 62)));
	 
	 Animation currentAnim;
	
	 public Notification notif;
	 
	LFont multiplierText;
	
	CollisionRect collisionRect;
	
	public void setPlayerEventHandle(PlayerEvent handle){
		playerEvent = handle;
	}
	
	public interface PlayerEvent{
		public void BagPlaced(Bag bag);
	} 
	
	/**
	 * Attaches the notification and multiplier text as children so they follow the player. It also
	 * registers a collision rect whose handler drives every pickup and deposit; kill unregisters
	 * it.
	 */
	public Player(String playerName, int playerNum){
		super("Swindler");
		this.addTag("Player");
		
		this.playerNum = playerNum;
		controller = new LController(playerNum);
		this.defaultVelocity = new LVector2(maxVelocity.x, maxVelocity.y);
		this.defaultAcceleration = new LVector2(maxAcceleration.x, maxAcceleration.y);
		
		origin = new LVector2(10,27);
		
		this.notif = new Notification();
		notif.setPosition(new LVector2(35,-75));
		notif.setParent(this);
		
		multiplierText = new LFont("PirateWriter_L");
		multiplierText.setPosition(new LVector2(-60,-70));
		multiplierText.shadow = true;
		multiplierText.setParent(this);
		multiplierText.setMessage("10 X");
		
		this.collisionRect = new CollisionRect(-10,20,30,70);
		collisionRect.setParent(this);
		collisionRect.addTag("ObjBox");
		// Runs for each overlap. Notifications are reissued with a short duration so a prompt
		// lasts only while overlapping, and getButton is checked during the overlap to confirm the
		// action.
		collisionRect.setCollisionHandle(new CollisionRect.CollisionEvent(){
			public void CollisionOccured(CollisionRect other) {
				LEntity parent = other.getParent();
				if(parent == null)
					return;
				
				if(state == PlayerState.normal){
					if(parent.hasTag("Bag")){
						Bag bag = (Bag)parent;
						// Only closed bags can be taken. Killing the bag removes it from the
						// world, while the state and typeCarrying fields remember what was picked
						// up.
						if(bag.state == Bag.BagState.closed){
							notif.setNotification(Notification.NotifType.OButton, 100);
							if(controller.getButton(KeyEvent.KEYCODE_BUTTON_A)){
								bag.kill();
								state = PlayerState.carryingBag;
								typeCarrying = bag.carryingType;
							}
						}
					}
					else if(parent.hasTag("Item") && parent.hasTag("Chili")){
						Chili chili = (Chili)parent;
						notif.setNotification(Notification.NotifType.YButton, 100);
						if(controller.getButton(KeyEvent.KEYCODE_BUTTON_Y)){
							sprite.color = new LColor(255,0,0,255);
							chili.kill();
							// Against the default caps this gives 900 velocity and 50 acceleration
							// for 10000 timer units. The call does nothing if a boost is already
							// running.
							giveSpeedBoost(new LVector2(500,500), new LVector2(30,30), 10000);
						}
					}
				}
				else if(state == PlayerState.carryingBag){
					if(parent.hasTag("Barrel")){
						// Objects tagged Barrel are cast to DepositSpot. The deposit happens only
						// while its captive bag has room.
						if(((DepositSpot)parent).captiveBag.canHoldMore()){
							notif.setNotification(Notification.NotifType.OButton, 100);
							if(controller.getButton(KeyEvent.KEYCODE_BUTTON_A)){
								setState(PlayerState.normal);
								((DepositSpot)parent).captiveBag.addCaptive(typeCarrying);
								LMusicManager.getMM().playSound("Barrel_Thud");
							}
						}
					}
					else if(parent.hasTag("Sheriff")){
						// Touching the sheriff while carrying drops the carried bag without
						// depositing it and resets the multiplier to 1.
						notif.setNotification(Notification.NotifType.Exclaim, 2000);
						setState(PlayerState.normal);
						resetMult();
					}
					else if(parent.hasTag("ChefTable")){
						ChefTable table = (ChefTable)parent;
						// The table must be set up and have room. Depositing also opens its menu
						// for the carried type.
						if(table.isSetUp){
							if(table.captiveBag.canHoldMore()){
								notif.setNotification(Notification.NotifType.OButton, 100);
								if(controller.getButton(KeyEvent.KEYCODE_BUTTON_A)){
									setState(PlayerState.normal);
									table.captiveBag.addCaptive(typeCarrying);
									table.popUpMenu(typeCarrying);
								}
							}
						}
					}
				}
			}});
		
		LCollisionManager.getCM().registerObj(collisionRect);
	}
	
	public void update(GameTime gameTime) {
		super.update(gameTime);
		// Created on the first update. giveSpeedBoost resets this timer, so it relies on update
		// having run at least once.
		if(speedBoostTimer == null)
			speedBoostTimer = new Timer(gameTime);
		
		if(hasSpeedBoost){
			if(speedBoostTimer.getElapsed() >= speedBoostLength){
				hasSpeedBoost = false;
				sprite.color = new LColor(256,256,256,256);
				maxVelocity = new LVector2(defaultVelocity.x, defaultVelocity.y);
				maxAcceleration = new LVector2(defaultAcceleration.x, defaultAcceleration.y);
			}
		}
		speedBoostTimer.Tick(gameTime);
		
		if(state == PlayerState.normal)
			currentAnim = walking;
		else if(state == PlayerState.carryingBag)
			currentAnim = carryingBag;
		
		if(footStepTimer == null)
			footStepTimer = new Timer(gameTime);
		
		footStepTimer.Tick(gameTime);
		// Moving faster than 1 on either axis plays the animation and repeats the footstep sound
		// each time footSkip is exceeded.
		if(Math.abs(velocity.x) > 1 || Math.abs(velocity.y) > 1){
			currentAnim.UnPause();
			if(footStepTimer.getElapsed() > footSkip){
				LMusicManager.getMM().playSound("Footsteps", 1,1);
				footStepTimer.reset();
			}		
		}
		else
			currentAnim.Pause();
		
		// At velocity (17.2, 0), 200 / 17.2 / 2 ≈ 5.8, which is clamped up to 20.
		currentAnim.frameRate = (int) LHelper.Clamp(200 / (velocity.x + velocity.y)/2, 20, 300);
		
		// A velocity of exactly 0.5 leaves the facing unchanged.
		if(velocity.x > .5f)
			sprite.flipHorizontal = true;
		else if(velocity.x < .5f)
			sprite.flipHorizontal = false;
		
		sprite.sourceRect = currentAnim.getCurrentFrame();
		sprite.useSSheet = true;
		
		currentAnim.Update(gameTime);
		
		// The position moves before input is read, so stick changes reach the position one frame
		// later.
		movePos(velocity.x, velocity.y);
		
		updateControls(gameTime);
		
		// With full right stick, acceleration.x is 20. From rest, (0 + 20) × 0.68 = 13.6, then ×
		// 0.68 = 9.25. The steady state solves v = (v + 20) × 0.4624, about 17.2, well under the
		// 400 cap.
		velocity.add(acceleration);
		velocity = velocity.multiply(friction);
		acceleration = velocity.multiply(friction);
		
		velocity.x = LHelper.Clamp(velocity.x, -maxVelocity.x, maxVelocity.x);
		velocity.y = LHelper.Clamp(velocity.y, -maxVelocity.y, maxVelocity.y);
		
		acceleration.x = LHelper.Clamp(acceleration.x, -maxAcceleration.x, maxAcceleration.x);
		acceleration.y = LHelper.Clamp(acceleration.y, -maxAcceleration.y, maxAcceleration.y);

		velocity.x *= (friction.x);
		velocity.y *= (friction.y);
		
		acceleration = new LVector2(0,0);
		
		// update only hides the text; only updateMultiplier makes it visible.
		if(!usesMultiplier){
			multiplierText.isVisible = false;
		}
		
	}
	
	/**
	 * bounds.x is the minimum and bounds.y the maximum.
	 */
	public void restrictXPos(LVector2 bounds){
		this.position.x = LHelper.Clamp(this.position.x, bounds.x, bounds.y);
	}
	public void restrictYPos(LVector2 bounds){
		this.position.y = LHelper.Clamp(this.position.y, bounds.x, bounds.y);
	}
	
	public void setState(PlayerState state){
		this.state = state;
	}
	
	protected void updateControls(GameTime gameTime){
		
		if(this.controller != null){
			controller.startOfFrame();
			controller.update();
			// A dead zone of 0.15 filters stick drift. Full tilt adds the whole maxAcceleration on
			// that axis.
			if(Math.abs(controller.getAxisValue(MotionEvent.AXIS_X)) > .15)
				acceleration.x += controller.getAxisValue(MotionEvent.AXIS_X) * maxAcceleration.x;
			if(Math.abs(controller.getAxisValue(MotionEvent.AXIS_Y)) > .15)
				acceleration.y += controller.getAxisValue(MotionEvent.AXIS_Y) * maxAcceleration.y;
			
			if(controller.isButtonClicked(KeyEvent.KEYCODE_BUTTON_X)){
				placeBag();
			}
			
			
			controller.bottomUpdate();
		}
		else{
			// Without a controller the player is pushed right by 5 every frame.
			acceleration.x += 5.0f;
		}
	}
	
	public void setBagCount(int count){
		this.bagCount = count;
	}
	
	public void placeBag(){
		if(bagEnabled && bagCount < maxBags){
			Bag bag = new Bag();
			bag.loadTexture(LTextureManager.getTM());
			// The bag is parented to the player's parent rather than to the player, so it stays
			// where it was dropped.
			bag.setParent(this.Parent);
			bag.setPosition(new LVector2(position.x, position.y));
		
			if(playerEvent != null){
				playerEvent.BagPlaced(bag);
			}
		}
	}
	
	public void giveSpeedBoost(LVector2 velIncrease, LVector2 accIncrease, int howLong){
		// Boosts do not stack or extend. A second chili during a boost changes only the sprite
		// color.
		if(hasSpeedBoost == false){
			maxVelocity.add(velIncrease);
			this.speedBoostLength = howLong;
			maxAcceleration.add(accIncrease);
			speedBoostTimer.reset();
			this.hasSpeedBoost = true;
		}
	}
	
	/**
	 * Meant to be called once per frame. A new multiplier above 1 adds 1 to scale and turns the
	 * text green. Later calls shrink scale by 0.1 per call and whiten the text by 0.01. For
	 * example, 2 → 3 takes scale from 1 to 2 and back to 1 in about ten calls.
	 */
	public void updateMultiplier(int mult){
		
		if(this.usesMultiplier){
			multiplierText.setMessage(String.valueOf(mult) + " X");
			
			if(greenOffset < 255){
			}
			greenOffset += .01f;
			
			if(scale > 1)
				scale -= 0.1f;
			
			if(mult <= 1)
				multiplierText.isVisible = false;
			else{
				multiplierText.isVisible = true;
				
				if(mult != lastMult){
					greenOffset = 0;
					scale += 1.0f;
					lastMult = mult;
				}
			}
			
			multiplierText.color =  new LColor((int) greenOffset, 255, (int)greenOffset, 255);
			
			if(sprite != null)
				sprite.scale = scale;
			
			// The clamp runs after sprite.scale is set, so scale 5 bumped to 6 is drawn once at 6
			// before being stored as 5.
			scale = LHelper.Clamp(scale, maxScale.x, maxScale.y);
		}
		else{
			multiplierText.isVisible = false;
		}
		
	}
	
	public void resetMult(){
		this.currentMultiplier = 1;
	}
	
	
	public void loadTexture(LTextureManager tManager){
		super.loadTexture(tManager);
	}
	
	
	public void kill(){
		super.kill();
		LCollisionManager.getCM().unregisterObj(this.collisionRect);
	}
	
	/**
	 * Plain snapshot of the fields needed to rebuild a player; movement, boost and multiplier
	 * values are not kept.
	 */
	public static class PlayerData{
		public int gold;
		public int nextGoldTier;
		public LVector2 playerPosition;
		public PlayerState state;
		public NPC.Type typeCarrying;
		public boolean bagEnabled;
		public int playerNum;
		public String texName;
		
		public PlayerData(){
			
		}
		
		public PlayerData(Player p){
			UpdateData(p);
		}
		
		/**
		 * The rebuilt player constructs a fresh controller and registers a new collision rect, so
		 * it is live as soon as it returns.
		 */
		public static Player HarvestPlayer(PlayerData data){
			Player p = new Player(data.texName, data.playerNum);
			p.gold = data.gold;
			p.nextGoldTier = data.nextGoldTier;
			p.setPosition(data.playerPosition);
			p.setState(data.state);
			p.typeCarrying = data.typeCarrying;
			p.bagEnabled = data.bagEnabled;
			return p;
		}
		
		public void UpdateData(Player p){
			this.gold = p.gold;
			this.nextGoldTier = p.nextGoldTier;
			this.playerPosition = p.getLocalPosition();
			this.state = p.state;
			this.typeCarrying = p.typeCarrying;
			this.bagEnabled = p.bagEnabled;
			this.playerNum = p.playerNum;
			this.texName = p.textureName;
		}
	}
}
