/*
 * Counts elapsed milliseconds against an interval. advance adds a given step, tickFrame adds
 * Globals.updater.deltaMillis and so needs that updater to be set, and isDone reports elapsed at
 * or past the interval. reset starts the count again from zero without carrying any overshoot. A
 * Timer made with the no-argument constructor has interval 0 and is done at once.
 */
package com.wellelia.GrowFree.util;

import com.wellelia.GrowFree.Globals;

public class Timer {
   private long interval;
   private long elapsed;

   public Timer(long interval) {
      this.interval = interval;
      this.elapsed = 0L;
   }

   public Timer() {
      this.interval = 0L;
      this.elapsed = 0L;
   }

   public final void advance(long millis) {
      this.elapsed += millis;
   }

   /**
    * Unlike the other mutators this is not final, so a subclass may change how a frame is counted.
    */
   public void tickFrame() {
      this.elapsed += Globals.updater.deltaMillis;
   }

   public final void reset() {
      this.elapsed = 0L;
   }

   public final void setInterval(long interval) {
      this.interval = interval;
   }

   public final void setElapsed(long elapsed) {
      this.elapsed = elapsed;
   }

   /**
    * Lengthens the current interval without restarting the count: interval 100 with elapsed 90
    * becomes 100 plus millis, and elapsed stays 90.
    */
   public final void extendInterval(long millis) {
      this.interval += millis;
   }

   public final long getInterval() {
      return this.interval;
   }

   public final long getElapsed() {
      return this.elapsed;
   }

   public final boolean isDone() {
      boolean done;
      if(this.elapsed >= this.interval) {
         done = true;
      } else {
         done = false;
      }

      return done;
   }
}
