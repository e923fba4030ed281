package com.wellelia.GrowFree.RenderEngine;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL thread of one GLSurfaceView. Once the surface exists, has a size and rendering is not
 * paused, it takes the EGL device from GLSurfaceView.glGate, makes the context and surface through
 * EglHelper and then draws frame after frame through the renderer, swapping buffers after each.
 * All state shared with the UI thread is guarded by the gate's monitor.
 */
final class RenderThread extends Thread {
	boolean exited;

	private final GLSurfaceView view;
	private final GlRenderer renderer;

	private boolean exitRequested;
	private boolean paused;
	private boolean stopped;
	private boolean hasSurface;
	private boolean sizeChanged = true;
	private int width;
	private int height;

	RenderThread(GLSurfaceView view, GlRenderer renderer) {
		this.view = view;
		this.renderer = renderer;
		setName("GLThread " + getId());
	}

	@Override
	public void run() {
		try {
			guardedRun();
		} catch (InterruptedException e) {
			// leave quietly
		} finally {
			GLSurfaceView.glGate.releaseThread(this);
		}
	}

	private void guardedRun() throws InterruptedException {
		RenderThreadGate gate = GLSurfaceView.glGate;
		EglHelper egl = new EglHelper(view);
		boolean started = false;
		GL10 gl = null;
		try {
			while (true) {
				int w;
				int h;
				boolean createSurface;
				synchronized (gate) {
					while (true) {
						if (exitRequested) {
							return;
						}
						// Paused, stopped or without a surface, the thread gives up the context and
						// the device, so that a new surface gets a fresh context.
						if (started && (stopped || !hasSurface)) {
							egl.destroy();
							started = false;
							gl = null;
							gate.releaseOwner(this);
						}
						if (!paused && !stopped && hasSurface && width > 0 && height > 0 && view.renderEnabled) {
							if (!started && gate.acquireThread(this)) {
								egl.start();
								started = true;
								sizeChanged = true;
							}
							if (started) {
								break;
							}
						}
						gate.wait();
					}
					w = width;
					h = height;
					createSurface = sizeChanged || gl == null;
					sizeChanged = false;
				}
				if (createSurface) {
					boolean newContext = gl == null;
					gl = (GL10) egl.createSurface(view.getHolder());
					gate.checkGlCaps(gl);
					if (newContext) {
						renderer.onSurfaceCreated(gl);
					}
					renderer.onSurfaceChanged(gl, w, h);
				}
				renderer.onDrawFrame(gl);
				egl.egl.eglSwapBuffers(egl.display, egl.surface);
			}
		} finally {
			synchronized (gate) {
				if (started) {
					egl.destroy();
				}
				gate.releaseOwner(this);
			}
		}
	}

	public void onPause() {
		synchronized (GLSurfaceView.glGate) {
			paused = true;
			GLSurfaceView.glGate.notifyAll();
		}
	}

	public void onResume() {
		synchronized (GLSurfaceView.glGate) {
			paused = false;
			stopped = false;
			GLSurfaceView.glGate.notifyAll();
		}
	}

	/**
	 * Stops drawing and lets go of the EGL context and device until onResume.
	 */
	public void onStop() {
		synchronized (GLSurfaceView.glGate) {
			stopped = true;
			GLSurfaceView.glGate.notifyAll();
		}
	}

	public void surfaceCreated() {
		synchronized (GLSurfaceView.glGate) {
			hasSurface = true;
			GLSurfaceView.glGate.notifyAll();
		}
	}

	public void surfaceDestroyed() {
		synchronized (GLSurfaceView.glGate) {
			hasSurface = false;
			GLSurfaceView.glGate.notifyAll();
		}
	}

	public void onWindowResize(int w, int h) {
		synchronized (GLSurfaceView.glGate) {
			width = w;
			height = h;
			sizeChanged = true;
			GLSurfaceView.glGate.notifyAll();
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		// Drawing follows the surface callbacks and pause state, not the window focus.
	}

	public void requestExit() {
		synchronized (GLSurfaceView.glGate) {
			exitRequested = true;
			GLSurfaceView.glGate.notifyAll();
		}
	}
}
