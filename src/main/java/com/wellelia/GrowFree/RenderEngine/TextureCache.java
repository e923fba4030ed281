package com.wellelia.GrowFree.RenderEngine;

import android.content.Context;

import com.wellelia.GrowFree.util.ObjectStack;

import javax.microedition.khronos.opengles.GL10;

/**
 * Looks up render items by resource ID and holds three shared digit caches, which loadDigits
 * fills.
 */
public abstract class TextureCache {

    public static int cacheSize = 2;

	public ObjectStack whiteDigitCache;
    public ObjectStack blackDigitCache;
    public ObjectStack levelNumberCache;

	public abstract void preload();

	public abstract void setCacheSize(int i);

	public abstract void loadPending(Context context, GL10 gl);

	public abstract void deleteTextures(GL10 gl);

	public abstract RenderItem getFrame(int i);

	public abstract void loadDigits();

	public abstract RenderItem getOrCreate(int resourceId);

	public abstract void invalidate();

	/**
	 * Lets go of one resource. Table slots are only emptied all together (deleteTextures), so by
	 * default nothing happens.
	 */
	public void release(int resourceId) {
	}

}
