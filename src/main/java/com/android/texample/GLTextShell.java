/*
 * Holds a font file path, size and padding for FontManager to load later; the factory methods set
 * sizes 35, 50, 80 and 225, each with padding (2,2).
 */
package com.android.texample;

import com.example.newantest.LVector2;

public class GLTextShell
{
	String fontLocation;
	int size;
	LVector2 padding;
	
	public GLTextShell(String fontLocation, int size, LVector2 padding)
	{
		this.fontLocation = fontLocation;
		this.size = size;
		this.padding = padding;
	}
	
	public static GLTextShell MediumFont(String loc)
	{
		return new GLTextShell(loc,50,new LVector2(2,2));
	}
	
	public static GLTextShell LargeFont(String loc)
	{
		return new GLTextShell(loc,80,new LVector2(2,2));
	}
	public static GLTextShell SmallFont(String loc)
	{
		return new GLTextShell(loc,35,new LVector2(2,2));
	}
	public static GLTextShell ExtraLargeFont(String loc)
	{
		return new GLTextShell(loc,225,new LVector2(2,2));
	}
}
