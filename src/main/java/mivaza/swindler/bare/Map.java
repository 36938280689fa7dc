/*
 * A scene made of a sky drawable and an array of zones. update, draw and texture loading handle
 * the sky first, then each zone in order. The sky scrolls at an eighth of the camera's x to give a
 * parallax effect.
 */
package mivaza.swindler.bare;

import TalviTra.GS_HUB_Lower;

import com.example.newantest.GameTime;
import com.example.newantest.LCamera;
import com.example.newantest.LDrawable;
import com.example.newantest.LTextureManager;
import com.example.newantest.LVector2;

import javax.microedition.khronos.opengles.GL10;

public class Map {
	String name = "";
	Zone[] zones;
	
	LDrawable sky;
	public Map() {
		sky = new LDrawable("Puffy_Clouds");
		sky.setPosition(new LVector2(0,-800));
		zones = new Zone[1];
		zones[0] = new Zone(2);
	}
	
	/**
	 * Only "LowerDeck", in any letter case, sets sky and zones; any other name leaves both null,
	 * and update, draw and loadTextures then throw.
	 */
	public Map(String name) {
		this.name = name;
		if (name.equalsIgnoreCase("LowerDeck")) {
			sky = new LDrawable("bluedot");
			sky.setPosition(new LVector2(0,-800));
			zones = new Zone[1];
			zones[0] = new Zone(1, new GS_HUB_Lower());
		}
	}
	
	public void update(GameTime gameTime, LCamera camera) {
		this.sky.setPosition(new LVector2(camera.position.x / 8, -800));
		this.sky.sprite.scale = 3f;
		for (int x = 0; x < zones.length; x++) {
			this.zones[x].update(gameTime);
		}
	}
	
	public void draw(GL10 gl) {
		this.sky.draw(gl);
		
		for (int x = 0; x < zones.length; x++) {
			this.zones[x].draw(gl);
		}
	}
	
	public void loadTextures(LTextureManager tm) {
		this.sky.loadTexture(tm);
		for (int x = 0; x < zones.length; x++) {
			this.zones[x].loadTextures(tm);
		}
	}
	
	
}
