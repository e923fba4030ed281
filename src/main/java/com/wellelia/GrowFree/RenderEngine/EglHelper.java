package com.wellelia.GrowFree.RenderEngine;

import android.opengl.GLDebugHelper;
import android.view.SurfaceHolder;

import java.io.Writer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;

/**
 * Owns the EGL display, config, context and window surface for one GLSurfaceView. start must run
 * before createSurface, and the view's chooser and factories must already be set.
 */
final class EglHelper {
	final GLSurfaceView view;
    EGL10 egl;
    EGLDisplay display;
    EGLSurface surface;
    private EGLConfig config;
    private EGLContext context;
    
    public EglHelper(GLSurfaceView glSurfaceView) {
        this.view = glSurfaceView;
    }
    
    /**
     * Discover the EGL device and begin initialization of
     * this instance against the device.
     * <p>
     * @throws RuntimeException if the display or context cannot be set up
     */
    public final void start() {
    	
        egl = (EGL10) EGLContext.getEGL();
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        
        if (display == EGL10.EGL_NO_DISPLAY)
            throw new RuntimeException("eglGetDisplay failed");

        // eglInitialize writes the major and minor version into this two-slot array.
        int[] version = new int[2];
        if (!egl.eglInitialize(display, version))
            throw new RuntimeException("eglInitialize failed");
        
        config = view.configChooser.chooseConfig(egl, display);
        context = view.contextFactory.createContext(egl, display, config);
        
        if (context == null || context == EGL10.EGL_NO_CONTEXT)
            throwError("createContext");

        // No surface exists until createSurface runs.
        surface = null;

    }
    
    /**
     * Prepare a drawing surface against the currently prepared
     * display and surface
     * <p>
     * @throws RuntimeException if the creation fails
     * @return GL onto which to draw the render cycles
     */
    public final GL createSurface(SurfaceHolder surfaceHolder) {
        
    	if (surface != null && surface != EGL10.EGL_NO_SURFACE)
        {
            /*
             * Release the previous surface before creating a new one.
             */
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            
            view.surfaceFactory.destroySurface(egl, display, surface);
            
        }

        /*
         * Create an EGL surface we can render into.
         */
        surface = view.surfaceFactory.createWindowSurface(egl, display, config, surfaceHolder);

        if (surface == null || surface == EGL10.EGL_NO_SURFACE)
            throwError("createWindowSurface");
        
        /*
         * Before we can issue GL commands, we need to make sure
         * the context is current and bound to a surface.
         */
        if (!egl.eglMakeCurrent(display, surface, surface, context))
        	throwError("eglMakeCurrent");

        // A glWrapper replaces the context's GL entirely. Debug wrapping below then applies to the
        // wrapper's GL.
        GL gl = context.getGL();
        if (view.glWrapper != null)  {
        	gl = view.glWrapper.getGl();
        }

        // debug flag 1 checks GL errors, flag 2 logs GL calls
        if ((view.debugFlags & 3) != 0)
        {
            // With only bit 2 set, configFlags stays 0, so calls are logged but errors are not
            // checked.
            int configFlags = 0;
            
            Writer log = null;
            
            if ((view.debugFlags & 1) != 0) {
                configFlags |= GLDebugHelper.CONFIG_CHECK_GL_ERROR;
            }
            if ((view.debugFlags & 2) != 0) {
                log = new LogWriter();
            }
            gl = GLDebugHelper.wrap(gl, configFlags, log);
            
        }
            
        return gl;
    }
    
    
    /**
     * Releases the EGL context and terminates the display.
     */
    public final void destroy() {
        /*
         * Get rid of the context.
         */
        if (context != null) {
        	view.contextFactory.destroyContext(egl, display, context);
            context = null;
        }
        if (display != null) {
        	egl.eglTerminate(display);
            display = null;
        }
    }
    
    private void throwError(String function) {
    	// eglGetError reports the last error on the calling thread, so this must follow the
    	// failing EGL call directly.
    	throw new RuntimeException(function + " failed: " + egl.eglGetError());
    }
}
