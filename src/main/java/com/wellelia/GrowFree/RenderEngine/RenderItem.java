/*
 * Base type for drawable content, carrying a kind tag and a pixel size. It declares one GL draw
 * that takes a vertex array and one Canvas draw that takes a horizontal flip flag.
 */
package com.wellelia.GrowFree.RenderEngine;

import android.graphics.Canvas;

public abstract class RenderItem {

    public int kind;
    public int width;
	public int height;

    public abstract void drawTransformed(float x, float y, float scaleX, float scaleY, float rotation, float alpha, int animFrame,
    		int direction, int[] vertices);

    public abstract void drawToCanvas(float x, float y, float scaleX, float scaleY, float alpha, boolean flipX, Canvas c);
    
}
