/*
 * Keeps every registered entity in one of eleven lists and drives them each frame. pause() updates
 * every list and runs collisions between the player and gems, bubbles, enemies and hazards.
 * clear() calls onUpdateCheck on every list in a fixed order, which is the order they reach the
 * renderer. isFull() pauses each list. handleEvent sorts entities into lists and handleMessage
 * removes them with the same rules: active objects by type, inactive ones by angle band. Both
 * calls must therefore see the same active flag, type and angle for an object.
 */
package com.wellelia.GrowFree.game;

import com.wellelia.GrowFree.GameEntity;
import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.physics.MotionGroup;
import com.wellelia.GrowFree.util.ListNode;
import com.wellelia.GrowFree.util.ObjectList;
import com.wellelia.GrowFree.util.Screen;

public final class EntityManager extends Screen 
{
	/**
	 * Holds only Gems, since handleEvent adds nothing else here; several loops and
	 * Player.onCollide cast its entries to Gem.
	 */
	public ObjectList 	mainList 		= new ObjectList(512);
	private ObjectList bubbleList 		= new ObjectList(50);
	private ObjectList enemyList 		= new ObjectList(300);
	private ObjectList bonusList 		= new ObjectList(200);
	private ObjectList hazardList 		= new ObjectList(200);
	
	private ObjectList farLeftList		= new ObjectList(100);
	private ObjectList leftList			= new ObjectList(100);
	private ObjectList centerList 		= new ObjectList(712);
	private ObjectList rightList		= new ObjectList(100);
	private ObjectList farRightList		= new ObjectList(100);
	private ObjectList outerList 		= new ObjectList(100);
	
	@Override
	public final void	pause()
	{		
		Player player = GameConfig.player;

		// The loops below assume player is set.
		if(player != null && !player.isEating()) player.updateBehaviors();
		
		// Each walk starts at the head and follows prev, reading the next node before updating the
		// current object, so the walk does not depend on a node whose object may recycle itself
		// during its update.
		ListNode i = bonusList.getHead();
		while(i != null)
		{
			Actor actor = (Actor) i.value;
			i = i.prev;
			
			actor.updateBehaviors();
		}

		for(i = enemyList.getHead(); i != null;)
		{
			Actor actor = (Actor) i.value;
			i = i.prev;
			
			actor.updateBehaviors();

			// Byte 1 marks a touch hit; Player.onHit ignores anything but 0.
			if(!player.isEating() && actor.alive2 && MotionGroup.overlapsAny(player, actor)) actor.onHit(player, (byte) 1);
		}
		
		for(i = mainList.getHead(); i != null;)
		{
			Gem actor = (Gem) i.value;
			i = i.prev;
			
			actor.updateBehaviors();
			
			// Both directions are tested. A gem may be hit by the player here, and the player may
			// be hit by the gem below. Player.onHit then decides by size.
			if(!player.isEating() && player.active2 && actor.alive2)
			{
				if(MotionGroup.overlapsMotion(player, actor))
				{
					actor.onHit(player, (byte) 0);
				}
			}
			
			if(player.alive2 && actor.active2 && !actor.dying)
			{
				if(MotionGroup.overlapsMotion(actor, player))
				{
					player.onHit(actor, (byte) 0);
				}
			}
		}

		for(i = bubbleList.getHead(); i != null;)
		{
			Actor actor = (Actor) i.value;
			i = i.prev;
			
			actor.updateBehaviors();
			
			if(!player.isEating() && actor.alive2 && MotionGroup.overlapsAny(player, actor)) actor.onHit(player, (byte) 1);
		}
		
		for(i = hazardList.getHead(); i != null;)
		{
			Bullet actor = (Bullet) i.value;
			i = i.prev;
			
			actor.updateBehaviors();
			// Hazard collisions run only on frames where timer100 is done, not on every frame.
			if(actor.alive2 && Globals.updater.timer100.isDone()) 
			{
				if(actor.getType() == Gem.class)
				{
					// A bullet typed Gem.class hits the player.
					if(!player.dying && player.alive2 && MotionGroup.overlapsAny(player, actor)) actor.onHit(player, (byte) 1);
				}
				else if(actor.getType() == Player.class)
				{
					// A bullet typed Player.class hits at most one live gem per check, thanks to
					// the break.
					ListNode i2 = mainList.getHead();
		
					while(i2 != null)
					{
						Projectile actor2 = (Projectile) i2.value;
						i2 = i2.prev;
						if(actor2.dying || !actor2.alive2) continue;
						if(MotionGroup.overlapsAny(actor2, actor))
						{
							actor.onHit(actor2, (byte) 1);
							break;
						}
					}
				}
			}
		}

		for(i = farLeftList.getHead(); i != null;)
		{
			GameObject object = (GameObject) i.value;
			i = i.prev;
			
			object.updateBehaviors();
		}
		
		for(i = leftList.getHead(); i != null;)
		{
			GameObject object = (GameObject) i.value;
			i = i.prev;
			
			object.updateBehaviors();
		}
		
		for(i = centerList.getHead(); i != null; )
		{
			GameObject object = (GameObject) i.value;
			i = i.prev;
			
			object.updateBehaviors();
		}
		for(i = rightList.getHead(); i != null; )
		{
			GameObject object = (GameObject) i.value;
			i = i.prev;
			
			object.updateBehaviors();
		}
		for(i = farRightList.getHead(); i != null; )
		{
			GameObject object = (GameObject) i.value;
			i = i.prev;
			
			object.updateBehaviors();
		}
		for(i = outerList.getHead(); i != null; )
		{
			GameObject object = (GameObject) i.value;
			i = i.prev;
			
			object.updateBehaviors();
		}
	}

