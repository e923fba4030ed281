/*
 * Defines the creation of an EGL window surface for a native window and its later destruction on
 * the same display. Implementations provide both calls.
 */
package com.wellelia.GrowFree.RenderEngine;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * An interface for customizing the eglCreate and eglDestroy calls.
 */
public interface EglSurfaceFactory {
	EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config,
			Object nativeWindow);

	void destroySurface(EGL10 egl, EGLDisplay display,
			EGLSurface surface);
}
