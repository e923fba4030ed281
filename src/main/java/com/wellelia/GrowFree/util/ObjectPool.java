/*
 * Wraps a PooledObjectPool for one entity type and learns how large it should be. init sizes it
 * from a count stored in GameConfig.settings under the quality, scene, environment and the type's
 * simple name. obtain hands out pooled or newly made entities while tracking the active count and
 * its peak. reportStats writes the peak back when it beat the stored count, so the next init with
 * the same keys preallocates more. init must precede obtain, and reportStats should get the same
 * keys as init.
 */
package com.wellelia.GrowFree.util;

import com.wellelia.GrowFree.GameEntity;
import com.wellelia.GrowFree.engine.GameConfig;

public final class ObjectPool {
    private PooledObjectPool pool;
    private int initialSize;
    private int peakSize;
    public int activeCount;
    
    /**
     * The size given here is only stored; init replaces it with the saved count.
     */
    public ObjectPool(final int size) {
        super();
        this.initialSize = 0;
        this.peakSize = 0;
        this.activeCount = 0;
        this.initialSize = size;
    }
    
    public final void init(final int quality, final int scene, final int environment, final Class entityType) {
        this.initialSize = GameConfig.settings.getSuperPoolCount(quality, scene, environment, entityType.getSimpleName());
        // A negative saved count is treated as 0.
        this.initialSize = Math.max(this.initialSize, 0);
        this.peakSize = this.initialSize;
        this.pool = new PooledObjectPool(this.initialSize, entityType);
    }
    
    public final Object obtain() {
        // When the pool is empty, a new instance is built. With 5 preallocated, the sixth obtain
        // gets null from the pool, creates an entity, and sets activeCount and peakSize to 6.
        // Nothing here lowers activeCount.
        Object instance = this.pool.obtain();
        ++this.activeCount;
        if (this.activeCount > this.peakSize) {
            this.peakSize = this.activeCount;
        }
        if (instance == null) {
            instance = this.pool.createInstance();
        }
        ((GameEntity)instance).group = this;
        return instance;
    }
    
    public final void reportStats(final int quality, final int scene, final int environment) {
        // Only growth is saved: an initial 5 with a peak of 8 stores 8, and a peak of 4 stores
        // nothing. The counters are then zeroed, but the PooledObjectPool is kept.
        if (this.initialSize < this.peakSize) {
            GameConfig.settings.setSuperPoolCount(quality, scene, environment, this.pool.type.getSimpleName(), this.peakSize);
        }
        this.activeCount = 0;
        this.peakSize = 0;
        this.initialSize = 0;
    }
}
