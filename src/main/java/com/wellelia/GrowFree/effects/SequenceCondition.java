/*
 * Combines child conditions into one condition. Once every child agrees, it stays true for a run
 * of checks and then resets. A duration of zero at construction makes the run length random after
 * each run.
 */
package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.util.RandomUtil;

import java.util.ArrayList;
import java.util.Iterator;

public final class SequenceCondition extends Condition 
{
	private ArrayList children = new ArrayList();
	private int duration = 0;
	private int counter = 0;
	private boolean repeats;
	
	public SequenceCondition(int duration)
	{
		this.duration = duration;
		// Only a starting duration of 0 turns on the redraw, and later redrawn durations do not
		// change it.
		repeats = duration == 0;
	}
	
	public final void addChild(Condition child)
	{
		children.add(child);
		child.attach(owner, false);
	}
	
	@Override
	public boolean isActive()
	{
		boolean valid = true;
		if (children != null)
		{
			for (Iterator i = children.iterator(); i.hasNext(); )
			{
				Condition condition = (Condition) i.next();
				boolean possible = condition.isActive();
				// Every child's isActive is still called after one child fails, because the call
				// comes before the &&.
				valid = valid && possible;
			}
		}
		
		if (counter == 0 && valid)
			counter = 1;
		
		// Stays active for the given number of checks once all children agree
		boolean result;
		// With duration 3 the counter goes 1, 2, 3, giving three true checks. At 4 it fails this
		// test and returns false. Children are not consulted while a run is underway.
		if (counter > 0 && (counter <= duration))
		{
			result = true;
			counter++;
		}
		else
		{
			result = false;
			counter = 0;
			// The draw is in [0, 1), so the new duration is 0 to 19.
			if (repeats)
				duration = (int)(20 * RandomUtil.randomRange(0.0f, 1.0f));
		}
		return result;
	}

	@Override
	public void reset() 
	{
		counter = 0;
		if (children != null)
		{
			for (Iterator i = children.iterator(); i.hasNext(); )
			{
				Condition condition = (Condition) i.next();
				condition.reset();
			}
		}
	}
}
