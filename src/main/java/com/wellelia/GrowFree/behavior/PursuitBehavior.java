/*
 * Picks an Actor from the entity manager's main list and moves the owner to its position,
 * retaining the target while it is held. On timer100 frames the distance is checked. The owner
 * stops below chaseRange and stays stopped until it is farther than holdRange, otherwise heading
 * toward the target at 1.5 times its scaled forceA. If the target's spawnIndex changes, the target
 * is dropped and the owner hidden. Searching is then re-enabled through searchTimer, but only when
 * the owner's refCount is 0 or less or it is locked. Attach and recycle increment and decrement
 * FrameStats.aux.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.engine.FrameStats;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.EntityManager;
import com.wellelia.GrowFree.game.Gem;
import com.wellelia.GrowFree.game.Projectile;
import com.wellelia.GrowFree.util.ListNode;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Timer;
import com.wellelia.GrowFree.util.Vector2;

public class PursuitBehavior extends Behavior {

	private static Vector2 scratchVector = new Vector2();
	public boolean includeFlagged;
	public Projectile target;
	private float velX;
	private float velY;
	private boolean searching = true;
	private boolean waiting = false;
	private int targetId;
	public boolean strictRange;
	public boolean locked;
	public float holdRange = 80f;
	public float chaseRange = 30f;
	public int maxLevel = 10;
	
	private Timer searchTimer;
	
	public PursuitBehavior()
	{
		searchTimer = new Timer(10000);
		
		// Applies the defaults, including targetId -1 and searching true, to a fresh instance.
		onRecycle();
	}
	
	@Override
	public void onRecycle()
	{
		super.onRecycle();
		
		if (target != null)
			target.release();
		target = null;
		targetId = -1;
		searching = true;
		waiting = false;
		strictRange = false;
		holdRange = 80f;
		chaseRange = 30f;
		includeFlagged = false;
		locked = false;
	}
	
	@Override
	public void recycle()
	{
		// Balances the increment in attach.
		FrameStats.aux--;
		super.recycle();
	}
	
	@Override
	public void attach(Actor owner)
	{
		super.attach(owner);
		
		FrameStats.aux++;
		
		Projectile test = target != null ? target : findTarget();
		if (test != null)
		{
			setTarget(test);
			
			// The owner is dropped near the target: with half width 10, each axis is offset by a
			// random value in [-20, 20].
			float maxR = owner.getHalfWidth() * 2f;
			owner.position.x = target.position.x + RandomUtil.randomRange(-maxR, maxR);
			owner.position.y = target.position.y + RandomUtil.randomRange(-maxR, maxR);
		}
	}
	
	private void setTarget(Projectile t)
	{
		if (t == null)
			return;
		
		target = t;
		target.retain();
		targetId = target.spawnIndex;
		searching = false;

		owner.visible = true;
	}
	
	private Projectile findTarget()
	{
		if (!(Globals.entityLayer instanceof EntityManager))
			return null;
		
		EntityManager aux = (EntityManager)Globals.entityLayer;
		
		float pSpeed = owner.speed.getBase();
		
		ListNode curr = aux.mainList.getHead();
		float bestSpeed = 0f;
		Gem best = null;
		while (curr != null)
		{
			Gem o = (Gem) curr.value;
			float speed = o.speed.getBase();
			// A candidate must be strictly faster than the owner, or equally fast when strictRange
			// is set. For example, with owner speed 3, a gem of speed 3 qualifies only with
			// strictRange. It must also have refCount below maxLevel and beat the best speed so
			// far. Visible gems are skipped unless includeFlagged is set. Every list value is cast
			// to Gem.
			if (((speed > pSpeed) || (strictRange && (speed >= pSpeed))) && (o.refCount < maxLevel) && (bestSpeed < speed))
				if (includeFlagged || !o.visible)
				{
					best = o;
					bestSpeed = speed;
				}
			
			curr = curr.prev;
		}
		
		return best;
	}
	
	@Override
	public void update() {
		// Each time the interval elapses with no target and searching off, the timer restarts.
		// Searching turns back on only if the owner's refCount is 0 or less or it is locked.
		if (!searching && (target == null))
		{
			searchTimer.tickFrame();
			if (searchTimer.isDone())
			{
				searchTimer.reset();
				if ((owner.refCount <= 0) || locked)
					searching = true;
			}
		}
		
		// An unlocked owner that gets a positive spawnIndex while holding a target gives the
		// target up. Its spawnIndex becomes -1 and searching turns off.
		if (!locked && (owner.spawnIndex > 0) && (targetId > 0))
		{
			owner.spawnIndex = -1;
			if (target != null)
				target.release();
			target = null;
			targetId = -1;
			searching = false;
		}
		
		if ((target == null) && searching)
		{
			Projectile test = findTarget();
			if (test != null)
				setTarget(test);
			else
			{
				// searching stays true, so the list is scanned again on the next frame.
				searching = true;
				searchTimer.reset();
			}
		}
		
		if (target == null)
			return;
		
		if (Globals.updater.timer100.isDone())
		{
			
			float dist = Vector2.distance(owner.position, target.position);
			
			if (target.spawnIndex != targetId)
			{
				if (target != null)
					target.release();
				target = null;
				targetId = -1;
				// searching is left off here. The timer is set to its full interval instead, so
				// re-enabling goes through the refCount/locked check at the top of update.
				searchTimer.setElapsed(searchTimer.getInterval());
				owner.visible = false;
				return;
			}
			else if (waiting && (dist <= holdRange))
				return;
			else if (dist < chaseRange)
			{
				waiting = true;
				return;
			}
			waiting = false;

			
			scratchVector = Vector2.normalizedDirection(owner.position, target.position, scratchVector);
			velX = scratchVector.x * owner.forceA.getScaled() * 1.5f;
			velY = scratchVector.y * owner.forceA.getScaled() * 1.5f;
		}
		
		// While waiting, spin and scale2 are left untouched.
		if (!waiting)
		{
			owner.spin = velX;
			owner.scale2 = velY;
			updateFacing(velX);
		}
	}
}
