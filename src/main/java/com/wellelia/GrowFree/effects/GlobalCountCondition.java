/*
 * Stays active while the global FrameStats.frames value is under the limit, whatever the owner
 * does; it keeps no state, so reset does nothing.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.engine.FrameStats;

public final class GlobalCountCondition extends Condition {
	private int limit;

	public GlobalCountCondition(final int limit) {
		this.limit = 10;
		this.limit = limit;
	}

	@Override
	public final void reset() {
	}

	@Override
	public final boolean isActive() {
		return FrameStats.frames < this.limit;
	}
}
