/*
 * Android SurfaceView that registers for its holder's surface callbacks and passes them, along
 * with pause, resume, stop, focus and detach events, to a single RenderThread that does the GL
 * work. setRenderer must run first, since every forwarding method dereferences renderThread.
 * EglHelper reads the chooser and factory fields when it sets up EGL, and setRenderer fills in
 * defaults for any left null.
 */
package com.wellelia.GrowFree.RenderEngine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GLSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	/// shared by every render thread to coordinate access to the EGL device
	static final RenderThreadGate glGate = new RenderThreadGate();

    /**
     * Bit 1 makes EglHelper wrap the GL with error checking, and bit 2 logs each GL call through
     * LogWriter.
     */
    int debugFlags;
    int debugFlagsExtra;

    EGLConfigChooser configChooser;
    EglContextFactory contextFactory;
    EglSurfaceFactory surfaceFactory;
    GLWrapper glWrapper;
    
    boolean renderEnabled = true;
	
	public GLSurfaceView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		
		// the surface is rendered by the GPU
	    int surfaceFlags = SurfaceHolder.SURFACE_TYPE_GPU;

	    SurfaceHolder holder = this.getHolder();
		
	    holder.addCallback(this);
	    holder.setType(surfaceFlags);
	}

	private RenderThread renderThread;

    /**
     * Throws on a second call, so the thread is started only once; the chooser and factories must
     * be assigned before this call to replace the RGB565 chooser and the default factories.
     */
    public final void setRenderer(GlRenderer renderer) {
        if (renderThread != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        
        if (configChooser == null) {
            configChooser = new Rgb565ConfigChooser(this);
        }
        if (contextFactory == null) {
            contextFactory = new DefaultContextFactory(this);
        }
        if (surfaceFactory == null) {
            surfaceFactory = new EglWindowSurfaceFactory();
        }
        if (renderThread == null)
        {
            renderThread = new RenderThread(this, renderer);
            renderThread.start();
        }
    }
    
    public final void onPause()
    {
        renderThread.onPause();
    }

    public void surfaceCreated(SurfaceHolder holder)
    {
        renderThread.surfaceCreated();
    }

    public void surfaceDestroyed(SurfaceHolder holder)
    {
        renderThread.surfaceDestroyed();
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
    {
        renderThread.onWindowResize(w, h);
    }

    public final void onResume()
    {
        renderThread.onResume();
    }
    
    public final void onStop()
    {
        renderThread.onStop();
    }
    
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
        renderThread.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
        renderThread.requestExit();
	}
}
