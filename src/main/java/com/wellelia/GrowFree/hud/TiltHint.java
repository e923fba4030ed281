/*
 * Draws a tilt sensitivity control: an icon, a draggable ring over it and a shaking tutorial
 * caption. A vertical drag on the ring becomes a sensitivity value from 0 to 1, which is passed to
 * TiltSensor. All three sprites start at scale 0. show() reveals the icon and ring, and reveals
 * the caption only if armShow() ran first; hide() returns everything to scale 0. The first drag
 * that ends while the caption is showing clears armed and sends the caption off with a
 * MoveYAction.
 */
package com.wellelia.GrowFree.hud;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.actions.MoveYAction;
import com.wellelia.GrowFree.actions.ShakeAction;
import com.wellelia.GrowFree.input.TiltSensor;
import com.wellelia.GrowFree.input.TouchPoint;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.util.Vector2;

/**
 * Tilt sensitivity control with a tutorial caption.
 */
public final class TiltHint extends Sprite {
	public TiltKnob tiltRing;
	public Sprite tiltIcon;
	private Sprite caption;
	private boolean armed;
	private boolean touched;
		
	public TiltHint() {
		final float density = Globals.screen.density;
		FrameSprite frame;		
		
		// the tilt icon 
		frame = TextureLoader.load(R.drawable.ui_control_tiltsensitivity);
		tiltIcon = new Sprite();
		tiltIcon.setDrawable(frame);
		tiltIcon.position.x = 0;
		tiltIcon.position.y= 0;
		tiltIcon.parallax = 1;
		tiltIcon.clock.setBase(0.667f);
		tiltIcon.visible = true;
		tiltIcon.scale = 0.0f;
		// The container's half size is taken from the icon's full size.
		halfWidth = tiltIcon.getWidth();
		halfHeight = tiltIcon.getHeight();
		
		// the tilt ring 
		frame = TextureLoader.load(R.drawable.ui_control_tiltcircle);
		tiltRing = new TiltKnob((byte) 0);
		tiltRing.setFrames(new FrameSprite[] {frame, frame, frame, frame});
		tiltRing.position.x = 0;
		tiltRing.position.y= 0;
		tiltRing.parallax = 1;
		tiltRing.clock.setBase(0.667f);
		tiltRing.visible = true;
		tiltRing.scale = 0.0f;
		// A hit scale of 3 makes the ring's touch area much larger than the ring itself.
		tiltRing.hitScale = 3.0f;
		
		// the caption text
		frame = TextureLoader.load(R.drawable.tutorial_sensitivity_caption);
		caption = new Sprite(); 
		caption.setDrawable(frame);
		caption.clock.setBase(0.667f);
		caption.visible = true;
		caption.scale = 0.0f;
		
		// Place the icon and the ring near the corner of the screen.
		tiltIcon.position.x = (halfWidth + 16.667f) * density;
		// Both coordinates use halfWidth, so the icon and ring sit at the same inset from two
		// screen edges.
		tiltIcon.position.y = density * (halfWidth + 16.667f);
		tiltRing.position.x = tiltIcon.position.x;
		tiltRing.position.y= tiltIcon.position.y;
	}	

	public final void armShow() {
		armed = true;
	}

	private void setCaptionVisible(boolean visible) {
		if(visible) {
			caption.scale = 1.0f;
			// Resets the caption clock and drops earlier behaviors, so only one shake runs at a
			// time.
			caption.clock.reset();
			caption.clearBehaviors();
			
			ShakeAction shake = new ShakeAction();
			shake.setDuration(500L);
			shake.setStrength(0.2f);
			shake.repeatCount = -1;
			caption.addAction(shake);
		}
		else {
			caption.scale = 0.0f;
			caption.clearBehaviors();
		}
	}
	
	public final void show() {
		tiltIcon.scale = 1.0f;
		tiltRing.scale = 1.0f;
		// armed decides the caption: armShow() then show() shakes the caption in, while show()
		// alone keeps it hidden.
		setCaptionVisible(armed);
	}
	
	public final void hide() {
		tiltIcon.scale = 0.0f;
		tiltRing.scale = 0.0f;
		setCaptionVisible(false);
	}

	@Override
	public final void onRecycle() { }

	@Override
	public final void setPosition(Vector2 position) {
		setPosition(position.x, position.y);
	}

	@Override
	public final void setPosition(float x, float y) {
		super.setPosition(x, y);
		tiltIcon.setPosition(x, y);
		// The ring is kept on the icon, and the caption sits to the left by both widths times
		// density.
		tiltRing.setPosition(tiltIcon.position);
		
		caption.setPosition(tiltIcon.position.x 
				- (tiltIcon.getWidth() + caption.getWidth()) * Globals.screen.density, 
				tiltIcon.position.y);
	}	

	@Override
	public final void onUpdateCheck() {
		tiltIcon.onUpdateCheck();
		tiltRing.onUpdateCheck();
		caption.onUpdateCheck();
	}

	
	@Override
	public final void updateBehaviors() {
		final float density = Globals.screen.density;
		Object[] actives = Globals.touchInput.pointers.getItems();
		
		// Only the caption's behaviors advance here; the ring is hit-tested directly rather than
		// through its own updateBehaviors.
		caption.updateBehaviors();
		
		// Scans the first two touch pointers.
		for(int i = 0; i < 2; ++i) {
			TouchPoint t = (TouchPoint) actives[i];
			boolean hit = tiltRing.hitTest(t.x, t.y);

			// A held touch on the knob starts dragging it.
			if(hit && t.held) {
				touched = true;
			}

			if(t.held && touched) {
				// Update the sensitivity from the touch position
				float y = t.y;
				// The drag range spans the icon height times density above and below the icon
				// centre.
				float top = tiltIcon.position.y + tiltIcon.getHeight() * density;
				float bottom = tiltIcon.position.y - density * tiltIcon.getHeight();				
				
				if(y > top) {
					y = top;
				}
				else if(y < bottom) {
					y = bottom;
				}
				// Example: icon y 100, height 20 and density 1.5 give top 130 and bottom 70. A
				// touch at 115 yields (115 − 70) / 60 = 0.75, and touches outside the range clamp
				// to 0 or 1.
				TiltSensor.setSensitivity((y - bottom)/(top - bottom));	
				tiltRing.setPosition(tiltRing.position.x, y);

				// No more work for this frame.
				return;
			}
			else if(touched) {
				// The drag ended: hide the caption if it is shown.
				if(	caption.behaviorCount() < 2 &&
					caption.scale == 1.0f) 
				{
					armed = false;
					MoveYAction hide = new MoveYAction();
					hide.setTargetValue(0.0f);
					caption.addAction(hide);
				}
				
				touched = false;
			}
		}
	}
}
