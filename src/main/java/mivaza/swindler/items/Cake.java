/*
 * Cake item that starts as a whole cake drawn at half scale and, once setOnBag is called, shows a
 * slice at full scale. setOnBag acts only on its first call. It swaps the inherited collision box
 * for a larger one whose handler steers any Citizen it touches toward the cake's parent while that
 * parent, which must be a Bag, is flat. The new box is registered only after its handler, parent
 * and tag are set.
 */
package mivaza.swindler.items;

import com.example.newantest.GameTime;
import com.example.newantest.LEntity;
import com.example.newantest.Rectangle;

import java.util.Arrays;

import mivaza.swindler.bare.Animation;
import mivaza.swindler.bare.Bag;
import mivaza.swindler.bare.CollisionRect;
import mivaza.swindler.bare.LCollisionManager;
import mivaza.swindler.bare.NPC;

public class Cake extends LItem {
    private boolean onBag = false;
	Animation slice, whole;
	
	public Cake() {
		super("Cake");
		addTag("Cake");
		
		// Each animation holds one 64x32 frame: the slice comes from the sheet's top row, the
		// whole cake from the row below.
		slice = new Animation(Arrays.asList(new Rectangle(0,0, 64, 32)));
		whole = new Animation(Arrays.asList(new Rectangle(0,32, 64, 32)));
		currentAnim = whole;
	}
	
	public void setOnBag() {
	    if (!onBag) {
	        onBag = true;
	        //REMOVE THE OLD COLLISIONRECT.
            LCollisionManager.getCM().unregisterObj(collisionRect);
            //CREATE A NEW ONE.
            collisionRect = new CollisionRect(-200,-200,400,400);
            //COLLISION HANDLE.
            collisionRect.setCollisionHandle(new CollisionRect.CollisionEvent() {
                
                @Override
                public void CollisionOccured(CollisionRect other) {
                    LEntity parent = other.getParent();
                    if (parent != null) {
                        //IS OUR COLLIDER A CITIZEN?
                        if (parent.hasTag("Citizen")) {
                            //ARE WE A BAG OF FLATNESS?
                            if (((Bag)Parent).state == Bag.BagState.flat) {
                                //IF ALL OF THEM IS TRUE, WE CAN MOVE!
                                NPC citizen = (NPC)parent;
                                citizen.setBeacon(Parent.getPosition());
                            }
                        }
                    }
                }
            });
            //SET THE PARENTS
            collisionRect.setParent(this);
            collisionRect.addTag("ObjBox");
            //REGISTER IT.
            LCollisionManager.getCM().registerObj(collisionRect);
	    }
	}
	
	@Override
	public void update(GameTime gameTime) {
		super.update(gameTime);
		if (onBag) {
		    // LItem.update has already copied the frame before this line runs, so the slice first
		    // appears on the following update.
		    currentAnim = slice;
		    sprite.scale = 1f;
		} else {
		    sprite.scale = 0.5f;
		}
	}
}
