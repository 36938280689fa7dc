/*
 * Shows an animated icon, a caption and a random tip while another screen is prepared on a
 * background thread. Init starts that thread. Each Update animates the icon, and once the thread
 * has finished it gives the loaded screen one Update, exits this screen and pushes the loaded one
 * to the screen manager. Draw waits for the first Update so the sprite frame is set first.
 */
package mivaza.swindler.bare.GameScreens;

import com.example.newantest.GameTime;
import com.example.newantest.LCamera;
import com.example.newantest.LColor;
import com.example.newantest.LDrawable;
import com.example.newantest.LEntity;
import com.example.newantest.LGameScreen;
import com.example.newantest.LScreenManager;
import com.example.newantest.LTextureManager;
import com.example.newantest.LVector2;
import com.example.newantest.Rectangle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import mivaza.swindler.bare.Animation;
import mivaza.swindler.bare.LFont;

public class LoadingScreen implements LGameScreen
{	
	LEntity BASENODE;
	LCamera camera;
	
	LDrawable loadingIcon;
	Animation loadingAnim;
	LFont loadingText;
	LFont loadingTip;
	
	LGameScreen screenToLoad;
	Thread loadThread;
	/**
	 * Set after the first Update; Draw skips drawing until then.
	 */
	boolean hasUpdated = false;
	
	public LoadingScreen(LGameScreen toLoad)
	{
		screenToLoad = toLoad;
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
	public void LoadTextures()
	{
		BASENODE.loadTexture(LTextureManager.getTM());
	}

	@Override
	public void Init()
	{
		BASENODE = new LEntity();
		camera = new LCamera();
		
		loadingIcon = new LDrawable("Swindler");
		// Two sprite-sheet frames, each 42 by 62, at x 0 and x 45.
		loadingAnim = new Animation(Arrays.asList(new Rectangle(0,2,42,62), new Rectangle(45, 2, 42, 62)));
		loadingIcon.setParent(BASENODE);
		
		loadingText = new LFont("PirateWriter_M");
		// Every Update replaces this with "Loading".
		loadingText.setMessage("Loading : 100");
		loadingText.setPosition(new LVector2(-75,125));
		loadingText.setParent(BASENODE);
		
		loadingTip = new LFont("PirateWriter_S");
		loadingTip.setMessage(getTip());
		loadingTip.setPosition(new LVector2(-320, -200));
		loadingTip.setParent(BASENODE);
		
		// The target's Init and LoadTextures run on this thread while this screen keeps updating
		// and drawing.
		loadThread = new Thread(new LScreenLoadThread(screenToLoad));
		loadThread.start();
	}
	
	@Override
	public void Update(GameTime gameTime)
	{	
		BASENODE.update(gameTime);
		
		// The frame is assigned before Animation.Update, so it shows the frame chosen on the
		// previous update.
		loadingIcon.sprite.sourceRect = loadingAnim.getCurrentFrame();
		loadingIcon.sprite.useSSheet = true;
		loadingAnim.Update(gameTime);
		
		
		loadingText.setMessage("Loading");
		
		// The thread was started in Init, so isAlive turns false only after run returns. The
		// loaded screen gets one Update before it is pushed, so its state is set before its first
		// draw.
		if(!loadThread.isAlive())
		{
			screenToLoad.Update(gameTime);
			LScreenManager.getSM().ExitScreen();
			LScreenManager.getSM().PushLoaded(screenToLoad);
		}
		
		hasUpdated = true;
	}
	
	public String getTip()
	{
		List<String> tips = new ArrayList<String>(Arrays.asList("Don't forget to eat your broccoli and cat sassafrass.",
																				"Cat's never do too well out in the rain when they are sour.",
																				"The field mouse is fast, but the owl sees at night.",
																				"Eleanor Roosevelt was a great African-American leader.",
																				"If peanut butter is a condiment, then what are chairs for?",
																				"You are the best. Seriously, you are.",
																				"Did you know: Eating chicken gives you telepathy",
																				"How many cats fit into a sock? Seriously, we wanna know.",
																				"We do not condone kidnapping in any way, shape or form.",
																				"All of the sound in Swindler was made with a harmonica",
																				"All of the art in Swindler was first drawn in mouse blood.",
																				"Fact: Instead of office chairs, we use yoga balls. Comfy.",
																				"Joke #1: What is a caterpillar afraid of? Stay tuned for the answer!",
																				"Answer to Joke #1: A dogapillar!",
																				"How many men does it take to screw in a lightbulb? Answer: One.",
																				""));
		Random ran = new Random();
		// nextInt returns 0 to size-1; with these 16 entries each index from 0 to 15 is possible,
		// and a new Random is made on each call.
		int randomTip = ran.nextInt(tips.size()) ;
		return tips.get(randomTip);
	}

	@Override
	public void Draw(GL10 gl)
	{
		if(hasUpdated)
			BASENODE.draw(gl);
	}

	@Override
	public void DeInit()
	{

	}

	@Override
	public LColor BACKCOLOR()
	{
		return new LColor(0,0,0,1);
	}

	@Override
	public boolean ISLOADER()
	{
		// Returns true to mark this screen as a loader.
		return true;
	}

	@Override
	public LEntity HUD()
	{
		return null;
	}
}
