/*
 * Singleton that owns the stack of game screens and the black fade between them. FadeTo records a
 * target and starts fadeOut. Update raises the alpha until it reaches 255, then exits the current
 * screen, clears the stack and all collision objects, and pushes a LoadingScreen wrapping the
 * target. fadeIn then lowers the alpha, and DrawFade paints the black overlay with it.
 */
package com.example.newantest;

import android.util.Log;

import java.util.Stack;

import javax.microedition.khronos.opengles.GL10;

import mivaza.swindler.bare.GameScreens.LoadingScreen;
import mivaza.swindler.bare.GameScreens.MenuScreen;
import mivaza.swindler.bare.LCollisionManager;

public class LScreenManager {
	
	private static LScreenManager manager;
	Stack<LGameScreen> screenStack = new Stack<LGameScreen>();
	private LDrawable blackScreen = new LDrawable("Black");
	
	private LGameScreen screenFadingTo;
	private float fadeSpeed = 1;
	private float fadeVelocity = 0;
	private int fadeAlpha = 0;
	public enum FadeState{
		fadeIn, fadeOut, idle
	}
	private FadeState fadeState = FadeState.idle;
	
	/**
	 * Lazily creates the single instance; synchronized so concurrent first calls share one
	 * manager.
	 */
	public static synchronized LScreenManager getSM(){
		if (manager == null){
			manager = new LScreenManager();
		}
		return manager;
	}
	
	//TODO: introduce delay for transitions...
	
	public FadeState getFadeState(){
		return fadeState;
	}
	public void FadeTo(LGameScreen screen, float speed){
		screenFadingTo = screen;
		fadeSpeed = speed;
		fadeState = FadeState.fadeOut;
	}
	
	public void Update(GameTime gameTime){
		if (fadeState != FadeState.idle){			
			if (fadeState == FadeState.fadeOut){
				// The fade accelerates: at speed 5 the alpha runs 5, 15, 30, 50, 75, and so on,
				// reaching 255 or more on the tenth update.
				fadeVelocity += fadeSpeed;
				fadeAlpha = (int)(fadeAlpha + fadeVelocity);
				if (fadeAlpha >= 255){
					fadeState = FadeState.fadeIn;
					fadeVelocity = 0;
					if (screenFadingTo != null){
						ExitScreen(); //kill current
						clearStack(); //remove screen state
						LCollisionManager.getCM().clearAllObjs(); // clear collision
						LoadScreen(screenFadingTo); //create loading screen, push our new screen, etc.
					}
				}
			}
			else if (fadeState == FadeState.fadeIn){
				// While a loader is on top the velocity stays at zero, so the screen holds fully
				// black until a non-loader screen replaces it.
				if (getCurrentScreen().ISLOADER() == false)
					fadeVelocity += fadeSpeed;
				fadeAlpha = (int)(fadeAlpha - fadeVelocity);
				if (fadeAlpha <= 0){
					fadeVelocity = 0;
					fadeState = FadeState.idle;					
				}
			}
			
		}
	}
	
	
	public void PushScreen(LGameScreen screen){
		// Init runs before the push, and textures load here only if the texture manager already
		// has its textures; the old top is deinitialized but stays on the stack.
		screen.Init();
		if (LTextureManager.getTM().TexturesLoaded()){
			screen.LoadTextures();			
		}
		if (hasScreen()){
			getCurrentScreen().DeInit();
		}
		screenStack.push(screen);  //TODO: height of screen StACK!!!
		Log.d("ScreenManager", "There are currently # screens on the stack:"+ screenStack.size());
	}
	
	public void LoadScreen(LGameScreen screen){
		//deInit the  old one, and load a new one.
		if (hasScreen()){
			getCurrentScreen().DeInit();
		}
		PushScreen(new LoadingScreen(screen));	
	}
	
	/**
	 * Unlike PushScreen this calls neither Init nor LoadTextures, so the screen must arrive
	 * already prepared.
	 */
	public void PushLoaded(LGameScreen screen){
		//deinit the current screen
		if (hasScreen()){
			getCurrentScreen().DeInit();
		}
		//add this one.
		screenStack.push(screen);  //TODO: height of screen StACK!!!
		Log.d("ScreenManager", "There are currently # screens on the stack:"+ screenStack.size());
	}
	
	public void ExitScreen(){
		// Stack.pop throws EmptyStackException when no screen is on the stack.
		LGameScreen s = screenStack.pop();
		//todo deregister game screen when it's removed from the stack.
		s.BASENODE().kill();
		s.DeInit();
	}
	
	public void clearStack(){
		screenStack.clear();
	}
	
	public boolean hasScreen(){
		return screenStack.size() > 0;
	}
	
	public LGameScreen getCurrentScreen(){
		if (screenStack.size() > 0)
			return screenStack.peek();
		else{
			// An empty stack is never reported: a MenuScreen is pushed so callers always get a
			// screen.
			PushScreen(new MenuScreen()); //try to force it to be *something*
			return screenStack.peek();
		}
	}
	
	public void DrawFade(GL10 gl){
		// The black overlay's texture is loaded on the first draw.
		if (blackScreen.sprite == null){
			blackScreen.loadTexture(LTextureManager.getTM());
		}
		// No overlay is drawn while idle or while a loader is the current screen.
		if (fadeState != FadeState.idle && getCurrentScreen().ISLOADER() == false){
			blackScreen.sprite.color = new LColor(0, 0, 0, fadeAlpha);
			blackScreen.draw(gl);
		}
	}
	

}
