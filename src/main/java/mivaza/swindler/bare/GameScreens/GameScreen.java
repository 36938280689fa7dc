/*
 * Runs one timed round of the game. Init builds the scene under BASENODE: a sheriff, ten starting
 * NPCs, the player, a chef crew member, one barrel and one moving crate, plus the clock and a red
 * overlay on the HUD. Update then drives each frame: it spawns citizens and deposit spots on
 * random timers and turns full captive bags into gold through addToWorldBag. It also advances a
 * state machine from fadingIn through droppingIn, start and playing to menuDrop, where the finish
 * screen appears and button O fades to the HUB screen. Entities are found by walking BASENODE's
 * children and checking tags, and worldBag collects every cashed bag for the finish screen.
 */
package mivaza.swindler.bare.GameScreens;

import UI.FinishScreen;
import UI.ParticleText;
import UI.TierAchievementUI;

import android.util.Log;

import com.example.newantest.GameTime;
import com.example.newantest.LCamera;
import com.example.newantest.LColor;
import com.example.newantest.LDrawable;
import com.example.newantest.LEntity;
import com.example.newantest.LGameScreen;
import com.example.newantest.LHelper;
import com.example.newantest.LScreenManager;
import com.example.newantest.LTextureManager;
import com.example.newantest.LVector2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import mivaza.swindler.bare.Bag;
import mivaza.swindler.bare.CaptiveBag;
import mivaza.swindler.bare.DepositSpot;
import mivaza.swindler.bare.DrawableTimer;
import mivaza.swindler.bare.HUD_D;
import mivaza.swindler.bare.LCollisionManager;
import mivaza.swindler.bare.LMusicManager;
import mivaza.swindler.bare.MovingDepositSpot;
import mivaza.swindler.bare.NPC;
import mivaza.swindler.bare.Player;
import mivaza.swindler.bare.Sheriff;
import mivaza.swindler.bare.Timer;
import mivaza.swindler.bare.Wings;
import mivaza.swindler.bare.World;
import mivaza.swindler.crew.Chef;
import mivaza.swindler.crew.CrewMember;

import tv.ouya.console.api.OuyaController;

public class GameScreen implements LGameScreen
{
	
	/**
	 * Phases of a round, advanced in this order by the switch at the end of Update; menuDrop is
	 * the last phase within this screen.
	 */
	public enum GameplayState{
		fadingIn,
		droppingIn,
		start,
		playing,
		menuDrop
	}
	
	/**
	 * Not a point: x is the left world edge and y the right edge. The player wraps between them,
	 * and citizens and moving crates spawn at them.
	 */
	public static LVector2 worldBounds = new LVector2(-800,3000);
	/**
	 * Camera y target during start; playing aims 100 below it, at -420.
	 */
	float yTarget = -320;
	private LEntity BASENODE;
	HUD_D hud;
	
	/**
	 * Recreated on every replaceDeadPlayer call and filled from the player while the player is
	 * still among BASENODE's children.
	 */
	Player.PlayerData failSafePlayer;
	
	private LCamera camera;
	/**
	 * When true and a controller is present, A returns to a fresh MenuScreen and Y spawns an NPC
	 * at the player on every frame the button reads as held.
	 */
	boolean DEBUG = false;
	
	public List<Sheriff> sheriffs = new ArrayList<Sheriff>();
	DrawableTimer clockTimer;
	
	public Player player;
	
	//Drawables
	LDrawable start;
	Timer introTimer;
	FinishScreen finish;
	
	int level = 1;
	
	//Environmental variables
	int maxCitizen = 20; //how many citizens on screen at one time
	Timer citizenTimer;
	
	/**
	 * End point checked against the clock timer; NextGoldTier raises it by the same bonus it adds
	 * to the clock, so the end check and the clock stay aligned.
	 */
	int gameLength = 180;
	
	CrewMember crewMember;

	LDrawable redVein;
	
	LHelper.SpriteBehaviors redGlow = LHelper.SpriteBehaviors.Glow();
	
	public World world = new World();
	
