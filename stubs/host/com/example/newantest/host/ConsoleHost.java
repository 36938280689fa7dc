/*
 * STAND-IN for the console's part of running the game, on the Robolectric host: it starts the
 * activity in a fresh process state, tells Robolectric's MediaPlayer and SoundPool about the raw
 * sounds as a device would load them, plays the GL thread (onSurfaceCreated, onSurfaceChanged,
 * then onDrawFrame about every 16 ms of real time) with the GPU stand-in, and feeds gamepad
 * input to the activity as the console would.
 */
package com.example.newantest.host;

import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.example.newantest.DisplayMessageActivity;
import com.example.newantest.LGameScreen;
import com.example.newantest.LScreenManager;
import com.example.newantest.LucidRenderer;
import com.example.newantest.LucidView;
import com.example.newantest.LVector2;
import com.example.newantest.R;

import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import java.util.Stack;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import mivaza.swindler.bare.LMusicManager;
import tv.ouya.console.api.OuyaController;

public class ConsoleHost {
	public static final int DEVICE_ID = 1;
	public final ActivityController<DisplayMessageActivity> controller;
	public final DisplayMessageActivity activity;
	public final LucidRenderer renderer;
	public final GL10 gl = GpuStandIn.create();
	private float stickX, stickY, zoom;

	/** Boots the game; out gets the screen changes and the game's log lines, or null for none. */
	public static ConsoleHost boot(PrintStream out) throws Exception {
		freshProcess();
		if (out != null) {
			// A screen becomes current when it is pushed, which can happen several times in one frame.
			field(LScreenManager.class, "screenStack").set(LScreenManager.getSM(), new Stack<LGameScreen>() {
				@Override
				public LGameScreen push(LGameScreen screen) {
					out.println("screen: " + screen.getClass().getSimpleName());
					return super.push(screen);
				}
			});
		}
		ShadowLog.stream = out == null ? null : new PrintStream(new LogFilter(out), true);
		for (Field f : R.raw.class.getFields()) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.example.newantest/" + f.getInt(null)),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
		return new ConsoleHost();
	}

	private ConsoleHost() throws Exception {
		// The music manager's first player is started and paused before any song is set; a
		// device's idle player ignores that, so it gets a silent source here.
		DataSource idle = DataSource.toDataSource("idle");
		ShadowMediaPlayer.addMediaInfo(idle, new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			try {
				shadow.setDataSource(idle);
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		});
		try {
			controller = Robolectric.buildActivity(DisplayMessageActivity.class).setup();
		} finally {
			ShadowMediaPlayer.setCreateListener(null);
		}
		activity = controller.get();
		SoundPool pool = (SoundPool) field(LMusicManager.class, "pool").get(LMusicManager.getMM());
		for (Field f : R.raw.class.getFields()) {
			try {
				shadowOf(pool).notifyResourceLoaded(f.getInt(null), true);
			} catch (IllegalArgumentException songNotInThePool) {
			}
		}
		LucidView view = (LucidView) activity.findViewById(R.id.lucidView1);
		renderer = (LucidRenderer) field(LucidView.class, "lRenderer").get(view);
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 1920, 1080);
		frame();
	}

	/** Plays the GL thread for the given real time. */
	public void run(long ms) throws InterruptedException {
		long end = System.nanoTime() + ms * 1000000L;
		while (System.nanoTime() < end) {
			long next = System.nanoTime() + 16000000L;
			frame();
			long left = (next - System.nanoTime()) / 1000000L;
			if (left > 0)
				Thread.sleep(left);
		}
	}

	public void frame() {
		renderer.onDrawFrame(gl);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public LGameScreen screen() {
		return LScreenManager.getSM().getCurrentScreen();
	}

	/** Presses a gamepad button for about 120 ms of play, then lets the game see it released. */
	public void press(int keyCode) throws InterruptedException {
		press(keyCode, 120);
	}

	public void press(int keyCode, long holdMs) throws InterruptedException {
		key(KeyEvent.ACTION_DOWN, keyCode);
		run(holdMs);
		key(KeyEvent.ACTION_UP, keyCode);
		run(50);
	}

	public void key(int action, int keyCode) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchKeyEvent(new KeyEvent(now, now, action, keyCode, 0, 0, DEVICE_ID, 0, 0, InputDevice.SOURCE_GAMEPAD));
	}

	public void stick(float x, float y) {
		stickX = x;
		stickY = y;
		motion();
	}

	public void zoom(float value) {
		zoom = value;
		motion();
	}

	private void motion() {
		MotionEvent.PointerProperties props = new MotionEvent.PointerProperties();
		props.toolType = MotionEvent.TOOL_TYPE_UNKNOWN;
		MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
		coords.setAxisValue(OuyaController.AXIS_LS_X, stickX);
		coords.setAxisValue(OuyaController.AXIS_LS_Y, stickY);
		coords.setAxisValue(OuyaController.AXIS_RS_Y, zoom);
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[] { props },
				new MotionEvent.PointerCoords[] { coords }, 0, 0, 1f, 1f, DEVICE_ID, 0, InputDevice.SOURCE_JOYSTICK, 0);
		activity.dispatchGenericMotionEvent(e);
		e.recycle();
	}

	/** A new process: the engine's singletons, the controller list and the shared zero vector start over. */
	private static void freshProcess() throws Exception {
		for (String singleton : new String[] { "com.example.newantest.LScreenManager.manager",
				"com.example.newantest.LTextureManager.textureManager", "mivaza.swindler.bare.LMusicManager.musicManager",
				"com.android.texample.FontManager.manager", "mivaza.swindler.bare.LCollisionManager.manager",
				"mivaza.swindler.bare.LPortalManager.portalManager" }) {
			int dot = singleton.lastIndexOf('.');
			field(Class.forName(singleton.substring(0, dot)), singleton.substring(dot + 1)).set(null, null);
		}
		((Collection<?>) field(OuyaController.class, "players").get(null)).clear();
		((Map<?, ?>) field(OuyaController.class, "byDevice").get(null)).clear();
		LVector2.zero.x = 0;
		LVector2.zero.y = 0;
	}

	public static Field field(Class<?> type, String name) throws NoSuchFieldException {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/** Passes the log on line by line, leaving out the per-texture and per-collision-box lines. */
	private static class LogFilter extends OutputStream {
		private final PrintStream out;
		private final StringBuilder line = new StringBuilder();

		LogFilter(PrintStream out) {
			this.out = out;
		}

		@Override
		public synchronized void write(int b) {
			if (b != '\n') {
				line.append((char) b);
				return;
			}
			if (!line.toString().matches("^./(LoadGLTex|LoadDTex|CManager): .*"))
				out.println(line);
			line.setLength(0);
		}
	}
}
