/*
 * STAND-IN for the GPU: a GL10 that draws nothing. It only hands out texture names from
 * glGenTextures and answers glGetString; every other call does nothing and returns 0, false or
 * null.
 */
package com.example.newantest.host;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class GpuStandIn implements InvocationHandler {
	private int nextTextureName = 1;

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, new GpuStandIn());
	}

	@Override
	public synchronized Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		// Names only count up from 1; a real GL may reissue deleted ones.
		if (name.equals("glGenTextures")) {
			int[] names = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++)
				names[(Integer) args[2] + i] = nextTextureName++;
		} else if (name.equals("glGetString")) {
			return "OpenGL ES-CM 1.0 (GPU stand-in)";
		} else if (name.equals("toString")) {
			return "GpuStandIn";
		} else if (name.equals("hashCode")) {
			return System.identityHashCode(proxy);
		} else if (name.equals("equals")) {
			return proxy == args[0];
		}
		Class<?> type = method.getReturnType();
		if (type == boolean.class)
			return false;
		return type == int.class ? (Object) 0 : null;
	}
}
