/*
 * Keeps a base and an offset and stores their sum in total after each change, so getTotal just
 * reads it: a base of 10 with addOffset(2) called twice gives 14, and reset zeroes only the
 * offset, giving 10.
 */
package com.wellelia.GrowFree.util;

public final class FloatSum {
   private float total;
   private float base = 0.0F;
   private float offset = 0.0F;

   public final float getTotal() {
      return this.total;
   }

   public final float getBase() {
      return this.base;
   }

   public final void setBase(float base) {
      this.base = base;
      this.total = this.base + this.offset;
   }

   public final void setOffset(float offset) {
      this.offset = offset;
      this.total = this.base + this.offset;
   }

   public final void addOffset(float amount) {
      this.offset += amount;
      this.total = this.base + this.offset;
   }

   public final void reset() {
      this.setOffset(0.0F);
   }
}
