/*
 * Pools GameEntity instances of one class in the storage stack inherited from InstancePool. fill
 * preallocates capacity instances, obtain pops one and marks it alive, createInstance builds a
 * spare when the stack is empty, and recycle pushes an entity back. Entities are made with
 * Class.newInstance, so the type needs an accessible no-argument constructor. A reflection failure
 * is printed and that entity is skipped, and createInstance then returns null.
 */
package com.wellelia.GrowFree.util;

import com.wellelia.GrowFree.GameEntity;

public final class PooledObjectPool extends InstancePool {
    public PooledObjectPool(int size, Class type) {
        super(size, type);
    }

    /**
     * The entity goes back as it is; obtain sets alive and the owner again when it pops the
     * entity.
     */
    public final void recycle(GameEntity entity) {
        this.storage.push(entity);
    }

    @Override
    public final Object obtain() {
        GameEntity entity;
        // Returns null when the stack is empty; ObjectPool then falls back to createInstance.
        if((entity = (GameEntity)this.storage.pop()) != null) {
            entity.ownerList = this;
            entity.alive = true;
        }

        return entity;
    }

    public final Object createInstance() {
        try {
            GameEntity entity;
            (entity = (GameEntity)this.type.newInstance()).ownerList = this;
            return entity;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected final void fill() {
        // Failed constructions are skipped, so the stack can end up holding fewer than capacity
        // entities.
        for(int i = 0; i < this.capacity; ++i) {
            try {
                GameEntity entity;
                (entity = (GameEntity)this.type.newInstance()).ownerList = this;
                this.storage.push(entity);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }

    }
}
