package com.wellelia.GrowFree.effects;

/**
 * ScaleEffect is a condition that will return true or false based on a supplied random
 * value.
 */
public final class ScaleEffect extends Condition {
	/** The chance required for this event to occur. **/
	private float chance;
	
	public ScaleEffect(float chance){
		this.chance = chance;
	}
	
	@Override
	public final boolean isActive() {
		// Math.random() returns values in [0, 1), so a chance of 1 or more always passes and a
		// chance of 0 passes only on an exact 0 roll.
		double rollValue = Math.random();
		//If less than or equal to chance value then return true
		return (rollValue <= chance);
	}

	//Nothing to reset
	@Override
	public final void reset() {
		
	}
}
