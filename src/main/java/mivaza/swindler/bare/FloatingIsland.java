/*
 * A dock-tagged cloud carrying a large cloud bank at a fixed layer depth, an "ObjBox" collision
 * box registered with the shared collision manager, and a hidden portal to the cloud screen. kill
 * queues the box for removal, and the manager drops it only on its next Update.
 */
package mivaza.swindler.bare;

import com.example.newantest.GameTime;
import com.example.newantest.LDrawable;
import com.example.newantest.LPortal;
import com.example.newantest.LVector2;

public class FloatingIsland extends Cloud {
	float scaleDivisor;
	
	
	public LVector2 xBounds = new LVector2(-100, 200);
	public LVector2 yBounds = new LVector2(-75, 5);
	
	CollisionRect collisionRect;
	LPortal cloudDoor;
	
	
	LDrawable CloudBank;
	public FloatingIsland(String textureName) {
		super(textureName);
		scaleDivisor = 3.2f;
		addTag("Dock");
		CloudBank = new LDrawable("Cloud_Bank");
		CloudBank.setPosition(new LVector2(1300, -300));
		CloudBank.customLayerDepth = true;
		CloudBank.layerDepth = 500;
		CloudBank.setParent(this);
		
		// The box is placed relative to the island through setParent; registering here keeps each
		// constructed island in the collision checks until kill runs.
		collisionRect = new CollisionRect(-200,-200, 400,100);
		collisionRect.setParent(this);
		collisionRect.addTag("ObjBox");
		LCollisionManager.getCM().registerObj(collisionRect);
		
		cloudDoor = new LPortal("bluedot", "101");
		cloudDoor.setPosition(new LVector2(0,0));
		cloudDoor.setDestination("mivaza.swindler.bare.GameScreens.CloudScreen");
		cloudDoor.setParent(this);
		cloudDoor.setVisible(false);
		
		cDrawDir = ChildrenDrawDirection.front;
		CloudScale = 1f;
	}
	
	
	@Override
	public void update(GameTime gameTime) {
		super.update(gameTime);
		if (CloudBank.sprite != null)
			CloudBank.sprite.scale = 1.5f;
	}
	
	@Override
	public void kill() {
		super.kill();
		LCollisionManager.getCM().unregisterObj(collisionRect);
	}
}
