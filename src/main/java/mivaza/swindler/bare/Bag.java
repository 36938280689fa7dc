/*
 * A sack entity that lies flat and captures the first Citizen NPC whose box overlaps its collision
 * box. It then plays a one-shot closing animation and after that a looping closed animation. A
 * flat bag that captures nothing fades out and is killed. Its CollisionRect is registered with the
 * collision manager on construction and unregistered in kill().
 */
package mivaza.swindler.bare;

import com.example.newantest.GameTime;
import com.example.newantest.LDrawable;
import com.example.newantest.LEntity;
import com.example.newantest.LVector2;
import com.example.newantest.Rectangle;

import java.util.Arrays;

public class Bag extends LDrawable {
	public BagState state = BagState.flat;
	public NPC.Type carryingType = NPC.Type.normal;
	/**
	 * The bag starts fading once fadeSpan has elapsed on fadeTimer and is killed once lifeTime has
	 * elapsed.
	 */
	int lifeTime = 20000;
	int fadeSpan = 18000;
	float alpha = 255;
	
	Timer fadeTimer;
	public CollisionRect collisionRect;
	
	Animation closingAnim;
	Animation closedAnim;
	
	public enum BagState
	{
		flat,
		closing,
		closed
	}
	
	public Bag()
	{
		super("Bag");
		this.addTag("Bag");
		
		customLayerDepth = true;
		layerDepth = -1000;
		
		origin = new LVector2(10,-20);
		
		collisionRect = new CollisionRect(-30, -10, 40, 40);
		collisionRect.addTag("ObjBox");
		
		collisionRect.setCollisionHandle(new CollisionRect.CollisionEvent()
		{
			   @Override
			public void CollisionOccured(CollisionRect other)
			{
				 LEntity other_parent = other.getParent();
				   if(other_parent != null)
				   {
					   // Only a flat bag captures; bags that are closing or closed ignore
					   // overlaps.
					   if(state == BagState.flat )
					   {
						   if(other_parent.hasTag("Citizen"))
						   {
							   NPC citizen = ((NPC)other_parent);
							   citizen.kill();
							   state = BagState.closing;
							   // Records what was caught, since the NPC itself is killed above.
							   carryingType = citizen.type;
							   children.clear(); // drop everything attached to the bag
							   LMusicManager.getMM().playSound("Bag_Poof");
							   
							   //scream out
							   if(citizen.type == NPC.Type.le_bum)
							   {
								   LMusicManager.getMM().playSound("Scream_Muffled_2", 1, 1);
							   }
							   else
							   {
								   LMusicManager.getMM().playSound("Scream_Muffled_1",1, 1);
							   }
						   }
					   }
					   else if(state == BagState.closed)
					   {
						   
					   }
				   }
			}
		});
		
		// Parenting makes the box's X and Y offsets from the bag's position.
		collisionRect.setParent(this);
		LCollisionManager.getCM().registerObj(collisionRect);
		
		closingAnim = new Animation(
		Arrays.asList(
    		new Rectangle(   0,  0,  57,  64 ),
    		new Rectangle(  52,  0,  75,  64 ),
    		new Rectangle( 127,  0,  75,  64 )), false);
		// The closing animation does not loop, so isOver becomes true and moves the bag to the
		// closed state.
		closingAnim.frameRate = 50;
		
		closedAnim = new Animation(
		Arrays.asList(new Rectangle[] {
    		new Rectangle(200,0,67,64),
    		new Rectangle(267,0,67,64),
    		new Rectangle(334,0,67,64),
    		new Rectangle(401,0,67,64)}));
		closedAnim.frameRate = 130;
		
		cDrawDir = LDrawable.ChildrenDrawDirection.front;
		
		
		
	}
	
	 @Override
 	public  void update(GameTime gameTime)
 	{
		 super.update(gameTime);
		 sprite.useSSheet = true;
		 
		 if(state == BagState.flat)
		 {
			 sprite.sourceRect = new Rectangle(0,0,57,65);
			 
			 customLayerDepth = true;
			 layerDepth = -1000;
			 
			 if(fadeTimer == null)
			 {
				 fadeTimer = new Timer(gameTime);
			 }
			 fadeTimer.Tick(gameTime);
			 
			 if(fadeTimer.getElapsed() > fadeSpan )
			 {
				 // Alpha falls from 255 to 0 over the time left.
				 alpha = 255f * (lifeTime - fadeTimer.getElapsed()) / (lifeTime - fadeSpan);
				 // Example: at elapsed 19000, alpha is 255 * 1000 / 2000 = 127.5, stored as 127.
				 sprite.color.a = (int)alpha;
			 }
			 
			 if(fadeTimer.getElapsed() > lifeTime)
			 {
				 this.kill();
			 }
		 }
		 else if(state == BagState.closing)
		 {
			// The frame is read before Update, so the drawn frame trails the animation by one
			// update.
			sprite.sourceRect = closingAnim.getCurrentFrame();
			closingAnim.Update(gameTime);
			
			customLayerDepth = true;
			// While closing, the bag is drawn with layer depth 3000 instead of -1000.
			layerDepth = 3000; 
			
			 if(closingAnim.isOver())
			 {
				 state = BagState.closed;
			 }
		 }
		 else if(state == BagState.closed)
		 {
			 // A closed bag drops the custom depth and uses the default layering.
			 customLayerDepth = false;
			 sprite.sourceRect = closedAnim.getCurrentFrame();
			 closedAnim.Update(gameTime); 
		 }
 	}
	 
	 public void kill()
	 {
		 // Unregistering the box stops a dead bag from still catching citizens.
		 super.kill();
		 
		 LCollisionManager.getCM().unregisterObj(collisionRect);
	 }
}
