/*
 * Picks a Gem from the entity manager's main list and keeps the owner at a random point around it.
 * When close enough, the owner copies the target's offsetX/offsetY as its own velocity. A target
 * is retained while held and released when dropped. A change in the target's spawnIndex marks it
 * as gone. After a loss with searching off, searchTimer gates the next search. Each attach
 * increments FrameStats.aux and each recycle decrements it, so the counter tracks live attached
 * instances.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.engine.FrameStats;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.EntityManager;
import com.wellelia.GrowFree.game.Gem;
import com.wellelia.GrowFree.game.Projectile;
import com.wellelia.GrowFree.util.ListNode;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Timer;
import com.wellelia.GrowFree.util.Vector2;

public class ChaseBehavior extends Behavior {

	private static Vector2 scratchVector = new Vector2();
	
	public Projectile target;
	private float velX;
	private float velY;
	private boolean searching = true;
	private boolean waiting = false;
	private int targetId;
	public boolean strictRange = false;
	public boolean locked = false;
	private Vector2 offset = new Vector2();
	private Vector2 targetOffset = new Vector2();
	
	private float reach = 30f;
	public float spread = 30f;
	public int maxLevel = 10;
	
	private Timer searchTimer;
	
	public ChaseBehavior()
	{
		searchTimer = new Timer(10000);
		
		// onRecycle resets searchTimer, so it must run after the timer is created here.
		onRecycle();
	}
	
	@Override
	public void onRecycle()
	{
		super.onRecycle();
		
		// Balances the retain taken in setTarget.
		if (target != null)
			target.release();
		target = null;
		targetId = -1;
		waiting = false;
		searching = true;
		locked = false;
		reach = 30f;
		spread = 30f;
		searchTimer.reset();
	}
	
	@Override
	public void recycle()
	{
		FrameStats.aux--;
		super.recycle();
	}
	
	@Override
	public void attach(Actor owner)
	{
		super.attach(owner);
		
		FrameStats.aux++;
		
		// super.attach must run first because findTarget reads owner.speed. A target set before
		// attach is reused instead of searched for.
		Projectile test = target != null ? target : findTarget();
		if (test != null)
		{
			setTarget(test);
			
			// The owner is placed directly at its orbit point, kept 100 units inside the scene
			// bounds.
			offset.x = target.position.x + targetOffset.x;
			offset.y = target.position.y + targetOffset.y;
			
			GameConfig.scene.clampInside(offset, 100);
			
			owner.position.x = offset.x;
			owner.position.y = offset.y;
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
		
		// The orbit radius lies between 1.15 times the target half width and that plus spread. For
		// example, half width 20 with spread 30 gives a radius of 23 to 53, which then scales the
		// randomized offset.
		float maxR = target.getHalfWidth() * 1.15f;
		float offsetR = RandomUtil.randomRange(maxR, maxR + spread);
		
		targetOffset = Vector2.randomize(targetOffset);
		
		targetOffset.x *= offsetR;
		targetOffset.y  *= offsetR;
	}
	
	private Projectile findTarget()
	{
		float pSpeed = owner.speed.getBase();
		
		if (!(Globals.entityLayer instanceof EntityManager))
			return null;
		
		EntityManager aux = (EntityManager)Globals.entityLayer;
		
		ListNode curr = aux.mainList.getHead();
		float bestSpeed = 0f;
		Gem best = null;
		while (curr != null)
		{
			Gem o = (Gem) curr.value;
			float speed = o.speed.getBase();
			// Without strictRange a gem must have a higher base speed than the owner; with it any
			// speed qualifies. A gem with refCount at maxLevel or above is skipped. Since
			// bestSpeed starts at 0 and needs a strict increase, gems with speed 0 or less are
			// never picked, and on a tie the first one seen wins. Every list value is cast to Gem.
			if ((strictRange || (speed > pSpeed)) && (o.refCount < maxLevel) && (bestSpeed < speed))
			{
				best = o;
				bestSpeed = speed;
			}
			
			// The walk starts at the head and follows prev links.
			curr = curr.prev;
		}
		
		return best;
	}

	@Override
	public void update() {
		// A target lost while searching is off waits one full searchTimer interval before
		// searching resumes.
		if (!searching && (target == null))
		{
			searchTimer.tickFrame();
			if (searchTimer.isDone())
				searching = true;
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
		
		// Searching only happens while the owner's spawnIndex is negative.
		if ((target == null) && searching && (owner.spawnIndex < 0))
		{
			Projectile test = findTarget();
			if (test == null)
			{
				// searching stays true, so the list is scanned again on the next frame.
				searching = true;
				searchTimer.reset();
			}
			else
			{
				setTarget(test);
			}
		}
		
		if (target == null)
			return;
		
		// Steering is recomputed only on timer100 frames; in between, the last velX/velY are
		// reapplied.
		if (Globals.updater.timer100.isDone())
		{
			offset.x = target.position.x + targetOffset.x;
			offset.y = target.position.y + targetOffset.y;
			
			float dist = Vector2.distance(owner.position, offset);
			
			// A different spawnIndex means the held object no longer matches what was chosen. The
			// target is released, the owner is hidden and searching restarts.
			if (target.spawnIndex != targetId)
			{
				if (target != null)
					target.release();
				target = null;
				targetId = -1;
				searching = true;
				owner.visible = false;
				return;
			}
			else if (waiting && (dist <= reach))
			{
				velX = target.offsetX;
				velY = target.offsetY;
				owner.spin = velX;
				owner.scale2 = velY;
				updateFacing(velX);
				return;
			}
			else if (dist < reach)
			{
				waiting = true;
				return;
			}
			waiting = false;

			scratchVector = Vector2.normalizedDirection(owner.position, offset, scratchVector);
			// The approach speed is 1.5 times the owner's scaled forceA.
			velX = scratchVector.x * owner.forceA.getScaled() * 1.5f;
			velY = scratchVector.y * owner.forceA.getScaled() * 1.5f;
		}
		
		owner.spin = velX;
		owner.scale2 = velY;
		updateFacing(velX);
	}

}
