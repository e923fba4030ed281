/*
 * Holds a count, a peak and two millisecond totals, all starting at zero, with no methods to read
 * or change them.
 */
package com.wellelia.GrowFree.util;

public final class PoolStats {
   private int count = 0;
   private int peak = 0;
   private long startMillis = 0L;
   private long totalMillis = 0L;

   public PoolStats() {
   }
}
