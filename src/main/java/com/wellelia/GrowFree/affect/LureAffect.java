package com.wellelia.GrowFree.affect;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.game.EntityManager;
import com.wellelia.GrowFree.game.Gem;
import com.wellelia.GrowFree.game.Projectile;
import com.wellelia.GrowFree.util.ListNode;

/**
 * The lure power-up: while it runs the target is frozen, which stops fish fleeing from it, and
 * each fish gets a ChaseAffect that draws it to the target while the target stays frozen.
 */
public class LureAffect extends Affect {
	private boolean grantedPowerup;

	public LureAffect() {
		type = 6;
		mode = startMode;
		stackable = true;
	}

	public void onRecycle() {
		super.onRecycle();
		grantedPowerup = false;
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
			Projectile lurer = (Projectile) target;
			lurer.frozen = true;
			if (lurer.topDecal == null) {
				grantedPowerup = true;
				lurer.attachBottom(Globals.textureLoader.load(R.drawable.powerup_effect_lure));
			}
			for (ListNode i = ((EntityManager) Globals.entityLayer).mainList.getHead(); i != null; i = i.prev) {
				ChaseAffect chase = (ChaseAffect) Globals.gameState.chaseAffectPool.obtain();
				chase.setChaseTarget(lurer);
				chase.setSpeed(SpawnAffect.spawnRadius + level * 130);
				((Gem) i.value).attach(chase);
			}
		}
		else {
			timer.resume(duration);
		}
	}

	public void end() {
		((Projectile) target).frozen = false;
		if (grantedPowerup) {
			((Projectile) target).clearBottom();
		}
		super.end();
	}
}
