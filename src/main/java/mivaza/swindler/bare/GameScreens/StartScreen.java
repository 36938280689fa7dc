/*
 * Shows a title screen of three sprites under one root entity and waits for player one's O button
 * before fading to the instructions screen. Init builds the entity tree and the camera. Update
 * polls the controller, pulses the prompt sprite and then updates the whole tree. Draw and
 * LoadTextures each pass the call to the root node, so Init must run before any of them.
 */
package mivaza.swindler.bare.GameScreens;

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

import javax.microedition.khronos.opengles.GL10;

import mivaza.swindler.bare.LCollisionManager;

import tv.ouya.console.api.OuyaController;

public class StartScreen implements LGameScreen 
{
	private LEntity BASENODE;
	private LCamera camera;
	
	LDrawable logo;
	LDrawable back;
	LDrawable pressO;
	
	LHelper.SpriteBehaviors fade = LHelper.SpriteBehaviors.Glow();
	LHelper.SpriteBehaviors fade2 = LHelper.SpriteBehaviors.Glow();
	
	@Override
	public void Init() 
	{
		BASENODE = new LEntity();
		camera = new LCamera();
		
		back = new LDrawable("Start_Blue");
		back.setPosition(new LVector2(-100.0f,-100.0f));
		back.setParent(BASENODE);
		
		logo = new LDrawable("Start_Logo");
		logo.setPosition(new LVector2(0,0));
		logo.setParent(BASENODE);
		
		pressO = new LDrawable("Press_O");
		pressO.setPosition(new LVector2(0,150));
		pressO.setParent(BASENODE);
		
		// Both z bounds are -1200, the same depth the camera starts at, so the camera is held at
		// that depth.
		camera.position.z = -1200.0f;
		camera.zBounds = new LVector2(-1200,-1200);
	}

	@Override
	public void Update(GameTime gameTime) 
	{
		//check for start press
		OuyaController c = OuyaController.getControllerByPlayer(0);
		
		if(c != null)
		{
			// The button reads as pressed on every frame it is down, and the fade-state check
			// below stops those later frames from starting a second fade while one is already
			// running.
			if(c.getButton(OuyaController.BUTTON_O))
			{
				if(LScreenManager.getSM().getFadeState() == LScreenManager.FadeState.idle)
				{
					LScreenManager.getSM().FadeTo(new InstructionsScreen(), 3.0f);
				}
			}
		}
		
		if(pressO.sprite != null)
		{
			// This is skipped while the prompt has no sprite. The scale is set to 0.75 after every
			// glow step, so the prompt is drawn at that scale whatever the glow does to it.
			fade2.update(pressO.sprite, 1);
			
			pressO.sprite.scale = 0.75f;
		}

		
		//update the entity tree once
		BASENODE.update(gameTime);
	}

	@Override
	public void Draw(GL10 gl) 
	{
		BASENODE.draw(gl);
	}

	@Override
	public void LoadTextures() 
	{
		BASENODE.loadTexture(LTextureManager.getTM());
	}

	@Override
	public LEntity BASENODE() 
	{
		return BASENODE;
	}

	@Override
	public LCamera CAMERA() 
	{
		return camera;
	}
	
	@Override
	public void DeInit() 
	{
		// Only the shared collision manager is cleared here; no entity in this screen's tree is
		// killed.
		LCollisionManager.getCM().clearAllObjs();
	}

	@Override
	public LColor BACKCOLOR() 
	{
		return new LColor(0, 0, 0, 1);
	}
	
	@Override
	public boolean ISLOADER() 
	{
		return false;
	}

	@Override
	public LEntity HUD() 
	{
		return null;
	}
}
