package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.util.RandomUtil;

public class SwaySteering extends Behavior 
{

	@Override
	public final void update() 
	{
		// Adds a random push between forceA and forceB each frame, to the side swayRight picks.
		// Nothing here caps spin.
		if( owner.swayRight == true )
		{
            owner.spin += RandomUtil.randomRange(owner.forceA.sample(), owner.forceB.sample());			
		}
		else
		{
            owner.spin += -RandomUtil.randomRange(owner.forceA.sample(), owner.forceB.sample());
		}

	}
	

	
}
