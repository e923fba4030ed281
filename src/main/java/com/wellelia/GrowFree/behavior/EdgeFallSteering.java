/*
 * Each frame, writes a fixed forceB value into scale2 and a random value within plus or minus
 * forceA into spin. Both are resampled only on timer150 frames. Once the owner's y reaches
 * bounds[2] minus its scaled half height, it calls onHit with a null first argument and skips
 * movement for that frame.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.engine.GameConfig;

public class EdgeFallSteering extends Behavior
{
	@Override
	public final void update()
	{
	      if(owner.position.y >= GameConfig.scene.bounds[2] - owner.getScaledHalfHeight())
          {
              owner.onHit(null, (byte) 1);
              return;
          }
		
          // Resampled only on timer150 frames; otherwise the last values repeat, starting
          // from 0.
          if(Globals.updater.timer150.isDone())
          {
        	  this.velX = owner.forceB.getScaled();
        	  this.velY = RandomUtil.randomRange(-owner.forceA.getScaled(), owner.forceA.getScaled());
          }
          
          owner.scale2 = this.velX;
          owner.spin = this.velY;
	}
	
	private float velX = 0;
	private float velY = 0;
}
