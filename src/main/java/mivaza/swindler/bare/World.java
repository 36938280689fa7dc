/*
 * Holds an array of maps and forwards update, draw and texture loading to each in index order. The
 * default constructor makes one default Map. The named constructor builds a single Map only for
 * "LowerDeck" in any letter case, and leaves maps unset for any other name.
 */
package mivaza.swindler.bare;

import com.example.newantest.GameTime;
import com.example.newantest.LCamera;
import com.example.newantest.LTextureManager;

import javax.microedition.khronos.opengles.GL10;

public class World {
    Map[] maps;
    public World() {
        maps = new Map[1];
        maps[0] = new Map();
    }
    public World(String worldName) {
        if (worldName.equalsIgnoreCase("LowerDeck")) {
            maps = new Map[1];
            maps[0] = new Map(worldName);
        }
    }
    public void update(GameTime gameTime, LCamera camera) {
        for (int x = 0; x < maps.length; x ++) {
            maps[x].update(gameTime, camera);
        }
    }
    public void draw(GL10 gl) {
        for (int x =0; x < maps.length; x++) {
            maps[x].draw(gl);
        }
    }
    public void loadTexures(LTextureManager lt) {
        for (int x = 0; x < maps.length; x ++) {
            maps[x].loadTextures(lt);
        }

    }
}
