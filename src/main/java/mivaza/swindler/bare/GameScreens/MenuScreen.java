package mivaza.swindler.bare.GameScreens;

import com.example.newantest.GameTime;
import com.example.newantest.LCamera;
import com.example.newantest.LColor;
import com.example.newantest.LEntity;
import com.example.newantest.LGameScreen;
import com.example.newantest.LTextureManager;
import com.example.newantest.LVector2;

import javax.microedition.khronos.opengles.GL10;

import mivaza.swindler.bare.HUD_D;
import mivaza.swindler.bare.LCollisionManager;
import mivaza.swindler.bare.LMusicManager;
import mivaza.swindler.bare.Notification;
import mivaza.swindler.bare.PirateShip;
import mivaza.swindler.bare.Player;
import mivaza.swindler.bare.SkyWorld;

import tv.ouya.console.api.OuyaController;

/**
 * Sky scene on the pirate ship; camera, zoom and player limits depend on the ship state and
 * whether the player is on ship or cloud.
 */
public class MenuScreen implements LGameScreen
{
	private LEntity BASENODE;
	private LCamera camera;
	private PirateShip pirateShip;
	public Player player;
	public HUD_D hud;
	SkyWorld skies;
	
	//player sky state
	public enum PlayerSkyState
	{
		onShip,
		onCloud
	}
	PlayerSkyState pSkyState = PlayerSkyState.onShip;
	
	//constructor
	public MenuScreen()
	{	
	}

	@Override
	public void LoadTextures()
	{
		//load the scene graph's textures
		BASENODE.loadTexture(LTextureManager.getTM());
	}

	@Override
	public void Init()
	{
		BASENODE = new LEntity();
		camera = new LCamera();
		
		camera.position.z = -2000;  
		// Zoom may range from -4500 out to -2000.
		camera.zBounds = new LVector2(-4500,-2000);
		camera.maxAcceleration = new LVector2(3,3);
		camera.maxVelocity = new LVector2(50,50);  
		// Friction differs per axis, 0.74 on x and 0.54 on y.
		camera.friction =  new LVector2(.74f, .54f);  
		
		skies = new SkyWorld();
		pirateShip = new PirateShip();
		pirateShip.setParent(BASENODE);
		pirateShip.setPosition(new LVector2(0,50));
		
		player = new Player("PlayerOne", 0);
		// The player is a child of the ship, so its positions and limits here are relative to the
		// ship.
		player.setParent(pirateShip);
		player.setPosition(new LVector2(-359,-225));
		// Vertical acceleration is off while on the ship; docking turns it on.
		player.maxAcceleration.y = 0;
		player.bagEnabled = false;
		
		hud = new HUD_D();
		hud.setVisible(false);
				
		camera.setTarget(pirateShip.getPosition().minus(new LVector2(0, 250)));
	}
	
	
	//The next var is for the zoomCamera() method
	//  it is designed to create a bouncy pull back and forwards on the Camera
	int zoomVelocity = 0; 

