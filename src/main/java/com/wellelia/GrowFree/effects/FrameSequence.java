package com.wellelia.GrowFree.effects;

import com.wellelia.GrowFree.util.RandomUtil;

/**
 * FrameSequence is a condition that will only return true once during the sequence
 * with the position that returns true being random.  So, for example if a spawner
 * has three conditions in parallel attached to a FrameSequence, then on the first
 * activation one of the three will be randomly chosen as the only true return and the
 * other two false until a reset or a new count is reached again.
 */
public final class FrameSequence extends Condition {
	/** Determines if a reset is pending. **/
	private static boolean[] resetPending = new boolean[3];
	
	/** How many instances have joined the sequence of each slot. **/
	private static int[] counts = new int[3];
	
	/** Position picked to return true in the sequence of each slot. **/
	private static int[] current = {-1, -1, -1};
	
	/** Index of the shared value that is this instance. **/
	private int slot;
	
	/** Position in the sequence. **/
	private int index;
	
	/**
	 * Each new instance joins its slot's sequence. The slot must be 0 to 2, since the shared
	 * arrays hold three entries.
	 */
	public FrameSequence(int slot){
		this.slot = slot;
		
		// A reset only marks the slot. The counters are cleared when the next instance is built,
		// so the instances that already exist keep their indexes.
		if (resetPending[slot]){
			resetPending[slot] = false;
			counts[slot] = 0;
			current[slot] = -1;
		}
		
		// Indexes start at 1, so three instances get 1, 2 and 3.
		counts[slot] += 1;
		index = counts[slot];
	}

	//Default constructor
	public FrameSequence(){
		//Use the first slot
		slot = 0;
		
		if (resetPending[slot]){
			resetPending[slot] = false;
			counts[slot] = 0;
			current[slot] = -1;
		}
		
		//The second instance activated in parallel will have an index of 2,
		//The third instance activated in parallel will have an index of 3 and so on
		counts[slot] += 1;
		index = counts[slot];
	}
	
	/**
	 * Override attach.
	 */
	@Override
	public final void attach(Spawner spawner, boolean checkActive)
	{
		super.attach(spawner, checkActive);
	}
	
	@Override
	public final boolean isActive() {
		// Only instance 1 rolls, and the others compare against whatever current[slot] holds. So
		// instance 1 must be checked first in each round, or the others read the old pick, which
		// is -1 before the first roll.
		if (index == 1) {
			//Randomly picks a number from 1 to counts[slot] based on how
			//Long the sequence is
			current[slot] = RandomUtil.randomInt(1, counts[slot] + 1);
		}
		
		//Return true and stop. The other conditions will be equal to false
		//Due to the index of the sequence not being equal to the current.
		return (index == current[slot]);
	}

	//Reset for next sequence
	@Override
	public final void reset() {
		// The flag is static and shared by every instance in this slot.
		resetPending[slot] = true;
	}
}
