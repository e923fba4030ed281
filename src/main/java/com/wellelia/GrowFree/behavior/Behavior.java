/*
 * Base class for steering behaviors that act on one owning Actor. attach stores the owner.
 * Subclasses implement update. onRecycle clears the owner and the finished flag. updateFacing sets
 * the owner's flipX from a horizontal velocity.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.GameEntity;
import com.wellelia.GrowFree.game.Actor;

public abstract class Behavior extends GameEntity {
	protected Actor owner;
	protected boolean finished;
	
	public Behavior()
	{
	}
	
	public final boolean isFinished()
	{
		return finished;
	}

	public void attach(Actor o)
	{
		owner = o;
	}
	
	@Override
	public void onRecycle()
	{
		finished = false;
		owner = null;
	}

	public abstract void update();
	
	public final void updateFacing(float velX) {
		// A zero velocity leaves flipX as it was, so an owner that stops keeps its last facing.
		if (velX > 0)
			owner.flipX = true;
		else if (velX < 0)
			owner.flipX = false;
	}
}
