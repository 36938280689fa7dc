/*
 * Holds an RGBA colour as 0-255 integers and converts each channel to the 0-1 floats OpenGL takes.
 */
package com.example.newantest;

public class LColor {
	public int a = 1, r = 0, g = 0, b = 0;
	
	public LColor(int R, int G, int B, int A) {
		a = A;
		r = R;
		g = G;
		b = B;
	}	

	/**
	 * For example 128 gives about 0.502.
	 */
	public float GLgetR() {
		return (float) r / 255.0f;
	}
	public float GLgetG() {
		return (float) g / 255.0f;
	}
	public float GLgetB() {
		return (float) b / 255.0f;
	}
	public float GLgetA() {
		return (float) a / 255.0f;
	}
	
	public static LColor Black() {
		return new LColor(0, 0, 0, 255);
	}
	public static LColor White() {
		return new LColor(255, 255, 255, 255);
	}
}
