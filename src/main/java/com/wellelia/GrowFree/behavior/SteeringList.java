/*
 * Holds an actor's behaviors and runs them each frame, from the head along prev links. It stops
 * after the first behavior that reports finished. add ignores null and attaches each behavior to
 * the owner before storing it.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.util.ListNode;
import com.wellelia.GrowFree.util.ObjectList;
import com.wellelia.GrowFree.game.Actor;

public final class SteeringList
{

	public SteeringList(Actor owner)
	{
		this.owner = owner;
	}
	
	public ObjectList list = new ObjectList(5);
	
	
	public final void updateAll()
	{
		ListNode node = list.getHead();
		
		while(node != null)
		{
			Behavior b = (Behavior)node.value;
            
			b.update();
			
			node = node.prev;
			
			if(b.isFinished())
			{
				break;
			}
		}
	}
	
	
	
	public final void add(Behavior behavior)
	{
		if(behavior != null)
		{
			behavior.attach(this.owner);
		    this.list.add(behavior);	
		}
	}

	
	
	private Actor owner;
}
