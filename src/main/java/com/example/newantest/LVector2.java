/*
 * Provides a mutable two-component float vector with public x and y. add, subtract and divideBy
 * change this vector in place, while sum, minus and both multiply overloads leave it untouched and
 * return a new one. Most methods that take a vector pass it through clearNull first, so a null
 * argument acts as the shared zero vector.
 */
package com.example.newantest;

public class LVector2 
{
	public float x;
	public float y;
	/**
	 * Shared by every clearNull call, so writing to its fields would change what null stands for
	 * everywhere.
	 */
	public static LVector2 zero = new LVector2(0, 0);
	
	public LVector2(float x2, float y2) 
	{
		x = x2;
		y = y2;
	}
	
	public void add(LVector2 vect)
	{
		vect = clearNull(vect);
		
		x += vect.x;
		y += vect.y;
	}
	
	public void add(float newX, float newY)
	{
		x += newX;
		y += newY;
	}
	
	public LVector2 sum(LVector2 vect)
	{
		vect = clearNull(vect);
		LVector2 sum = new LVector2(x + vect.x, y + vect.y);
		return sum;
	}
	
	public LVector2 multiply(float s)
	{
		LVector2 v = new LVector2(x * s, y * s);
		return v;
	}	
	
	public LVector2 multiply(LVector2 v)
	{
		v = clearNull(v);
		LVector2 product = new LVector2(x * v.x, y * v.y);
		return product;
	}
	
	/**
	 * Divides component by component, e.g. (6,8) divided by (2,4) gives (3,2); a zero component
	 * yields Infinity or NaN under float rules.
	 */
	public void divideBy(LVector2 divisor)
	{
		x = x/divisor.x;
		y = y/divisor.y;	
	}
	
	public LVector2 minus(LVector2 vect)
	{
		vect = clearNull(vect);
		
		LVector2 diff = new LVector2(x - vect.x, y - vect.y);
		return diff;
	}
	
	public void subtract(LVector2 vect)
	{
		vect = clearNull(vect);
		
		x -= vect.x;
		y -= vect.y;
	}
	
	public void subtract(float newX, float newY)
	{
		x -= newX;
		y -= newY;
	}
	
	public static LVector2 clearNull(LVector2 vect)
	{
		if(vect == null)
		{
			vect = zero;
		}
		return vect;
	}
	
	/**
	 * Returns setTo unchanged when vect is null, even if setTo is itself null.
	 */
	public static LVector2 clearNull(LVector2 vect, LVector2 setTo)
	{
		if(vect == null)
		{
			vect = setTo;
		}
		
		return vect;
	}
	
	@Override
	public String toString()
	{
		return "[x: " + x + ", y: " + y + "]";
	}
	
	public static float distance(LVector2 v1, LVector2 v2)
	{
		// Straight-line distance, e.g. from (0,0) to (3,4) is sqrt(9+16) = 5.
		return (float) Math.sqrt( Math.pow(v2.x - v1.x, 2) +  Math.pow(v2.y - v1.y, 2));
	}	
	
	public static LVector2 normalize(LVector2 vect)
	{
		float mag = (float) Math.sqrt((vect.x * vect.x) + (vect.y * vect.y));
		
		// Divides each component by the length, e.g. (3,4) with length 5 becomes (0.6,0.8).
		return new LVector2((vect.x/mag), (vect.y/mag));
	}
}
