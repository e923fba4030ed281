/*
 * Keeps an ordered stack of spawners and passes each lifecycle call to every one of them: update
 * checks exits, createLayers updates conditions, resetAll resets them and setUp calls onReset.
 * Subclasses extend these hooks and call super so that their spawners stay in step.
 */
package com.wellelia.GrowFree.level;

import com.wellelia.GrowFree.effects.Spawner;
import com.wellelia.GrowFree.util.ObjectStack;

public abstract class SpawnerGroup {
   private ObjectStack spawners = new ObjectStack(30);

   public final void addSpawner(Spawner spawner) {
      this.spawners.push(spawner);
   }

   public final void remove(Spawner spawner) {
      this.spawners.remove(spawner);
   }

   public final void clear() {
      this.spawners.clear();
   }

   public void update() {
      // The count is read once, so spawners added during the loop wait for the next pass.
      int count = this.spawners.getSize();
      Object[] items = this.spawners.getItems();

      for(int i = 0; i < count; ++i) {
         ((Spawner)items[i]).checkExits();
      }

   }

   public void createLayers() {
      int count = this.spawners.getSize();
      Object[] items = this.spawners.getItems();

      for(int i = 0; i < count; ++i) {
         ((Spawner)items[i]).updateConditions();
      }

   }

   public void resetAll() {
      int count = this.spawners.getSize();
      Object[] items = this.spawners.getItems();

      for(int i = 0; i < count; ++i) {
         ((Spawner)items[i]).resetAll();
      }

   }

   public void setUp() {
      int count = this.spawners.getSize();
      Object[] items = this.spawners.getItems();

      for(int i = 0; i < count; ++i) {
         ((Spawner)items[i]).onReset();
      }

   }
}
