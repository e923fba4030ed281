/*
 * Returning true for move events consumes them, so drags never reach the attached view while taps
 * still do.
 */
package com.wellelia.GrowFree.util;

import android.view.MotionEvent;
import android.view.View;

final class MoveTouchListener implements View.OnTouchListener {

	private ShareController owner;

	MoveTouchListener(ShareController owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// consume move events only
		return (event.getAction() == MotionEvent.ACTION_MOVE);
	}
}
