package com.example.newantest;

import android.view.KeyEvent;
import com.example.newantest.host.ConsoleHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tv.ouya.console.api.OuyaController;

@RunWith(RobolectricTestRunner.class)
public class DebugTest {
	@Test
	public void debug() throws Exception {
		ConsoleHost host = ConsoleHost.boot(null);
		host.press(KeyEvent.KEYCODE_BUTTON_A);
		host.run(2000);
		System.out.println("screen " + host.screen());
		for (int i = 0; i < 3; i++) {
			host.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A);
			System.out.println("btn " + OuyaController.getControllerByPlayer(0).getButton(96) + " ctrl0=" + OuyaController.getControllerByPlayer(0));
			host.run(120);
			System.out.println("state " + ConsoleHost.field(host.screen().getClass(), "instructionsState").get(host.screen()) + " ready " + ConsoleHost.field(host.screen().getClass(), "readyToAdvance").get(host.screen()));
			host.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A);
			host.run(700);
		}
		host.run(3000);
		System.out.println("screen " + host.screen());
	}
}
