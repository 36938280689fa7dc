/*
 * Builds a ground image with a stable, a second building and a fence as children, plus a UI
 * conduit attached to the stable. update, draw, texture loading and positioning are forwarded to
 * the ground image alone. Every other object here is reached only through that image, because each
 * one is parented into its tree.
 */
package mivaza.swindler.bare;

import com.example.newantest.GameTime;
import com.example.newantest.LDrawable;
import com.example.newantest.LTextureManager;
import com.example.newantest.LVector2;

import javax.microedition.khronos.opengles.GL10;

public class GameSpace implements LGameSpace {
	LDrawable image;
	LDrawable house1, house2, fence;
	
	UIConduit scroll;
	
	public GameSpace(LVector2 position, String groundTex) {
		image = new LDrawable(groundTex);
		image.setPosition(position);
		image.cDrawDir = LDrawable.ChildrenDrawDirection.front;
		
		house1 = new LDrawable("Stable");
		house1.setPosition(new LVector2(-110,-280));
		house1.cDrawDir = LDrawable.ChildrenDrawDirection.front;
		
		house2 = new LDrawable("NormalBuilding");
		house2.setPosition(new LVector2(710,-190));
		
		fence = new LDrawable("Fence");
		fence.setPosition(new LVector2(-710, -250));
		fence.setParent(image);
		fence.customLayerDepth = true;
		// A very low custom depth of -1000000 sets the fence apart from the other children when
		// they are ordered by depth.
		fence.layerDepth = -1000000;
		
		house1.setParent(image);
		house2.setParent(image);
		
		//set up the scroll
		scroll = new UIConduit();
		scroll.setPosition(new LVector2(10,85));
		scroll.setParent(house1);
	}
	@Override
	public void update(GameTime gameTime) {
		image.update(gameTime);
		if (fence.sprite != null)
			fence.sprite.scale = 0.9f;
	}

	@Override
	public void draw(GL10 gl) {
		image.draw(gl);
	}

	@Override
	public void loadTextures(LTextureManager tm) {
		image.loadTexture(tm);
	}

	@Override
	public void setPosition(LVector2 position) {
		image.setPosition(position);
		
	}

}
