/*
 * Stackable speed boost. begin uses pooled SlideActions to ramp the target's speed and clock up by
 * amount, and end ramps both back down by the same amount. A Gem target (boosted) gets a flat
 * fraction of its base speed and has forceA and forceB multiplied by 0.65 until end. Other targets
 * get fraction plus 7 percent per level, possibly a powerup decal, and alpha blinking in the last
 * 2000 ms.
 */
package com.wellelia.GrowFree.affect;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Gem;
import com.wellelia.GrowFree.game.Projectile;
import com.wellelia.GrowFree.actions.SlideAction;

public class TimedEffectBehavior extends Affect {
	/**
	 * Static, so each constructor overwrites it for every instance: 750 at difficulty 0, otherwise
	 * 600. Only the Gem ramp in begin uses it.
	 */
	private static long duration2 = 600;
	private float fraction = 0.50f;
	private float boostScale = 0.65f;
	/**
	 * Kept so that end subtracts exactly what begin added.
	 */
	private float amount = 0;
	private boolean boosted;
	private boolean grantedPowerup;
	
	public TimedEffectBehavior() {
		type = 0;
		mode = Affect.startMode;
		stackable = true;
		grantedPowerup = false;
		duration2 = (GameConfig.difficulty == 0 ? 750 : 600);
	}
	
	public void setTarget(Actor target) {		
		super.setTarget(target);	
		if (this.target instanceof Gem) {
			boosted = true;
		}
		else {
			boosted = false;
		}
		
	}
	
	public void onRecycle() {
		super.onRecycle();
		amount = 0;
	}
	
	public void tick() {
		if (this.active) {
			timer.update();
			// In the last 2000 ms, the decal blinks with blinkB.
			if (timer.getDuration() - timer.elapsed() < 2000) {
				if (!boosted) {
					if (Globals.updater.blinkB) {
						((Projectile)target).alpha = 0.5f;
					}
					else {
						((Projectile)target).alpha = 0.25f;
					}
				}				
			}
			if (timer.isExpired()) {
				end();
			}
		}		
	}	

	public void end() {
		long dur2 = 500;
		
		if (boosted) {
			// A Gem ramps back over a quarter of the duration: 4000 gives 1000 ms.
			dur2 = (long)((float)duration * 0.25f);
			// Dividing by 0.65 undoes the multiply from begin, up to float rounding.
			target.forceB.multiply(1/boostScale);
			target.forceA.multiply(1/boostScale);
		}
		
		if (grantedPowerup) {
			((Projectile)target).clearBottom();
		}
		
		SlideAction spA = (SlideAction)Globals.gameState.slidePool.obtain();
		spA.setDuration(dur2);
		spA.setTargetWithSlider(-amount, target.speed);
		target.addAction(spA);
		
		SlideAction spClk = (SlideAction)Globals.gameState.slidePool.obtain();
		spClk.setDuration(dur2);
		spClk.setTargetWithSlider(-amount, target.clock);		
		target.addAction(spClk);
		
		timer.start(0);
		timer.reset();
		super.end();
	}
	
	public void begin() {		
		// Only the first begin ramps the speed. Later stacked begins just resume the timer, so the
		// boost is not added twice.
		if (!active) {
			timer.start(duration);
			grantedPowerup = false;
			long dur2 = duration2;
				
			// Are we a speed boosted gem?
			if (!boosted) {
				dur2 = 200;
				timer.start(duration);
				// Each level adds 7 percent. For example, a fraction of 0.5 at level 2 gives 0.64
				// times speed.getBase().
				amount = target.speed.getBase() * (fraction + 0.07f * level);
				// grantedPowerup records that this effect attached the decal, so end clears it
				// only in that case.
				if (((Projectile)target).topDecal == null) {
					grantedPowerup = true;
					((Projectile)target).attachBottom(Globals.textureLoader.load(R.drawable.powerup_effect_grow));
				}				
			}
			else {
				amount = target.speed.getBase() * fraction;
			}
			
			SlideAction spA = (SlideAction)Globals.gameState.slidePool.obtain();
			spA.setDuration(dur2);
			spA.setTargetWithSlider(amount, target.speed);
			target.addAction(spA);
			
			SlideAction spClk = (SlideAction)Globals.gameState.slidePool.obtain();
			spClk.setDuration(dur2);
			spClk.setTargetWithSlider(amount, target.clock);
			target.addAction(spClk);
			
			active = true;
			
			if (boosted) {
				target.forceB.multiply(boostScale);
				target.forceA.multiply(boostScale);
			}
						
		}
		else {
			timer.resume(duration);
		}		
	}	

	public void setFraction(float amount) {
		this.fraction = amount;
	}

}
