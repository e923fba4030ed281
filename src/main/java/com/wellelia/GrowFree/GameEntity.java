/*
 * Base class for pooled game objects. Each instance takes the next id from a static counter when
 * it is built. recycle undoes whatever registration was made through group, ownerList and
 * container: it lowers the group's active count, hands the object back to its owner pool and asks
 * its screen to drop it. Only then does it mark the object dead and call the subclass hook.
 */
package com.wellelia.GrowFree;

import com.wellelia.GrowFree.util.PooledObjectPool;
import com.wellelia.GrowFree.util.ObjectPool;
import com.wellelia.GrowFree.util.Screen;
import com.wellelia.GrowFree.effects.Countdown;

public abstract class GameEntity {
    public int id = 0;
    private static int nextId = 0;

    public PooledObjectPool ownerList = null;
    public ObjectPool group = null;
    public Countdown component = null;
    public Screen container = null;

    public boolean alive = true;

    public abstract void onRecycle();

    public GameEntity() {
        this.id = nextId++;
    }

    public void recycle() {
        if(this.group != null) {
            this.group.activeCount--;
            this.group = null;
        }

        if(this.ownerList != null) {
            this.ownerList.recycle(this);
            this.ownerList = null;
        }
        // MenuLayerManager.handleEvent sets container, and its handleMessage uses the object's
        // angle to find the list to remove it from.
        if(this.container != null) {
            this.container.handleMessage(this);
            this.container = null;
        }

        this.alive = false;
        onRecycle();
    }
}
