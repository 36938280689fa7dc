/*
 * Mutable three-float vector with public fields and no operations.
 */
package com.example.newantest;

public class LVector3 
{
	public float x;
	public float y;
	public float z;
	
	public LVector3(float x, float y, float z) 
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
