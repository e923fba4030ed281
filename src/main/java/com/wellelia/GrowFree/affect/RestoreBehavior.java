package com.wellelia.GrowFree.affect;

import com.wellelia.GrowFree.game.Projectile;

/**
 * Holds a Projectile hit by a slime bullet: it is spent, and its steering is overridden, until the
 * timer expires.
 */
public class RestoreBehavior extends Affect {

	private float savedA;
	private float savedB;
	
	public RestoreBehavior() {
		type = 12;
		mode = noneMode;
	}
	
	public void onRecycle() {
		super.onRecycle();
		savedA = 0;
		savedB = 0;
	}
	
	@Override
	public void tick() {
		// Until the timer expires, spin and scale2 are overwritten every tick with the saved
		// values, which are both 0 after recycle.
		timer.update();
		if (!timer.isExpired()) {
			target.spin = savedA;			
			target.scale2 = savedB;
		}
		else {
			end();
		}		
	}

	public void begin() {
		active = true;
		((Projectile) target).spent = true;
	}

	public void end() {
		((Projectile) target).spent = false;
		super.end();
	}
	
}
