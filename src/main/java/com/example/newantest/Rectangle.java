/*
 * Mutable integer rectangle. The constructor and the four-argument setter set the position, then
 * hand the size to the two-argument setter, which leaves the position alone.
 */
package com.example.newantest;

/**
 * Integer rectangle: sprite-sheet source areas and the base of collision boxes.
 */
public class Rectangle {
	public int x;
	public int y;
	public int width;
	public int height;
	
	public Rectangle(int x, int y, int width, int height) {
		setDimensions(x, y, width, height);
	}
	
	public void setDimensions(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	public void setDimensions(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		setDimensions(width, height);
	}
	
	/**
	 * Builds a new LVector2 on each call, so changing it leaves width and height as they were.
	 */
	public LVector2 getDimensions() {
		return new LVector2(width, height);
	}
}
