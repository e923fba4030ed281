package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.util.RandomUtil;

public class SwaySteering extends Behavior 
{

	@Override
	public final void update() 
	{
		// Adds a random push between forceA and forceB each frame, to the side flipped picks.
		// Nothing here caps spin.
		if( owner.flipX == true )
		{
            owner.spin += RandomUtil.randomRange(owner.forceA.getScaled(), owner.forceB.getScaled());			
		}
		else
		{
            owner.spin += -RandomUtil.randomRange(owner.forceA.getScaled(), owner.forceB.getScaled());
		}

	}
	

	
}
