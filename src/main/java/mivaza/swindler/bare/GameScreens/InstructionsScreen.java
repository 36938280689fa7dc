/*
 * Shows three instruction pages in turn and moves forward one page on each O press, then fades to
 * the HUB screen from the last page. A timer gates input: a press counts only after more than
 * timeBetweenPages has passed since the last reset, so one press cannot skip several pages. The
 * controller and the timer are created on the first Update, so Init must have run before it.
 */
package mivaza.swindler.bare.GameScreens;

import com.example.newantest.GameTime;
import com.example.newantest.LCamera;
import com.example.newantest.LColor;
import com.example.newantest.LController;
import com.example.newantest.LDrawable;
import com.example.newantest.LEntity;
import com.example.newantest.LGameScreen;
import com.example.newantest.LScreenManager;
import com.example.newantest.LTextureManager;
import com.example.newantest.LVector2;

import javax.microedition.khronos.opengles.GL10;

import mivaza.swindler.bare.LCollisionManager;
import mivaza.swindler.bare.Timer;

import tv.ouya.console.api.OuyaController;

public class InstructionsScreen implements LGameScreen
{
	private LEntity BASENODE;
	private LCamera camera;
	LController c;
	LDrawable firstScreen;
	LDrawable secondScreen;
	LDrawable controlsScreen;
	LDrawable back;
	Timer t;
	/**
	 * The minimum gap, in the Timer's units, before a press is accepted.
	 */
	int timeBetweenPages = 500;
	/**
	 * Set when the timer passes the gap and cleared after each accepted press.
	 */
	boolean readyToAdvance = false;
	
	public enum InstructionsState
	{
		first,
		second,
		controls
	}
	/**
	 * The current page; it only moves forward.
	 */
	InstructionsState instructionsState = InstructionsState.first;
	
	@Override
	public void Init()
	{
		BASENODE = new LEntity();
		camera = new LCamera();
		
		back = new LDrawable("Start_Blue");
		back.setPosition(new LVector2(-100,-100));
		back.setParent(BASENODE);
	
		firstScreen = new LDrawable("Instructions_1");
		firstScreen.setPosition(new LVector2(0, 200));
		firstScreen.setParent(BASENODE);
		
		secondScreen = new LDrawable("Instructions_2");
		secondScreen.setPosition(new LVector2(0, 200));
		secondScreen.setParent(BASENODE);
		
		controlsScreen = new LDrawable("Controls_Screen");
		controlsScreen.setPosition(new LVector2(0, 200));
		controlsScreen.setParent(BASENODE);
		
		
		camera.position.z = -1200;
		camera.zBounds = new LVector2(-1200, -1200);
	}
	
	public void Update(GameTime gameTime)
	{	
		if(c == null)
		{
			// The controller is created on the first Update, for player 0.
			c = new LController(0);
		}
		if(c != null)
		{
			c.update();
			
			firstScreen.sprite.scale = 0.6f;
			secondScreen.sprite.scale = 0.6f;
			controlsScreen.sprite.scale = 0.6f;
			
			// The timer starts from the first update's time, so time spent in Init is not counted.
			if(t == null)
				t = new Timer(gameTime);
				
			t.Tick(gameTime);
			// For example, at an elapsed time of 520 against 500, the timer restarts and one press
			// becomes allowed.
			if(t.getElapsed() > timeBetweenPages)
			{
				t.reset();
				readyToAdvance = true;
			}
			
			// Each case sets all three visibility flags, so exactly one page shows.
			switch(instructionsState)
			{
				case first:
					firstScreen.isVisible = true;
					secondScreen.isVisible = false;
					controlsScreen.isVisible = false;
					if(readyToAdvance)
						if(c.isButtonClicked(OuyaController.BUTTON_O))
						{
							// changeState is called while readyToAdvance is still true; clearing
							// it first would make changeState ignore the switch.
							changeState(InstructionsState.second);
							t.reset();
							readyToAdvance = false;
						}
					break;
				case second:
					firstScreen.isVisible = false;
					secondScreen.isVisible = true;
					controlsScreen.isVisible = false;
					if(readyToAdvance)
						if(c.isButtonClicked(OuyaController.BUTTON_O))
						{
							changeState(InstructionsState.controls);
							t.reset();
							readyToAdvance = false;
						}
					break;
				case controls:
					firstScreen.isVisible = false;
					secondScreen.isVisible = false;
					controlsScreen.isVisible = true;
					
					if(readyToAdvance)
						if(c.isButtonClicked(OuyaController.BUTTON_O))
						{
							// The fade starts only when the screen manager is idle, so presses
							// during a fade do not queue another HUBScreen, and the next try still
							// waits one interval.
							if(LScreenManager.getSM().getFadeState() == LScreenManager.FadeState.idle)
								LScreenManager.getSM().FadeTo(new HUBScreen(), 3f);
							
							readyToAdvance = false;
						}
					break;
			}
		}
		
		BASENODE.update(gameTime);
		
		// Called last, after every button check of the frame.
		c.bottomUpdate();
	}
	
	/**
	 * Switches only when a press is allowed, and always clears readyToAdvance.
	 */
	public void changeState(InstructionsState state)
	{
		if(readyToAdvance)
		{
			instructionsState = state;
			t.reset();
		}
		readyToAdvance = false;
	}
		
	public void Draw(GL10 gl)
	{	
		BASENODE.draw(gl);		
	}

	public void LoadTextures()
	{
		BASENODE.loadTexture(LTextureManager.getTM());
	}
	
	public LEntity HUD()
	{
		return null;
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
		return new LColor(0,0,0,1);
	}
	
	public void DeInit()
	{
		// Only the collision manager is cleared here.
		LCollisionManager.getCM().clearAllObjs();
	}
	
	public boolean ISLOADER()
	{
		return false;
	}
}
