/*
 * Keeps a value and a separate multiplier that compounds: multiplying by 2 and then by 1.5 makes
 * getScaled return the value times 3, and reset sets the multiplier back to 1 while leaving the
 * value as is.
 */
package com.wellelia.GrowFree.util;

public final class FloatScale {
   private float value = 0.0F;
   private float multiplier = 1.0F;

   public final float getScaled() {
      return this.value * this.multiplier;
   }

   public final float getValue() {
      return this.value;
   }

   public final void setValue(float value) {
      this.value = value;
   }

   public final void multiply(float factor) {
      this.multiplier *= factor;
   }

   public final void reset() {
      this.multiplier = 1.0F;
   }
}
