package com.wellelia.GrowFree.RenderEngine;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Static cache of bound-texture state that skips redundant GL calls. Call setGl whenever the GL
 * context changes.
 */
public final class GlStateCache {
	private static GL10 gl;
	private static int boundTexture;
	private static int boundParams;
	private static final int[] boundRect = new int[4];
	
	
	/**
	 * Resets the cached state so the next bind and crop calls reach the new context.
	 */
	public static final void setGl(GL10 gl) {
		GlStateCache.gl = gl;
		boundTexture = 0;
		boundParams = 0;
	}

	
	/**
	 * Construction clears the shared static gl for every user.
	 */
	public GlStateCache() {
		gl = null;
	}
	
	
	public static final GL10 getGl() {
		return gl;
	}
	
	
	public static final void bindTexture(int textureId) {
		if (boundTexture != textureId) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
			boundTexture = textureId;
			// A new binding forces the next setTexParameters call to apply the crop.
			boundParams = 0;
		}
	}
	
	
	public static final void setTexParameters(int []bounds) {
		// The call is skipped only when a crop was applied since the last reset and all four
		// values equal the last rectangle applied.
		if (boundParams == 0 || bounds[0] != boundRect[0] || bounds[1] != boundRect[1]
				|| bounds[2] != boundRect[2] || bounds[3] != boundRect[3]) {
			// Set the bounds rectangle for the texture
			((GL11)gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, bounds, 0);
			System.arraycopy(bounds, 0, boundRect, 0, 4);
			boundParams = 1;
		}
	}
}
