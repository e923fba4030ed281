package com.wellelia.GrowFree.RenderEngine;

import javax.microedition.khronos.opengles.GL;

/**
 * Hands EglHelper a GL to use in place of the context's own.
 */
public interface GLWrapper {
	GL getGl();
}
