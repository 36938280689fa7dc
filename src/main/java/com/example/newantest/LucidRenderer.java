/*
 * Drives the game as the GLSurfaceView renderer. The constructor registers every song, sound
 * effect, texture and font with their shared managers and pushes the start screen, so nothing
 * touches GL there. onSurfaceCreated then uploads the registered textures and fonts and sets fixed
 * GL state, and onSurfaceChanged sets the projection. Each onDrawFrame runs a capped number of
 * fixed-length update steps, then draws the current screen under its camera, the HUD under a
 * scaled transform, and finally the screen fade. The texture names registered here are the keys
 * that getTextureName and getTextureDimensions are later called with.
 */
package com.example.newantest;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.util.Log;
import android.view.MotionEvent;

import com.android.texample.FontManager;
import com.android.texample.GLTextShell;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import mivaza.swindler.bare.GameScreens.StartScreen;
import mivaza.swindler.bare.HUD_D;
import mivaza.swindler.bare.LCollisionManager;
import mivaza.swindler.bare.LMusicManager;

public class LucidRenderer implements GLSurfaceView.Renderer 
{	

	private Context context;
	public LMusicManager mManager;
	public LColor backColor = new LColor(0,0,0,1);
	public GameTime gameTime;
	
	public LTextureManager textureManager;
	
