/*
 * Stays active while limit minus owner.activeCount exceeds owner.count: limit 10 with activeCount
 * 3 is active up to count 6. It keeps no state, so reset is empty.
 */
package com.wellelia.GrowFree.effects;

public final class CountCondition extends Condition {

    private int limit = 10;

    public CountCondition(int limit) {
        this.limit = limit;
    }

    @Override
    public final boolean isActive() {
        return limit - owner.activeCount > owner.count;
    }

    @Override
    public final void reset() {
    }
}
