/*
 * Scrolls a tiled background sky leftward and spawns foreground clouds at random intervals, with
 * the look set by Properties. Update creates the sky tiles and clouds; Draw and DrawFore load each
 * texture the first time it is drawn, so Update must run first. Cloud classes are created by
 * reflection from the class names in canAdd, with a plain Cloud used if that fails. Spawning uses
 * a Timer that advances only while the sky is moving.
 */
package mivaza.swindler.bare;

import android.util.Log;

import com.example.newantest.GameTime;
import com.example.newantest.LColor;
import com.example.newantest.LDrawable;
import com.example.newantest.LTextureManager;
import com.example.newantest.LVector2;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class SkyWorld {
	
	public static class Properties{
		public LColor skyColor;
		public float skySpeed;
		
		public float defaultSkySpeed; 
		
		public String backSkyTex;
		
		/**
		 * Range in timer units between cloud spawns (x minimum, y maximum). yBeginVariability is
		 * the total vertical spread of spawn heights.
		 */
		public LVector2 timingRange = new LVector2(8000,30000);
		public int yBeginVariability = 400;
		
		/**
		 * Maps the keys read by getTypeMaking to fully qualified class names. Each named class
		 * needs a public constructor taking a texture name String.
		 */
		public HashMap<String, String> canAdd = new HashMap<String, String>();
		
		public static Properties BlueSkies(){
			Properties p = new Properties();
			p.skyColor = new LColor(0,150,255,1);
			p.skySpeed = 5.0f;
			p.defaultSkySpeed = 5.0f;
			p.backSkyTex = "Sky_Big_2";
			p.timingRange = new LVector2(15000,60000);
			p.yBeginVariability = 300;
			
			// add clouds
			p.canAdd.put("TransCloud1", "mivaza.swindler.bare.Cloud");
			p.canAdd.put("DockIsland1", "mivaza.swindler.bare.FloatingIsland");
			
			return p;
		}
	} public Properties currentProperties = Properties.BlueSkies();
	
	List<LDrawable> skies = new ArrayList<LDrawable>();
	
	List<Cloud> foreClouds = new ArrayList<Cloud>();
	
	/**
	 * beginPos is 6553.6, the x where new tiles and clouds appear. nextBegin is 6, the point at
	 * which the next tile is added. killPoint is -(2054) × 3.2 = -6572.8, where items are dropped.
	 */
	float beginPos = 5120 * 1.28f;
	float nextBegin = (600.0f / 100.0f);
	float killPoint = -(2048.0f + nextBegin) * 3.2f; 
	
	Cloud rightMostSky;
	
	Timer timer;
	/**
	 * Starts at 0, so the first cloud spawns once the timer has advanced at all.
	 */
	private int nextCloud = 0;
	
	
	public SkyWorld(){
		for(int x = 0; x < 10000; x++){
		}
	}
	
	public float skySpeed(){
		return currentProperties.skySpeed;
	}
	public void setSkySpeed(float newSpeed){
		this.currentProperties.skySpeed = newSpeed;
	}
	public LColor skyColor(){
		return currentProperties.skyColor;
	}
	
	public void Draw(GL10 gl){
		for(LDrawable sky : skies){
			if(sky.sprite == null){
				sky.loadTexture(LTextureManager.getTM());				
				sky.sprite.scale = 3.2f;
			}
			
			sky.draw(gl);
		}
		if(skies.isEmpty()){
			
		}
	}
	
	public void DrawFore(GL10 gl){
		for(Cloud cloud : foreClouds){
			if(cloud.sprite == null){
				cloud.loadTexture(LTextureManager.getTM());
				cloud.sprite.scale = cloud.CloudScale;
			}
			
			cloud.draw(gl);
		}
	}
	
	public void Update(GameTime gameTime){
		
		if(timer == null)
			timer = new Timer(gameTime);
		
		for(LDrawable sky : skies){
			sky.update(gameTime);
			sky.movePos(-skySpeed(), 0.0f);
		}
		
		if(skies.size() > 0){
			// Holds at most two tiles. When the first tile passes x = 6, a second is placed at
			// 6553.6 behind it. The first is removed after passing -6572.8, and the remaining tile
			// then triggers the next one.
			if(skies.get(0).getPosition().x < nextBegin && skies.size() < 2){
				LDrawable s = new LDrawable(currentProperties.backSkyTex);
				s.setPosition(new LVector2(beginPos, 0));
				skies.add(s);
			}
			else if(skies.get(0).getPosition().x < killPoint)
				skies.remove(0);
		}
		else{
			LDrawable s = new LDrawable(currentProperties.backSkyTex);
			s.setPosition(new LVector2(beginPos, 0));
			skies.add(s);
		}
		
		// Removal is deferred because removing from foreClouds while iterating it would throw
		// ConcurrentModificationException.
		List<Cloud> cloudsToRemove = new ArrayList<Cloud>();
		for(Cloud cloud : foreClouds){
			cloud.update(gameTime);
			cloud.movePos(-skySpeed()*1.2f, 0.0f);
			if(cloud.getPosition().x < killPoint){
				cloudsToRemove.add(cloud);
			}
		}
		
		// Any lookup or construction failure leaves cloud null, so it falls through to a plain
		// Cloud with the Puffy_Clouds texture.
		if(timer.getElapsed() > nextCloud){
			String typeMaking = getTypeMaking();
			Class<Cloud> c = null;
			try {
				c = (Class<Cloud>) Class.forName(typeMaking);
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
			}
			
			Cloud cloud = null;
			
			if(c != null){
				try {
					cloud = c.getConstructor(String.class).newInstance(getTexByType(typeMaking));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				}
			}
			if(cloud == null){
				cloud = new Cloud(getTexByType("NULL"));
			}
			
			// With variability 300, the spawn y falls in [-150, 150).
			int ranYPos = (int) ((Math.random() * currentProperties.yBeginVariability) - 
					currentProperties.yBeginVariability / 2);
			
			cloud.setPosition(new LVector2(beginPos, ranYPos));
			
			foreClouds.add(cloud);
			
			Random ran = new Random(gameTime.TotalGameTime());
			// Seeded with total game time. With BlueSkies the next gap is uniform in [15000,
			// 60000).
			nextCloud = (int) ((ran.nextFloat() * (currentProperties.timingRange.y - currentProperties.timingRange.x)) + currentProperties.timingRange.x);
			
			timer.reset();
		}
		
		for(int x = 0; x < cloudsToRemove.size(); x++){
			foreClouds.remove(cloudsToRemove.get(x));
		}
		
		// When skySpeed is 0 the timer freezes, so cloud spawning pauses along with the scrolling.
		if(skySpeed() > 0)
			timer.Tick(gameTime);
			
	}
	
	public String getTypeMaking(){
		// Even 50/50 split between the two canAdd keys.
		int ran = (int) (Math.random() * 100);
		
		String s;
		
		if(ran < 50){
			Log.d("Sky", "Making Transluscent Cloud!");
			s = (currentProperties.canAdd.get("TransCloud1"));
		}
		else{
			Log.d("Sky", "Making DOCK CLOUD!");
			s = (currentProperties.canAdd.get("DockIsland1"));
		}
		
		return s;
	}
	
	private String getTexByType(String type){
		
		String tex = "";
		
		// Any type other than FloatingIsland gets Puffy_Clouds, including the "NULL" fallback.
		if(type.equals("mivaza.swindler.bare.FloatingIsland"))
			tex = ("Cloud_Dock");
		else if (type.equals("com.example.newantest.LDrawable"))
			tex = ("Puffy_Clouds");
		else
			tex = ("Puffy_Clouds");
		
		return tex;
	}
	
	public void addForegroundCloud(Cloud cloud){
		cloud.setPosition(new LVector2(beginPos, 0));
		foreClouds.add(cloud);
	}
}
