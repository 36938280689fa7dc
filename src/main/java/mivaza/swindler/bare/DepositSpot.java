/*
 * A barrel that collects captives in a CaptiveBag and shows how full it is with a bar drawn from a
 * frame and a fill parented to the barrel. On construction it registers its collision box and
 * becomes golden, with room for 5, in 99 of 1000 draws. Each update sizes the bar, then moves the
 * barrel down while startsDropping or up and to the right while isFlying, and kills it once y goes
 * below -2100.
 */
package mivaza.swindler.bare;

import com.example.newantest.GameTime;
import com.example.newantest.LColor;
import com.example.newantest.LDrawable;
import com.example.newantest.LHelper;
import com.example.newantest.LVector2;
import com.example.newantest.Rectangle;

import java.util.Random;

public class DepositSpot extends LDrawable
{
   Rectangle barFillArea = new Rectangle(0,0,64,16);
   public boolean startsDropping = false;
   public int dropYCoord = 0;
   public boolean isFlying = false;
   
   public CollisionRect collisionRect;
   public CaptiveBag captiveBag;
   
   public DepositSpot()
   {
	    super("Barrel");
      	this.addTag("Barrel");
      	
	 	// The box spans 150 by 150 from (-50, -20) relative to the barrel's position.
	 	collisionRect = new CollisionRect(-50,-20, 150, 150);
		collisionRect.setParent(this);
		collisionRect.addTag("ObjBox"); 
		collisionRect.addTag("Barrel");
		
		LCollisionManager.getCM().registerObj(collisionRect);
      	
		captiveBag = new CaptiveBag(3);
		
      	barFrame = new LDrawable("Bar_Frame");
      	barFrame.setPosition(new LVector2(-22,-85));
      	barFrame.setParent(this);
      	
      	barFill = new LDrawable("Bar_Fill_Blue");
      	barFill.setPosition(new LVector2(0,0));
      	barFill.setParent(barFrame);
      	
      	origin = new LVector2(0,7);
      	
      	captiveBag.bagType = CaptiveBag.CaptiveBagType.normal;
      	// nextInt(1000) gives 0 to 999, so values 901 to 999 (99 of them) make the barrel golden.
      	if(new Random().nextInt(1000) > 900)
      	{
      	   captiveBag.bagType = CaptiveBag.CaptiveBagType.golden;
      	   captiveBag.maxSize = 5;
      	   textureName = "Golden_Barrel";
      	}
   }
   
   protected LDrawable barFrame;
   LDrawable barFill;
   
   @Override
   public  void update(GameTime gameTime)
   {
     super.update(gameTime);

     
     int newTotal = captiveBag.getTotalCaptured();
     
     if(barFill.sprite != null)
     {
      barFill.sprite.useSSheet = true;
      barFill.sprite.sourceRect = barFillArea;
      barFill.setVisible(true);
     }
     else
     {
        barFill.setVisible(false);
     }

     // Clamping keeps the bar from growing past the frame when the bag holds more than maxSize.
     newTotal = (int) LHelper.Clamp(newTotal, 0, captiveBag.maxSize);
     
     // Integer division sets the width per captive: with 3 slots, 64 / 3 = 21, so a full barrel
     // fills 63; with 5 slots it is 12 each, so a full barrel fills 60.
     barFillArea.width = (64/captiveBag.maxSize)*newTotal;
     // Placing the fill at 64 minus its width keeps its right edge fixed, so the bar grows
     // leftward.
     barFill.setPosition(new LVector2(64-barFillArea.width,barFill.getLocalPosition().y));
     
     
     if(startsDropping)
     {
        movePos(0,10);
        // Moving 10 per update, the barrel can end up to 10 past dropYCoord before it stops.
        if(getLocalPosition().y > dropYCoord)
        {
           startsDropping = false;
        }
     }
     
     if(isFlying)
     {
        
        movePos(1,-10);
        
        if(getLocalPosition().y < -2100)
        {
           kill();
        }
     }
     
     if(sprite != null)
     {
        // Only a goldenWagon bag is tinted; nothing in this class sets that type.
        if(captiveBag.bagType == CaptiveBag.CaptiveBagType.goldenWagon)
        {
           sprite.color = new LColor(224,27,152,255);
        }
     }
     
   }
   
   public void kill()
   {
       // The collision box is unregistered so a dead barrel no longer takes part in collisions.
       super.kill();

       LCollisionManager.getCM().unregisterObj(collisionRect);
   }
}
