package com.example.newantest;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.example.newantest.host.ConsoleHost;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Boots the game on the host before each test, with the gamepad connected as player 0. */
@RunWith(RobolectricTestRunner.class)
public abstract class OnHost {
	/**
	 * Button aliases for host.press, each mapped to a gamepad keycode.
	 */
	public static final int O = KeyEvent.KEYCODE_BUTTON_A, U = KeyEvent.KEYCODE_BUTTON_X, Y = KeyEvent.KEYCODE_BUTTON_Y,
			A = KeyEvent.KEYCODE_BUTTON_B;
	protected ConsoleHost host;

	@Before
	public void boot() throws Exception {
		host = ConsoleHost.boot(null);
		// Sets the stick to 0, 0 before any frame runs.
		host.stick(0, 0);
	}

	/** Plays frames until the condition holds, failing after maxMs of real time. */
	protected void until(String what, long maxMs, BooleanSupplier condition) throws Exception {
		// nanoTime is monotonic, so wall-clock changes cannot shorten or stretch the deadline.
		long end = System.nanoTime() + maxMs * 1000000L;
		while (!condition.getAsBoolean()) {
			// The condition is checked before each frame, so one already true returns without
			// playing any.
			assertTrue("timed out waiting for " + what, System.nanoTime() < end);
			host.run(16);
		}
	}

	/** Fades to the screen the way the game does and plays until it is current. */
	@SuppressWarnings("unchecked")
	protected <T extends LGameScreen> T go(T screen) throws Exception {
		// A screen becomes current before its fade-in ends, so both conditions must hold before
		// returning.
		LScreenManager.getSM().FadeTo(screen, 5);
		until(screen.getClass().getSimpleName(), 15000,
				() -> host.screen() == screen && LScreenManager.getSM().getFadeState() == LScreenManager.FadeState.idle);
		return screen;
	}

	@SuppressWarnings("unchecked")
	protected static <T> T get(Object owner, String field) throws Exception {
		// Reads a private field by reflection. The cast is unchecked, so a wrong type fails where
		// the caller uses the value.
		return (T) ConsoleHost.field(owner.getClass(), field).get(owner);
	}
}
