/*
 * STAND-IN for the console SDK's game controller (OuyaController), which no registry serves.
 * It keeps each input device's buttons and axes as the activity hands them key and motion
 * events; a device becomes the next player on its first event. Constants are Android's own
 * gamepad codes.
 */
package tv.ouya.console.api;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OuyaController {
	public static final int BUTTON_O = KeyEvent.KEYCODE_BUTTON_A;
	public static final int BUTTON_A = KeyEvent.KEYCODE_BUTTON_B;
	public static final int BUTTON_Y = KeyEvent.KEYCODE_BUTTON_Y;
	public static final int AXIS_LS_X = MotionEvent.AXIS_X;
	public static final int AXIS_LS_Y = MotionEvent.AXIS_Y;
	public static final int AXIS_RS_Y = MotionEvent.AXIS_RZ;

	private static final List<OuyaController> players = new ArrayList<OuyaController>();
	private static final Map<Integer, OuyaController> byDevice = new HashMap<Integer, OuyaController>();

	private final Map<Integer, Boolean> buttons = new HashMap<Integer, Boolean>();
	private final Map<Integer, Float> axes = new HashMap<Integer, Float>();

	public static synchronized OuyaController getControllerByPlayer(int player) {
		return player >= 0 && player < players.size() ? players.get(player) : null;
	}

	private static synchronized OuyaController forDevice(int deviceId) {
		OuyaController c = byDevice.get(deviceId);
		if (c == null) {
			c = new OuyaController();
			byDevice.put(deviceId, c);
			players.add(c);
		}
		return c;
	}

	public static boolean onKeyDown(int keyCode, KeyEvent event) {
		return forDevice(event.getDeviceId()).setButton(keyCode, true);
	}

	public static boolean onKeyUp(int keyCode, KeyEvent event) {
		return forDevice(event.getDeviceId()).setButton(keyCode, false);
	}

	public static boolean onGenericMotionEvent(MotionEvent event) {
		OuyaController c = forDevice(event.getDeviceId());
		synchronized (c) {
			for (int axis = 0; axis <= MotionEvent.AXIS_GENERIC_16; axis++) {
				c.axes.put(axis, event.getAxisValue(axis));
			}
		}
		return true;
	}

	private synchronized boolean setButton(int keyCode, boolean down) {
		buttons.put(keyCode, down);
		return true;
	}

	public synchronized boolean getButton(int button) {
		Boolean down = buttons.get(button);
		return down != null && down;
	}

	public synchronized float getAxisValue(int axis) {
		Float value = axes.get(axis);
		return value == null ? 0f : value;
	}
}
