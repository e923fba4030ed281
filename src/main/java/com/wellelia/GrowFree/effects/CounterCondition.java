/*
 * Counts how many distinct values of owner.limit it has observed and stays active until that
 * reaches its own limit.
 */
package com.wellelia.GrowFree.effects;

public final class CounterCondition extends Condition {

    private int count = 0;
    private int limit = 10;
    private int lastCount = 0;

    public CounterCondition(int limit) {
        this.limit = limit;
    }

    /**
     * Each attach with status true adds limit to owner.spawnedCount again.
     */
    @Override
    public final void attach(Spawner spawner, boolean status) {
        super.attach(spawner, status);

        if (status)
            owner.spawnedCount += limit;
    }

    @Override
    public final boolean isActive() {
        // Counts changes of owner.limit, not calls. With limit 2, a first call seeing owner.limit
        // 5 makes count 1 and returns true; the next change makes count 2 and returns false. An
        // initial owner.limit of 0 is not counted because lastCount starts at 0.
        if (lastCount != owner.limit) {
            lastCount = owner.limit;
            count++;
        }
        return count < limit;
    }

    @Override
    public final void reset() {
        count = 0;
        lastCount = 0;
    }
}
