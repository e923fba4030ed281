package com.wellelia.GrowFree.RenderEngine;

import android.graphics.Canvas;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * One entry of TextureManager's table: a resource and the GL texture it was uploaded to. It draws
 * itself with the draw_texture extension, cropped by the vertices of the drawable that holds it.
 */
final class TextureSlot extends RenderItem {
	int resourceId = -1;
	int glName = -1;
	boolean loaded;
	boolean used;

	/**
	 * Arguments come in the order SceneRenderer passes them: the rotation slot, the size factor
	 * twice, then the opacity. Positions are screen pixels from the bottom left.
	 */
	@Override
	public void drawTransformed(float x, float y, float rotation, float sizeX, float sizeY, float opacity, int animFrame,
			int direction, int[] vertices) {
		if (loaded) {
			GL10 gl = GlStateCache.getGl();
			GlStateCache.bindTexture(glName);
			GlStateCache.setTexParameters(vertices);
			gl.glColor4f(1.0f, 1.0f, 1.0f, opacity);
			((GL11Ext) gl).glDrawTexfOES(x, y, 0.0f, Math.abs(vertices[2]) * sizeX, Math.abs(vertices[3]) * sizeY);
			used = true;
		}
	}

	@Override
	public void drawToCanvas(float x, float y, float scaleX, float scaleY, float alpha, boolean flipX, Canvas c) {
		// GL textures are never drawn on a canvas
	}
}
