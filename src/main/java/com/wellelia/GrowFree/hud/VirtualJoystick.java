/*
 * Shows an on-screen joystick as an area sprite with a knob. The first held touch not claimed by a
 * button becomes a direction relative to the area's anchor, which callers read through
 * getDirection. updateBehaviors decides the anchor, the knob position and whether to fade.
 * onUpdateCheck applies the fade in steps gated by Globals.updater.timer50. With a target set, the
 * area follows that actor on screen, the knob range doubles and both sprites are hidden; without a
 * target they fade up to full scale.
 */
package com.wellelia.GrowFree.hud;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.input.TouchBase;
import com.wellelia.GrowFree.input.TouchPoint;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.util.Vector2;

/**
 * Displays a touchpad control widget in the scene.
 */
public final class VirtualJoystick extends Sprite {
	public Sprite areaSprite;
	private Sprite knobSprite;
	// If true, the control stays in place and does not fade out.
	private boolean fixed;
	private boolean attached;
	private Actor target;
	/**
	 * targetAlpha is the scale the sprites fade towards, and maxRadius bounds the knob offset in
	 * density-scaled units.
	 */
	private float targetAlpha = 0, fadeStep, maxRadius;
	private long fadeDurationMs = 500;
	private boolean easingIn, easingOut;
	private Vector2 touchPoint;
	private TouchBase direction = new TouchBase();
	private float anchorX, anchorY;
		
	public VirtualJoystick() {
		final float density = Globals.screen.density;
		FrameSprite frame;
		
		touchPoint = new Vector2();
		
		// the control area
		frame = TextureLoader.load(R.drawable.ui_control_area);
		areaSprite = new Sprite();
		areaSprite.setDrawable(frame);
		areaSprite.position.x = 0;
		areaSprite.position.y= 0;
		areaSprite.parallax = 1;
		areaSprite.clock.setBase(1);
		areaSprite.visible = true;
		areaSprite.scale = targetAlpha;
		halfWidth = areaSprite.getWidth();
		halfHeight = areaSprite.getHeight();
		
		// the tracking knob display
		frame = TextureLoader.load(R.drawable.ui_control_circle);
		knobSprite = new Sprite();
		knobSprite.setDrawable(frame);
		knobSprite.position.x = 0;
		knobSprite.position.y= 0;
		knobSprite.parallax = 1;
		knobSprite.clock.setBase(1);
		knobSprite.visible = true;
		knobSprite.scale = targetAlpha;
		
		areaSprite.position.x = anchorX;
		areaSprite.position.y = anchorY;
		// 50 / 500 = 0.1 scale per timer tick, so a fade from 0 to 1 takes ten ticks.
		fadeStep = 50f / (float)fadeDurationMs;
		fixed = true;
		attached = false;
		// setTarget later replaces this with width times density, or twice that while attached.
		maxRadius = areaSprite.getWidth() * density;
		
		// Place the control near the corner of the screen.
		areaSprite.position.x = (halfWidth + 16.667f) * density;
		// Both coordinates use halfWidth, so the area sits the same distance from two screen
		// edges.
		areaSprite.position.y = density * (halfWidth + 16.667f);
		knobSprite.position.x = areaSprite.position.x;
		knobSprite.position.y= areaSprite.position.y;	
		anchorX = areaSprite.position.x;
		anchorY = areaSprite.position.y;
	}
	
