/*
 * Stand-in for the device's EGL (host tests only). The platform's EGLContext loads a native EGL
 * that a host does not have; this one hands out an EGL10 that answers every call at once: one
 * display, one 5-6-5 config, contexts whose GL is the stand-in GL of EGLContextImpl, and window
 * surfaces that count the buffer swaps. DRAWN keeps what the stand-in GL was asked to draw
 * (kept here because this package is loaded outside Robolectric's sandbox, so tests see it).
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	/** Buffer swaps since the start of the run. */
	public static volatile int swaps;

	/** Each glDrawTexfOES call of the stand-in GL: x, y, z, width, height, with the glColor4f alpha. */
	public static final List<float[]> DRAWN = new CopyOnWriteArrayList<float[]>();

	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
				switch (method.getName()) {
				case "eglGetDisplay":
					return new com.google.android.gles_jni.EGLDisplayImpl(1);
				case "eglChooseConfig":
					((int[]) args[4])[0] = 1;
					if (args[2] != null) {
						((EGLConfig[]) args[2])[0] = new EGLConfig() { };
					}
					return true;
				case "eglGetConfigAttrib":
					int attribute = (Integer) args[2];
					((int[]) args[3])[0] = attribute == EGL10.EGL_RED_SIZE || attribute == EGL10.EGL_BLUE_SIZE ? 5
							: attribute == EGL10.EGL_GREEN_SIZE ? 6 : 0;
					return true;
				case "eglCreateContext":
					return new com.google.android.gles_jni.EGLContextImpl(1);
				case "eglCreateWindowSurface":
					return new EGLSurface() { };
				case "eglSwapBuffers":
					swaps++;
					return true;
				case "eglGetError":
					return EGL10.EGL_SUCCESS;
				default:
					return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
				}
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
