/*
 * A Sprite whose update simply runs Sprite's own updateBehaviors unchanged.
 */
package com.wellelia.GrowFree.game;


public class SimpleEntity extends Sprite
{
	
	@Override
	public void updateBehaviors()
	{
		super.updateBehaviors();
	}
	
	
}
