/*
 * Heads-up display holding the loot bar at a fixed right-edge x of 915. updateData forwards the
 * player to the bar, and setVisible hides or restores it. texturesLoaded becomes true once
 * loadTexture has run.
 */
package mivaza.swindler.bare;

import com.example.newantest.LEntity;
import com.example.newantest.LTextureManager;
import com.example.newantest.LVector2;

public class HUD_D extends LEntity{

	public boolean texturesLoaded;
	
	public LootBar lootBar;
	
	public static float getScreenRight() {
		return 915;
	}
	public static LVector2 getScreenCenter() {
		return new LVector2(595,0);
	}
	
	public HUD_D() {
		lootBar = new LootBar();
		lootBar.setParent(this);
		lootBar.setPosition(new LVector2(getScreenRight(), 0));
		lootBar.customLayerDepth = true;
		// A fixed depth of 10000 gives the bar its own layer order instead of the default one.
		lootBar.layerDepth = 10000;
	}
	
	@Override
	public void loadTexture(LTextureManager m) {
		super.loadTexture(m);
		texturesLoaded = true;
	}
	
	public void updateData(Player player) {
		lootBar.updateData(player);
	}
	
	public void setVisible(boolean value) {
		lootBar.setVisible(value);
		
		// Hiding also parks the bar far off screen; showing again puts it back at the right edge.
		if (value == false)
			lootBar.setPosition(new LVector2(1000000,100000));
		else
			lootBar.setPosition(new LVector2(getScreenRight(), 0));
	}
}