	Timer countDownSound;
	/**
	 * Gap between countdown ticks near the end of the round; it shrinks by 10 after each tick, so
	 * the ticking speeds up.
	 */
	int timeBetweenTicks = 2000;
	
	//world bag holds all saved npcs
	CaptiveBag worldBag = new CaptiveBag();
	
	Timer barrelTimer;
	
	int multiplierThreshold = 2;
	
	int capturedSinceCaught = 0;
	
	/**
	 * Elapsed threshold for the next citizen spawn; it is redrawn after each spawn from
	 * nextCitizenRange, giving a value from 200 up to 1100.
	 */
	int nextCitizen = 1000; //when to spawn the next citizen
	LVector2 nextCitizenRange = new LVector2(200,1100);
	
	GameplayState gState = GameplayState.fadingIn;
	
	public GameScreen()
	{
		
	}
	
	@Override
	public void Init() {
		BASENODE = new LEntity();
		
		camera = new LCamera();
		
		// Only one sheriff is made, but Update loops over the list.
		Sheriff sheriff = new Sheriff();
		sheriff.setPosition(new LVector2(300,-75));
		sheriff.setParent(BASENODE);
		sheriffs.add(sheriff);
		
		hud = new HUD_D();
		
		start = new LDrawable("Start_Text");
		finish = new FinishScreen();
		
		List<NPC> npcs = new ArrayList<NPC>();
		
		for(int x = 0; x <10; x++)
		{
			// x falls in [-500,500) and y in [-50,50). Unlike NPCs spawned later, these get no
			// loadTexture call here; LoadTextures calls loadTexture on BASENODE instead.
			npcs.add(new NPC(new LVector2((float) ((Math.random()-0.5)*1000), (float) ((Math.random()-0.5)*100))));
		}
		
		for(NPC npc : npcs)
		{
			npc.setParent(BASENODE);
		}
		
		player = new Player("PlayerOne",0);
		player.setParent(BASENODE);
		// Starts far above the ground at y -2800 so droppingIn can bring it down to y -100.
		player.setPosition(new LVector2(800,-2800));
		
		player.usesMultiplier = true;
		
		player.setUpdateEvent(new LEntity.UpdateEvent(){
			public void Update(GameTime gameTime)
			{
				
				
			}
		});
			
		
		// Final so the anonymous handler can use it; each bag the player places is passed to the
		// chef.
		final Chef chef = new Chef();
		crewMember = chef;
		crewMember.setParent(BASENODE);
		player.setPlayerEventHandle(new Player.PlayerEvent(){
			public void BagPlaced(Bag bag)
			{
				chef.playerPlacedBag(bag);
			}
		});
		
		// One barrel and one moving crate exist from the start; UpdateBags adds more every 9000 of
		// elapsed time.
		addBarrel();
		addMovingCrate();
		
		clockTimer = new DrawableTimer(gameLength); 
		clockTimer.setPosition(new LVector2(HUD_D.getScreenCenter().x-1400,500));
		clockTimer.setParent(HUD());
		
		redVein = new LDrawable("Red_Overlay");
		redVein.setPosition(new LVector2(0,0));
		redVein.setParent(HUD());
		
		// Starting camera depth; the right stick changes it during Update.
		camera.position.z = -1350;
		
		
		
		try {
			// Blocks the calling thread for two seconds before Init returns; an interrupt only
			// prints the stack trace.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void Update(GameTime gameTime) {
		
		// All input comes from player 0's controller. With none connected, citizen spawning, zoom,
		// HUD refresh and the overlay and table-shake logic are skipped that frame, while the rest
		// of Update still runs.
		OuyaController c = OuyaController.getControllerByPlayer(0);
		if(c != null)
		{
			
			if(DEBUG)
			{
			
				if(c.getButton(OuyaController.BUTTON_A))
				{
					LScreenManager.getSM().ExitScreen();
					LScreenManager.getSM().clearStack();
					LCollisionManager.getCM().clearAllObjs();
					LScreenManager.getSM().LoadScreen(new MenuScreen());
				}
				
				if(c.getButton(OuyaController.BUTTON_Y))
				{
					Log.d("NPC","Creating NPC!");
					NPC npc = new NPC(new LVector2(player.getPosition().x, player.getPosition().y));
					
					npc.loadTexture(LTextureManager.getTM());
					npc.setParent(BASENODE);
					
				}
			}
			
			if(citizenTimer == null)
			{
				// Created lazily because Init receives no GameTime.
				citizenTimer = new Timer(gameTime);
			}
			
			citizenTimer.Tick(gameTime);
			if(citizenTimer.getElapsed() > nextCitizen)
			{
				Random ran = new Random();
				
				// Example: nextFloat 0.5 gives 0.5*900+200 = 650.
				nextCitizen = (int)((ran.nextFloat()* (nextCitizenRange.y-nextCitizenRange.x))+nextCitizenRange.x);
				// addNPC still declines when maxCitizen citizens exist, but the timer resets
				// either way.
				addNPC();
				citizenTimer.reset();
			}
			
			// Dead zone of 0.1; this if guards only the next statement, which moves z by 25 per
			// unit of stick, with the sign inverted.
			if(Math.abs(c.getAxisValue(OuyaController.AXIS_RS_Y))>.1)
			
			camera.position.z += -c.getAxisValue(OuyaController.AXIS_RS_Y)*25;
			
			
			hud.updateData(player);
			
			
			
			// Scale and glow are applied only once the overlay's sprite has loaded.
			if(redVein.sprite != null)
			{
				redVein.sprite.scale = 2.7f;
				redGlow.update(redVein.sprite,2);
			}
			
			// For the chef, the overlay shows only while the table holds a child tagged
			// Tremor_Bait; the check below hides it for any other crew member.
			if(crewMember.hasTag("Chef"))
			{
				if(((Chef) crewMember).table.hasChildWithTag("Tremor_Bait"))
				{
					
					redVein.isVisible = true;
				}
				else
				{
					
					redVein.isVisible = false;
				}
				
				((Chef) crewMember).table.UpdateCameraShake(camera);
			}
			else if(crewMember.hasTag("Jimmy"))
			{
				
			}
			if(!crewMember.hasTag("Chef"))
			{
				redVein.isVisible = false;
			}
			
			// The left stick pans the camera directly each frame, on top of whatever target the
			// state machine sets.
			camera.position.x += c.getAxisValue(OuyaController.AXIS_LS_X);
			camera.position.y += c.getAxisValue(OuyaController.AXIS_LS_Y);
		}
		
		// Runs every frame in every phase, even without a controller.
		for(Sheriff sheriff : sheriffs)
		{
			sheriff.UpdateRelationToPlayer(player);
			sheriff.UpdateSpeedWithMultiplier(player.currentMultiplier);
		}
		
		UpdateBags(gameTime);
		
		
		// Re-adds the player to BASENODE if it has left, before BASENODE updates.
		replaceDeadPlayer();
		world.update(gameTime, camera);
		
		BASENODE.update(gameTime);
		
		// Counts only bags in the flat state.
		player.setBagCount(openBagCount());
		
		// Keeps the multiplier at 1 or more before it is pushed to the player.
		if(player.currentMultiplier <= 0)
		{
			player.currentMultiplier =1;
		}
		
		player.updateMultiplier(player.currentMultiplier);
		
		switch(gState){
		
			case fadingIn:
				
				// Holds the camera over the player at y -1500 until the screen manager leaves
				// fadeIn; music is stopped on each frame of this phase.
				camera.setTarget(new LVector2(player.getPosition().x, -1500),new LVector2(400,1600));
				
				if(LScreenManager.getSM().getFadeState() != LScreenManager.FadeState.fadeIn)
				{
					gState = GameplayState.droppingIn;
				}
				
				LMusicManager.getMM().stop();
				break;
			case droppingIn:
				
				camera.maxAcceleration = new LVector2(2,5);
				camera.maxVelocity = new LVector2(10,100);
				
				// The camera chases only while the player's y is greater than the camera's.
				if(player.getPosition().y > camera.position.y)
					camera.chaseTarget(new LVector2(player.getPosition().x, player.getPosition().y), 7);
				
				// Adds to the player's y acceleration each frame, with x velocity zeroed so the
				// drop stays straight; the chef is kept 10 units to the side.
				player.acceleration.y += 5;
				player.maxAcceleration.y = 10;
				player.maxVelocity.y = 200;
				player.friction.y = .98f;
				
				player.velocity.x = 0;
				
				crewMember.setPosition(new LVector2(player.getPosition().x+10,player.getPosition().y));
				
				// The player stops at -100 first; the phase changes only once the camera also
				// reaches -100, so the knife sound plays once.
				if(player.getPosition().y >= -100)
				{
					player.acceleration.y = 0;
					player.velocity.y = 0;
					player.friction.y = .68f;
					
					if(camera.position.y >= -100)
					{
						camera.velocity.y *= 0;
						camera.acceleration.y *= -1;
						
						gState = GameplayState.start;
						
						LMusicManager.getMM().playSound("Start_Knife",1,1);
						
					}
					
				}
				
				
				
				break;
			case start:
				
				camera.chaseTarget(new LVector2(player.getPosition().x,yTarget), 10, gameTime);
				camera.friction.y = .6f;
				
				// On the first frame of start, the start text is attached to the HUD, loading its
				// texture if needed; it is killed once introTimer passes 2000.
				if(start.getParent() == null)
				{
					if(start.sprite == null)
						start.loadTexture(LTextureManager.getTM());
					
					start.setPosition(HUD_D.getScreenCenter().minus(new LVector2(600,100)));
							hud.addChild(start);
				}
				
				if(introTimer == null)
					introTimer = new Timer(gameTime);
				
				introTimer.Tick(gameTime);
				
				if(introTimer.getElapsed() >2000)
				{
					start.kill();
					gState = GameplayState.playing;
				}
				
				
				if(crewMember.hasTag("Chef"))
				{
					// Pushes the chef along x and y on each frame of this phase.
					crewMember.moveProp.acceleration.x +=3;
					crewMember.moveProp.acceleration.y -=3;
				}
				
				LMusicManager.getMM().playSong("Gameplay_Diddy", true);
				
				break;
			case playing:
				
				// Aims 100 below yTarget, as noted on the field.
				camera.setTarget(new LVector2(player.getPosition().x, yTarget-100),new LVector2(400,1600),gameTime);
			
				//wrap the player around the world edges
				if(player.getPosition().x < worldBounds.x)
				{
					// Wraps around the edges: x -801 becomes 3000, and x 3001 becomes -800.
					player.setPosition(new LVector2(worldBounds.y, player.getPosition().y));
				}
				
				else if(player.getPosition().x > worldBounds.y)
				{
					player.setPosition(new LVector2(worldBounds.x, player.getPosition().y));
				}
				
				// Player and sheriff y are clamped to [-195, 70].
				player.setPosition(new LVector2(player.getPosition().x, LHelper.Clamp(player.getPosition().y, -435+240, 70)));
				
				for(Sheriff s : sheriffs)
				{
					s.setPosition(new LVector2(s.getPosition().x,LHelper.Clamp(s.getPosition().y, -435+240, 70)));
				}
				
				if(crewMember.hasTag("Chef"))
				{
					
					((Chef)crewMember).setUpTable();
					
				}
				
				// At most one tier per frame; since nextGoldTier triples each time, a large gain
				// reaches later tiers on later frames.
				if(player.gold >= player.nextGoldTier)
				{
					NextGoldTier();
				}
				
				
				clockTimer.Tick(gameTime);
				
				// Clock ticks start 10 before gameLength and repeat every timeBetweenTicks.
				if(Timer.isOver(clockTimer.timer, gameLength-10))
				{
					if(countDownSound == null)
						countDownSound = new Timer(gameTime);
					
					countDownSound.Tick(gameTime);
					
					if(countDownSound.getElapsed() > timeBetweenTicks)
					{
						LMusicManager.getMM().playSound("Clock_Faster",1,1);
						countDownSound.reset();
						timeBetweenTicks -=10;
					}
				}
				
				
				
				
				// Reaching gameLength hides and kills the clock; the state change makes the finish
				// song start once.
				if(Timer.isOver(clockTimer.timer, gameLength))
				{
					gState = GameplayState.menuDrop;
					clockTimer.setVisible(false);
					clockTimer.kill();
					
					LMusicManager.getMM().playSong("Finish_Diddy", false);
				}
				
				
				break;
			case menuDrop:
				// The finish screen is attached once, but setData runs every frame so it keeps
				// current values.
				if(finish.getParent() == null)
				{
					finish.setParent(hud);
					finish.setPosition(new LVector2(0,0));
					
					if(finish.sprite == null)
					finish.loadTexture(LTextureManager.getTM());
				}
				
				finish.setData(player, worldBag);
				
				// Leaving needs an O click, the finish screen in its final state and no fade in
				// progress, so presses during the fade don't start another screen.
				if(player.controller.isButtonClicked(OuyaController.BUTTON_O) && finish.finishState == FinishScreen.FinishState.finalState && LScreenManager.getSM().getFadeState() == LScreenManager.FadeState.idle)
				{
					LScreenManager.getSM().FadeTo(new HUBScreen(), 3);
				}
				break;
		
		
		}
		
	}
	
	
	
	
	/**
	 * Spawns one citizen at a world edge, heading toward the other edge, unless maxCitizen are
	 * already present. ranDir ranges 0..99; values above 50 pick the left edge heading right,
	 * otherwise the right edge heading left.
	 */
	public void addNPC()
	{
		if(npcCount() < maxCitizen)
		{
			int ranDir = (int)(Math.random()*100);
			
			// (random-1)*230 lies in [-230,0) and the cast truncates toward zero, so ranY ranges
			// -220..10. Example: random 0.5 gives -115, then -105.
			int ranY =  (int)((Math.random()-1)*230)+10;
			NPC citizen = null;
			
			
			
			if(ranDir >50)
			{
				citizen = new NPC(new LVector2(worldBounds.x, ranY));
				citizen.loadTexture(LTextureManager.getTM());
				citizen.setParent(BASENODE);
				citizen.setDirection(NPC.Direction.right);
			}
			else
			{
				citizen = new NPC(new LVector2(worldBounds.y, ranY));
				citizen.loadTexture(LTextureManager.getTM());
				citizen.setParent(BASENODE);
				citizen.setDirection(NPC.Direction.left);
			}
			
		}
	}
	
	public void addBarrel()
	{
		// random*3800-790 truncated gives x from -790 up to 3009. The barrel appears at y -2200
		// and drops to ranY, which is computed as in addNPC.
		int ranX = (int)((Math.random())*(worldBounds.y-worldBounds.x)+worldBounds.x+10);
		int ranY = (int)((Math.random()-1)*230)+10;
	
		DepositSpot depositSpot = new DepositSpot();
		
		depositSpot.setPosition(new LVector2(ranX,-2200));
		depositSpot.loadTexture(LTextureManager.getTM());
		depositSpot.startsDropping = true;
		depositSpot.dropYCoord = ranY; 
		depositSpot.setParent(BASENODE());
		
		
	}
	
	public void addMovingCrate()
	{
		
		int ranY = (int)((Math.random()-1)*230)+10;
		// Values below 50 start at the left edge heading right; the rest start at the right edge
		// heading left.
		int ranX = (int)(Math.random()*100);
		int percentToRight = 50;
		if(ranX <percentToRight)
		{
			MovingDepositSpot mDepSpot = new MovingDepositSpot();
			mDepSpot.loadTexture(LTextureManager.getTM());
			mDepSpot.setDirection(NPC.Direction.right);
			mDepSpot.setPosition(new LVector2(worldBounds.x, ranY));
			
			mDepSpot.setParent(BASENODE());
		}
		
		else
		{
			MovingDepositSpot mDepSpot = new MovingDepositSpot();
			mDepSpot.loadTexture(LTextureManager.getTM());
			
			mDepSpot.setPosition(new LVector2(worldBounds.y, ranY));
			mDepSpot.setDirection(NPC.Direction.left);
			mDepSpot.setParent(BASENODE());
		}
		
	}
	
	public int npcCount()
	{
		int count = 0;
		
		// Counts the children of BASENODE tagged Citizen, which is what maxCitizen limits.
		for(LEntity entity: BASENODE().getChildren())
		{
			if(entity.hasTag("Citizen"))
			{
				count++;
			}
		}
		
		return count;
	}
	
	public int barrelCount()
	{
		int count = 0;
		
		for(LEntity entity: BASENODE().getChildren())
		{
			if(entity.hasTag("Barrel"))
			{
				count++;
			}
		}
		
		return count;
	}
	
	public void replaceDeadPlayer(){
		boolean hasPlayer = false;
		
		//replace player
		
		failSafePlayer = new Player.PlayerData();
		
		// Looks for any child tagged Player.
		for(LEntity entity: BASENODE().getChildren())
		{
			if(entity.hasTag("Player"))
			{
				hasPlayer = true;
				break;
			}
		}
		
		
		if(hasPlayer)
		{
			failSafePlayer.UpdateData(player);
		}
		
		else
		{
			// Re-attaches the same player object rather than creating a new one.
			BASENODE.addChild(player);
		}
	}
	
	public int openBagCount(){
		int count = 0;
		
		for(LEntity child: BASENODE().getChildren())
		{
			if(child.hasTag("Bag"))
			{
				if(((Bag)child).state == Bag.BagState.flat)
					count++;
			}
		}
		
		return count;
		
	}
	
	
	/**
	 * Triples the gold goal; for example, 1000 becomes 3000. It adds the tier bonus to both
	 * gameLength and the clock, raises the multiplier by 10 and shows a tier banner on the HUD.
	 */
	public void NextGoldTier()
	{
		player.nextGoldTier *= 3;
		gameLength+=player.goldTierTimeBonus;
		clockTimer.addTime(player.goldTierTimeBonus);
		player.currentMultiplier +=10;
		
		player.tierNumber++;
		
		TierAchievementUI achieve = new TierAchievementUI(player.nextGoldTier,TierAchievementUI.AchievementIcon.Invisibility,4200, player.tierNumber);
		achieve.setPosition(new LVector2(100,50));
		achieve.loadTexture(LTextureManager.getTM());
		achieve.setParent(HUD());
		
		LMusicManager.getMM().playSound("Trumpet_Fanfare", 1, 1);
	}
	
	
	/**
	 * Every 9000 of elapsed time, spawns a moving crate with 30% odds or a barrel otherwise. It
	 * then cashes the chef table's tremor belly, flies full barrels away, and kills wagons that
	 * pass the far edge, cashing them only if full.
	 */
	public void UpdateBags(GameTime gameTime)
	{
		
		if(barrelTimer == null)
		{
			barrelTimer = new Timer(gameTime);
		}
		

		barrelTimer.Tick(gameTime);
		
		int timeForBarrel = 9000;
		
		if(barrelTimer.getElapsed() > timeForBarrel)
		{
			Random generator = new Random();
			
			if(generator.nextInt(100) < 30)
			{
				addMovingCrate();
			}
			else
			{
				addBarrel();
			}
			
			barrelTimer.reset();
		}
		
		
		if(crewMember.hasTag("Chef"))
		{
			
			if(((Chef)crewMember).table.hasTremorBelly())
			{
				
				CaptiveBag bag = ((Chef)crewMember).table.getTremorBelly();
				// The belly is cashed, then cleared and emptied, and the flag is reset so it is
				// cashed only once.
				addToWorldBag(bag);
				((Chef)crewMember).table.getTremorBelly().clearBag();
				((Chef)crewMember).table.getTremorBelly().empty();
				
				((Chef)crewMember).table.hasTremorBelly = false;
			}
		}
		
		for(LEntity child : BASENODE().getChildren())
		{
			
			if(child.hasTag("Barrel"))
			{
				if(!child.hasTag("Wagon"))
				{
					DepositSpot barrel = (DepositSpot)child;
					// isFlying makes each full barrel cash once and get wings once.
					if(!barrel.captiveBag.canHoldMore() && !barrel.isFlying)
					{
						
						addToWorldBag(barrel.captiveBag);
						
						Wings.AddWings(barrel, new LVector2(-22,0));
						
						barrel.isFlying = true;
						
					}
				}
				
				else
				{
					MovingDepositSpot wagon = (MovingDepositSpot)child;
					if(wagon.currentDirection == NPC.Direction.right)
					{
						if(!wagon.captiveBag.canHoldMore() && wagon.getPosition().x > worldBounds.y)
						{
							addToWorldBag(wagon.captiveBag);
						
							wagon.kill();
						}
						else if(wagon.getPosition().x > worldBounds.y)
						{
							wagon.kill();
						}
					}
					else if(wagon.currentDirection == NPC.Direction.left)
					{
						if(!wagon.captiveBag.canHoldMore() && wagon.getPosition().x < worldBounds.x)
						{
							addToWorldBag(wagon.captiveBag);
							wagon.kill();
						}
						else if(wagon.getPosition().x < worldBounds.x)
						{
							wagon.kill();
						}
					}
				}
				
			}
		}
	}

	
	
	public void addToWorldBag(CaptiveBag bag)
	{
		
				// Every bag gives a flat 50. The bag type then sets a factor, and some types raise
				// the multiplier before the contents are counted, so the contents use the raised
				// multiplier.
				int prevGold = player.gold;
				player.gold += 50;
					
				
				int specialMult = 1;
				switch(bag.bagType)
				{
				case normal:
					specialMult = 1;
					break;
				case golden:
					
					specialMult = 2;
					player.currentMultiplier+=2;
					
					break;
				case wagon:
					
					specialMult = 3;
					player.currentMultiplier+=1;
					
					break;
					
				case goldenWagon:
					specialMult = 4;
					player.currentMultiplier+=3;
					
					break;
				}
				
				
				
				for(CaptiveBag.NPCAbstract n: bag.getBagContents())
				{
					switch(n.type){
					case dudeOne:
					
						// Example: a normal bag holding one dudeOne with multiplier 2 gives 50 +
						// 50*1*2 = 150, and the multiplier then becomes 3.
						player.gold+= (50*specialMult)* player.currentMultiplier;
						
						break;
					case dudeTwo:
						player.gold+= (50*specialMult)* player.currentMultiplier;
						break;
					case princess_dark:
						player.gold+= (100*specialMult)* player.currentMultiplier;
						break;
					case princess_light:
						player.gold+= (110*specialMult)* player.currentMultiplier;
						
						break;
					case le_bum:
						player.gold+= (15*specialMult)* player.currentMultiplier;
						
						break;
					}
				}
			
				player.currentMultiplier++;
				
				LMusicManager.getMM().playSound("Gold_Collect");
				
				// Total gained from this bag, shown as floating text above the player.
				int newGold = player.gold - prevGold; 
				
				ParticleText showNewGold = new ParticleText("PirateWriter_S", "+"+newGold, 1100, new LVector2(0,-3));
				showNewGold.setPosition(new LVector2(-60, -150));
				showNewGold.setParent(player);
				
				// Stored so the finish screen can read every cashed bag.
				worldBag.addABag(bag);
		
	}
	
	@Override
	public void Draw(GL10 gl) {
		// The world is drawn first, so BASENODE's entities appear over it.
		world.draw(gl);
		BASENODE.draw(gl);
	}

	@Override
	public void LoadTextures() {
		BASENODE.loadTexture(LTextureManager.getTM());
		world.loadTexures(LTextureManager.getTM());
	}

	@Override
	public LEntity BASENODE() {
		return BASENODE;
	}

	@Override
	public LCamera CAMERA() {
		return camera;
	}

	@Override
	public void DeInit() {
		// Clears collision objects and kills the HUD when the screen closes.
		LCollisionManager.getCM().clearAllObjs();
		hud.kill();
	}

	@Override
	public LColor BACKCOLOR() {
		return new LColor(0,130,255,1);
	}

	@Override
	public boolean ISLOADER() {
		return false;
	}

	@Override
	public LEntity HUD() {
		return hud;
	}
	
}
