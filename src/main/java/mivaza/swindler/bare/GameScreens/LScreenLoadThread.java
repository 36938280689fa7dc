/*
 * Runs a screen's Init, then its LoadTextures, on whichever thread runs it.
 */
package mivaza.swindler.bare.GameScreens;

import com.example.newantest.LGameScreen;

public class LScreenLoadThread implements Runnable
{
	LGameScreen screenToLoad;
	
	public LScreenLoadThread(LGameScreen toLoad)
	{
		screenToLoad = toLoad;
	}

	@Override
	public void run()
	{	
		screenToLoad.Init();
		
		screenToLoad.LoadTextures();
	}
}
