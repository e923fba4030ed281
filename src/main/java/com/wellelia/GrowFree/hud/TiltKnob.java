/*
 * A touch button for the tilt ring that runs its listener on each click and otherwise keeps
 * TouchButton's frame switching.
 */
package com.wellelia.GrowFree.hud;

import com.wellelia.GrowFree.commands.Command;

/**
 * Touch knob of the tilt sensitivity control.
 */
public final class TiltKnob extends TouchButton {
	Command listener;

	// Leaves the position untouched.
	public TiltKnob(byte unused) {
		parallax = 1;
		enabled = true;
	}

	public TiltKnob() {
		parallax = 1;
		enabled = true;
		setPosition(0, 0);
	}
	
	public final void setListener(Command c) {
		listener = c;
	}
	
	@Override
	public final void onHover() { }

	@Override
	public final void onClick() {
		// setListener must have run before a click arrives, because the listener is called without
		// a check.
		listener.execute();
		if(state == 1) {
			setDrawable(frames[1]);
		}		
	}

	@Override
	public final void onRelease() { }	

	@Override
	public final void onEnable() { }

	@Override
	public final void onDisable() { }
}
