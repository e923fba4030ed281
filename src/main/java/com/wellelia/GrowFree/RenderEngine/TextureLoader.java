package com.wellelia.GrowFree.RenderEngine;

import com.wellelia.GrowFree.Globals;

/**
 * Makes a fresh FrameSprite over a render item of the current TextureCache. Each call gives a new
 * sprite, never a pooled one, since setDrawable recycles the drawable it replaces.
 */
public final class TextureLoader {

	public TextureLoader() {
	}

	public static FrameSprite load(int resourceId) {
		return load(Globals.textureCache.getOrCreate(resourceId));
	}

	public static FrameSprite load(RenderItem item) {
		FrameSprite sprite = new FrameSprite();
		sprite.setFrame(item);
		return sprite;
	}
}
