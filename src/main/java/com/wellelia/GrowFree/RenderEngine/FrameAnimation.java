package com.wellelia.GrowFree.RenderEngine;

import android.graphics.Canvas;

import com.wellelia.GrowFree.util.Timer;

/**
 * Steps through an array of RenderItems on a timer. Size, center and vertices are taken from the
 * first frame only.
 */
public class FrameAnimation extends AbstractRenderable {
	// amount of time in milliseconds that it takes to update a frame
	private Timer timer = new Timer(0);
	private RenderItem[] frames;
	private RenderItem currentFrame;

	private int lastFrame;

	private int frameCount;
	public boolean reverse;
	private boolean reversing;
	public boolean looping;

	private int frameIndex;


	public FrameAnimation() {
		onRecycle();
	}
	
	@Override
	public final void onRecycle() {
		timer.reset();

		reverse = false;
		reversing = false;
		looping = true;
		ready = false;

		frameIndex = 0;
		frameCount = 0;
	}

	/**
	 * Set and start this animation with a new array of RenderItems to animate
	 * and cycle. Default time between frames is 200ms, and the animation will
	 * by default be looped once it reaches the last frame.
	 * 
	 * @param frameCollection
	 *            The array of RenderItems to display.
	 */
	public final void play(RenderItem[] frameCollection) {
		
		setFrames(frameCollection);

		// Every play restarts the timer at 200 ms and replaces any interval set earlier with
		// advanceTime.
		timer.setInterval(200);
		timer.reset();
	}

	/**
	 * A null array leaves the previous frames, size and count unchanged. A non-null array must
	 * hold at least one item, since frames[0] is read.
	 */
	public final void setFrames(RenderItem[] frameCollection) {
		frames = frameCollection;
		if (frames != null)
		{
	    	currentFrame = frames[0];
	    	
		    width = currentFrame.width;
			height = currentFrame.height;
			centerX = currentFrame.width / 2;
		    centerY = currentFrame.height / 2;
	
		    frameCount = frames.length;
		    lastFrame = frameCount - 1;
		    setVertices(0, height, width, height);
		}
	}
	/**
	 * Requires frames to be set. Flipping x moves the origin to the right edge and negates width;
	 * for example, a 32 by 16 frame with only flipX gives {32, 16, -32, -16}.
	 */
	public final void setFlip(boolean flipX, boolean flipY)
	{
		// set the right x and y vertices for drawing flipped
		RenderItem flipReference = frames[0];
	    setVertices(flipX ? flipReference.width : 0, flipY ? 0 : flipReference.height, flipX
		    ? -flipReference.width : flipReference.width, flipY ? -flipReference.height : flipReference.height);
	}

	/**
	 * Set the interval between frames.
	 * 
	 * @param miliseconds
	 *            Amount of time in milliseconds between frames.
	 */
	public final void advanceTime(long miliseconds) {
		timer.setInterval(miliseconds);
	}

	/**
	 * Advances the timer and steps to the next frame when it has run out.
	 */
	public final void update() {
		// With 3 frames this shows 0,1,2,0,1,2 when looping, 0,1,2,1,0,1 when looping with
		// reverse, and holds frame 2 when not looping, because the index only grows while ready is
		// false.
		timer.tickFrame();
		if (timer.isDone()) {
			timer.reset();
			if (reversing) {
				frameIndex--;
			} else if (ready == false && frameIndex < lastFrame) {
				frameIndex++;
			}
			currentFrame = frames[frameIndex];

			if (frameIndex == lastFrame) {
				ready = true;
				if (looping) {
					if (reverse) {
						reversing = true;
					} else {
						frameIndex = -1;
					}
					ready = false;
				}
			} else if (frameIndex == 0) {
				frameIndex = 0;
				reversing = false;
			}
		}
	}

	/**
	 * Draws the current frame with OpenGL.
	 */
	public final void drawGl(float x, float y, float scaleX, float scaleY, float rotation, float alpha, int frameX, int frameY)
	{
		if (currentFrame != null)
			currentFrame.drawTransformed(x, y, scaleX, scaleY, rotation, alpha, frameX, frameY, vertices);
	}

	/**
	 * Draws the current frame on a canvas, flipped when the vertices
	 * have an x offset.
	 */
	public final void drawCanvas(float x, float y, float scaleX, float scaleY, float alpha, int unused, Canvas canvas)
	{
		if (currentFrame != null)
			currentFrame.drawToCanvas(x, y, scaleX, scaleY, alpha,
				vertices[0] != 0, canvas);
	}
}
