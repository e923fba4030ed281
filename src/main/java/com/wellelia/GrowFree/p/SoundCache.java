/*
 * Caches SoundClip objects by raw resource id so each sound loads once through the global
 * SoundManager; release resets that manager's pool and empties the cache together.
 */
package com.wellelia.GrowFree.p;

import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.Globals;

import java.util.Hashtable;

public final class SoundCache {

	private Hashtable clips;

	public SoundCache() {
		clips = new Hashtable();
	}

	public final void preloadAll() {
		// Preload all the sounds into the cache
		getClip(R.raw.coin);
		getClip(R.raw.pop);
		getClip(R.raw.slam_door);
		getClip(R.raw.chime);
		getClip(R.raw.bubble_machine);
		getClip(R.raw.harp);

		getClip(R.raw.click);
		getClip(R.raw.cashregister);
		getClip(R.raw.water_drain);

		getClip(R.raw.ocean_wave);
		getClip(R.raw.water_paddle);
		getClip(R.raw.underwater_noise);

		getClip(R.raw.eat_chomp);
		getClip(R.raw.eat_gulp);
		getClip(R.raw.eat_bite);

		getClip(R.raw.chime);
		getClip(R.raw.water_jar);

		getClip(R.raw.star1);
		getClip(R.raw.star2);
		getClip(R.raw.star3);
		
		getClip(R.raw.tick);
	}

	public final SoundClip getClip(int resId) {
		// The int id is boxed to an Integer key, so lookups match by value.
		SoundClip clip = (SoundClip) clips.get(resId);

		if (clip == null) {
			clip = Globals.soundManager.loadClip(resId);
			clips.put(resId, clip);
		}

		return clip;
	}

	public final void release() {
		Globals.soundManager.reset();

		// Cached soundIds point into the pool that reset just discarded, so they must be dropped
		// before any new load.
		clips.clear();

		System.gc();
	}
}