	@Override
	public final void clear() 
	{	
		Player player = GameConfig.player;

		// Outer, far right, right and center bands go first, then enemies, hazards, gems and
		// bubbles. The player follows, then bonus objects, and last the left and far left bands.
		ListNode i = outerList.getHead();
		while(i != null)
		{
			GameObject object = (GameObject) i.value;
			i = i.prev;
			object.onUpdateCheck();
		}
		
		i = farRightList.getHead();
		while(i != null)
		{
			GameObject object = (GameObject) i.value;
			i = i.prev;
			object.onUpdateCheck();
		}
		
		i = rightList.getHead();
		while(i != null)
		{
			GameObject object = (GameObject) i.value;
			i = i.prev;
			object.onUpdateCheck();
		}
		
		i = centerList.getHead();
		while(i != null)
		{
			GameObject object = (GameObject) i.value;
			i = i.prev;
			object.onUpdateCheck();
		}
		
		i = enemyList.getHead();
		while(i != null)
		{
			GameObject actor = (GameObject) i.value;
			i = i.prev;
			actor.onUpdateCheck();
		}
		
		i = hazardList.getHead();
		while(i != null)
		{
			GameObject actor = (GameObject) i.value;
			i = i.prev;
			actor.onUpdateCheck();
		}
		
		i = mainList.getHead();
		while(i != null)
		{
			GameObject actor = (GameObject) i.value;
			i = i.prev;
			actor.onUpdateCheck();
		}
		
		i = bubbleList.getHead();
		while(i != null)
		{
			GameObject actor = (GameObject) i.value;
			i = i.prev;
			actor.onUpdateCheck();
		}
		
		// The player is left out while eating, after being eaten.
		if(!player.isEating()) player.onUpdateCheck();
		
		i = bonusList.getHead();
		while(i != null)
		{
			GameObject actor = (GameObject) i.value;
			i = i.prev;
			actor.onUpdateCheck();
		}
		i = leftList.getHead();
		while(i != null)
		{
			GameObject actor = (GameObject) i.value;
			i = i.prev;
			actor.onUpdateCheck();
		}
		i = farLeftList.getHead();
		while(i != null)
		{
			GameObject actor = (GameObject) i.value;
			i = i.prev;
			actor.onUpdateCheck();
		}
	}

	@Override
	public final void isFull() 
	{
		mainList.pause();
		bubbleList.pause();
		enemyList.pause();
		bonusList.pause();
		hazardList.pause();
		
		farLeftList.pause();
		leftList.pause();
		centerList.pause();
		rightList.pause();
		farRightList.pause();
		outerList.pause();
	}
	
	@Override
	public final void handleEvent(GameEntity object) 
	{
		if(object != null)
		{
			object.container = this;
	
			if(((GameObject)object).active)
			{
				if(object instanceof Gem) 
					mainList.add(object);
				else if(object instanceof Bubble) 
					bubbleList.add(object);
				else if(object instanceof Mover)
					bubbleList.add(object);
				else if(object instanceof Coin)
					enemyList.add(object);
				else if(object instanceof Debris || (object instanceof Bullet && !((Actor)object).alive2))
				{
					if(!bonusList.isFull()) bonusList.add(object);
				}
				else if(object instanceof Bullet)
					hazardList.add(object);
			}
			else
			{
				GameObject object2 = (GameObject)object;
				// Example bands: angle -6 lands in farLeft, -5 in left, 0 or 4.9 in center, 5 in
				// right, 10 in farRight, and 15 or more in outer.
				if(object2.angle < -5) farLeftList.add(object);
				else if(object2.angle < 0) leftList.add(object);
				else if(object2.angle < 5) centerList.add(object);
				else if(object2.angle < 10) rightList.add(object);
				else if(object2.angle < 15) farRightList.add(object);
				else outerList.add(object);
			}
		}
	}
	
	@Override
	public final void handleMessage(GameEntity object) 
	{
		if(object != null)
		{
			object.container = null;
			
			if(((GameObject)object).active)
			{
				if(object instanceof Gem) 
					mainList.remove(object);
				else if(object instanceof Bubble) 
					bubbleList.remove(object);
				else if(object instanceof Mover)
					bubbleList.remove(object);
				else if(object instanceof Coin)
					enemyList.remove(object);
				else if(object instanceof Debris || (object instanceof Bullet && bonusList.find(object) != null))
					bonusList.remove(object);
				else if(object instanceof Bullet)
					hazardList.remove(object);
			}
			else
			{
				GameObject object2 = (GameObject)object;
				if(object2.angle < -5) farLeftList.remove(object);
				else if(object2.angle < 0) leftList.remove(object);
				else if(object2.angle < 5) centerList.remove(object);
				else if(object2.angle < 10) rightList.remove(object);
				else if(object2.angle < 15) farRightList.remove(object);
				else outerList.remove(object);
			}
		}	
	}
}
