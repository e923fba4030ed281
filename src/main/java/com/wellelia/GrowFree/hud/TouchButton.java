/*
 * Turns raw touch pointers into a button state machine. Each updateBehaviors picks the first of
 * two pointers whose start point lies in the hit box. State then moves between 0 (disabled), 1
 * (normal) and 3 (hover), the drawable changes to frames[state], and the matching subclass hook is
 * called. A click fires when a hovering touch is released inside the box, and also when a hovering
 * button is no longer claimed by any touch. Hit bounds change only through setPosition, setFrames
 * or updateHitBounds.
 */
package com.wellelia.GrowFree.hud;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.AbstractRenderable;
import com.wellelia.GrowFree.input.TouchPoint;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.util.Vector2;

/**
 * Base class for GUI touch controls.
 */
public abstract class TouchButton extends Sprite {
	public boolean enabled, highlighted;
    protected AbstractRenderable[] frames;	
	private float hitLeft, hitRight, hitTop, hitBottom;
	/**
	 * Value 2 is also left alone by the outside-area branch of updateBehaviors.
	 */
	protected byte state; // 0: disabled, 1: normal, 3: hover
	public float hitScale = 1.2f;
	public byte defaultState;
	private Vector2 pt = new Vector2();
	public boolean playSound;
	private boolean dirty = false;
	/**
	 * When true, a release in state 1 clicks without passing through hover.
	 */
	public boolean lazy = false;

	public TouchButton() {
		playSound = true;
		defaultState = 1; // Normal
		state = defaultState;
	}
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		updateHitBounds();
	}
	
	@Override
	public void setPosition(Vector2 pos) {
		super.setPosition(pos);
		updateHitBounds();
	}	
	
	@Override
	public void updateBehaviors() {
		super.updateBehaviors();		
		Object[] actives = Globals.touchInput.pointers.getItems();
		TouchPoint t = null;
		
		for (int i = 0; i < 2; ++i) {
			TouchPoint t1 = (TouchPoint) actives[i];
			
			if (hitTest(t1.getStartX(), t1.getStartY())) {
				if(scale > 0) {
					// Marks the pointer as claimed; VirtualJoystick skips claimed pointers, so a
					// touch that starts on a button does not steer the joystick.
					t1.moved = true;
					t = t1;
					break;
				}
			}
		}
								
		// A touch that is no longer held and has no new change while hovering is cancelled. The
		// button then falls back to normal or disabled according to enabled.
		if (t != null && !t.held && !t.changed && state == 3) {
			// Last touch ended outside the area
			t.cancelled = true;
			if (enabled) {
				state = 1;
				setDrawable(frames[state]);
				onEnable();
			} else {
				state = 0;
				setDrawable(frames[state]);
				onDisable();
			}
		} else if (t != null && !t.ended && enabled) {
			// Event is active
			if (hitTest(t.x, t.y)) {
		        // A held touch inside the box turns normal into hover.
		        if (t.held && state == 1) {
					state = 3;				
					setDrawable(frames[state]);
					onHover();
				} else if (!t.held) {
					if (t.changed && (state == 3 || (state == 1 && lazy))) {
						// Hovering and clicked/released
						state = 1;
						setDrawable(frames[state]);
						onClick();						
						if(playSound) {
							Globals.soundManager.play(Globals.soundCache.getClip(R.raw.click), false);
						}
					} else if (state == 0) {
						// Runs onRelease for an unheld touch inside the box while state is 0.
						onRelease();						
					}
				}
			} else if (state != 2 && state != 0) {			
				// Not inside hit area			
				if (enabled && state != 1) {
					state = 1;
					setDrawable(frames[state]);					
					onEnable();
				} else if (!enabled && state != 0) {
					state = 0;
					setDrawable(frames[state]);
					onDisable();
				}
			}
			// Marks the touch as handled, so this branch acts once per touch event.
			t.changed = false;
			t.ended = true;
		} else if(t == null && state == 3 && enabled) {
			// No active event, but we were hovering in the last frame
			state = 1;
			setDrawable(frames[state]);
			onClick();						
			if(playSound) {
				Globals.soundManager.play(Globals.soundCache.getClip(R.raw.click), false);
			}
		}
	}
	
	@Override
	public void onRecycle() {
		state = defaultState;
		// setState also updates enabled when defaultState is 0 or 1.
		setState(state);
	}	

	public void setFrames(AbstractRenderable[] frames) {
		this.frames = frames;
		state = 1;
		setDrawable(this.frames[1]);
		updateHitBounds();
	}	
	
	public final void setState(byte value) {
		// value indexes frames directly; only 0 and 1 change enabled, and other states leave it as
		// it is.
		state = value;
		setDrawable(frames[state]);
		if(value == 1) {
			enabled = true;
		} else if(value == 0) {
			enabled = false;
		}
	}	
	
	public final void updateHitBounds() {
		if (visible) {
			// Screen-space box of half width times density times hitScale either side: half
			// width 20, density 1.5 and scale 1.2 give ±36 px.
			hitLeft = position.x - getHalfWidth() * Globals.screen.density * hitScale;
			hitRight = position.x + getHalfWidth() * Globals.screen.density * hitScale;
			hitTop = position.y + getHalfHeight() * Globals.screen.density * hitScale;
			hitBottom = position.y - getHalfHeight() * Globals.screen.density * hitScale;
		} else {
			// In local space hitScale multiplies both the half width and the half height.
			hitLeft = position.x - getHalfWidth() * hitScale;
			hitRight = position.x + getHalfWidth() * hitScale;
			hitTop = position.y + getHalfHeight() * hitScale;
			hitBottom = position.y - getHalfHeight() * hitScale;
		}		
	}
	
	public final boolean hitTest(float x, float y) {		
		pt.x = x;
		pt.y = y;
		
		if (!visible) {
			// Converts screen coordinates into the local space of buttons not drawn in screen space.
			Globals.camera.unproject(pt);
		}
		
		// Points on the edges count as hits.
		if (pt.x <= hitRight && pt.x >= hitLeft
				&& pt.y <= hitTop && pt.y >= hitBottom) {
			return true;
		}

		return false;
	}
	
	public abstract void onHover();
	public abstract void onClick();
	public abstract void onRelease();				
	public abstract void onEnable();
	public abstract void onDisable();
}
