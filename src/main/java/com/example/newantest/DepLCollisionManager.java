package com.example.newantest;

import java.util.ArrayList;
import java.util.List;

public class DepLCollisionManager {
	public interface CollisionEvent {
		public void collision();
	}
	
	private List<LRectangle> collBodies = new ArrayList<LRectangle>();
	private List<CollisionEvent> collEvents = new ArrayList<CollisionEvent>();
	
	public DepLCollisionManager() {
		super();
	}
	
	/**
	 * Body and event are added together so index i in both lists always refers to the same
	 * registration.
	 */
	public void registerCollBody(LRectangle body, CollisionEvent collEvent) {
		collBodies.add(body);
		collEvents.add(collEvent);
	}
	
	public List<LRectangle> getCollisionBodies() {
		return collBodies;
	}
	
	public void update(GameTime gameTime) {
		for (int i = 0; i < collBodies.size(); i++) {
			for (int counter = i + 1; counter < collBodies.size(); counter++) {
				// Each pair is tested once, so a colliding pair fires each event once per update;
				// bodies and events stay paired by index.
				if (collBodies.get(i).collides(collBodies.get(counter))) {	
					collEvents.get(i).collision();
					collEvents.get(counter).collision();
					
				}
			}
		}
	}
}
