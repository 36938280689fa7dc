/*
 * Builds a below-deck room scene as one root floor drawable with three children (back wall, bed
 * and chest) placed at fixed offsets. Each game-space call (update, draw, loadTextures,
 * setPosition) goes only to the root, so the children are reached only through the parent links
 * set in the constructor.
 */
package TalviTra;

import com.example.newantest.GameTime;
import com.example.newantest.LDrawable;
import com.example.newantest.LTextureManager;
import com.example.newantest.LVector2;

import javax.microedition.khronos.opengles.GL10;

import mivaza.swindler.bare.LGameSpace;

public class GS_HUB_Lower implements LGameSpace 
{
	LDrawable image = new LDrawable("Below_Deck_Floor");	
	LDrawable backWall;
	LDrawable bed;
	LDrawable chest;
	
	
	public GS_HUB_Lower()
	{
		image.setPosition(new LVector2(0,0));
		image.cDrawDir = LDrawable.ChildrenDrawDirection.front;
		
		backWall = new LDrawable("Below_Deck_Background");
		backWall.setPosition(new LVector2(0,-220));
		backWall.cDrawDir = LDrawable.ChildrenDrawDirection.front;
		// Parenting to the floor is the only thing that ties the wall into the root's update, draw
		// and setPosition calls.
		backWall.setParent(image);
		
		bed = new LDrawable("Below_Deck_Bed");
		bed.setPosition(new LVector2(-200,0));
		bed.setParent(image);
		
		chest = new LDrawable("Below_Deck_Chest");
		chest.setPosition(new LVector2(-275,70));
		chest.setParent(image);	
		
	}


	@Override
	public void update(GameTime gameTime) 
	{
		image.update(gameTime);
		// Scale is forced back to 1 after each update, so any scale change made during the update
		// does not last past this frame.
		image.sprite.scale = 1;
	}
	@Override
	public void draw(GL10 gl) 
	{	
		image.draw(gl);

	}
	@Override
	public void loadTextures(LTextureManager tm) 
	{
		// Only the root's loadTexture is called here, so the children's textures depend on it
		// reaching them through the parent link.
		image.loadTexture(tm);
	}
	@Override
	public void setPosition(LVector2 position)
	{
		image.setPosition(position);
	}
}
