/*
 * Creates and destroys EGL window surfaces by calling EGL10 directly, with no extra attributes.
 */
package com.wellelia.GrowFree.RenderEngine;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * An EGL surface factory.
 */
final class EglWindowSurfaceFactory implements EglSurfaceFactory {

	@Override
	public final EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display,
			EGLConfig config, Object window) {
		// Passing a null attribute list leaves every surface attribute at its EGL default.
		return egl.eglCreateWindowSurface(display, config, window, null);
	}

	@Override
	public final void destroySurface(EGL10 egl, EGLDisplay display,
			EGLSurface surface) {
		egl.eglDestroySurface(display, surface);
	}
}
