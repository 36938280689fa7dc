package mivaza.swindler.items;

import com.example.newantest.GameTime;
import com.example.newantest.LDrawable;

import mivaza.swindler.bare.Animation;
import mivaza.swindler.bare.CollisionRect;
import mivaza.swindler.bare.LCollisionManager;

/**
 * Base for pickups: draws the current animation frame from a sprite sheet and owns one registered
 * collision box.
 */
public class LItem extends LDrawable {
	//The animation we're currently using.
	public Animation currentAnim;
	//Recieves collisions.
	CollisionRect collisionRect;
		
	public LItem(String textureName) {
		super(textureName);
		//Add the tag.
		addTag("Item");
		
		// Every item registers a box on construction, so each item must later be killed to
		// unregister it.
		collisionRect = new CollisionRect(-50, -20, 150, 150);
        //SET THE PARENTS
        collisionRect.setParent(this);
        collisionRect.addTag("ObjBox");
        //REGISTER IT.
        LCollisionManager.getCM().registerObj(collisionRect);

	}
	
	@Override
	public void update(GameTime gameTime) {
		super.update(gameTime);
		//Set the sprite's drawing area to the current animation's current frame.
		sprite.sourceRect = currentAnim.getCurrentFrame();
		//turn sprite sheets on
		sprite.useSSheet = true;
		//Update the animation to the current frame.
		currentAnim.Update(gameTime);
	}
	
	@Override
    public void kill() {
        super.kill();
        // The box is unregistered after the base kill so it stops receiving collisions once the
        // item is dead.
        LCollisionManager.getCM().unregisterObj(collisionRect);
    }
}
