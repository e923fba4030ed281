/*
 * Defines how an EGL rendering context is created for a given display and config, and how it is
 * destroyed. Implementations provide both calls.
 */
package com.wellelia.GrowFree.RenderEngine;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * An interface for customizing the eglCreateContext and eglDestroyContext calls.
 */
public interface EglContextFactory {
	EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config);
	void destroyContext(EGL10 egl, EGLDisplay display,
			EGLContext context);
}
