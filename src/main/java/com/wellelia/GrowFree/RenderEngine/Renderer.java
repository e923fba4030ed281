/*
 * Turns game objects into pooled RenderObjects and double-buffers them. Objects gather in the
 * current stack; renderLayer hands that stack to the layer, switches to the other stack and
 * recycles what it still held from the call before. createObject only fills an object, while
 * attachContext and addObject put objects on the stack.
 */
package com.wellelia.GrowFree.RenderEngine;

import android.graphics.Canvas;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.game.Camera;
import com.wellelia.GrowFree.util.ObjectStack;
import com.wellelia.GrowFree.util.PooledObjectPool;

/**
 * The game's SceneBuilder. The game thread collects RenderObjects into one of two stacks;
 * renderLayer hands that stack to the layer (SceneRenderer, drawn on the GL thread) and starts
 * filling the other one, whose objects from two frames ago are recycled first.
 */
public final class Renderer extends SceneBuilder {
	private ObjectStack[] stacks = { new ObjectStack(512), new ObjectStack(512) };
	private int current = 0;
	private PooledObjectPool pool = new PooledObjectPool(1024, RenderObject.class);

	public Renderer() {
	}

	@Override
	public final RenderObject createObject(FrameSprite sprite, GameObject context) {
		RenderObject object = null;
		if (context != null && sprite != null) {
			// The pool may be exhausted, so obtain can give null and callers must check. The
			// object is not stacked until it is passed to addObject.
			object = (RenderObject) pool.obtain();
			if (object != null) {
				fill(object, sprite, context);
			}
		}
		return object;
	}

	@Override
	public final void attachContext(GameObject context) {
		if (context != null && context.getDrawable() != null) {
			RenderObject object = (RenderObject) pool.obtain();
			if (object != null) {
				fill(object, context.getDrawable(), context);
				stacks[current].push(object);
			}
		}
	}

	private void fill(RenderObject object, AbstractRenderable drawable, GameObject context) {
		float size = context.clock.getTotal();
		object.renderer = drawable;
		object.transform.x = context.position.x;
		object.transform.y = context.position.y;
		object.rotation = context.angle;
		// scaleY is the clock total, divided by screen density for screen-scaled objects; scaleX
		// gets the object's own scale and alpha its parallax.
		object.scaleY = context.useScreenScale ? size / Globals.screen.density : size;
		object.scaleX = context.scale;
		object.frameX = context.getWidth();
		object.frameY = context.getHeight();
		object.posX = context.getScaledHalfWidth();
		object.posY = context.getScaledHalfHeight();
		object.alpha = context.parallax;
		object.visible = context.visible;
		object.flipX = context.flipX;
		object.flipY = context.flipY;
	}

	@Override
	public final void addObject(RenderObject object) {
		if (object != null) {
			stacks[current].push(object);
		}
	}

	/**
	 * Draws the objects collected so far onto a canvas, through the global camera.
	 */
	@Override
	public final void drawScene(Canvas canvas) {
		ObjectStack stack = stacks[current];
		int len = stack.getSize();
		Object[] items = stack.getItems();
		for (int i = 0; i < len; ++i) {
			RenderObject item = (RenderObject) items[i];
			item.renderer.setFlip(item.flipX, item.flipY);
			Globals.camera.apply(item);
			// scaleY serves as both size factors, and the scaleX field fills the opacity argument.
			item.renderer.drawCanvas(item.transform.x, item.transform.y, item.scaleY, item.scaleY, item.scaleX, item.frameX, canvas);
		}
	}

	@Override
	public final synchronized void renderLayer(RenderLayer layer, Camera camera) {
		if (layer != null) {
			layer.render(stacks[current], camera);
		}
		// Example: frame A fills stack 0. This call renders 0, switches to 1 and recycles whatever
		// the frame before last left in 1, so stack 0's objects stay alive until the next call.
		current = 1 - current;
		ObjectStack stack = stacks[current];
		int len = stack.getSize();
		Object[] items = stack.getItems();
		for (int i = 0; i < len; ++i) {
			((RenderObject) items[i]).recycle();
		}
		stack.clear();
	}
}
