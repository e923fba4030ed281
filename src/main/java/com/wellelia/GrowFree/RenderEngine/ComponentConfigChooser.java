/*
 * Scores each config offered by the base class by how far its red, green, blue and alpha sizes lie
 * from the wanted ones. It skips configs with too little depth or stencil and returns the closest,
 * or null when none qualify.
 */
package com.wellelia.GrowFree.RenderEngine;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks, among the configs EGL offers, the one whose colour sizes come nearest to redSize,
 * greenSize, blueSize and alphaSize, with at least depthSize and stencilSize.
 */
class ComponentConfigChooser extends EglConfigChooserBase {
	protected int redSize = 8;
	protected int greenSize = 8;
	protected int blueSize = 8;
	protected int alphaSize = 0;
	protected int depthSize = 0;
	protected int stencilSize = 0;

	private final int[] value = new int[1];

	ComponentConfigChooser(GLSurfaceView view) {
		// The spec asks for depth and stencil of at least 0, so the real minimums are applied
		// afterwards in selectConfig from depthSize and stencilSize.
		super(view, new int[] { EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_NONE });
	}

	@Override
	EGLConfig selectConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
		EGLConfig best = null;
		int bestDistance = Integer.MAX_VALUE;
		for (EGLConfig config : configs) {
			if (attribute(egl, display, config, EGL10.EGL_DEPTH_SIZE) < depthSize
					|| attribute(egl, display, config, EGL10.EGL_STENCIL_SIZE) < stencilSize) {
				continue;
			}
			// Example: a 5/6/5/0 config against 8/8/8/0 scores 3 + 2 + 3 + 0 = 8. The strict
			// comparison below keeps the earlier config on ties.
			int distance = Math.abs(attribute(egl, display, config, EGL10.EGL_RED_SIZE) - redSize)
					+ Math.abs(attribute(egl, display, config, EGL10.EGL_GREEN_SIZE) - greenSize)
					+ Math.abs(attribute(egl, display, config, EGL10.EGL_BLUE_SIZE) - blueSize)
					+ Math.abs(attribute(egl, display, config, EGL10.EGL_ALPHA_SIZE) - alphaSize);
			if (distance < bestDistance) {
				best = config;
				bestDistance = distance;
			}
		}
		return best;
	}

	private int attribute(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
		// A failed query reads as 0, so such a config passes the depth and stencil test only when
		// those minimums are 0.
		if (egl.eglGetConfigAttrib(display, config, attribute, value)) {
			return value[0];
		}
		return 0;
	}
}
