/*
 * Chili item whose only animation cycles between two 32x64 cells that sit side by side on its
 * sheet.
 */
package mivaza.swindler.items;

import com.example.newantest.Rectangle;

import java.util.Arrays;

import mivaza.swindler.bare.Animation;

public class Chili extends LItem {

	Animation open;
	
	public Chili() {
		super("Chili");
		addTag("Chili");

		open = new Animation(Arrays.asList(new Rectangle(0,0, 32, 64), new Rectangle(32,0, 32, 64)));
		currentAnim = open;
	}
}
