/*
 * Attaches a pooled BurstSpawnBehavior to a Projectile owner, lasting 3500 plus
 * OrbitAction.defaultDuration. The player must not be eating, dying or spent, and must stay within
 * 60 plus 150 times the owner's speed until spawnTimer ends. The 10000 cooldown must also have
 * passed.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.actions.OrbitAction;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Timer;
import com.wellelia.GrowFree.affect.BurstSpawnBehavior;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Projectile;

public class SpawnSteering extends Behavior
{

	public SpawnSteering()
	{
		// duration is static, so each new instance resets it for all of them: 850 at difficulty 0,
		// otherwise 700.
		duration = GameConfig.difficulty == 0
				   ?850
				   :700;
	}
	
	
	@Override
	public final void update()
	{
		cooldown.tickFrame();
		
		if(!GameConfig.player.isEating() && 
		   !GameConfig.player.dying && 
		   !((Projectile)owner).spent)
		{
		  if((this.spawning == false) && RandomUtil.entitiesOverlap(owner, GameConfig.player, 60 + (owner.speed.getTotal() * 150)))
		  {
			  spawnTimer.tickFrame();
			
				if(cooldown.isDone() && spawnTimer.isDone() && !GameConfig.player.spent)
				{
                        spawning = true;
						BurstSpawnBehavior spawn = (BurstSpawnBehavior)Globals.gameState.burstSpawnPool.obtain();
						spawn.setDuration(3500 + OrbitAction.defaultDuration);
						this.owner.attach(spawn);

						this.cooldown.setInterval(10000);
						this.cooldown.reset();
	                    spawnTimer.reset();
				}
		  } else
		  {
		    // Leaving range, or still being in the spawning state, restarts the dwell timer, so
		    // the player must stay near without a break.
		    spawnTimer.setInterval(duration);
			spawnTimer.reset();
			if(cooldown.isDone())	
			{
			  spawning = false;
			}		  
		  }
		}

	}


	@Override
	public final void onRecycle()
	{
		cooldown.setInterval(2000);
		cooldown.reset();
	    spawnTimer.reset();
		spawning = false;
	}

	
	
	
	private static long duration = 700;
	
	private Timer cooldown = new Timer();
	private Timer spawnTimer = new Timer();
	private boolean spawning = false;
}
