/*
 * Holds the settings RandomPositionAction reads for one placement choice: image, scale, parallax
 * offset, angle source, margin and which edge to use.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.RenderEngine.AbstractRenderable;
import com.wellelia.GrowFree.util.Vector2;

public final class EmitterConfig {
	public float scale;
	public Vector2 margin;
	public int layer;
	public AbstractRenderable image;
	public int side;
	public float offset;
	public float rotation;

	/**
	 * After construction side is always 3, rotation is 1 and margin.x is 0, so
	 * RandomPositionAction places only the y coordinate, taken from margin.y.
	 */
	public EmitterConfig(final AbstractRenderable image, final float scale, final float offset, final float y, final int layer) {
		this.layer = 0;
		this.side = 4;
		this.offset = 0.0f;
		this.scale = 1.0f;
		this.rotation = 1.0f;
		this.image = image;
		this.margin = new Vector2();
		this.scale = scale;
		this.rotation = 1.0f;
		this.margin.x = 0.0f;
		this.margin.y = y;
		this.layer = layer;
		this.offset = offset;
		this.side = 3;
	}
}
