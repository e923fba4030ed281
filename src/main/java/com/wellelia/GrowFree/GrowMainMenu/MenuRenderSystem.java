/*
 * Collects render objects for one frame and draws them onto a Canvas. attachContext and
 * createObject copy a game object's position, angle, scales, frame size, scaled half sizes,
 * parallax and visibility into a RenderObject taken from a pool. attachContext pushes its object
 * onto the frame stack, createObject only returns one, and addObject pushes one the caller
 * supplies. drawScene draws the stack in push order, then renderLayer recycles every entry and
 * empties the stack, so each frame starts empty.
 */
package com.wellelia.GrowFree.GrowMainMenu;

import android.graphics.Canvas;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.AbstractRenderable;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.RenderLayer;
import com.wellelia.GrowFree.RenderEngine.RenderObject;
import com.wellelia.GrowFree.RenderEngine.RenderState;
import com.wellelia.GrowFree.RenderEngine.SceneBuilder;
import com.wellelia.GrowFree.util.Logger;
import com.wellelia.GrowFree.util.ObjectStack;
import com.wellelia.GrowFree.util.PooledObjectPool;
import com.wellelia.GrowFree.game.Camera;

public final class MenuRenderSystem extends SceneBuilder {
	/**
	 * The stack and the RenderObject pool both have a capacity of 512.
	 */
	private ObjectStack activeList = new ObjectStack(512);
	private PooledObjectPool pool = new PooledObjectPool(512, RenderObject.class);

    @Override
    public final RenderObject createObject(FrameSprite renderer, GameObject appContext) {
        RenderState screen = Globals.screen;
		RenderObject object = null;
		if (appContext != null) {
			if (renderer != null && renderer.frame != null) {
				// With useScreenScale the value is divided by density: 3.0 at density 1.5 gives
				// 2.0.
				float scaleY = appContext.clock.getTotal();

				// This method does not touch flipX and flipY and does not push the object, so a
				// caller has to pass the result to addObject for it to be drawn.
				object = (RenderObject) pool.obtain();
				object.renderer = renderer;
				object.transform.x = appContext.position.x;
				object.transform.y = appContext.position.y;
				object.rotation = appContext.angle;
				if (appContext.useScreenScale) {
					object.scaleY = scaleY / screen.density;
				} else {
					object.scaleY = scaleY;
				}
				object.scaleX = appContext.scale;
                object.frameX = appContext.getWidth();
                object.frameY = appContext.getHeight();
                object.posX = appContext.getScaledHalfWidth();
                object.posY = appContext.getScaledHalfHeight();
				object.alpha = appContext.parallax;
				object.visible = appContext.visible;
			} else {
				// A null renderer or null frame logs an error and returns null, as does a null
				// appContext.
				Logger.error("MenuRenderSystem", "Null Image");
			}
		}
		return object;
	}

	@Override
	public final void attachContext(GameObject appContext) {
        RenderState screen = Globals.screen;
        if (appContext != null) {
            AbstractRenderable renderer = appContext.getDrawable();

            if (renderer != null) {
                float scaleY = appContext.clock.getTotal();
                RenderObject ro = (RenderObject) pool.obtain();

                // If the pool yields null, this game object is left out of the frame.
                if (ro != null) {
                    ro.renderer = renderer;
                    ro.transform.x = appContext.position.x;
                    ro.transform.y = appContext.position.y;
                    ro.rotation = appContext.angle;
                    if (appContext.useScreenScale) {
                        ro.scaleY = scaleY / screen.density;
                    } else {
                        ro.scaleY = scaleY;
                    }
                    ro.scaleX = appContext.scale;
                    ro.frameX = appContext.getWidth();
                    ro.frameY = appContext.getHeight();
                    ro.posX = appContext.getScaledHalfWidth();
                    ro.posY = appContext.getScaledHalfHeight();
                    ro.alpha = appContext.parallax;
                    ro.visible = appContext.visible;
                    ro.flipX = appContext.flipX;
                    ro.flipY = appContext.flipY;
                    activeList.push(ro);
                }
            }
        }
	}

    @Override
    public final void addObject(RenderObject ro) {
		if (ro != null) {
			activeList.push(ro);
		}
	}

    @Override
    public final void drawScene(Canvas canvas) {
		int len = activeList.getSize();
		Object[] items = activeList.getItems();
		for (int i = 0; i < len; ++i) {
			RenderObject item = (RenderObject) items[i];
            // Flip is set on the renderer just before this item's draw, so each item's own flags
            // are the ones in effect.
            item.renderer.setFlip(item.flipX, item.flipY);
            // The camera is applied to the item before its transform and scale fields are read for
            // the draw call.
            Globals.camera.apply(item);
            item.renderer.drawCanvas(item.transform.x, item.transform.y, item.scaleY, item.scaleY, item.scaleX, item.frameX, canvas);
        }
        // Every object drawn this frame is recycled here, including those handed in through
        // addObject, so no caller may keep one past the frame.
        renderLayer(null, null);
	}

    @Override
    public final void renderLayer(RenderLayer quad, Camera view) {
		int len = activeList.getSize();
		Object[] items = activeList.getItems();
		for (int i = 0; i < len; ++i) {
			RenderObject item = (RenderObject) items[i];
			item.recycle();
		}
		activeList.clear();
	}
}
