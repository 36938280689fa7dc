/*
 * Holds the Bluetooth permission string as a compile-time constant.
 */
package com.example.newantest;

public final class Manifest {
	public static final class permission {
		public static final String BLUETOOTH = "android.permission.BLUETOOTH";
	}
}
