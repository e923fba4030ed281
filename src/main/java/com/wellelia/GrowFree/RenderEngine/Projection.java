package com.wellelia.GrowFree.RenderEngine;

import javax.microedition.khronos.opengles.GL10;

/**
 * A 2D orthographic projection over the screen in pixels, origin at the bottom left. begin pushes
 * it, end restores the matrices that were there before.
 */
public final class Projection {

	public static void begin(GL10 gl, int width, int height) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glOrthof(0.0f, width, 0.0f, height, 0.0f, 1.0f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPushMatrix();
		gl.glLoadIdentity();
	}

	public static void end(GL10 gl) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPopMatrix();
	}
}
