package com.wellelia.GrowFree.RenderEngine;

import javax.microedition.khronos.opengles.GL10;

/**
 * Decides which RenderThread owns the EGL device. One static instance is shared by every
 * GLSurfaceView.
 */
final class RenderThreadGate {
	/**
	 * The thread that is currently bound to the EGL device.
	 */
    private RenderThread owner;
    
	/**
	 * Whether or not we have checked the device for its
	 * openGl capabilities
	 */
    private boolean checked;
    
	/**
	 * Whether the texture budget has been initialized
	 */
    private boolean initialized;

	/**
	 * The texture budget, set in initBudget.
	 */
	private int textureBudget;
    
    private boolean supportsLimit;
    
    RenderThreadGate() {
    }
    
    /**
     * Marks the thread as exited even when it is not the owner. Only a release by the owner frees
     * the device. All waiting threads are woken either way.
     */
    public final synchronized void releaseThread(RenderThread thread) {
        thread.exited = true;

        if (this.owner == thread) {
             this.owner = null;
        }

        notifyAll();
    }
    
    /**
     * Gives ownership to the requestor when there is no other owner.
     * 
     * @return true if the requestor owns the device or the texture
     *         budget allows another thread
     */
    public final boolean acquireThread(RenderThread requestor) {
        
    	// The caller must hold this gate's monitor, since notifyAll requires it. A non-owner gets
    	// true only when supportsLimit is set.
    	boolean canProvide = true;
    	
        if (owner == requestor || owner == null) {
            owner = requestor;
            notifyAll();
        } else {
        	initBudget();
        	canProvide = supportsLimit;
        }
        
        return canProvide;
        
    }
    
    /**
     * Check if it is ok to remove ownership from the parameter.
     * <br /><strong>Never</strong> allow a thread to remove ownership
     * from another thread.
     * 
     * @param thread
     */
    public final void releaseOwner(RenderThread thread) {
    	if (owner == thread)
    		owner = null;
    	
        try
        {
            notifyAll();
        } catch (Exception ex) { }
    }
    
    /**
     * checks the OpenGl capabilities once
     * 
     * @param gl
     */
    public final synchronized void checkGlCaps(GL10 gl) {

        // Runs once for the life of this shared gate; later calls return at once.
        if (checked) {
        	return;
        }

        initBudget();
        
        if (textureBudget < 131072) {
	        gl.glGetString(GL10.GL_RENDERER);
	        supportsLimit = false;
	        
	        notifyAll();
        }
    	checked = true;
    }
    
    /**
     * Runs once. The first call fixes textureBudget and supportsLimit for every later caller.
     */
    private void initBudget() {
        if (!initialized) {
        	textureBudget = 0;
        	if (textureBudget >= 131072)
        	{
        		supportsLimit = true;
        	}
        	
        	initialized = true;
        }
    }
}