	@Override
	public void Update(GameTime gameTime)
	{	
		OuyaController.getControllerByPlayer(0);
		
		// The ship is kept within ±3000 on x and ±2200 on y.
		pirateShip.restrictXPos(new LVector2(-3000,3000));
		pirateShip.restrictYPos(new LVector2(-2200,2200));
		
		
		hud.updateData(player);
		
		// Called every frame with the same song name.
		LMusicManager.getMM().playSong("Swindler_Theme_Bouncy", true);
		
		switch(pirateShip.shipState)
		{
			case floating:
			{
				if (pSkyState == PlayerSkyState.onShip)
				{	
					if(!pirateShip.missionBoard.isActive)
					{
						// The zoom direction follows dropDown: +5 per frame pulls back, -5 moves
						// in.
						camera.chaseTarget(pirateShip.getCameraPos(new LVector2(0,0)), 5);
						if(!pirateShip.dropDown)
						{
							//target pulls back
							zoomCamera(5);
						}
						else
						{													
							//target moves in
							zoomCamera(-5);
						}
						
						// zBounds is reset each frame because the mission board branch widens it
						// to -1000.
						camera.zBounds = new LVector2(-4500,-2000);
												
						player.restrictXPos(new LVector2(-360, 145));
						// Equal y bounds pin the player to the deck at -225.
						player.restrictYPos(new LVector2(-225, -225));
					}
					else
					{
						camera.chaseTarget(pirateShip.getCameraPos(new LVector2(200,300)), 5);
						
						zoomCamera(5);
						// With the board open the camera may come in as close as -1000.
						camera.zBounds = new LVector2(-4500,-1000);	
						
						player.restrictXPos(new LVector2(-130, 10));
						player.restrictYPos(new LVector2(-225, -225));
						
					}
				}
				else
				{					//target player sky position
					camera.chaseTarget(player.getPosition().minus(new LVector2(0,250)), 10f);
				}
		
				break;
			}
			case docked:
			{
				if (pSkyState == PlayerSkyState.onShip)
				{
					//target Ship position
					camera.chaseTarget(pirateShip.getCameraPos(new LVector2(0,0)), 5);
				}
				else
				{
					//target player sky position
					camera.chaseTarget(player.getPosition().minus(new LVector2(0,250)), 10f);
					
					zoomCamera(5f);
					
					//restrict in docking bay
					player.restrictXPos(new LVector2(pirateShip.dock.xBounds.x, pirateShip.dock.xBounds.y));
					player.restrictYPos(new LVector2(pirateShip.dock.yBounds.x, pirateShip.dock.yBounds.y));
						
					// Allows vertical movement while walking the dock.
					player.maxAcceleration.y = 20;
					
					//listen for A button press
					if(player.controller.isButtonClicked(OuyaController.BUTTON_A))
					{
						// Undocking restores sky speed, reattaches the player to the ship and
						// turns vertical acceleration back off.
						skies.setSkySpeed(skies.currentProperties.defaultSkySpeed);
						player.reParent(pirateShip);
						pirateShip.shipState = PirateShip.ShipState.floating;
						pSkyState = PlayerSkyState.onShip;
						// Clearing the dock and collision flag together keeps the driving branch
						// from offering to re-dock right away.
						pirateShip.dock = null;
						pirateShip.isCollidingWithDock = false;
						player.maxAcceleration.y = 0;
					}
				}
				
				break;
			}
			case driving:
			{
				if (pSkyState == PlayerSkyState.onShip)
				{
					//target ship's y pos
					camera.chaseTarget(new LVector2(0, pirateShip.getPosition().y).minus(new LVector2(0, 250)), 5f);
					
					//keep player hugging aisle
					player.restrictXPos(new LVector2(140, 140));
					// Both x and y are pinned, holding the player at the wheel while driving.
					player.restrictYPos(new LVector2(-225, -225));
					
					//move camera backwards
					zoomCamera(-5f);
						
					//allow driving control
					if(Math.abs(player.controller.getAxisValue(OuyaController.AXIS_LS_X)) > .15)
					{
						// A 0.15 dead zone filters stick drift; acceleration builds by stick value
						// times max acceleration each frame.
						pirateShip.acceleration.x += player.controller.getAxisValue(OuyaController.AXIS_LS_X) * pirateShip.maxAcceleration.x;
					}
					
					if(Math.abs(player.controller.getAxisValue(OuyaController.AXIS_LS_Y)) > .15)
					{
						pirateShip.acceleration.y += player.controller.getAxisValue(OuyaController.AXIS_LS_Y) * pirateShip.maxAcceleration.y;
					}
					
					//listen for A button press
					if(player.controller.isButtonClicked(OuyaController.BUTTON_A))
					{
						//set ship state to floating (default state)
						pirateShip.shipState = PirateShip.ShipState.floating;
					}
					
					//if the ship hits a dock
					if(pirateShip.isCollidingWithDock)
					{
						// Shows the O prompt, with duration 1000, for as long as the ship touches
						// the dock.
						player.notif.setNotification(Notification.NotifType.OButton, 1000);
						//listen for O button press
						if(player.controller.isButtonClicked(OuyaController.BUTTON_O))
						{
							//set sky stuff
							skies.setSkySpeed(0f);
							
							//attach player to dock
							player.reParent(pirateShip.dock);
							
							//set ship to Docked state
							pirateShip.shipState = PirateShip.ShipState.docked;
							
							//set new player state to on cloud
							pSkyState = PlayerSkyState.onCloud;
						}
					}
					pirateShip.isCollidingWithDock = false;
				}
				else
				{
					//target player sky position
					camera.chaseTarget(player.getPosition().minus(new LVector2(0, 250)), 10f);
				}
				break;							
			}
			default:
			{
				//handle default case
				break;
			}
		}

		//update sky
		skies.Update(gameTime);
		
		//update the program
		BASENODE.update(gameTime);		
	}
	
	//this method is an appled force that will eventually 
	//  (after pushing the camera's position) bring the camera 
	//  back.  it's meant to create a nice "bouncy" effect on 
	//  the ship camera.
	public void zoomCamera(float speed)
	{
		// Velocity grows by speed every call, so the zoom accelerates until it reaches a z bound,
		// where velocity resets to 0. For example, speed 5 moves z by 5, 10, 15, and so on.
		zoomVelocity += speed;	
		camera.position.z += zoomVelocity;		
		
		// z is not clamped here; the overshoot is left to the camera's own zBounds handling.
		if((camera.position.z) <= camera.zBounds.x ||
			(camera.position.z) >= camera.zBounds.y)
		{
			zoomVelocity = 0;
		}
     }
		
	public void Draw(GL10 gl)
	{
		// Background sky, then the scene, then the sky foreground layer over it.
		skies.Draw(gl);
		BASENODE.draw(gl);
		skies.DrawFore(gl);
	}
	
	public LEntity BASENODE()
	{
		return BASENODE;
	}
	
	public LCamera CAMERA()
	{
		return camera;
	}
	
	public void DeInit()
	{
		LCollisionManager.getCM().clearAllObjs();
		hud.kill();
	}
	
	public LColor BACKCOLOR()
	{
		// Falls back to black when the sky is not yet created, since BACKCOLOR may be asked before
		// Init.
		return (skies != null) ? skies.skyColor() : new LColor(0,0,0,1);
	}
	
	public boolean ISLOADER()
	{
		return false;
	}

	@Override
	public LEntity HUD()
	{
		return hud;
	}
}
