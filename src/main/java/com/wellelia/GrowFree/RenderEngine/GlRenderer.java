/*
 * Defines the three GL callbacks a renderer receives: surface creation, surface size changes, and
 * drawing each frame.
 */
package com.wellelia.GrowFree.RenderEngine;

import javax.microedition.khronos.opengles.GL10;

public interface GlRenderer {

	void onSurfaceCreated(GL10 gl);

	void onSurfaceChanged(GL10 gl, int width, int height);

	void onDrawFrame(GL10 gl);
}
