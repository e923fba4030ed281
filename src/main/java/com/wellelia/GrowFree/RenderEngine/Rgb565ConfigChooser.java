package com.wellelia.GrowFree.RenderEngine;

/**
 * Config chooser with 5-6-5 red, green and blue sizes.
 */
final class Rgb565ConfigChooser extends ComponentConfigChooser{
	
	private GLSurfaceView surfaceView ;
	
	/**
	 * Sets 5-6-5 color bits. Other sizes stay as ComponentConfigChooser sets them.
	 */
	public Rgb565ConfigChooser(GLSurfaceView view) {
		super(view);
		
		this.surfaceView = view ;
		this.redSize = 5;
		this.greenSize = 6;
		this.blueSize = 5;
	}
}
