/*
 * Once the owner's y is within its scaled half height plus 5 of bounds[2], detaches itself, then
 * recycles the owner and itself.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.engine.GameConfig;

public class RemoveSteering extends Behavior
{
	
	public RemoveSteering()
	{
		this.finished = false;
	}
	
	
	@Override
	public final void onRecycle()
	{
		super.onRecycle();
	}
	

	@Override
	public final void update()
	{
		if((GameConfig.scene.bounds[2] - owner.position.y) <= (owner.getScaledHalfHeight() + 5))
		{
			owner.removeMovement(this);
			owner.recycle();
			recycle();
		}
	}	

}
