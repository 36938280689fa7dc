package com.example.newantest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Entities form a tree: update and draw walk children recursively, and compareTo orders siblings
 * by layerDepth for drawing.
 */
public class LEntity implements Comparable<LEntity> {
	
	/*
	 * This class represents a game entity, which can be thought of as an object within a game. It can have children, tags,
	 * an update event and a position relative to its parent.
	 * 
	 * Think of this as the minimum specification of an object. If you need to do something in a game, you'll want an entity.
	 * 
	 */
	
	//Additional entities that are considered to be a part of this one.
	protected List<LEntity> children = new ArrayList<LEntity>();					//Children / Entities to be drawn, updated, etc.
	
	/**
	 * Children added while this entity is updating or drawing wait here. They are merged into
	 * children at the start of the next update.
	 */
	protected List<LEntity> childrenToBeAdded = new ArrayList<LEntity>();			//Entities that will be added to the list by the next frame.
	protected LEntity Parent; 														//Every entity can have a parent object.
	protected List<String> tags = new ArrayList<String>();							//Tags are used to identify objects without having to cast - each object can have an arbitrary number of tags.
	public EntityState state = EntityState.uninitialized;							//By default, entities are "uninitialized"
	protected LVector2 position = new LVector2(0, 0);
	public float layerDepth = 0;													//A layer depth can be set on entities.
		
	public boolean customLayerDepth = false; 										//If this is enabled, draw order will be determined by the layerDepth parameter.
	public LVector2 origin = LVector2.zero;										//The origin determines the point on the entity at which it is currently positioned at.
	
	protected boolean wantsToBeRemoved = false;
	
	public enum EntityState{
		uninitialized,
		updating,
		drawing, 
		idle
	}
	
	//getters
	public boolean WantsRemoval(){return wantsToBeRemoved;}
	public LEntity getParent(){return Parent;}
	public List<LEntity> getChildren(){return children;}
	/**
	 * World position is the local position plus the parent's world position, applied recursively.
	 * For example, local (5,0) under a parent at (10,20) gives (15,20). A new vector is returned
	 * when there is a parent; the stored one is returned when there is not.
	 */
	public LVector2 getPosition(){if (Parent != null){return new LVector2(position.x + Parent.getPosition().x, position.y + Parent.getPosition().y);}
	else{return position;}}
	public LVector2 getLocalPosition(){return position;}
	
	//setters
	//TODO: adjust position based on parent!
	public void setPosition(LVector2 newPosition){this.position = newPosition;	}

	public void addTag(String tag){tags.add(tag);}
	/**
	 * Tags match case-insensitively, so "player" matches "Player".
	 */
	public boolean hasTag(String tag){
		for(String t : tags){
			if (t.equalsIgnoreCase(tag))
				return true;
		}	
		return false;
	}
	public boolean hasATag(){
		return tags.size() > 0;
	}
	/**
	 * Returns true if any given tag is on this entity. An empty list gives false.
	 */
	public boolean shareATag(List<String> tags){
		for(String t : tags){
			if (hasTag(t)){
				return true;
			}	
		}
		return false;
	}
	
	public List<String> getTags(){return tags;} //TODO: return new list so removing items from this one doesn't effect the original.
	
	/**
	 * Only direct children are searched, and a new list is built on every call.
	 */
	public List<LEntity> getChildrenWithTag(String tag){
		List<LEntity> grabbed = new ArrayList<LEntity>();
		for(LEntity child : children){
			if (child.hasTag(tag)) 
				grabbed.add(child);
		}
		return grabbed;
	}
	
	public static interface UpdateEvent{
		public void Update(GameTime gameTime);
	}
	
	private UpdateEvent objectUpdateMethod;//Update delegate - can be set and cleared as needed.
	
