/*
 * Axis-aligned rectangle entity that keeps its own x, y, width and height and copies x and y into
 * the entity position. The edge getters report world coordinates by adding the parent's position;
 * collides compares those edges.
 */
package com.example.newantest;

public class LRectangle extends LEntity{
	
	private float x;
	private float y;
	private float width;
	private float height;
	
	public static final String SCC_COLLIDE_WITH_SUBTAGS = "SCC_CWST";
	
	public LRectangle(float x, float y, float width, float height){
		this.x = x; this.y = y;
		this.width = width; this.height = height;
		
		position.x = x;
		position.y = y;
	}
	
	/**
	 * With local x 10 and a parent at world x 100, X returns 110.
	 */
	public float X(){return (Parent != null) ? (x + Parent.getPosition().x) : x;}
	public float Y(){return (Parent != null) ? (y + Parent.getPosition().y) : y;}
	public float Width(){return width;}
	public float Height(){return height;}
	
	public float Right(){return X() + Width();}
	public float Left(){return X();}
	public float Top(){return Y();}
	public float Bottom(){return Y() + Height();}
	public LVector2 Center(){return new LVector2(X() + Width()/2, Y() + Height()/2);}
	
	//Setters
	public void setPos(LVector2 newPos){
		x = newPos.x;
		y = newPos.y;
		position = new LVector2(newPos.x, newPos.y);
	}
	public void setPos(float x, float y){ this.x = x; this.y = y; position.x = x; position.y = y;}
	
	public void setWidth(float width){this.width = width;}
	public void setHeight(float height){this.height = height;}
	public void setDimensions(float width, float height){this.width = width; this.height = height;}
	public void setDimensions(LVector2 newDim){this.width = newDim.x; this.height = newDim.y;}
	
	public boolean isPtInside(LVector2 point){
		// Uses the local x and y rather than X and Y, and strict comparisons, so a point exactly
		// on an edge counts as outside.
		return (point.x > x && point.x < x + width && point.y > y && point.y < y + height);
	}
	
	//methods for checking for collision...
	public boolean collides(LRectangle rect2){
		// True when the two rectangles overlap. Edges that only touch do not count.
		if (Left() < rect2.Right() && Right() > rect2.Left() && 
				Top() < rect2.Bottom() && Bottom() > rect2.Top()){
			// Boxes spanning 0 to 10 and 10 to 20 give Right 10 > Left 10 as false, so they do not
			// collide.
			return true;
		}
		
		return false;
	}
	
}
