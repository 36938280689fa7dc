package mivaza.swindler.items;

import com.example.newantest.GameTime;
import com.example.newantest.LDrawable;

import mivaza.swindler.bare.Timer;

/**
 * A short lived sprite drawn in front of everything that fades out and kills itself after lifeSpan
 * milliseconds.
 */
public class Particle extends LDrawable {
    Timer timer;
    
    int lifeSpan = 1000;
    public int fadeSpan = 800;
    
    float alpha = 255;
    
    public Particle(String textureName,int lifeSpan) {
        super(textureName);
        //how long this particle goes for.
        this.lifeSpan = lifeSpan;
        // customLayerDepth must be set for the very negative layerDepth below to take effect.
        customLayerDepth = true;
        //at the front.
        layerDepth = -100000;
    }
    
    public void update(GameTime gameTime){
        super.update(gameTime);
        
        // The timer starts on the first update, so the lifespan counts from then, not from
        // construction.
        if (timer == null) {
            timer = new Timer(gameTime);
        }
        //tick this
        timer.Tick(gameTime);
        //when do we start fading
        if (timer.getElapsed() > fadeSpan) {
            //alpha falls from 255 to 0 over the time left.
            alpha = 255f * (lifeSpan - timer.getElapsed()) / (lifeSpan - fadeSpan);
            sprite.color.a = (int)alpha;
        }
        
        //when to die?
        if (timer.getElapsed() > lifeSpan) {
            kill();
        }
        
    }
}
