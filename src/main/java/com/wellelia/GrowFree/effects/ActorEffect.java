package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.affect.AttractBehavior;
import com.wellelia.GrowFree.affect.ChaseAffect;
import com.wellelia.GrowFree.affect.SpawnAffect;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Projectile;
import com.wellelia.GrowFree.level.MeterSet;

//Sets up an actor's overlay, chase/attract behaviors and movement forces
public final class ActorEffect extends EffectBase{
	@Override
	public final void applyEffect(Actor actor) {
		//Put a red overlay on actors that are at least as large as the player
		if (actor.speed.getTotal() >= GameConfig.player.speed.getTotal()){
			((Projectile)actor).attachTop(Globals.textureLoader.load(R.drawable.red_overlay));
		}
		
		//While a lure holds the player, creatures chase it at a speed that grows with the lure level
		if (GameConfig.player.frozen){
			ChaseAffect b = (ChaseAffect)Globals.gameState.chaseAffectPool.obtain();
			// The chase speed grows by 130 per lure level, so lure level 2 adds 260 to
			// spawnRadius.
			b.setSpeed(SpawnAffect.spawnRadius + GameConfig.lureLevel*130);
			b.setChaseTarget(GameConfig.player);
			actor.attach(b);
		}
		
		//When difficulty is 0, creatures are also attracted to the player
		if (GameConfig.difficulty == 0){
			AttractBehavior b = (AttractBehavior)Globals.gameState.attractPool.obtain();
			b.onRecycle();
			b.setAttractor(GameConfig.player);
			actor.attach(b);
		}
		
		//The more energy that the player has the more spread the creatures will
		//get when they hit the screen
		MeterSet meters = GameConfig.stage.meters;
		// With a fill ratio r of the energy gauge, spawnSpread is 20 + 60r: 20 when empty, 50 at
		// half, 80 when full.
		float spawnSpread = 20.0f + 60.0f*(meters.energyGauge.getValue()/meters.energyGauge.max);
		float minRapidity = RandomUtil.randomRange(spawnSpread/2, spawnSpread);
		// The upper bound 40 + 250r is always above spawnSpread, which is 20 + 60r, so the range
		// for maxRapidity starts at minRapidity and never inverts.
		float maxRapidity = RandomUtil.randomRange(minRapidity, meters.energyGauge.getValue()/meters.energyGauge.max*250.0f+40.0f);
		actor.forceA.setValue(minRapidity);
		actor.forceB.setValue(maxRapidity);
		actor.forceC.setValue(0.035f);
		actor.forceD.setValue(0.035f);
		actor.active2 = true;
		actor.alive2 = true;
	}
	
}
