package com.wellelia.GrowFree.RenderEngine;

import android.content.Context;

/**
 * Screen metrics shared through Globals.screen: the pixel size of the surface, its centre, the
 * 480x320 design size and the ratios and scale that fit the design onto the screen.
 */
public final class RenderState {
	public Context context;

	public float density;
	public int densityScale;

	public int width;
	public int height;
	public float centerX;
	public float centerY;

	public int designWidth;
	public int designHeight;
	public float widthRatio;
	public float heightRatio;
	public float aspectRatio;
	public float scale;

	public int virtualWidth;
	public int virtualHeight;
}
