/*
 * The start command's console: boots the game on the Robolectric host and takes controller input
 * typed line by line on standard input (o, u, y, a; stick X Y; zoom V; wait MS; quit).
 */
package com.example.newantest.host;

import android.view.KeyEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Play {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Play.class);
		for (Failure f : result.getFailures())
			System.out.println(f.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		final LinkedBlockingQueue<String> input = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line = in.readLine(); line != null; line = in.readLine())
					input.put(line.trim());
			} catch (Exception e) {
				System.out.println("input: " + e);
			}
			input.add("quit");
		});
		reader.setDaemon(true);
		reader.start();

		ConsoleHost host = ConsoleHost.boot(System.out);
		while (true) {
			String line = input.poll();
			if (line == null) {
				host.run(16);
				continue;
			}
			String[] w = line.split("\\s+");
			switch (w[0]) {
			case "o": host.press(KeyEvent.KEYCODE_BUTTON_A); break;
			case "u": host.press(KeyEvent.KEYCODE_BUTTON_X); break;
			case "y": host.press(KeyEvent.KEYCODE_BUTTON_Y); break;
			case "a": host.press(KeyEvent.KEYCODE_BUTTON_B); break;
			case "stick": host.stick(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "zoom": host.zoom(Float.parseFloat(w[1])); break;
			case "wait": host.run(Long.parseLong(w[1])); break;
			case "quit": return;
			case "": break;
			default: System.out.println("unknown command: " + line);
			}
		}
	}
}
