/*
 * Measures the time between frames and feeds it to nine fixed-interval timers and a running total.
 * Each frame, update should run before checkTimers. update reads the uptime clock, clamps the step
 * and advances every timer. checkTimers then restarts the timers that have expired and flips
 * blinkA and blinkB each time the 50 ms and 100 ms timers expire.
 */
package com.wellelia.GrowFree.util;

import android.os.SystemClock;

public final class FrameTimer {
   private Timer timer70 = new Timer(70L);
   public Timer timer500 = new Timer(500L);
   public Timer timer150 = new Timer(150L);
   private Timer timer729 = new Timer(729L);
   public Timer timer20 = new Timer(20L);
   public Timer timer100 = new Timer(100L);
   public boolean blinkB;
   public Timer timer1000 = new Timer(1000L);
   public boolean blinkA;
   public long totalMillis;
   public Timer timer275 = new Timer(275L);
   public long deltaMillis;
   public Timer timer50 = new Timer(50L);
   public float deltaSeconds;
   private long lastUptime;

   public FrameTimer() {
      this.reset();
   }

   public final void update(boolean paused) {
      long now = SystemClock.uptimeMillis();
      this.deltaMillis = now - this.lastUptime;
      // A long stall counts as at most 50 ms, so a 300 ms gap gives deltaMillis 50 and
      // deltaSeconds 0.05, and the timers advance by no more than that.
      if(this.deltaMillis > 50L) {
         this.deltaMillis = 50L;
      }

      this.lastUptime = now;
      this.deltaSeconds = ((float)this.deltaMillis) / 1000.0F;
      // Pausing freezes only totalMillis; the step and all the timers still advance.
      if(!paused) {
         this.totalMillis += this.deltaMillis;
      }

      this.timer20.advance(this.deltaMillis);
      this.timer50.advance(this.deltaMillis);
      this.timer70.advance(this.deltaMillis);
      this.timer500.advance(this.deltaMillis);
      this.timer100.advance(this.deltaMillis);
      this.timer150.advance(this.deltaMillis);
      this.timer275.advance(this.deltaMillis);
      this.timer729.advance(this.deltaMillis);
      this.timer1000.advance(this.deltaMillis);
   }

   /**
    * Expired timers restart at zero and drop the overshoot: the 50 ms timer at 64 ms elapsed loses
    * 14 ms, so blink periods can run longer than their intervals.
    */
   public final void checkTimers() {
      if(this.timer20.isDone()) {
         this.timer20.reset();
      }

      if(this.timer50.isDone()) {
         this.timer50.reset();
         this.blinkA = !this.blinkA;
      }

      if(this.timer70.isDone()) {
         this.timer70.reset();
      }

      if(this.timer500.isDone()) {
         this.timer500.reset();
      }

      if(this.timer100.isDone()) {
         this.timer100.reset();
         this.blinkB = !this.blinkB;
      }

      if(this.timer150.isDone()) {
         this.timer150.reset();
      }

      if(this.timer275.isDone()) {
         this.timer275.reset();
      }

      if(this.timer729.isDone()) {
         this.timer729.reset();
      }

      if(this.timer1000.isDone()) {
         this.timer1000.reset();
      }

   }

   /**
    * The constructor also calls this. Setting lastUptime to now makes the first update measure
    * from this moment rather than from boot.
    */
   public final void reset() {
      this.timer20.reset();
      this.timer50.reset();
      this.timer70.reset();
      this.timer500.reset();
      this.timer100.reset();
      this.timer150.reset();
      this.timer275.reset();
      this.timer729.reset();
      this.timer1000.reset();
      this.deltaMillis = 0L;
      this.deltaSeconds = 0.0F;
      this.lastUptime = SystemClock.uptimeMillis();
      this.totalMillis = 0L;
   }

   /**
    * Time since the last update or reset, read live and not clamped to 50 ms.
    */
   public final long getElapsedMillis() {
      return SystemClock.uptimeMillis() - this.lastUptime;
   }
}
