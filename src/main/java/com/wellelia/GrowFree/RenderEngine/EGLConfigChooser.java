/*
 * Picks the EGLConfig for an initialized display; EglHelper.start passes the result to the context
 * factory.
 */
package com.wellelia.GrowFree.RenderEngine;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public interface EGLConfigChooser {

	EGLConfig chooseConfig(EGL10 egl, EGLDisplay display);
}