	public void setUpdateEvent(UpdateEvent event){objectUpdateMethod = event;}
	public void clearUpdateEvent(){
		if (hasUpdateEvent())
			objectUpdateMethod = null;
	}
	public boolean hasUpdateEvent(){return objectUpdateMethod != null;}
	

	
	/*
	 * Adds a child to this entity; this entity becomes the child's parent.
	 */
	public void addChild(LEntity child){		
		// The children list is being iterated while updating or drawing, so the child is deferred
		// to avoid a concurrent modification.
		if (state == EntityState.updating || state == EntityState.drawing){
			childrenToBeAdded.add(child);			//Get in next frame - modifying the list while we're iterating through it will break the update loop! (so we wait til drawing is done to add anything)
		}
		else{
			children.add(child);				//In the case that we aren't updating or drawing right now, add immediately.
		}
		// Parent is set at once, even when the child is only queued.
		child.Parent = this;
	}
	public void addChild(LDrawable child){
		if (state == EntityState.updating || state == EntityState.drawing){
			childrenToBeAdded.add(child);			//Get in next frame - modifying the list while we're iterating through it will break the update loop! (so we wait til drawing is done to add anything)
		}
		else{
			children.add(child);				//In the case that we aren't updating or drawing right now, add immediately.
		}
		child.Parent = this;
	}
	
	/**
	 * Takes the same lock on children that updateChildren holds while iterating.
	 */
	public void removeChild(LEntity child){
		synchronized (children){
			children.remove(child);
		}
	}
	public void reParent(LEntity parent){
		if (Parent != null)
			Parent.removeChild(this);
		Parent = null;
		setParent(parent);	
	}
	public void setParent(LDrawable parent){
		if (parent != null){
			parent.addChild(this);
			Parent = parent;
		}
	}
	/**
	 * A null parent is ignored and leaves Parent unchanged.
	 */
	public void setParent(LEntity parent){
		if (parent != null){
			parent.addChild(this);
			Parent = parent;
		}
	}
	
	/**
	 * The ascending sort draws lower layerDepth first, so higher depths end up on top.
	 */
	protected void drawChildren(GL10 gl){
		//If there are layers, they need to be sorted, then drawn.
		Collections.sort(children);
		for (LEntity child : children){
			child.draw(gl);
		}
	}
	
	
	public void draw(GL10 gl){
		state = EntityState.drawing;
		drawChildren(gl);
		state = EntityState.idle;
	}
	
	/**
	 * Stops iterating if a child's update changes the list size. Children that asked for removal
	 * are recorded by index, and their flag is reset; they are removed after the loop.
	 */
	protected void updateChildren(GameTime gameTime){
		List<Integer> killList = new ArrayList<Integer>();
		int x = 0;
		synchronized (children){
			int beginSize = children.size();
			for (LEntity child : children){
				if (children.size() != beginSize){ break; }
				child.update(gameTime);
				//if you want to remove it, but aren't removed (avoid concurrent modification)
				if (child.WantsRemoval()){ //it's added to list of items which will be removed
					killList.add(x);
					child.wantsToBeRemoved = false;
				}
				x++;
				if (children.size() != beginSize){ break; }
			}
		}
	
		//remove from the back so earlier removals don't shift the later indices
		Collections.reverse(killList);
		for (Integer child : killList){
			// The index is checked because the list may have shrunk since it was recorded.
			if (child < children.size())
				children.remove(children.get(child));
		}
		
		
	}
	
	/**
	 * Pending children are merged first, then the update event runs, then the children update. The
	 * state stays "updating" throughout so that addChild defers.
	 */
	public void update(GameTime gameTime){	
		state = EntityState.updating;	
		if (childrenToBeAdded.size() >= 1){
			for (LEntity child : childrenToBeAdded){
				child.Parent = this;
				children.add(child);
			}
			// Replaces the pending list with a new one instead of clearing the one just iterated.
			childrenToBeAdded = new ArrayList<LEntity>();
		}
		if (objectUpdateMethod != null){
			objectUpdateMethod.Update(gameTime);
		}		
		updateChildren(gameTime);
		state = EntityState.idle;
	}
	
	protected void loadChildrenTextures(LTextureManager manager){
		for(LEntity child : children){
			child.loadTexture(manager);
		}		
	}
	public void loadTexture(LTextureManager manager){
		loadChildrenTextures(manager);
		state = EntityState.idle;
	}
	
	
	public void kill(){wantsToBeRemoved = true;}
	
	/**
	 * Returns the sign of the depth difference: 0.5 against 0 gives 1.
	 */
	@Override
	public int compareTo(LEntity o) {
		int result = 0;
		if (layerDepth != o.layerDepth) {
			result = (int)Math.signum(layerDepth - o.layerDepth);
		}
		return result;
	}

	
}
