/*
 * Animated wing sprite that loops through three 64-by-32 frames stacked vertically in one sheet,
 * moving to the next frame each time its timer's elapsed value passes 100. AddWings builds,
 * textures, positions and attaches an instance in one call.
 */
package mivaza.swindler.bare;

import com.example.newantest.GameTime;
import com.example.newantest.LDrawable;
import com.example.newantest.LEntity;
import com.example.newantest.LTextureManager;
import com.example.newantest.LVector2;
import com.example.newantest.Rectangle;

public class Wings extends LDrawable{

    private Timer animTimer;
    private Rectangle sourceRect = new Rectangle(0, 0, 64, 32);
    private int frameCount = 2; // index of the last frame in the sheet
    private int currentFrame = 0;

    public Wings() {
        super("Wings");
    }

    public void update(GameTime gameTime) {
        super.update(gameTime);
        // Created lazily because the Timer needs a GameTime.
        if (animTimer == null) {
            animTimer = new Timer(gameTime);
        }

        if (sprite != null) {
            sprite.useSSheet = true;
            sprite.sourceRect = sourceRect;
            setVisible(true);
        } else {
            setVisible(false);
        }
         if (animTimer.getElapsed() > 100) {
             currentFrame++;
             if (currentFrame > frameCount) {
                 currentFrame = 0;
             }
             animTimer.reset();
         }
        // This rectangle reaches the sprite on the next update through the assignment above; frame
        // 2 reads rows 64 to 96.
        sourceRect = new Rectangle(0, currentFrame * 32, 64, 32);
        animTimer.Tick(gameTime);
    }

    public static Wings AddWings(LEntity parent, LVector2 position) {
        Wings w = new Wings();
        w.loadTexture(LTextureManager.getTM());
        w.setPosition(position);
        w.setParent(parent);
        return w;
    }
}
