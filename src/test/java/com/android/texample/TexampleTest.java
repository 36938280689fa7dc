/*
 * Runs the texample renderer through surface creation, a resize to 800x480 and one frame against a
 * GL10 proxy. The proxy forwards every call to GpuStandIn and records each glDrawArrays vertex
 * count, which must be six per character for the five demo strings in order.
 */
package com.android.texample;

import static org.junit.Assert.assertEquals;

import com.example.newantest.host.GpuStandIn;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TexampleTest {
	@Test
	public void theDemoDrawsItsStringsAQuadPerCharacter() {
		GL10 gpu = GpuStandIn.create();
		List<Integer> drawn = new ArrayList<Integer>();
		// args[2] of glDrawArrays(mode, first, count) is the vertex count.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
			if (method.getName().equals("glDrawArrays"))
				drawn.add((Integer) args[2]);
			return method.invoke(gpu, args);
		});
		new TexampleSurfaceView(RuntimeEnvironment.getApplication());
		TexampleRenderer renderer = new TexampleRenderer(RuntimeEnvironment.getApplication());
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 800, 480);
		renderer.onDrawFrame(gl);
		List<Integer> expected = new ArrayList<Integer>();
		for (String s : new String[] { "Test String :)", "Line 1", "Line 2", "zoom out !", "zoom in !" })
			expected.add(s.length() * 6);
		assertEquals(expected, drawn);
	}
}
