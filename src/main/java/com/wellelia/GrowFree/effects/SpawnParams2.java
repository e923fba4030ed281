/*
 * Holds the id, from point and to point that PairedSpriteAction reads; enabled starts true, so an
 * animation is built instead of a static texture.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.util.Vector3;

public final class SpawnParams2 {
	public int id;
	public Vector3 from;
	public Vector3 to;
	public boolean enabled;

	public SpawnParams2(final int id, final Vector3 value, final Vector3 to) {
		this.id = id;
		this.from = value;
		this.to = to;
		this.enabled = true;
	}
}
