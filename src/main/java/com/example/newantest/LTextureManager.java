/*
 * Keeps one shared registry of drawable resources, uploads them as OpenGL textures, and answers
 * lookups by name. The three lists are parallel, so index x holds one texture's resource id, name
 * and size, and after loading the same x also indexes the generated GL name in textures. Every
 * addTexture call must come before loadGLTextures, which needs a live GL context and sizes its
 * array from the count registered at that moment. Lookups scan by name, so on a duplicate name the
 * first entry wins, and an unknown name yields 0 or a (1,1) size.
 */
package com.example.newantest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class LTextureManager 
{
	public static LTextureManager textureManager;
	protected List<Integer> drawableIds = new ArrayList<Integer>();	//List of all textures.
	protected List<String> drawableNames = new ArrayList<String>();	//List of all texture names.
	protected List<LVector2> drawableDimensions = new ArrayList<LVector2>(); //List of all texture dimensions.
	private int[] textures;
	/**
	 * Set only at the end of loadGLTextures and never cleared.
	 */
	private boolean _texturesLoaded = false;
	
	/**
	 * Private so the only instance is the one getTM creates.
	 */
	private LTextureManager()
	{	

	}
	
	public boolean TexturesLoaded()
	{
		return _texturesLoaded;
	}
	
	public void loadGLTextures(GL10 gl, Context c)
	{		
		
		// Sized from the registered count now, so every texture added afterwards has no GL name.
		textures = new int[drawableIds.size()];
		gl.glGenTextures(drawableIds.size(), textures, 0);
		
		for(int x = 0; x < drawableIds.size(); x++)
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inScaled = false;	// No pre-scaling
			Bitmap image = BitmapFactory.decodeResource(c.getResources(), 
					drawableIds.get(x).intValue(), 
					options);
			
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[x]);
			
			//Now generate the OpenGL texture object
			//Setup filtering parameters
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, image, 0);
			// Replaces the (1,1) placeholder that addTexture stored at the same index with the
			// bitmap size rescaled to a density of 160.
			drawableDimensions.set(x, new LVector2(image.getScaledWidth(160), image.getScaledHeight(160)));
			// The pixels are already copied into the GL texture by texImage2D, so the Java bitmap
			// memory can be freed.
			image.recycle();
		}
		
		for(int x = 0; x < textures.length; x++)
		{
			Log.i("LoadGLTex", "Textures all binded: " + x + "->" + textures[x]);
			Log.i("LoadGLTex", "DrawId:" + drawableIds.get(x).toString());
		}
		_texturesLoaded = true;
	}	
	
	/**
	 * Lazily creates the single instance, and synchronized so two threads calling at once cannot
	 * create two.
	 */
	public static synchronized LTextureManager getTM()
	{
		if(textureManager == null)
		{
			textureManager = new LTextureManager();
		}
		return textureManager;
	}
	
	public static int getNextSquareDim(float num)
	{
		// Candidate sizes run from 2 to 2048; a value of 5 gives 8, and anything over 2048 is
		// clamped to 2048.
		int[] squarePowersOfTwo = { 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048 };
		
		for(int x = 0; x < squarePowersOfTwo.length; x++)
		{
			if(squarePowersOfTwo[x] >= num)
			{
				return squarePowersOfTwo[x];
			}
		}
		
		return squarePowersOfTwo[squarePowersOfTwo.length - 1];
	}
	
	/**
	 * Appends to all three lists together so their indices stay aligned; duplicates are not
	 * checked.
	 */
	public void addTexture(int drawableId, String dName)
	{
		drawableIds.add(drawableId);
		drawableNames.add(dName);
		drawableDimensions.add(new LVector2(1,1));
	}
	
	/**
	 * Returns the GL name at the first index whose name matches, or 0, which glGenTextures never
	 * hands out, when nothing matches.
	 */
	public int getTextureName(String n)
	{
		for(int x = 0; x < drawableNames.size(); x++)
		{
			if(drawableNames.get(x).equals(n))
			{
				return textures[x];
			}
		}
		return 0;
	}

	/**
	 * On a match this returns the stored vector itself, so changing its fields changes the size
	 * every later caller sees.
	 */
	public LVector2 getTextureDimensions(String n) 
	{
		for(int x = 0; x < drawableNames.size(); x++)
		{
			if(drawableNames.get(x).equals(n))
			{
				return drawableDimensions.get(x);
			}
		}
		return new LVector2(1,1);
	}
}
