/*
 * Picks an EGL framebuffer config in two passes. The first eglChooseConfig call only counts
 * matches and the second fills an array of that size. The abstract selectConfig then chooses one
 * config from the array, and any failure or empty result throws IllegalArgumentException.
 */
package com.wellelia.GrowFree.RenderEngine;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * An EGL helper class.
 */

abstract class EglConfigChooserBase implements EGLConfigChooser {
	private GLSurfaceView view;
	private int[] configSpec;

	public EglConfigChooserBase(GLSurfaceView view, int[] configSpec) {
		this.view = view;
		// The code takes the last spec element to be its terminator. It copies everything but that
		// element, then appends EGL_RENDERABLE_TYPE with the ES2 bit and a new EGL_NONE. For
		// example, a spec of length 5 becomes length 7, with the two new entries at indices 4 and
		// 5 and the terminator at index 6.
		if (view.debugFlagsExtra == 2) {
			int len = configSpec.length;
			int[] newConfigSpec = new int[len + 2];
			System.arraycopy(configSpec, 0, newConfigSpec, 0, len-1);
			newConfigSpec[len-1] = EGL10.EGL_RENDERABLE_TYPE;
			newConfigSpec[len] = 4; /* EGL_OPENGL_ES2_BIT */
			newConfigSpec[len+1] = EGL10.EGL_NONE;
			configSpec = newConfigSpec;
		}
		this.configSpec = configSpec;
	}

	@Override
	public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		int[] num_config = new int[1];
		if (!egl.eglChooseConfig(display, configSpec, null, 0,
				num_config)) {
			throw new IllegalArgumentException("eglChooseConfig failed");
		}

		int numConfigs = num_config[0];

		if (numConfigs <= 0) {
			throw new IllegalArgumentException(
					"No configs match configSpec");
		}

		EGLConfig[] configs = new EGLConfig[numConfigs];
		if (!egl.eglChooseConfig(display, configSpec, configs, numConfigs,
				num_config)) {
			throw new IllegalArgumentException("eglChooseConfig#2 failed");
		}
		// A null return from the subclass means no candidate was acceptable, and that case is
		// reported as an exception.
		EGLConfig config = selectConfig(egl, display, configs);
		if (config == null) {
			throw new IllegalArgumentException("No config chosen");
		}
		return config;
	}

	abstract EGLConfig selectConfig(EGL10 egl, EGLDisplay display,
			EGLConfig[] configs);
}
