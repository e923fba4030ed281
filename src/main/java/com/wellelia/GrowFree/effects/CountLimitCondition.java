/*
 * Stays active while the owning spawner's count is below the constructor's limit; it keeps no
 * state, so reset does nothing.
 */
package com.wellelia.GrowFree.effects;

public final class CountLimitCondition extends Condition {
	private int limit;

	public CountLimitCondition(final int limit) {
		this.limit = 10;
		this.limit = limit;
	}

	@Override
	public final void reset() {
	}

	@Override
	public final boolean isActive() {
		return this.owner.count < this.limit;
	}
}
