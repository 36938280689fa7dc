package com.example.newantest;

import javax.microedition.khronos.opengles.GL10;

/**
 * This is the contract LScreenManager drives. When ISLOADER is true, the fade overlay is not drawn
 * and the fade-in speed stops growing.
 */
public interface LGameScreen {
	//THIS INTERFACE DESCRIBES AN ACTIVE GAME SCREEN (MENU, GAMEPLAY TYPE STUFF) AND IS INVOLVED WITH MANAGING IT'S DRAW TIME / LIFETIME.
	//TO MAKE A "TRANSITION" EFFECT, LOAD TEXTURES / INIT VARIABLES WHILST THE BLACK FADED SCREEN IS SHOWING	
	//(the old screen is deinit'ed, the new is init'ed - textures are loaded once the fade screen goes back out.)
	
	
	public boolean ISLOADER();
	public void Init();
	public LEntity BASENODE(); //root node position is parent.
	public LEntity HUD();
	public LCamera CAMERA();
	public LColor BACKCOLOR();
	public void LoadTextures();
	public void Update(GameTime gameTime);
	public void Draw(GL10 gl);
	public void DeInit();
}
