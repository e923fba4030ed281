/*
 * Base for checks a Spawner consults: attach stores the owning spawner, which subclasses read in
 * isActive, and reset clears any state they keep.
 */
package com.wellelia.GrowFree.effects;

public abstract class Condition {
	protected Spawner owner;

	public void attach(final Spawner owner, final boolean b) {
		this.owner = owner;
	}

	public abstract boolean isActive();

	public abstract void reset();
}
