/*
 * Freezes the target for 3000 ms. begin clears active2, tick blinks the scale between 0.4 and 0.8
 * unless the target is dying, and end restores active2 and, for a living target, a scale of 1.
 */
package com.wellelia.GrowFree.affect;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.game.Projectile;

/**
 *    Temporarily freeze object
 */
public class FreezeBehavior extends Affect {

	public FreezeBehavior() {
		type = 2;
		mode = replaceMode;
	}
	
	@Override
	public void tick() {
		timer.update();
		if (!((Projectile)target).dying) {
			if (Globals.updater.blinkA) {
				target.scale = 0.4f;
			}
			else {
				target.scale = 0.8f;
			}
		}						
		if (timer.isExpired()) {
			end();
		}
	}

	public void begin() {
		target.active2 = false;		
		active = true;
		timer.start(3000);	
		timer.reset();
	}	
	
	public void end() {
		target.active2 = true;
		if (!((Projectile)target).dying) {
			target.scale = 1.0f;
		}
		
		super.end();
	}
	
}
