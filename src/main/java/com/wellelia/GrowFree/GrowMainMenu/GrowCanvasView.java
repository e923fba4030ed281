/*
 * Menu drawing surface. Its render thread lives in a static field, so it outlives any one view,
 * and a new view gives that thread its holder instead of making another. The static methods pass
 * lifecycle calls on to that thread and do nothing when there is none. A reused thread keeps the
 * view it was created with, so that view's lastFrameTime and redrawRequested remain the ones the
 * loop reads.
 */
package com.wellelia.GrowFree.GrowMainMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.wellelia.GrowFree.engine.GameController;

public class GrowCanvasView extends SurfaceView implements SurfaceHolder.Callback {
	long lastFrameTime = 0;
	boolean redrawRequested = false;
    static public boolean surfaceReady;
	
	private static RenderThread renderThread = null;
	
	public GrowCanvasView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// surfaceReady is static, so each new view clears it, and RenderThread will not build the
		// menu until it is true again.
		surfaceReady = false;
        SurfaceHolder holder = getHolder();
        if (renderThread != null) {
            renderThread.setSurface(holder);
        } else {
            renderThread = new RenderThread(this, holder);
        }
	}
	
	public static void setPaused(boolean paused) {
		if (renderThread != null) {
			renderThread.setPaused(paused);
		}
	}

	public static void initRendering() {
		if (renderThread != null) {
			renderThread.initRendering();
		}
	}
	
	public static void resumeRendering() {
		if (renderThread != null) {
			renderThread.resumeRendering();
		}
	}

    public static void destroyRendering() {
        if (renderThread != null) {
            // run exits after its current pass. The field is then dropped, so the next view makes
            // a fresh thread, because a Thread that has been started cannot be started again.
            renderThread.pauseRendering();
            renderThread = null;
        }
    }

    public static void requestRedraw(){
        if (renderThread != null) {
            renderThread.requestRedraw();
        }
    }

    // Surface lifecycle
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		GameController.resize(width, height);
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

}
