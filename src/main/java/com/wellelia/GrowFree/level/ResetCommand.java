/*
 * Resets a shop scene when run: it drops the scene's effect group from its spawners, resets every
 * spawner and tiled background, sets the counter threshold from the frame stats, restores the
 * global vertical scale to 0.012 and recycles the score counter.
 */
package com.wellelia.GrowFree.level;

import com.wellelia.GrowFree.commands.Command;
import com.wellelia.GrowFree.engine.FrameStats;
import com.wellelia.GrowFree.engine.GameConfig;

final class ResetCommand implements Command {
   private ShopScene scene;

   ResetCommand(ShopScene scene) {
      this.scene = scene;
   }

   @Override
   public final void execute() {
      this.scene.remove(this.scene.effectGroup);
      this.scene.resetAll();
      this.scene.counter.threshold = (int)(FrameStats.frames + FrameStats.total);
      GameConfig.scaleY = 0.012F;
      GameConfig.scoreCounter.onRecycle();
   }
}
