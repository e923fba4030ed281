package com.wellelia.GrowFree.affect;

import com.wellelia.GrowFree.util.Timer;

/**
 * The timer of an Affect under the names the affects use; it is a util.Timer, so the HUD can read
 * its interval and elapsed time.
 */
public class AffectTimer extends Timer {

	public final void update() {
		tickFrame();
	}

	public final boolean isExpired() {
		return isDone();
	}

	public final void start(long duration) {
		setInterval(duration);
		reset();
	}

	/**
	 * Lengthens a running timer by duration.
	 */
	public final void resume(long duration) {
		extendInterval(duration);
	}

	public final long elapsed() {
		return getElapsed();
	}

	public final long getDuration() {
		return getInterval();
	}
}
