/*
 * Stand-in for the device's GL driver (host tests only). The platform's EGLContextImpl hands out a
 * native GL; this one hands out a Proxy over GL10/GL11/GL11Ext that draws nothing: it gives out
 * texture names from glGenTextures, answers 0 / false / null elsewhere, and keeps every
 * glDrawTexfOES call (x, y, z, width, height, with the last glColor4f alpha) in EGLContext.DRAWN.
 */
package com.google.android.gles_jni;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public class EGLContextImpl extends EGLContext {
	private static int nextTexture = 1;
	private static float alpha = 1.0f;

	private static final GL GL_INSTANCE = (GL) Proxy.newProxyInstance(EGLContextImpl.class.getClassLoader(),
			new Class<?>[] { GL10.class, GL11.class, GL11Ext.class }, (proxy, method, args) -> {
				switch (method.getName()) {
				case "glGenTextures":
					int[] names = (int[]) args[1];
					for (int i = 0; i < (Integer) args[0]; i++) {
						names[(Integer) args[2] + i] = nextTexture++;
					}
					return null;
				case "glColor4f":
					alpha = (Float) args[3];
					return null;
				case "glDrawTexfOES":
					EGLContext.DRAWN.add(new float[] { (Float) args[0], (Float) args[1], (Float) args[2], (Float) args[3], (Float) args[4], alpha });
					return null;
				case "glGetString":
					return "stand-in";
				default:
					Class<?> type = method.getReturnType();
					if (type == boolean.class) {
						return false;
					} else if (type == int.class) {
						return 0;
					} else if (type == float.class) {
						return 0f;
					}
					return null;
				}
			});

	long mEGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public GL getGL() {
		return GL_INSTANCE;
	}
}
