/*
 * An axis-aligned collision box whose x and y are offsets from an optional parent entity's
 * position, or absolute when there is no parent. It carries case-insensitive tags and a handler
 * that stays null until setCollisionHandle is called.
 */
package mivaza.swindler.bare;

import com.example.newantest.LEntity;
import com.example.newantest.LVector2;
import com.example.newantest.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class CollisionRect extends Rectangle {
	LEntity Parent;
	public CollisionEvent collisionHandle;
	protected List<String> tags = new ArrayList<String>();
	
	public LEntity getParent()
	{
		return Parent;
	}
	
	public CollisionRect(int x, int y, int width, int height) {
		super(x,y,width,height);
	}
	
	public void setParent(LEntity parent)
	{
		Parent = parent;
	}
	
	public void setCollisionHandle(CollisionEvent handle)
	{
		this.collisionHandle = handle;
	}
	
	public boolean collides(CollisionRect rect2)
	{
		// The inequalities are strict, so boxes that only touch do not collide. A box with Right
		// 40 does not collide with one whose Left is 40.
		return (Left() < rect2.Right()   && 
			 	Right() > rect2.Left()   && 
			 	Top() < rect2.Bottom()   && 
			 	Bottom() > rect2.Top());
	}
	
	public float X()
	{
		// Each call reads the parent's current position, so the box follows the entity with no
		// syncing.
		return Parent != null ? x + Parent.getPosition().x : x;
	}
	
	public float Y()
	{
		return Parent != null ? y + Parent.getPosition().y : y;
	}
	
	public float Width()
	{
		return width;
	}
	
	public float Height()
	{
		return height;
	}
	
	public float Right()
	{
		return X() + Width();
	}
	
	public float Left()
	{
		return X();
	}
	
	public float Top()
	{
		return Y();
	}
	
	public float Bottom()
	{
		return Y() + Height();
	}
	
	public LVector2 Center()
	{
		return new LVector2(X() + (Width()/2), Y() + (Height()/2));
	}
	
	public void addTag(String tag)
	{
		tags.add(tag);
	}
	
	public boolean hasTag(String tag)
	{
		for(String s: tags)
		{
			if(s.equalsIgnoreCase(tag))
				return true;
		}
		return false;
	}
	
	public boolean hasATag()
	{
		return tags.size() > 0;
	}
	
	/**
	 * The parameter hides the field: each tag passed in is checked against this box's own tags.
	 */
	public boolean shareATag(List<String> tags)
	{
		for(String t: tags)
		{
			if(hasTag(t))
				return true;
		}
		return false;
	}
	
	public interface CollisionEvent
	{
	   public abstract void CollisionOccured( CollisionRect other );
	}
	public List<String> getTags() {
		return tags;
	}
	
}
