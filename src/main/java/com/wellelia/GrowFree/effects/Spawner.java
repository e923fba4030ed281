/*
 * Spawns objects from a pool and runs registered Updater effects on each new one. updateConditions
 * keeps spawning while every main condition holds and passes each object to the entity layer.
 * checkExits spawns once through spawnAlt when every exit condition holds. Both spawn paths apply
 * the common spawn effects first, then their own list, tag the object with this spawner and raise
 * the inherited count and limit.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.util.BoundedList;
import com.wellelia.GrowFree.util.ListNode;
import com.wellelia.GrowFree.util.ObjectPool;

public class Spawner extends Countdown
{
	private boolean hasSpawnEffects = false;
	private ObjectPool factory;
	
	private BoundedList onSpawnEffects, onUpdateEffects;
	private BoundedList conditionsA, conditionsB;
	private BoundedList onSpawnEffectsB;
	
	public int activeCount = 0;
	public int spawnedCount = 0;
	public boolean enabled = false;

	public Spawner(ObjectPool factory)
	{
		this.factory = factory;

		onSpawnEffects = new BoundedList(15);
		onSpawnEffectsB = new BoundedList(5);
		onUpdateEffects = new BoundedList(15);
		
		conditionsA = new BoundedList(5);
		conditionsB = new BoundedList(5);
	}
	
	public void onReset()
	{
		
	}
	
	public final void addSpawnEffect(Updater effect)
	{
		if (effect != null)
		{
			effect.setOwner(this);
			onSpawnEffects.add(effect);
		}
	}
	
	public final void addCondition(Condition condition)
	{
		hasSpawnEffects = true;
		// Main conditions attach with true, while exit conditions attach with false.
		condition.attach(this, true);
		conditionsB.add(condition);
	}
	
	public final void addDespawnEffect(Updater effect)
	{
		if (effect != null)
		{
			effect.setOwner(this);
			onSpawnEffectsB.add(effect);
			hasSpawnEffects = true;
		}
	}
	
	public final void addExitCondition(Condition condition)
	{
		condition.attach(this, false);
		conditionsA.add(condition);
	}
	
	public final void addUpdateEffect(Updater effect)
	{
		if (effect != null)
		{
			effect.setOwner(this);
			onUpdateEffects.add(effect);
		}
	}
	
	// Keeps spawning for as long as every condition holds
	public final void updateConditions()
	{
		// With no conditions, all starts false, so nothing spawns and the loop body runs once.
		boolean all = conditionsB.getHead() != null;
		
		// The loop ends only when a pass finds some condition false. A condition that never turns
		// false keeps this spawning.
		do
		{
			// Lists are walked from getHead through the prev links.
			for (ListNode node = conditionsB.getHead(); node != null; node = node.prev)
			{
				Condition condition = (Condition) node.value;
				boolean result = condition.isActive();
				// All conditions are polled on each pass even after one fails, because isActive is
				// called before the &&.
				all = all && result;
			}
			
			if (all)
			{
				GameObject a = (GameObject) this.spawn();
				Globals.entityLayer.handleEvent(a);
			}
		}while (all);
	}
	
	public final void checkExits()
	{
		boolean all = conditionsA.getHead() != null;
		for (ListNode node = conditionsA.getHead(); node != null; node = node.prev)
		{
			Condition condition = (Condition) node.value;
			boolean result = condition.isActive();
			all = all && result;
		}
		if (all)
		{
			GameObject a = (GameObject) this.spawnAlt();
			Globals.entityLayer.handleEvent(a);
		}
	}
	
	public final void resetAll()
	{
		for (ListNode node = conditionsA.getHead(); node != null; node = node.prev)
		{
			Condition condition = (Condition) node.value;
			condition.reset();
		}
		for (ListNode node = conditionsB.getHead(); node != null; node = node.prev)
		{
			Condition condition = (Condition) node.value;
			condition.reset();
		}
		// Clears the conditions and counters here but keeps every registered effect.
		this.count = 0;
		this.limit = 0;
		activeCount = 0;
	}
	
	public Object spawn()
	{		
		Object object = factory.obtain();
		
		// Effects run in list order from the head, and each one sees the changes made by those
		// before it.
		for (ListNode node = onSpawnEffects.getHead(); node != null; node = node.prev)
		{
			Updater effect = (Updater) node.value;
			effect.update((GameObject) object);
		}
		
		
		for (ListNode node = onSpawnEffectsB.getHead(); node != null; node = node.prev)
		{
			Updater effect = (Updater) node.value;
			effect.update((GameObject) object);
		}
		
		
		((GameObject) object).component = this;
		
		count++;
		limit++;
		return object;
	}

	/**
	 * Works like spawn, but after the common spawn effects it runs the update effects instead of
	 * the second spawn list.
	 */
	public Object spawnAlt()
	{		
		Object object = factory.obtain();
		for (ListNode node = onSpawnEffects.getHead(); node != null; node = node.prev)
		{
			Updater effect = (Updater) node.value;
			effect.update((GameObject) object);
		}

		for (ListNode node = onUpdateEffects.getHead(); node != null; node = node.prev)
		{
			Updater effect = (Updater) node.value;
			effect.update((GameObject) object);
		}
		((GameObject) object).component = this;
		
		count++;
		limit++;
		return object;
	}
}