	@Override
	public final void updateBehaviors() {
		final float density = Globals.screen.density;
		final float halfW = halfWidth * density;
		final float halfH = halfHeight * density;
		
		if(attached && target != null) {
			// The target's world position is transformed through the camera to screen space and
			// becomes the new anchor.
			touchPoint.copyFrom(target.position);
			Globals.camera.transform(touchPoint);
			setPosition(touchPoint);
		}
		
		// The fade flags are recomputed every frame, so a fade stops as soon as its touch
		// condition ends.
		easingIn = false;
		easingOut = false;		
		
		Object[] actives = Globals.touchInput.pointers.getItems();
		for(int i = 0; i < 2; ++i) {
			TouchPoint p = (TouchPoint) actives[i];
			// Pointers marked moved belong to a TouchButton and are skipped.
			if(!p.moved && p.held) {				
				if(areaSprite.scale < targetAlpha) {
					easingIn = true;
				}
				if(!fixed) {
					areaSprite.position.x = anchorX = p.getStartX();
					areaSprite.position.y = anchorY = p.getStartY();
					
					// Just to make sure at least part of the joystick is always visible
					if(	areaSprite.position.x - halfW < 0 ||
						areaSprite.position.x + halfW > Globals.screen.width)
					{
						// Example: with screen width 800 and halfW 60, a touch starting at x 20
						// moves the area to x 60. The touch's start and position move with it, so
						// the offset starts at zero.
						areaSprite.position.x = 
							areaSprite.position.x - halfW < 0? halfW : Globals.screen.width - halfW;
						p.setPosition(areaSprite.position.x, areaSprite.position.y);
						p.setStart(areaSprite.position.x, areaSprite.position.y);
					}
					               
					if(	areaSprite.position.y - halfH < 0 ||
						areaSprite.position.y + halfH > Globals.screen.height)
					{
						areaSprite.position.y = 
							areaSprite.position.y - halfH < 0? halfH : Globals.screen.height - halfH;
						p.setPosition(areaSprite.position.x, areaSprite.position.y);
						p.setStart(areaSprite.position.x, areaSprite.position.y);
					}					
				}
				
				// The offset from the anchor is normalised with maxRadius; the knob is drawn at
				// the anchor plus direction times maxRadius.
				direction.setPosition(p.x - anchorX, p.y - anchorY);
				direction.normalize(maxRadius);
				if(!attached) {
					knobSprite.position.set(anchorX + direction.x * maxRadius, anchorY + direction.y * maxRadius);
				}
	    
				// Only the first qualifying pointer drives the stick, and the reset below is
				// skipped.
				return;
			}
		}
		
		// Only a non-fixed joystick fades out after release.
		if(areaSprite.scale > 0 && !fixed) {
			easingOut = true;
		}
		
		// With no touch the direction is zero and the knob returns to the centre of the area.
		direction.setPosition(0, 0);
		knobSprite.position.x = areaSprite.position.x;
		knobSprite.position.y = areaSprite.position.y;
	}
	
	public final TouchBase getDirection() {
		// Returns the same instance that is updated every frame, so callers see live values.
		return direction;
	}
	
	@Override
	public final void onRecycle() { 
		// Sets easingIn, which updateBehaviors recomputes on its next run.
		easingIn = true;
		easingOut = false;		
	}	

	@Override
	public final void setPosition(Vector2 position) {
		setPosition(position.x, position.y);
	}
	
	public final void setTarget(Actor actor) {
		final float density = Globals.screen.density;		
		
		target = actor;
		if(target != null) {
			attached = true;
			// Example: width 50 and density 2 give maxRadius 200 while attached and 100 when
			// detached.
			maxRadius = density* areaSprite.getWidth() * 2;
			targetAlpha = 0.0f;
		}
		else {
			attached = false;
			maxRadius = density* areaSprite.getWidth();
			targetAlpha = 1.0f;
		}
		
		// Applies the new target scale at once instead of fading to it.
		areaSprite.scale = targetAlpha;
		knobSprite.scale = targetAlpha;
	}

	@Override
	public final void setPosition(float x, float y) {
		super.setPosition(x, y);
		areaSprite.position.x = x;
		areaSprite.position.y = y;
		knobSprite.position.x = areaSprite.position.x;
		knobSprite.position.y = areaSprite.position.y;
		anchorX = x;
		anchorY = y;
	}	
	
	@Override
	public final void onUpdateCheck() {
		if(easingIn) {
			// Each time Globals.updater.timer50 is done, the area scale moves by fadeStep and the
			// knob copies it.
			if(areaSprite.scale < targetAlpha && Globals.updater.timer50.isDone()) {
				areaSprite.scale += fadeStep;
				knobSprite.scale = areaSprite.scale;
			} 
		}
		if(easingOut) {
			if(areaSprite.scale > 0 && Globals.updater.timer50.isDone()) {
				areaSprite.scale -= fadeStep;
				knobSprite.scale = areaSprite.scale;
			} 
		}		
		areaSprite.onUpdateCheck();
		knobSprite.onUpdateCheck();
	}
}
