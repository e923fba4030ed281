/*
 * Base for per-object update hooks: setOwner keeps the spawner in owner for subclasses, and update
 * receives each GameObject.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.GameObject;

public abstract class Updater {

    protected Spawner owner = null;

    public void setOwner(Spawner spawner) {
        owner = spawner;
    }

    public abstract void update(GameObject gameobject);
}
