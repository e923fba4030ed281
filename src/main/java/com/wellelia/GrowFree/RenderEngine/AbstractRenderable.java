package com.wellelia.GrowFree.RenderEngine;

import android.graphics.Canvas;

import com.wellelia.GrowFree.GameEntity;

/**
 * Base for anything that draws itself either through GL or on a Canvas. Only setSize and
 * FrameAnimation.setFrames keep width, height and center in step.
 */
public abstract class AbstractRenderable extends GameEntity {
	public abstract void drawGl(float x, float y, float scaleX, float scaleY, float rotation, float alpha, int frameX, int frameY);
	public abstract void drawCanvas(float x, float y, float scaleX, float scaleY, float alpha, int unused, Canvas canvas);
	public abstract void update();
	
	public float centerX;
	public float centerY;

	/**
	 * size of the visual item
	 */
	protected int width;
	protected int height;

	/**
	 * this is the public interface to check if an advanced
	 * animation table renderer is completed
	 */
	protected boolean ready = false;

	/**
	 * the drawing offsets and extents, set up for vertical or
	 * horizontal flipping of the item
	 */
	protected int[] vertices = new int[4];

    public abstract void setFlip(boolean flipX, boolean flipY);
    public final boolean isReady() {
    	return ready;
    }
    
    /**
	 * return the width of this render item.
	 * 
	 * @return The width of this render item.
	 */
	public int getWidth()
	{
		return width;
	}

	/**
	 * return the height of this render item
	 * 
	 * @return The height of this render item.
	 */
	public int getHeight()
	{
		return height;
	}
	/**
	 * Layout is x offset, y offset, width, then height negated. For example, unflipped 32 by 16
	 * gives {0, 16, 32, -16}.
	 */
	protected final void setVertices(int flipXWidth, int flipYHeight, int width, int height)
	{
		vertices[0] = flipXWidth;
		vertices[1] = flipYHeight;
		vertices[2] = width;
		vertices[3] = -height;
	}
	
	public final void setSize(int width, int height)
	{
		this.width = width;
		this.height = height;
		// Integer division: a width of 33 gives a centerX of 16, not 16.5.
		centerX = this.width / 2;
		centerY = this.height / 2;
	}
}
