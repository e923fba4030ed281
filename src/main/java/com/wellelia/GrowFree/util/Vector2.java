/*
 * A mutable 2D float vector whose static helpers write results into a target the caller passes in
 * instead of allocating. subtract gives to minus from, and normalizedDirection builds on it to get
 * the unit vector pointing from the first point toward the second.
 */
package com.wellelia.GrowFree.util;

public final class Vector2 {
   public float x;
   public float y;

   /**
    * Divides by the length with no zero check, so a zero vector yields NaN in both components;
    * target may be this vector itself.
    */
   public final Vector2 normalizeInto(Vector2 target) {
      float length = this.length();
      target.x = this.x / length;
      target.y = this.y / length;
      return target;
   }

   public final float length() {
      return (float)Math.sqrt((double)(this.x * this.x + this.y * this.y));
   }

   public final void copyFrom(Vector2 other) {
      this.x = other.x;
      this.y = other.y;
   }

   public final void set(float x, float y) {
      this.x = x;
      this.y = y;
   }

   public final void zero() {
      this.y = 0.0F;
      this.x = 0.0F;
   }

   /**
    * Draws each component from [-1, 1) and normalizes in place, which gives a unit vector; if both
    * draws are exactly zero, the result is NaN.
    */
   public static Vector2 randomize(Vector2 target) {
      target.x = RandomUtil.randomRange(-1.0F, 1.0F);
      target.y = RandomUtil.randomRange(-1.0F, 1.0F);
      target.normalizeInto(target);
      return target;
   }

   public static float distance(Vector2 first, Vector2 second) {
      float dx = first.x - second.x;
      float dy = first.y - second.y;
      return (float)Math.sqrt((double)(dx * dx + dy * dy));
   }

   /**
    * out may be either input, because subtract reads each component before writing it. From (1, 1)
    * to (4, 5) gives (3, 4), which normalizes to (0.6, 0.8).
    */
   public static Vector2 normalizedDirection(Vector2 from, Vector2 to, Vector2 out) {
      Vector2 difference = subtract(from, to, out);
      return difference.normalizeInto(difference);
   }

   public static Vector2 subtract(Vector2 from, Vector2 to, Vector2 out) {
      out.x = to.x - from.x;
      out.y = to.y - from.y;
      return out;
   }
}
