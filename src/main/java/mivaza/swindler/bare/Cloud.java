/*
 * A drawable built from a texture name, with a public CloudScale factor.
 */
package mivaza.swindler.bare;

import com.example.newantest.LDrawable;

public class Cloud extends LDrawable {
	
	public float CloudScale = 3.2f;
	
	public Cloud(String textureName)
	{
		super(textureName);
	}
}
