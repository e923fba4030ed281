/*
 * Adds how far the owner's count has grown since the last check into one of three static slots
 * shared by all instances, and is active while that slot is below the limit.
 */
package com.wellelia.GrowFree.effects;

public final class CounterCondition2 extends Condition {
	/**
	 * Instances using the same slot share one running total; the constructor always picks slot 0.
	 */
	private static int[] counters;
	private int lastValue;
	private int slot;
	private int limit;

	public CounterCondition2() {
		this.lastValue = 0;
		this.limit = 1;
		this.slot = 0;
	}

	@Override
	public final void reset() {
		CounterCondition2.counters[this.slot] = 0;
		this.lastValue = 0;
	}

	@Override
	public final boolean isActive() {
		// Example: owner count 3 with lastValue 1 adds 2 to the slot, and with limit 1 the check
		// then returns false.
		CounterCondition2.counters[this.slot] += this.owner.count - this.lastValue;
		this.lastValue = this.owner.count;
		return CounterCondition2.counters[this.slot] < this.limit;
	}

	static {
		CounterCondition2.counters = new int[3];
	}
}
