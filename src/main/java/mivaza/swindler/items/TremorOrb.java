/*
 * Bait item that plays a two-frame 32x32 animation and carries a glow child drawn behind it. Each
 * update first runs LItem's frame handling, then applies the glow behavior to the glow sprite,
 * then sets the glow's green tint.
 */
package mivaza.swindler.items;

import com.example.newantest.GameTime;
import com.example.newantest.LColor;
import com.example.newantest.LDrawable;
import com.example.newantest.LHelper;
import com.example.newantest.LVector2;
import com.example.newantest.Rectangle;

import java.util.Arrays;

import mivaza.swindler.bare.Animation;

public class TremorOrb extends LItem {

    LHelper.SpriteBehaviors glowBeh = LHelper.SpriteBehaviors.Glow();
    LDrawable glow;
    
	Animation moving;
	
	public TremorOrb() {
		super("Tremor_Bait");
		addTag("Tremor_Bait");
		
		glow = new LDrawable("Item_Glow");
		//dead center
		glow.setPosition(new LVector2(-5,0));
		glow.setParent(this);
		
		//set animation
		moving = new Animation(Arrays.asList(new Rectangle(0,0, 32, 32),new Rectangle(0,32, 32, 32)));
		currentAnim = moving;
		
		//draw behind us
		cDrawDir = ChildrenDrawDirection.behind;
	}
	
	@Override
    public void update(GameTime gameTime) {
        super.update(gameTime);
        
        glowBeh.update(glow.sprite, 3);
        // This runs after the behavior on every frame, so this colour, alpha included, replaces
        // any colour the behavior assigned.
        glow.sprite.color = new LColor(0,255,54,255);
        
    }
}
