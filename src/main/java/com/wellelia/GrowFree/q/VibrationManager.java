/*
 * Wraps the system Vibrator behind an on/off flag; while disabled, both vibrate calls do nothing.
 */
package com.wellelia.GrowFree.q;

import android.content.Context;
import android.os.Vibrator;

public final class VibrationManager {

	private boolean enabled;
	private Vibrator vibrator;

	public VibrationManager(Context context) {
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		enabled = true;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final void vibratePattern(long[] pattern) {
		if (this.enabled) {
			// Repeat index -1 tells Vibrator to play the pattern once without repeating.
			vibrator.vibrate(pattern, -1);
		}
	}

	public final void vibrate(long milliseconds) {
		if (this.enabled) {
			vibrator.vibrate(milliseconds);
		}
	}
}