	public LucidRenderer(Context c)
	{
		//Set the context
		context = c;		
		
		//Set up music
		mManager = LMusicManager.getMM();
		// The context is handed to the music manager before any song or effect is registered or
		// loaded.
		mManager.setContext(c);		
	    //Add the songs.    
	    mManager.addSong(R.raw.swindler_audio2, "Swindler_Theme_Bouncy");
	    mManager.addSong(R.raw.swindler_audio, "Kidnapping_Is_Fun");
	    //Add the SFX
	    mManager.addSFX(R.raw.bag_poof, "Bag_Poof");
	    mManager.addSFX(R.raw.barrel_thud, "Barrel_Thud");
	    mManager.addSFX(R.raw.clock_faster, "Clock_Faster");
	    mManager.addSFX(R.raw.clock_slower, "Clock_Slower");
	    mManager.addSFX(R.raw.footsteps, "Footsteps");
	    mManager.addSFX(R.raw.gold_collect, "Gold_Collect");
	    mManager.addSFX(R.raw.ground_rumble, "Ground_Rumble");
	    mManager.addSFX(R.raw.scream_muffled_1, "Scream_Muffled_1");
	    mManager.addSFX(R.raw.scream_muffled_2, "Scream_Muffled_2");
	    mManager.addSFX(R.raw.start, "Start_Knife");
	    mManager.addSFX(R.raw.worm_scream, "Worm_Scream");
	    mManager.addSFX(R.raw.trumpet_fanfare, "Trumpet_Fanfare");
	    mManager.addSong(R.raw.finish_music, "Finish_Diddy");
	    mManager.addSong(R.raw.gameplay, "Gameplay_Diddy");
	    //Load 'em up!
	    mManager.loadSounds();
	    
		//Set up game time
		gameTime = new GameTime();
		
		//Get a reference to the TextureManager. Add all the textures
		textureManager = LTextureManager.getTM();
		// Only registration happens here; the GL upload waits for onSurfaceCreated, where a GL
		// context exists. Registration order fixes each texture's index in the manager.
		textureManager.addTexture(R.drawable.ground_one, "Ground0");
		textureManager.addTexture(R.drawable.ground_2, "Ground1");
		textureManager.addTexture(R.drawable.background_1, "Sky");
		textureManager.addTexture(R.drawable.grass, "Grass");
		textureManager.addTexture(R.drawable.stable_1, "Stable");
		textureManager.addTexture(R.drawable.normal_building, "NormalBuilding");
		textureManager.addTexture(R.drawable.picket_fence, "Fence");
		textureManager.addTexture(R.drawable.character_set, "CharacterSet");
		textureManager.addTexture(R.drawable.swindler_3, "Swindler");
		textureManager.addTexture(R.drawable.chef, "Chef");
		textureManager.addTexture(R.drawable.chef_table, "Chef_Table");
		textureManager.addTexture(R.drawable.jimmy, "Jimmy");
		textureManager.addTexture(R.drawable.chef_chili, "Chili");
		textureManager.addTexture(R.drawable.chef_cake, "Cake");
		textureManager.addTexture(R.drawable.tremors, "Tremor_Worm");
		textureManager.addTexture(R.drawable.tremors_hole, "Tremor_Hole");
		textureManager.addTexture(R.drawable.tremors_bait, "Tremor_Bait");
		textureManager.addTexture(R.drawable.item_glow, "Item_Glow");
		textureManager.addTexture(R.drawable.worm_overlay, "Red_Overlay");
		textureManager.addTexture(R.drawable.chef_thoughtbubble, "Chef_Bubble");
		textureManager.addTexture(R.drawable.chef_thoughtbubble_fill, "Chef_Bubble_Fill");
		textureManager.addTexture(R.drawable.chef_thoughtbubble_icons, "Chef_Bubble_Icons");
		textureManager.addTexture(R.drawable.dude_one, "Dude1");
		textureManager.addTexture(R.drawable.dude_two, "Dude2");
		textureManager.addTexture(R.drawable.princess_black, "Princess_Black");
		textureManager.addTexture(R.drawable.princess_blonde, "Princess_Blonde");		
		textureManager.addTexture(R.drawable.bum_sheet, "Le_Bum");
		textureManager.addTexture(R.drawable.wings, "Wings");
		textureManager.addTexture(R.drawable.moving_bag, "Bag");
		textureManager.addTexture(R.drawable.barrel, "Barrel");
		textureManager.addTexture(R.drawable.le_golden_barrel, "Golden_Barrel");
		textureManager.addTexture(R.drawable.bar_fill, "Bar_Fill_Blue");
		textureManager.addTexture(R.drawable.bar_frame, "Bar_Frame");
		textureManager.addTexture(R.drawable.wagon, "Wagon");
		textureManager.addTexture(R.drawable.hourglass, "Hourglass_Frame");
		textureManager.addTexture(R.drawable.hourglass_fill, "Hourglass_Fill");
		textureManager.addTexture(R.drawable.player_feedback, "Feedback");
		textureManager.addTexture(R.drawable.sheriff, "Sheriff");
		textureManager.addTexture(R.drawable.start_screen, "Start Screen");
		textureManager.addTexture(R.drawable.press_o_to_start, "Press_O");
		textureManager.addTexture(R.drawable.scrool_2, "Scroll");
		textureManager.addTexture(R.drawable.pop_up, "UI_horizrectM_brown");
		textureManager.addTexture(R.drawable.le_controls, "Controls_Screen");
		textureManager.addTexture(R.drawable.instructions_1, "Instructions_1");
		textureManager.addTexture(R.drawable.instructions_2, "Instructions_2");
		textureManager.addTexture(R.drawable.fog, "Fog");
		textureManager.addTexture(R.drawable.fog_path, "Fog_Path");
		textureManager.addTexture(R.drawable.gold_tier_paper, "Gold_Tier_Back");
		textureManager.addTexture(R.drawable.gold_tier_baby_paper, "Gold_Tier_Baby");
		textureManager.addTexture(R.drawable.invisibility_icon, "Invisible_Icon");
		textureManager.addTexture(R.drawable.floor_carpeted, "Below_Deck_Floor");
		textureManager.addTexture(R.drawable.below_deck_bed, "Below_Deck_Bed");
		textureManager.addTexture(R.drawable.below_deck_chest, "Below_Deck_Chest");
		textureManager.addTexture(R.drawable.below_deck_ladder, "Below_Deck_Ladder");
		textureManager.addTexture(R.drawable.below_deck_background, "Below_Deck_Background");
		textureManager.addTexture(R.drawable.clouds_w_transparency, "Sky_Big_2");
		textureManager.addTexture(R.drawable.cloud_w_transparency_2, "Puffy_Clouds");
		textureManager.addTexture(R.drawable.ship_body, "Ship_Body");
		textureManager.addTexture(R.drawable.aft_sail, "Back_Sail");
		textureManager.addTexture(R.drawable.fore_sail, "Front_Sail");
		textureManager.addTexture(R.drawable.wheel_mount, "Ship_Wheel");
		textureManager.addTexture(R.drawable.dock, "Cloud_Dock");
		textureManager.addTexture(R.drawable.cloud_bank, "Cloud_Bank");
		textureManager.addTexture(R.drawable.background, "bluedot");
		textureManager.addTexture(R.drawable.billboard, "Billboard");
		textureManager.addTexture(R.drawable.cash_sign, "Cash_Sign");
		textureManager.addTexture(R.drawable.bar, "Loot_Bar");
		textureManager.addTexture(R.drawable.gold_bar_fill, "Gold_Fill");
		textureManager.addTexture(R.drawable.tier_box, "Gold_Tier_Flag");
		textureManager.addTexture(R.drawable.start, "Start_Text");
		textureManager.addTexture(R.drawable.dark_overlay, "Dark_Overlay");		
		textureManager.addTexture(R.drawable.finish_paper, "Finish_Paper");
		textureManager.addTexture(R.drawable.start_menu_backgroung, "Start_Blue");
		textureManager.addTexture(R.drawable.start_menu_title, "Start_Logo");
		textureManager.addTexture(R.drawable.blkscrn, "Black");
		
		//Now add in the fonts.
		FontManager.Get().addFont(GLTextShell.SmallFont("PiratesWriters.ttf"), 
				"PirateWriter_S");
		FontManager.Get().addFont(GLTextShell.MediumFont("PiratesWriters.ttf"), 
				"PirateWriter_M");
		FontManager.Get().addFont(GLTextShell.LargeFont("PiratesWriters.ttf"), 
				"PirateWriter_L");
		FontManager.Get().addFont(GLTextShell.ExtraLargeFont("PiratesWriters.ttf"), 
				"PirateWriter_XL");
			
		// Both GL callbacks read getCurrentScreen, so the stack is reset and StartScreen pushed
		// before either can run.
		LScreenManager.getSM().clearStack();		
		LScreenManager.getSM().PushScreen(new StartScreen());
		
		// The clock gets one update before the first frame.
		gameTime.Update();
	}
	
