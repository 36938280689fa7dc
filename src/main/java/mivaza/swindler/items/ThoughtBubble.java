/*
 * Bubble that shows a progress bar and an NPC-type icon as child drawables, and hides itself once
 * its timer passes 3000 since the last refresh. setBarFill sizes the bar, picks the icon and
 * resets the timer. update copies the icon frame and applies the timeout on every frame. The timer
 * is created on the first update, so update must run before setBarFill is called.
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
import mivaza.swindler.bare.NPC;
import mivaza.swindler.bare.Timer;

public class ThoughtBubble extends LDrawable {
    
    Timer t;
    
    /**
     * This same rectangle becomes the bar's source rectangle, so changing its width in setBarFill
     * changes the drawn fill directly.
     */
    Rectangle barFillArea = new Rectangle(0,0,32,8);
    
    LDrawable progressBar = new LDrawable("Chef_Bubble_Fill");
    LDrawable icon;
    
    Animation princessIcon;
    Animation normalIcon;
    Animation hoboIcon;
    
    Animation currentAnim;
    
    public ThoughtBubble() {
        super("Chef_Bubble");
        
        progressBar.setPosition(new LVector2(-40,-25));
        progressBar.setParent(this);
        
        icon = new LDrawable("Chef_Bubble_Icons");
        icon.setPosition(new LVector2(-60,-10));
        icon.setParent(this);
        
        // Icons are 16x16 cells stacked in one column: princess, then normal, then hobo.
        princessIcon = new Animation(Arrays.asList(new Rectangle(0,0,16,16)));
        normalIcon = new Animation(Arrays.asList(new Rectangle(0,16,16,16)));
        hoboIcon = new Animation(Arrays.asList(new Rectangle(0,32,16,16)));
       
        currentAnim = princessIcon;
        
        cDrawDir = ChildrenDrawDirection.front;
    }
    
    @Override
    public void update(GameTime gameTime){
        super.update(gameTime);
        
        icon.sprite.useSSheet = true;
        icon.sprite.sourceRect = currentAnim.getCurrentFrame();
        
        if (t == null) {
            t = new Timer(gameTime);
        }
        //tick this
        t.Tick(gameTime);
        // Visibility is set again on every update, so the bubble comes back whenever setBarFill
        // resets the timer.
        if (t.getElapsed() > 3000) {
            setVisible(false);
            isVisible = false;
        } else {
            setVisible(true);
            isVisible = true;
        }
    }
    
    
    public void setBarFill(int now,int max,NPC.Type n){
        int newTotal = now;
        if (progressBar.sprite != null) {
            progressBar.sprite.useSSheet = true;
            progressBar.sprite.sourceRect = barFillArea;
            progressBar.setVisible(true);
            progressBar.sprite.color = new LColor(179,52,176,200);
        } else {
            progressBar.setVisible(false);
        }
        
        // max must be positive. Clamping now to the range 0..max keeps the width within 0..32.
        newTotal = (int)LHelper.Clamp(newTotal, 0, max);
        
        // For example, now 5 and max 10 give a width of 16 and an x of 16. A full bar sits at x 0
        // and an empty one at x 32.
        barFillArea.width = (32 * newTotal) / max;
        progressBar.setPosition(new LVector2(32-barFillArea.width,progressBar.getLocalPosition().y));
        
        switch (n) {
            case dudeOne:
            case dudeTwo: currentAnim = normalIcon;
                break;
            case le_bum: currentAnim = hoboIcon;
                break;
            case princess_dark:
            case princess_light: currentAnim = princessIcon;
                break;
        }
        
        t.reset();
    }
    
    public void setVisible(boolean vis) {
        super.setVisible(vis);
        isVisible = vis;
        progressBar.isVisible = vis;
        icon.isVisible = vis;
    }
}
