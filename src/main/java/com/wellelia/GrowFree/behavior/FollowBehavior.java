/*
 * Moves the owner toward an Actor given through setTarget, retaining that Actor while it is held.
 * On every frame, a change in the target's spawnIndex drops it and hides the owner. Movement is
 * recomputed on timer100 frames and uses two ranges. The owner stops once within enterRange and
 * stays stopped until it is farther than exitRange.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.util.Vector2;

public final class FollowBehavior extends Behavior {

	private static Vector2 scratchVector = new Vector2();
	private Actor target;
	private float velX;
	private float velY;
	private boolean holding = false;
	private int targetId;
	public float exitRange = 80f;
	public float enterRange = 30f;
	
	public FollowBehavior()
	{
		// Sets targetId to -1 and clears holding so a fresh instance starts with no target.
		onRecycle();
	}
	
	@Override
	public void onRecycle()
	{
		super.onRecycle();
		
		if (target != null)
			target.release();
		targetId = -1;
		target = null;
		holding = false;
		
	}
	
	@Override
	public void recycle()
	{
		super.recycle();
	}
	
	@Override
	public void attach(Actor owner)
	{
		super.attach(owner);
	}
	
	public void setTarget(Actor t)
	{
		if (t == null)
			return;
		
		// Retaining before releasing keeps the count above zero when the same Actor is passed
		// again.
		t.retain();
		if (target != null)
			target.release();
		target = t;
		targetId = target.spawnIndex;
		owner.visible = true;
	}
	
	@Override
	public void update() {
		if (target == null)
			return;
		
		// Checked every frame, not only on timer100 frames, so a changed target is dropped at once.
		if (target.spawnIndex != targetId)
		{
			if (target != null)
				target.release();
			target = null;
			targetId = -1;
			owner.visible = false;
			return;
		}
		
		if (Globals.updater.timer100.isDone())
		{
			
			float dist = Vector2.distance(owner.position, target.position);
			
			// With the defaults, the owner stops at 30 or closer and does not move again until the
			// distance exceeds 80.
			if (holding && (dist <= exitRange))
				return;
			else if (!holding && (dist <= enterRange))
			{
				holding = true;
				return;
			}
			holding = false;

			scratchVector = Vector2.normalizedDirection(owner.position, target.position, scratchVector);
			velX = scratchVector.x * owner.forceA.getScaled() * 1.5f;
			velY = scratchVector.y * owner.forceA.getScaled() * 1.5f;
		}
		
		// While holding, spin and scale2 are not written, so other code's values for them stand.
		if (!holding)
		{
			owner.spin = velX;
			owner.scale2 = velY;
			updateFacing(velX);
		}
	}
}
