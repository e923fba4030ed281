/*
 * Runs a level's rules each frame. The meters tick and refresh their rates, the task scheduler
 * advances while the player is not eating, and the phase decides between finishing the tutorial
 * after the long timer and completing or failing the level, chosen by swipe direction, after the
 * short timer. Spawner hooks run after this logic in update but first in setUp and resetAll, and
 * createLayers copies the meter counts into rates before the spawners update.
 */
package com.wellelia.GrowFree.level;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.engine.GameLoop;
import com.wellelia.GrowFree.scheduling.TaskScheduler;

/**
 * Drives a level from a task scheduler and a set of meters. phase is 0 while tasks run, 1 once the
 * scheduler reports a result, and -1 when the player is eaten first.
 */
public class Stage extends SpawnerGroup {
   private int phase = 0;
   /**
    * Lets the intro run once per phase 1; resetAll sets it back to true.
    */
   private boolean introPending = true;
   public float tickRate;
   public boolean showTutorial;
   public boolean showHints;
   public boolean allowSwipe;
   public boolean meterActive;
   public MeterSet meters;
   protected TaskScheduler scheduler;

   public Stage() {
      this.tickRate = 0.06F;
      this.showTutorial = false;
      this.showHints = false;
      this.allowSwipe = true;
      this.meterActive = true;
      this.meters = new MeterSet();
      MeterSet meterSet = this.meters;
      meterSet.hungerGauge = new Gauge();
      meterSet.thirstGauge = new Gauge();
      meterSet.energyGauge = new Gauge();
      meterSet.growthGauge = new Gauge();
      meterSet.sizeGauge = new Gauge();
      meterSet.fatigueGauge = new Gauge();
      meterSet.scoreGauge = new Gauge();
      // Only the score, size, hunger and growth gauges get a max here; the others keep their
      // defaults.
      meterSet.scoreGauge.max = 46.0F;
      meterSet.sizeGauge.max = 13.0F;
      meterSet.hungerGauge.max = 15.0F;
      meterSet.growthGauge.max = 27.0F;
      this.tickRate = 0.06F;
      this.meterActive = true;
      this.scheduler = new TaskScheduler();
      // This writes a global that ResetCommand later sets to 0.012.
      GameConfig.scaleY = 0.006F;
   }

   @Override
   public void createLayers() {
      MeterSet meterSet = this.meters;
      // The counts are copied before refresh so that refresh works from the new rate and midpoint.
      meterSet.maxRate = meterSet.countA;
      meterSet.midpoint = meterSet.countB;
      meterSet.refresh();
      super.createLayers();
   }

   @Override
   public void setUp() {
      // Spawners are reset before the meters update.
      super.setUp();
      this.meters.update();
   }

   @Override
   public void resetAll() {
      super.resetAll();
      this.phase = 0;
      // The scheduler is finished and the meters are reset after the spawners, and the phase
      // returns to 0 so polling starts again.
      this.scheduler.finishAll();
      this.meters.reset();
      this.introPending = true;
   }

   public void preloadTextures() {
      Globals.textureCache.getOrCreate(R.drawable.powerup_effect_lure);
      Globals.textureCache.getOrCreate(R.drawable.powerup_effect_grow);
      Globals.textureCache.getOrCreate(R.drawable.red_overlay);
      Globals.textureCache.getOrCreate(R.drawable.warning);
      Globals.textureCache.getOrCreate(R.drawable.powerup_icon_lure);
      Globals.textureCache.getOrCreate(R.drawable.powerup_icon_speed);
      Globals.textureCache.getOrCreate(R.drawable.powerup_icon_stun);
      Globals.textureCache.getOrCreate(R.drawable.powerup_icon_grow);
      Globals.textureCache.getOrCreate(R.drawable.powerup_icon_ghost);
      Globals.textureCache.getOrCreate(R.drawable.slimeplayer);
      Globals.textureCache.getOrCreate(R.drawable.slimeenemy);
   }

   @Override
   public void update() {
      if(!this.meterActive) {
         // The meters tick only while meterActive is false, with a scaled delta: a 60 ms frame
         // gives 60 / 6000 = 0.01.
         this.meters.tick(Globals.updater.deltaMillis / 6000.0F);
      }

      if(Globals.updater.timer100.isDone()) {
         this.meters.updateRatesA();
      }

      // Tasks stay frozen on every frame where the player is eating.
      if(!GameConfig.player.isEating()) {
         this.scheduler.tickAll();
      }

      if(this.phase == 0) {
         // Only phase 0 polls, so once a non-zero result is taken it holds until resetAll.
         this.phase = this.scheduler.pollAll();
      }

      // Eating moves the phase to -1 only when the scheduler returned 0 on this frame.
      if(this.phase == 0 && GameConfig.player.isEating()) {
         this.phase = -1;
      }

      if(this.phase == 1) {
         // The intro (the player stops eating, the harp plays) runs once per phase 1. resetAll
         // re-arms it.
         if(this.introPending) {
            this.introPending = false;
            GameConfig.player.active2 = false;
            Globals.soundManager.play(Globals.soundCache.getClip(R.raw.harp), false);
         }

         GameLoop game = GameConfig.game;
         game.longTimer.tickFrame();
         if(game.longTimer.isDone()) {
            game.completeTutorial();
         }
      }

      if(this.phase == -1) {
         GameLoop game = GameConfig.game;
         game.shortTimer.tickFrame();
         if(game.shortTimer.isDone()) {
            // Once the short timer is done, a direction of 0 or 3 fails the level, 1 completes it,
            // and any other value does nothing on that frame.
            if(GameConfig.swipeDirection != 0 && GameConfig.swipeDirection != 3) {
               if(GameConfig.swipeDirection == 1) {
                  game.completeLevel();
               }
            } else {
               game.failLevel();
            }
         }
      }

      // Spawner exits are checked after the phase logic.
      super.update();
   }

   /**
    * Reports 1.0 in phase 1 and the scheduler's own progress in any other phase, -1 included.
    */
   public final float progress() {
      float value;
      if(this.phase == 1) {
         value = 1.0F;
      } else {
         value = this.scheduler.getProgress();
      }

      return value;
   }

   public final int currentState() {
      return this.scheduler.getState();
   }
}
