/*
 * Builds a small scene in which a player and a ladder portal hang under a root entity, with the
 * "LowerDeck" world drawn behind them. Each frame, Update reads player one's controller to move
 * the camera and refresh the HUD, then updates the world and the entity tree, then clamps the
 * player into a fixed box. The player's update event keeps the camera aimed at the player's x.
 * Init must run before Update, Draw or LoadTextures, because those use the objects it creates.
 */
package mivaza.swindler.bare.GameScreens;

import com.example.newantest.GameTime;
import com.example.newantest.LCamera;
import com.example.newantest.LColor;
import com.example.newantest.LEntity;
import com.example.newantest.LGameScreen;
import com.example.newantest.LHelper;
import com.example.newantest.LPortal;
import com.example.newantest.LTextureManager;
import com.example.newantest.LVector2;

import javax.microedition.khronos.opengles.GL10;

import mivaza.swindler.bare.HUD_D;
import mivaza.swindler.bare.LCollisionManager;
import mivaza.swindler.bare.Player;
import mivaza.swindler.bare.World;

import tv.ouya.console.api.OuyaController;

public class HUBScreen implements LGameScreen
{
	private LEntity BASENODE;	
	private LCamera camera;
	public World world;	
	public Player player;	
	LPortal ladder;	
	HUD_D hud;
	/**
	 * The y the camera aims at while following the player; nothing here changes it, so the camera
	 * tracks the player only horizontally.
	 */
	float yTarget = -150;
	
	public HUBScreen()
	{
		// The world is built in the constructor rather than in Init, so it already exists when
		// Init and LoadTextures run.
		world = new World("LowerDeck");
	}
	
	@Override
	public void Init()
	{
		BASENODE = new LEntity();
		camera = new LCamera();
		
		hud = new HUD_D();
		hud.setVisible(false);
		
		player = new Player("PlayerOne", 0);
		player.setParent(BASENODE);
		player.setPosition(new LVector2(200, -100));
		player.bagEnabled = false;
		// This event runs inside BASENODE.update, so the camera is retargeted every frame to the
		// player's current x at yTarget.
		player.setUpdateEvent(new LEntity.UpdateEvent() { public void Update(GameTime gameTime) { camera.setTarget(new LVector2(player.getPosition().x, yTarget), new LVector2(0, 0), gameTime); } } );
	
		ladder = new LPortal("Below_Deck_Ladder", "000");
		ladder.setPosition(new LVector2(200,-200));
		ladder.setParent(BASENODE);
		ladder.setDestination("mivaza.swindler.bare.GameScreens.MenuScreen");
		
		camera.position.z = -700;  
		camera.zBounds = new LVector2(-700, -700);
	}
	
	public void Update(GameTime gameTime)
	{	
		//listen for controller input
		OuyaController c = OuyaController.getControllerByPlayer(0);
		// When no controller is found for player 0, the camera input and the HUD refresh are
		// skipped for that frame.
		if(c != null)
		{
			c.getButton(OuyaController.BUTTON_A);
			c.getButton(OuyaController.BUTTON_Y);
			c.getButton(OuyaController.BUTTON_O);
			
			hud.updateData(player);

			// A dead zone of 0.1 applies to the right stick; for example, a value of 0.5 changes z
			// by -12.5 this frame.
			if(Math.abs(c.getAxisValue(OuyaController.AXIS_RS_Y)) > 0.1)
				camera.position.z += -c.getAxisValue(OuyaController.AXIS_RS_Y) * 25f;
			
			// The left stick is added with no dead zone, so full tilt moves the camera one unit
			// per frame.
			camera.position.x += c.getAxisValue(OuyaController.AXIS_LS_X);
			camera.position.y += c.getAxisValue(OuyaController.AXIS_LS_Y);
		}

		world.update(gameTime, camera);
		BASENODE.update(gameTime);
		
		// Clamping runs after BASENODE.update, so it limits this frame's movement: x stays in
		// [-115, 475], so 500 becomes 475, and y stays in [-150, 70].
		player.setPosition(new LVector2(LHelper.Clamp(player.getPosition().x, -115, 475), player.getPosition().y));
		player.setPosition(new LVector2(player.getPosition().x, LHelper.Clamp(player.getPosition().y, -150, 70)));
	}
		
	public void Draw(GL10 gl)
	{	
		world.draw(gl);
		BASENODE.draw(gl);	
	}

	public void LoadTextures()
	{
		//load the scene graph's textures
		BASENODE.loadTexture(LTextureManager.getTM());
		world.loadTexures(LTextureManager.getTM());
	}
	
	public LEntity HUD()
	{
		return hud;
	}
	
	public LEntity BASENODE()
	{
		return BASENODE;
	}
	
	public LCamera CAMERA()
	{
		return camera;
	}

	public LColor BACKCOLOR()
	{
		// A new opaque black colour is built on each call.
		return new LColor(0,0,0,1);
	}
	
	public void DeInit()
	{
		ladder.kill();
		LCollisionManager.getCM().clearAllObjs();
		hud.kill();
	}
	
	public boolean ISLOADER()
	{
		return false;
	}
}
