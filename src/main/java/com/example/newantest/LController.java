/*
 * Wraps the OUYA controller for one player, applying a dead zone to axes and deriving clicks by
 * comparing this frame's recorded button states with the previous frame's. update refreshes the
 * controller at frame start and bottomUpdate must run at frame end. With no controller connected,
 * every query returns 0 or false.
 */
package com.example.newantest;

import android.util.SparseBooleanArray;

import tv.ouya.console.api.OuyaController;

public class LController {
	int playNum;
	
	OuyaController controller;
	SparseBooleanArray oldPressed = new SparseBooleanArray();
	SparseBooleanArray pressed = new SparseBooleanArray();
	
	public LController(int player) {
		playNum = player;
		controller = OuyaController.getControllerByPlayer(playNum);
	}
	
	public void startOfFrame() {}
	
	public float getAxisValue(int axis) {
		float toReturn = 0f;
		if (controller != null) {
			Float value = controller.getAxisValue(axis);
			float leftX = controller.getAxisValue(OuyaController.AXIS_LS_X);
			float leftY = controller.getAxisValue(OuyaController.AXIS_LS_Y);
			// The left stick uses a radial dead zone over both axes: x 0.2 and y 0.1 give 0.05,
			// under 0.0625, so it reads 0.
			float r = leftX*leftX + leftY*leftY;
			// Axes other than the left stick's are judged on their own value.
			if (axis != OuyaController.AXIS_LS_X && axis != OuyaController.AXIS_LS_Y)
				r = value * value;
			
			//DEADZONE
			if(r < 0.25f * 0.25f) {
				value = 0.0f;
			}
			
			if (value != null) {
				toReturn = value;
			} 
		}
		return toReturn;
	}
	
	public boolean getButton(int button) {
		return isButtonPressed(button);
	}

	public void update() {
		controller = OuyaController.getControllerByPlayer(playNum);
	}
	
	public void bottomUpdate() {
		oldPressed = pressed.clone();
		pressed.clear();
	}
	
	public boolean isButtonClicked(int button) {
		boolean toReturn = false;
		if (controller != null) {
			if (isButtonPressed(button)) {
				if (!wasButtonDown(button)) {
	    			toReturn = true;
					// Marks the button as already down so a second check in the same frame returns
					// false.
					oldPressed.put(button, true);
	    		}
			}
		}
		return toReturn;
	}

	private boolean wasButtonDown(int button) {
		return oldPressed.get(button, false);
	}
	
	public boolean isButtonPressed(int button) {
		boolean toReturn = false;
		if (controller != null) {
			toReturn = controller.getButton(button);
			pressed.put(button, toReturn);
		}
		return toReturn;
	}
}
