/*
 * A GL renderer that also has a visibility flag and lifecycle hooks. It renders a stack of
 * drawables through a camera.
 */
package com.wellelia.GrowFree.RenderEngine;

import com.wellelia.GrowFree.game.Camera;
import com.wellelia.GrowFree.util.ObjectStack;

public abstract class RenderLayer implements GlRenderer {

	public boolean visible;

	public abstract void update();

	public abstract void render(ObjectStack drawable, Camera camera);

	public abstract void init();

	public abstract void release();

	public abstract void reset();
	
}
