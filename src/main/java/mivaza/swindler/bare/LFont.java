/*
 * Text entity that draws its message at its position through the shared FontManager, adding a
 * shadow color when shadow is set. isVisible gates only the text; the base entity draw always runs
 * first.
 */
package mivaza.swindler.bare;

import com.android.texample.FontManager;
import com.example.newantest.LColor;
import com.example.newantest.LEntity;

import javax.microedition.khronos.opengles.GL10;

public class LFont extends LEntity {
	public float scale;
	
	String fontName = "";
	public String message = "";
	public boolean isVisible = true;
	
	public boolean shadow = false;
	
	public LColor color;
	public LColor shadowColor;
	public LFont(String FName) {
		fontName = FName;
		color = LColor.White();
		shadowColor = LColor.Black();
	}
	
	public void setFont(String newFont) {
		fontName = newFont;
	}
	public void setMessage(String m) {
		message = m;
	}
	public void setMessage(int m) {
		// The int overload stores the decimal text, so 42 becomes "42".
		message = "" + m;
	}
	
	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
		if (isVisible) {
			if (shadow == false)
				FontManager.Get().drawFont(message, fontName, getPosition(), color);
			else
				FontManager.Get().drawFontShadow(message, fontName, getPosition(), color, shadowColor);
		}
			
	}
	
	
	
}
