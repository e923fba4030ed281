/*
 * Holds a resource id and the SoundPool id it was loaded under.
 */
package com.wellelia.GrowFree.p;

import com.wellelia.GrowFree.GameEntity;

public final class SoundClip extends GameEntity {

	public int resId;
	public int soundId;

	@Override
	public final void onRecycle() {
		// Do nothing on recycle
	}
}
