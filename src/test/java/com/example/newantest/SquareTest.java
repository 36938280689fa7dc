/*
 * Loads an LSquare's texture through a GL10 proxy that records every call as name plus arguments
 * and returns null. It then checks that draw binds the texture name that glGenTextures handed out
 * and scales by texture size times the given scale.
 */
package com.example.newantest;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SquareTest {
	@Test
	public void aSquareBindsTheTextureItLoadedAndDrawsAtTheGivenScale() {
		List<String> calls = new ArrayList<String>();
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
			if (method.getName().equals("glGenTextures"))
				((int[]) args[1])[0] = 7;
			calls.add(method.getName() + Arrays.toString(args));
			return null;
		});
		LSquare square = new LSquare();
		square.drawableId = R.drawable.bar;
		square.loadGLTextures(gl, RuntimeEnvironment.getApplication());
		square.setTextureDimensions(new LVector2(32, 32));
		// Drops the loading calls, so the assertions see only what draw issued.
		calls.clear();
		square.draw(gl, new LVector2(0, 0), new LVector2(2, 2));
		// 3553 is GL_TEXTURE_2D.
		assertEquals(true, calls.contains("glBindTexture[3553, 7]"));
		// 32x32 texture at scale 2 gives 64 on x and y, with z left at 1.
		assertEquals(true, calls.contains("glScalef[64.0, 64.0, 1.0]"));
	}
}
