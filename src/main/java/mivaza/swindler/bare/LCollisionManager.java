/*
 * Process-wide registry of collision rects keyed by toString, reached through the lazily created
 * getCM singleton. Update tests every ordered pair and calls the first rect's handler for each
 * overlapping pair that shares a tag. Queued removals are applied only after that loop, so an
 * unregistered rect still takes part in the next Update.
 */
package mivaza.swindler.bare;

import android.util.Log;

import com.example.newantest.GameTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class LCollisionManager {
	public ConcurrentHashMap<String, CollisionRect> collidables;
	// keys removed from collidables at the end of the next Update
	public List<String> toRemove;
	
	private LCollisionManager () {
		collidables = new ConcurrentHashMap<String, CollisionRect>();
		toRemove = new ArrayList<String>();
	}
	
	private static LCollisionManager manager;
	public synchronized static LCollisionManager getCM()  {
		if (manager == null)
			manager = new LCollisionManager();
		return manager;
	}
	
	public void registerObj(CollisionRect obj) {
		// Keys come from toString, so two rects with the same string replace each other in the
		// map.
		collidables.put(obj.toString(), obj);
		Log.d("CManager", "Registering: " + obj.toString());
	}
	
	public void unregisterObj(CollisionRect obj) {
		toRemove.add(obj.toString());
		Log.d("CManager", "Unregistering: " + obj.toString());
	}
	
	public void clearAllObjs() {
		// Only queues every current key; the map empties at the next Update.
		for (String s : collidables.keySet()) {
			toRemove.add(s);
		}
	}
	
	public void Update(GameTime gameTime) {
		// Each pair is visited twice, once in each order, so both rects' handlers fire for one
		// contact.
		for (CollisionRect obj1 : collidables.values()) {
			for (CollisionRect obj2 : collidables.values()) {
				if (obj1.equals(obj2))
					continue;
				if (obj1.hasATag() && obj2.hasATag() && obj1.shareATag(obj2.getTags())) {
					if (obj1.collides(obj2)) {
						if (obj1.collisionHandle != null)
							obj1.collisionHandle.CollisionOccured(obj2);
					}
				}
			}
		}
		
		// Removals wait until the pair loop has finished, so a rect unregistered by a handler
		// stays in the checks for the rest of this pass.
		if (toRemove.size() > 0) {
			for (String s : toRemove) {
				if (collidables.containsKey(s)) {
					collidables.remove(s);
				}
			}
			toRemove.clear();
		}
	}
	
	public int getTotalObjs() {
		return collidables.size();
	}
}
