package com.wellelia.GrowFree.RenderEngine;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.engine.Job;
import com.wellelia.GrowFree.game.Camera;
import com.wellelia.GrowFree.util.ObjectStack;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the scene handed over by render on the GL thread. frameReady, guarded by lock, paces
 * drawing so each onDrawFrame waits for a new scene or a reset.
 */
public final class SceneRenderer extends RenderLayer {
    private ObjectStack scene = null;
    private int frameCounter = 0;
	private Object lock = new Object();
    
	private boolean callbackPending;
	private boolean textureReloadPending;
	private boolean hintsPending;
	private Camera camera = new Camera();
	private Job callback;
	private short texturesRequested;
	private short texturesLoaded;
	private boolean frameReady;

	public SceneRenderer(Job callback)
	{
		this.callback = callback;
		callbackPending = false;
		textureReloadPending = false;
		hintsPending = false;
		frameReady = true;
		texturesRequested = 0;
		texturesLoaded = 0;
	}

	@Override
	public synchronized void render(ObjectStack newScene, Camera sourceCamera) {
		scene = newScene;
		if (sourceCamera != null) {
			camera.scale3 = sourceCamera.scale3;
			camera.setPosition(sourceCamera.position.x, sourceCamera.position.y);
			camera.setViewport(sourceCamera.getWidth(), sourceCamera.getHeight());
		}

		// wake up the render thread waiting for a new frame
		synchronized (lock) {
		    frameReady = true;
		    lock.notify();
		}
	}

	@Override
	public void init() {
		// the callback is run on the next frame
		callbackPending = true;
	}
	
	/**
	 * Each call adds one pending reload. onDrawFrame reloads once per frame until the loaded count
	 * matches the requested count; for example, two calls give reloads on two frames and
	 * visibility on the second.
	 */
	@Override
	public void update() {
		// request one more texture reload on the GL thread
		texturesRequested += 1;
		textureReloadPending = true;
	}


	/**
	 * Wakes a render thread blocked in onDrawFrame without replacing the scene, so the current
	 * scene is drawn again.
	 */
	@Override
	public synchronized void reset() {
		// immediately set the done flag

		synchronized (lock) {
		    frameReady = true;
		    lock.notify();
		}
	}

	@Override
	public synchronized void release() {
		// nothing to do for the gl renderer
		
	}
	
    @Override
	public void onSurfaceCreated(GL10 gl) {
	    /*
	     * Basic state setting for 2D drawing
	     */

	    gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
	    gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
	    gl.glShadeModel(GL10.GL_FLAT);

	    // do not check the depth buffer when drawing
	    gl.glDisable(GL10.GL_DEPTH_TEST);
	    // enable textures and point smoothing
	    gl.glEnable(GL10.GL_TEXTURE_2D);
	    gl.glEnable(GL10.GL_POINT_SMOOTH);

	    gl.glDisable(GL10.GL_DITHER);
	    gl.glDisable(GL10.GL_LIGHTING);
	    // texture colour replaces the colour of the surface
	    gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);

	    gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		
		RenderState screen = Globals.screen;
		
		// wait until a new frame has been handed over
		synchronized (lock) {
		
		    // The loop guards against spurious wakeups. An interrupt is swallowed and waiting
		    // continues.
		    if (!frameReady) {
			    while (!frameReady) {
				    try {
				        lock.wait();
			        } catch (InterruptedException ex) {
		            }
			    }
			}
		    // Consumed here, so the next onDrawFrame blocks again until render or reset.
		    frameReady = false;
		}
		
		if (hintsPending)
		{    
			Globals.textureCache.loadPending(Globals.screen.context, gl);
			hintsPending = false;
		}
		
		if (textureReloadPending)
		{
			Globals.textureCache.loadPending(Globals.screen.context, gl);
			texturesLoaded += 1;
			if (texturesLoaded == texturesRequested)
			{
				textureReloadPending = false;
				visible = true;
				texturesRequested = 0;
				texturesLoaded = 0;
			}
		}
		
		// we have to make our init call in this task so it
		// has GL privileges
		
		if (callbackPending)
		{
			callback.run();
			callbackPending = false;
		}
	    // Holds the same monitor as render and reset, so neither can run while a frame is being
	    // drawn.
	    synchronized(this) {
		    // Set the fact that we are in a GL thread
	
		    // The viewport and projection
		    GlStateCache.setGl(gl);
		    Projection.begin(gl, screen.width, screen.height);
		    
		    // A null or empty scene issues no clear and no draw calls; only the projection is set
		    // and ended.
		    if (scene != null && scene.getSize() > 0)
			{
			    //
			    // Iterate the scene
			    //
			
		    	gl.glClear(GL10.GL_COLOR_BUFFER_BIT
			  			  | GL10.GL_DEPTH_BUFFER_BIT);

			    int sceneSize = scene.getSize();
			    int i;
			    RenderObject obj;
			    Object[] objects = scene.getItems();
			    for (i = 0; i < sceneSize; i++)
			    {
			    	// the scene has been replaced,
			    	// start again from the first object
			    	if (frameReady)
			    	{
			        	gl.glClear(GL10.GL_COLOR_BUFFER_BIT
						  			  | GL10.GL_DEPTH_BUFFER_BIT);
			    		frameReady = false;
			    		sceneSize = scene.getSize();
			    		objects = scene.getItems();
			    		
			    		frameCounter++;
			    		
			    		i = 0;
			    	}
			    		
			    	obj = (RenderObject)objects[i];
			    	// Null slots are skipped. Only objects for which camera.cull returns true are
			    	// drawn.
			    	if (obj != null && camera.cull(obj))
					{
					    // size the renderer and draw it
					    obj.renderer.setFlip(obj.flipX, obj.flipY);
					    obj.renderer.drawGl(obj.transform.x, obj.transform.y, obj.rotation, obj.scaleY, obj.scaleY, obj.scaleX, obj.frameX, obj.frameY);
					}
			    }
			}
		
		    // Clean up GL
            Projection.end(gl);
		
		    /*
		     * Tell that we are no longer on the GL thread
		     */
            GlStateCache.setGl(null);
	    }
	}
}
