package com.wellelia.GrowFree.RenderEngine;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Creates an OpenGL ES 1 context, or ES 2 when the view's debugFlagsExtra is 2 (as
 * EglConfigChooserBase asks for the ES 2 bit then).
 */
final class DefaultContextFactory implements EglContextFactory {
	private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

	private final GLSurfaceView view;

	DefaultContextFactory(GLSurfaceView view) {
		this.view = view;
	}

	@Override
	public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
		int[] attributes = null;
		if (view.debugFlagsExtra == 2) {
			attributes = new int[] { EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };
		}
		return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attributes);
	}

	@Override
	public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
		egl.eglDestroyContext(display, context);
	}
}
