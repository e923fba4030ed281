/*
 * A fixed-capacity array stack of object references, with push, pop, removal by identity and
 * indexed reads. Capacity never changes after construction: push ignores items once the stack is
 * full, and pop and out-of-range get return null. The checks on capacity and index throw
 * AssertionError only when assertions are enabled for this class.
 */
package com.wellelia.GrowFree.util;

import com.wellelia.GrowFree.engine.GameConfig;

public final class ObjectStack {
   /**
    * True when assertions are off for this class, in which case each assertion check below is
    * skipped.
    */
   private static boolean assertionsDisabled = !ObjectStack.class.desiredAssertionStatus();
   private final Object[] items;
   private int size;
   private boolean dirty;

   public ObjectStack(int capacity) {
      // Without assertions, a capacity of 0 makes an empty stack that ignores every push, and a
      // negative capacity throws NegativeArraySizeException.
      if(!assertionsDisabled && capacity <= 0) {
         throw new AssertionError();
      } else {
         try {
            this.items = new Object[capacity];
            this.size = 0;
            this.dirty = false;
         } catch (OutOfMemoryError error) {
            Object probe = new Object();
            throw new OutOfMemoryError((new StringBuilder(String.valueOf(error.getMessage()))).append(GameConfig.profileId).append("-").append(GameConfig.sessionId).append(" ").append(probe.getClass().getSimpleName()).append(": ").append(capacity).toString());
         }
      }
   }

   public final void push(Object item) {
      // A push onto a full stack is silently dropped.
      if(this.size < this.items.length) {
         this.items[this.size] = item;
         this.dirty = false;
         ++this.size;
      }

   }

   /**
    * Matches by reference rather than equals, and removes only the first match; an item that is
    * not present changes nothing.
    */
   public final void remove(Object item) {
      int count = this.size;
      Object[] array = this.items;
      int index = 0;

      int found;
      while(true) {
         if(index >= count) {
            found = -1;
            break;
         }

         if(array[index] == item) {
            found = index;
            break;
         }

         ++index;
      }

      if(found != -1) {
         if(!assertionsDisabled && found >= this.size) {
            throw new AssertionError();
         }

         if(found < this.size) {
            // Shift the following items down by one.
            while(found < this.size) {
               int nextIndex = found + 1;
               // Each slot takes its successor, and the last occupied slot is set to null so no
               // old reference stays behind. Removing b from [a, b, c] leaves [a, c, null] with
               // size 2.
               if(found + 1 < this.items.length && nextIndex < this.size) {
                  this.items[found] = this.items[nextIndex];
               } else {
                  this.items[found] = null;
               }

               ++found;
            }

            --this.size;
         }
      }

   }

   public final Object pop() {
      Object item;
      // The popped slot is set to null so the stack no longer holds a reference to the item.
      if(this.size > 0 && this.size - 1 < this.items.length) {
         item = this.items[this.size - 1];
         this.items[this.size - 1] = null;
         --this.size;
      } else {
         item = null;
      }

      return item;
   }

   /**
    * Only the size is reset; the slots keep their references until later pushes overwrite them.
    */
   public final void clear() {
      this.size = 0;
      this.dirty = false;
   }

   public final Object get(int index) {
      Object item;
      if(!assertionsDisabled && index >= this.size) {
         throw new AssertionError();
      } else {
         // When assertions are off, an index that is negative or at or past size returns null.
         if(index < this.size && index >= 0) {
            item = this.items[index];
         } else {
            item = null;
         }

         return item;
      }
   }

   /**
    * The backing array itself is returned, including the slots at or past size.
    */
   public final Object[] getItems() {
      return this.items;
   }

   public final int getSize() {
      return this.size;
   }

   public final int getCapacity() {
      return this.items.length;
   }
}
