/*
 * Contract for a scene area that is updated, drawn with OpenGL ES, loads its textures and can be
 * repositioned as a whole.
 */
package mivaza.swindler.bare;

import com.example.newantest.GameTime;
import com.example.newantest.LTextureManager;
import com.example.newantest.LVector2;

import javax.microedition.khronos.opengles.GL10;

public interface LGameSpace {
	public void update(GameTime gameTime);
	public void draw(GL10 gl);
	public void loadTextures(LTextureManager tm);
	public void setPosition(LVector2 position);
}