	/**
	 * Per-step hook called inside the fixed-step loop of onDrawFrame, after the current screen's
	 * own update.
	 */
	public void Update(GameTime gameTime)
	{
	}
	
	@Override
	public void onDrawFrame(GL10 gl) 
	{		
		//Update the time.
		gameTime.updateLoops = 0;
		// updateLoops is reset first, so the MAX_FRAMESKIP cap counts steps within this frame
		// only.
		gameTime.Update();
		// Catch-up loop: a step runs while total time is past nextGameTick, up to MAX_FRAMESKIP
		// per frame. With SKIP_TICKS of 20, nextGameTick at 0 and total time 65, steps run at 0,
		// 20, 40 and 60, and the loop stops once nextGameTick reaches 80.
		while(gameTime.TotalGameTime() > gameTime.nextGameTick
				&& gameTime.updateLoops < GameTime.MAX_FRAMESKIP)
		{
			// Each step runs the screen, this renderer's hook, collisions, the screen manager and
			// then the HUD, in that order.
			LScreenManager.getSM().getCurrentScreen().Update(gameTime);
			Update(gameTime);
			LCollisionManager.getCM().Update(gameTime);
			LScreenManager.getSM().Update(gameTime);
			if(LScreenManager.getSM().getCurrentScreen().HUD() != null)
			{
				LScreenManager.getSM().getCurrentScreen().HUD().update(gameTime);
			} 
			gameTime.updateLoops++;
			// nextGameTick moves by a fixed amount instead of jumping to the current time, so
			// steps cut off by the cap are made up on later frames.
			gameTime.nextGameTick += GameTime.SKIP_TICKS;			
		}	
		
		// Read every frame, so switching screens also switches the background colour.
		backColor = LScreenManager.getSM().getCurrentScreen().BACKCOLOR();
		gl.glClearColor(backColor.GLgetR(), 
				backColor.GLgetG(), 
				backColor.GLgetB(), 
				backColor.GLgetA());
		
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// The modelview is reset before the camera offset and rotation are applied, so the camera
		// does not pile up from frame to frame. glRotatef turns by the camera's rotation in
		// degrees about the z axis.
		gl.glLoadIdentity();
		gl.glTranslatef(LScreenManager.getSM().getCurrentScreen().CAMERA().position.x, 	
						LScreenManager.getSM().getCurrentScreen().CAMERA().position.y, 
						LScreenManager.getSM().getCurrentScreen().CAMERA().position.z); 
		gl.glRotatef(LScreenManager.getSM().getCurrentScreen().CAMERA().rotation, 0, 0, 1.0f);
				
		
		//Draw the current screen
		gameTime.delta = (gameTime.ElapsedGameTime() / GameTime.TICKS_PER_SECOND);
		// delta is set just before Draw, so drawing code reads this frame's value.
		LScreenManager.getSM().getCurrentScreen().Draw(gl);
		
		
		
		
		//Draw the HUD
		gl.glLoadIdentity();
		// HUD coordinates are shrunk to 0.003 per unit in x and y; the z scale is 1, so the
		// translate below still places the HUD at depth -5.
		gl.glScalef(.003f, .003f, 1);
		gl.glTranslatef(0, 0, -5);
		if(LScreenManager.getSM().getCurrentScreen().HUD() != null)
		{
			// Textures are loaded on demand here on the GL thread. The cast means the HUD returned
			// here must be an HUD_D.
			if(!((HUD_D)LScreenManager.getSM().getCurrentScreen().HUD()).texturesLoaded)
			{
				LScreenManager.getSM().getCurrentScreen().HUD().loadTexture(LTextureManager.getTM());
			}
			LScreenManager.getSM().getCurrentScreen().HUD().draw(gl);
		}
		
		gl.glLoadIdentity();
		// The fade gets its own transform at depth -2, closer than the HUD at -5, so with LEQUAL
		// depth testing it draws over both the screen and the HUD.
		gl.glScalef(2, 2, 1);
		gl.glTranslatef(0, 0, -2);
		
		//Draw the screen fading
		LScreenManager.getSM().DrawFade(gl);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) 
	{
		//Set OpenGL
		h = (h == 0) ? 1 : h;
				
	    gl.glViewport(0, 0, w, h); 	//Reset the current viewport
	    gl.glMatrixMode(GL10.GL_PROJECTION); //Set projection mode
	    gl.glLoadIdentity();							//Reset the projection matrix
	    
	    // 45-degree vertical field of view with near 0.1 and far 10000; an 800 by 480 surface
	    // gives an aspect of about 1.67.
	    GLU.gluPerspective(gl, 45.0f, (float)w / (float)h, 0.1f, 10000.0f);
	    // Switching back to modelview makes the transforms in onDrawFrame act on the model matrix,
	    // not the projection.
	    gl.glMatrixMode(GL10.GL_MODELVIEW);
	    gl.glLoadIdentity();	
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	{
		// Runs here because it needs the GL context; a recreated context brings a fresh call,
		// which makes a new array of GL names for the same registered list.
		textureManager.loadGLTextures(gl, context);
		// Follows the manager upload, so name lookups made by the screen see generated GL names.
		LScreenManager.getSM().getCurrentScreen().LoadTextures();
		backColor = LScreenManager.getSM().getCurrentScreen().BACKCOLOR();		
		
		//Set up the fonts
		FontManager.Get().load(gl, context);
		
		//Prep OpenGL for textures	
		gl.glEnable(GL10.GL_TEXTURE_2D); 										//Enable Texture Mapping
		gl.glEnable(GL10.GL_BLEND);
		// Standard alpha blending: each pixel becomes source times alpha plus destination times
		// one minus alpha.
		gl.glBlendFunc (GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glShadeModel(GL10.GL_SMOOTH);										//Enable smooth shading
		gl.glClearColor(backColor.GLgetR(), 
						backColor.GLgetG(), 
						backColor.GLgetB(), 
						backColor.GLgetA()); 									//Current screen's background color
		gl.glClearDepthf(1.0f);													//Depth Buffer setup
		gl.glEnable(GL10.GL_DEPTH_TEST);										//Enables Depth Testing
		// LEQUAL lets a later draw at equal depth still pass, so layers drawn at the same z
		// overlay in draw order.
		gl.glDepthFunc(GL10.GL_LEQUAL);											//Type of depth testing to do
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);			//Really nice perspective calculations
		Log.d("OPENGL", gl.glGetString(GL10.GL_VERSION));
	}
	
	public void onResume() 
	{
		// Lifecycle calls from the view are passed on to the music manager.
		mManager.resume();
	}

	public void onPause() 
	{
		mManager.pause();
	}

	/**
	 * Touches are only logged; the event is always reported as handled.
	 */
	public boolean onTouchEvent(MotionEvent e) 
	{
		Log.d("Touch Event", "Touch X: " + e.getX());
		
		return true;
	}
}
