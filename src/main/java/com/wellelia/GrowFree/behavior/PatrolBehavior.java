package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.level.Scene;
import com.wellelia.GrowFree.util.RandomUtil;

/**
 * Paces horizontally between the scene's side bounds.
 */
public class PatrolBehavior extends Behavior {

	@Override
	public void update() 
	{
		Scene scene = GameConfig.touchInput;
		if (scene == null)
			return;
		
		// Adds a random amount between the forceA and forceB lengths in the facing direction each
		// frame, so spin keeps growing.
		if (owner.facingRight)
			owner.spin += RandomUtil.randomRange(owner.forceA.length(), owner.forceB.length());
		else
			owner.spin += -RandomUtil.randomRange(owner.forceA.length(), owner.forceB.length());
		
		// Flips when the body's edge, not its centre, reaches a side bound.
		if ((owner.facingRight && (owner.position.x + owner.halfWidth() >= scene.bounds[1])) || (!owner.facingRight && (owner.position.x - owner.halfWidth() <= scene.bounds[0])))
		{
			owner.spin = -owner.spin;
			owner.facingRight = !owner.facingRight;
		}
	}
}
