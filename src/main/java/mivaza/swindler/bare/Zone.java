/*
 * Lays out a row of game spaces 2045 units apart on x and forwards update, draw and texture
 * loading to each in index order.
 */
package mivaza.swindler.bare;

import com.example.newantest.GameTime;
import com.example.newantest.LTextureManager;
import com.example.newantest.LVector2;

import javax.microedition.khronos.opengles.GL10;

public class Zone {
    LGameSpace[] spaces;

    public Zone(int numSpaces) {
        spaces = new LGameSpace[numSpaces];
        for (int x= 0; x < spaces.length; x++) {
            // Space x sits at x*2045, so index 2 is at 4090, and it is named "Ground" plus its
            // index.
            spaces[x] = new GameSpace(new LVector2(x*2045, 0), "Ground"+x);
        }
    }

    public Zone(int numSpaces, LGameSpace space) {
        spaces = new LGameSpace[numSpaces];
        for (int x = 0; x < spaces.length; x++) {
            // Every slot holds the same given space, so it ends at the last index's position and
            // each forwarded call reaches it once per slot.
            space.setPosition(new LVector2(x * 2045, 0));

            spaces[x] = space;
        }
    }
    public void update(GameTime gameTime) {
        for (int x = 0; x < spaces.length; x ++) {
            spaces[x].update(gameTime);
        }
    }
    public void draw(GL10 gl) {
        for (int x =0; x < spaces.length; x++) {
            spaces[x].draw(gl);
        }
    }
    public void loadTextures(LTextureManager lt) {
        for (int x = 0; x < spaces.length; x ++) {
            spaces[x].loadTextures(lt);
        }
    }
}
