/*
 * Marks the target with alive2 false and a scale of 0.4 for the duration (3000 ms unless changed),
 * and blinks the scale near the end. A repeated begin resumes the timer instead of re-marking the
 * target. end restores scale 1 and alive2, or leaves alive2 false at scale 0.6 when the projectile
 * is dying.
 */
package com.wellelia.GrowFree.affect;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.game.Projectile;

public class SlowBehavior extends Affect {

	public SlowBehavior() {
		super.onRecycle();
		type = 8;
		mode = startMode;
		duration = 3000;		
	}
	
	public void tick() {
		// A dying projectile ends the effect whether or not the timer is running.
		if (target instanceof Projectile && ((Projectile)target).dying) {
			end();
		}
		else if (this.active) {
			timer.update();
			// In the last 1500 ms, scale blinks between 0.2 and 0.8 with blinkA.
			if (timer.getDuration() - timer.elapsed() < 1500) {
				if (Globals.updater.blinkA) {
					target.scale = 0.2f;
				}
				else {
					target.scale = 0.8f;
				}				
			}
			if (timer.isExpired()) {
				end();
			}
		}				
	}
	
	public void begin() {
		if (!active) {
			active = true;
			target.alive2 = false;
			timer.start(duration);
		}
		else {
			timer.resume(duration);
		}		
		target.scale = 0.4f;		
	}
	
	public void end() {
		if (target instanceof Projectile && ((Projectile)target).dying) {
			target.scale = 0.6f;			
		}
		else {
			target.scale = 1.0f;
			target.alive2 = true;
		}				
		super.end();
	}
	
	public void onRecycle() {
		super.onRecycle();
	}

}
