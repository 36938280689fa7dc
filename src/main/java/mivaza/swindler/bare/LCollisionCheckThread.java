/*
 * Checks collisions for one subset of keys: it copies the listed entries still present in the
 * shared map, then tests each one against every registered rect. A pair must be two distinct
 * objects that both have tags and share at least one. Only the subset rect's handler is called;
 * the other rect is notified when its own key is processed.
 */
package mivaza.swindler.bare;

import java.util.concurrent.ConcurrentHashMap;

public class LCollisionCheckThread implements Runnable {
	ConcurrentHashMap<String, CollisionRect> collidables;
	String[] keySet;
	public LCollisionCheckThread(ConcurrentHashMap<String, CollisionRect> collidables, String[] keys) {
		this.collidables = collidables;
		keySet = keys;
	}
	
	@Override
	public void run() {
		ConcurrentHashMap<String, CollisionRect> partCollidables = new ConcurrentHashMap<String, CollisionRect>();
		for (String s : keySet) {
			if (collidables.containsKey(s))
				partCollidables.put(s, collidables.get(s));
		}
		for (CollisionRect obj1 : partCollidables.values()) {
			for (CollisionRect obj2 : collidables.values()) {
				if (obj1.equals(obj2))
					continue;
				if (obj1.hasATag() && obj2.hasATag() && obj1.shareATag(obj2.getTags())) {
					if (obj1.collides(obj2)) {
						if (obj1.collisionHandle != null) {
							obj1.collisionHandle.CollisionOccured(obj2);
						}
					}
				}
			}
		}
	}
}
