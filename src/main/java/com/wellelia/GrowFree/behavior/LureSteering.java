/*
 * Fires a lure when the player, neither eating nor dying, comes within 60 plus 150 times the
 * owner's speed, and only if the owner is faster. The owner must be a Projectile that is not
 * spent. A lure attaches a SpawnAffect of duration 3000 whose callback swaps the owner's frames.
 * It also switches the drawable to the lurefish_2_1 frames and sets a 7000 wait before the next
 * lure. onRecycle sets a 1500 wait before the first lure.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.FrameAnimation;
import com.wellelia.GrowFree.affect.SpawnAffect;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Timer;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.commands.ApplyEffectsCommand;
import com.wellelia.GrowFree.game.Projectile;

public class LureSteering extends Behavior
{

	@Override
	public final void update()
	{
		// The timer ticks before the guard, so the wait keeps running while the player eats or
		// dies.
		timer.tickFrame();
		
		if(!GameConfig.player.isEating() && 
		   !GameConfig.player.dying &&
		   !((Projectile)owner).spent)
		{
		  if((this.lureActive == false) && RandomUtil.entitiesOverlap(owner, GameConfig.player, 60 + (owner.speed.getTotal() * 150)))
		  {
			if(timer.isDone())
			{
				if(owner.speed.getTotal() > GameConfig.player.speed.getTotal())
				{
                    lureActive = true;	
                    
					SpawnAffect affect = (SpawnAffect)Globals.gameState.spawnAffectPool.obtain();
					affect.setCallback(new ApplyEffectsCommand(this.owner, Globals.animationCache.getFrames(R.drawable.lurefish_1_1)));
					affect.setDuration(3000);
					this.owner.attach(affect);
					
					this.timer.setInterval(7000);
					this.timer.reset();
				    				
                    ((FrameAnimation)this.owner.getDrawable()).setFrames(Globals.animationCache.getFrames(R.drawable.lurefish_2_1));
				}
			}
		  } else
		  {
			// Once a lure has fired, this branch runs whatever the distance, so lureActive clears
			// on the first frame after the 7000 wait ends.
			if(timer.isDone() && (this.lureActive == true))
			{
			  this.lureActive = false;
				
			}
		  }
		}

	}


	@Override
	public final void onRecycle()
	{
		timer.setInterval(1500);
		timer.reset();
		lureActive = false;
	}

	
	
	
	private Timer timer = new Timer();
	private boolean lureActive = false;
}
