package com.wellelia.GrowFree.game;

import com.wellelia.GrowFree.GameObject;

/**
 * Adds no behaviour of its own. The update only delegates.
 */
public class SimpleEntity extends GameObject 
{
	
	@Override
	public void updateBehaviors()
	{
		super.updateBehaviors();
	}
	
	
}
