/*
 * Each update pushes the owner horizontally by a random amount between its scaled forceA and
 * forceB, rightward when flipX is true and leftward otherwise. When the leading half-width edge
 * reaches scene bounds [1] or [0], spin and facing are reversed.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.level.Scene;
import com.wellelia.GrowFree.util.RandomUtil;

public class PatrolBehavior extends Behavior {

	@Override
	public void update() 
	{
		Scene scene = GameConfig.scene;
		if (scene == null)
			return;
		
		if (owner.flipX)
			owner.spin += RandomUtil.randomRange(owner.forceA.getScaled(), owner.forceB.getScaled());
		else
			owner.spin += -RandomUtil.randomRange(owner.forceA.getScaled(), owner.forceB.getScaled());
		
		// Only the edge in the direction of travel is tested, so one wall contact flips once.
		if ((owner.flipX && (owner.position.x + owner.getHalfWidth() >= scene.bounds[1])) || (!owner.flipX && (owner.position.x - owner.getHalfWidth() <= scene.bounds[0])))
		{
			owner.spin = -owner.spin;
			owner.flipX = !owner.flipX;
		}
	}
}
