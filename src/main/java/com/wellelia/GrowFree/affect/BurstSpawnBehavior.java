/*
 * Stackable timed effect that, on each begin, raises a pending count by an amount based on the
 * target and level, then spawns that many pooled slime bullets at the target's position, spaced
 * evenly in angle and each orbiting the target. The timer started in begin ends the effect in
 * tick. countDown can end it earlier once the count reaches zero, and onRecycle clears the count.
 */
package com.wellelia.GrowFree.affect;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.effects.SlimeFactory;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Bullet;
import com.wellelia.GrowFree.game.Gem;
import com.wellelia.GrowFree.game.Player;
import com.wellelia.GrowFree.actions.OrbitAction;

public class BurstSpawnBehavior extends Affect {
	private float elapsed = 0;
	/**
	 * Pending bullet count. It adds up across stacked begins and falls with countDown.
	 */
	private int count = 0;
	public BurstSpawnBehavior() {
		type = 10;
		mode = startMode;
		stackable = true;
	}
		
	public void onRecycle() {
		elapsed = 0;
		count = 0;
		super.onRecycle();
	}
	
	public void tick() {
		if (active) {
			timer.update();								
			
			if (timer.isExpired()) {
				end();
			}
		}
		
	}
	public void begin() {
		if (!active) {
			timer.start(duration);
			active = true;
		}
		else {
			timer.resume(duration);
		}
		if (target instanceof Player) {
			// Default falls through to case 0, so a Player level outside 0 to 3 adds 5, as level 0
			// does.
			switch (level) {
			default:			
			case 0:	
				count += 5;
				break;
			case 1:
				count += 6;
				break;
			case 2:
				count += 7;
				break;
			case 3:
				count += 8;
				break;
			}
			
		}
		else {
			count += 3;
		}
		
		// create
		SlimeFactory slimeFactory = Globals.effectPools.colorPool;
		Actor fromActor = target;
		// Uses the running total, not just this call's increment. Two begins on a level 0 Player
		// spawn 5 and then 10 bullets.
		int numberToShoot = count;
		
		long effectDuration;
		if (fromActor instanceof Gem)
		{
			// A Gem's delay scales with its total speed: a speed of 1.5 gives 6000. Other targets
			// use the stun level: stunLevel 2 gives 13000.
			effectDuration = (long)(4000 * fromActor.speed.getTotal());
		} else {
			effectDuration = (GameConfig.stunLevel * 3000) + 7000;
		}
		
		float theta = 0;
		// Spreads a full turn over the bullets: 5 bullets sit 2π/5 (72°) apart.
		float inc = ((float)Math.PI*2)/(numberToShoot);
		for (int loop = 0; loop < numberToShoot; loop++) {
			Bullet bullet = (Bullet)slimeFactory.createSlime(fromActor);
			bullet.parallax = 1.0f;
			bullet.scale = 1.0f;
			bullet.sound = this;
			
			bullet.position.x = fromActor.position.x;
			bullet.position.y = fromActor.position.y;
			
			// Spin it
			OrbitAction orbit = new OrbitAction();
			orbit.setAngle(theta);						
			orbit.setCenter(fromActor);
			
			bullet.addAction(orbit);
			theta += inc;		
			
			bullet.delay = effectDuration;
		}		
		
	}
	
	/**
	 *    Decrements the pending bullet count and ends the effect once none remain.
	 */
	public void countDown() {
		count--;
		if (count <= 0) {
			end();
		}
	}
}
