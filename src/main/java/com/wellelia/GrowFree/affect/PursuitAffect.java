/*
 * Moves the target toward target2 at the rate set by setScale. The direction is recomputed only on
 * frames where timer100 reports done, and the last velocity is reused in between. When the target
 * is within target2's scaled half width, or target2 is no longer alive, end zeroes the motion and
 * recycles the target actor itself.
 */
package com.wellelia.GrowFree.affect;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.util.Vector2;
import com.wellelia.GrowFree.game.Actor;

public class PursuitAffect extends Affect {

	private static Vector2 tmpVector = new Vector2();
	private float velX = 0;
	private float velY = 0;
	private float scale = 0;
	private GameObject target2; // to chase
	
	public void tick() {		
		if (Globals.updater.timer100.isDone()) {
			// Direction
			tmpVector = Vector2.subtract(target.position, target2.position, tmpVector);
			// The distance is read before normalizeInto overwrites tmpVector with the unit
			// direction.
			float len = tmpVector.length();			
			tmpVector = tmpVector.normalizeInto(tmpVector);			
			velX = tmpVector.x * scale;
			velY = tmpVector.y * scale;
			
			if (len <= target2.getScaledHalfWidth() || !target2.alive) {
				end();
				return;
			}
		}
		
		// Seek
		target.offsetX += (velX * Globals.updater.deltaSeconds);
		target.offsetY += (velY * Globals.updater.deltaSeconds);
	}
	
	@Override
	public void begin() {
		active = true;
	}
	
	// SETTERS
	
	public void setScale(float scale) {
		this.scale = scale;
	}
	
	public void setTarget(GameObject object) {
		target2 = object;
	}

	public void end() {
		// The actor is held in a local so it can still be recycled after super.end runs.
		Actor temp = target;
		scale = 0;
		velX = 0;
		velY = 0;
		super.end();
		temp.recycle();
	}

}
