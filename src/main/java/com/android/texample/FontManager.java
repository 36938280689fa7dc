/*
 * Keeps one shared registry of GL text fonts. addFont queues a shell description with a name. load
 * then creates and loads a GLText for each queued entry, stores it under its name and empties the
 * queue. The drawFont overloads look a font up by name and wrap each draw in begin and end. load
 * must therefore run for a name before any draw that uses it.
 */
package com.android.texample;

import android.content.Context;

import com.example.newantest.LColor;
import com.example.newantest.LVector2;
import com.example.newantest.LVector3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class FontManager
{
	private static FontManager manager = null;
	
	private Map <String, GLText> texts;
	
	private List <GLTextShell> fontsToLoad;
	/**
	 * This list runs parallel to fontsToLoad: index x in both lists describes the same font, so
	 * the two are added to and cleared together.
	 */
	private List <String> fontsToLoadName;
	
	
	
	private FontManager()
	{
		texts = new HashMap<String,GLText>();
		fontsToLoad = new ArrayList<GLTextShell>();
		fontsToLoadName = new ArrayList<String>();
	}
	
	/**
	 * Lazily creates the single instance; synchronized so that concurrent first calls do not build
	 * two managers.
	 */
	public static synchronized FontManager Get()
	{
		if(manager == null)
		{
			manager = new FontManager();
		}
		
		return manager;
	}
	
	public void addFont(GLTextShell fShell, String name) 
	{
		fontsToLoad.add(fShell);
		fontsToLoadName.add(name);
	}
	
	public GLText getFont(String name)
	{
		// Returns null for a name that has not been loaded, and the draw methods then throw
		// NullPointerException at text.begin.
		return texts.get(name);
	}
	
	public void drawFont(String message, String name, LVector2 position)
	{
		// Gives z a value of 0; the final overload negates y, so a positive caller y becomes a
		// negative GL y.
		drawFont(message,name,new LVector3(position.x,position.y,0));
	}
	
	public void drawFont(String message, String name, LVector3 position)
	{
		drawFont(message,name,position,1,1,1,1);
	}

	public void drawFont(String message, String name, LVector3 position, int r, int g, int b, int a)
	{
		GLText text = this.getFont(name);
		text.begin(r,g,b,a);
		text.draw(message,position.x,-position.y,position.z);
		text.end();
	}
	
	public void drawFont(String message, String name, LVector2 position, LColor color)
	{
		GLText text = this.getFont(name);
		text.begin(color.GLgetR(),color.GLgetG(),color.GLgetB(),color.GLgetA());
		// Here too y is negated, matching the other overloads.
		text.draw(message,position.x,-position.y,0);
		text.end();
	}
	
	public void drawFontShadow(String message, String name, LVector2 position, LColor color, LColor shadowColor)
	{
		GLText text = this.getFont(name);
		text.begin(shadowColor.GLgetR(),shadowColor.GLgetG(),shadowColor.GLgetB(),shadowColor.GLgetA());
		// The shadow is drawn first, offset by -1 in x and -2 in GL y, so the main text drawn next
		// lies over it.
		text.draw(message,position.x - 1,-position.y - 2,0);
		text.end();
		
		text.begin(color.GLgetR(),color.GLgetG(),color.GLgetB(),color.GLgetA());
		text.draw(message,position.x,-position.y,0);
		text.end();
	}
	
	public void load(GL10 gl, Context context)
	{
		for(int x=0;x<fontsToLoad.size();x++)
		{
			GLTextShell shell = fontsToLoad.get(x);
			String name = fontsToLoadName.get(x);
	
			GLText text = new GLText(gl, context.getAssets());
			text.load(shell.fontLocation,  shell.size, (int)shell.padding.x, (int)shell.padding.y);
			// If a name was added twice, put replaces the earlier entry, so only the last loaded
			// font for that name remains.
			texts.put(name, text);
		}
		fontsToLoad.clear();
		fontsToLoadName.clear();
	}
	
}
