/*
 * Drives an actor relative to the player. On timer150 frames it aims a unit direction at the
 * player, scaled by forceB, and reverses it to flee when the owner is slower. When that flight
 * would carry it past a bound, it steers along the edge instead. Between those frames the last dx
 * and dy are written into spin and scale2, replacing rather than adding. Movement stops while the
 * owner is a target with refCount at or below 0, or when the player is beyond minDistance plus a
 * speed-scaled margin.
 */
package com.wellelia.GrowFree.behavior;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.util.Vector2;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.game.Gem;
import com.wellelia.GrowFree.game.Player;

public class EdgeBounceSteering extends Behavior
{

	@Override
	public final void attach(Actor owner)
	{
		super.attach(owner);
		// Gem owners are flagged magnetic as soon as this behavior is attached.
		if(owner instanceof Gem)
		{
			((Gem)owner).magnetic = true;
		}
	}
	
	

	@Override
	public final void update()
	{
		Player targetCandidate = GameConfig.player;
		
		if(!targetCandidate.isEating() && !targetCandidate.dying)
		{
	      // Velocity is recomputed only on timer150 frames; otherwise the last dx and dy are
	      // reapplied while moving.
	      if(Globals.updater.timer150.isDone())
	      {
	    	  
	    	float left = GameConfig.scene.bounds[0];
	  	    float right = GameConfig.scene.bounds[1];
	  	    float top = GameConfig.scene.bounds[2];
	  	    float bottom = GameConfig.scene.bounds[3];  			    	  

	  	    // The reach is minDistance plus 70 times the owner's total speed. With the default 80
	  	    // and speed 1, the two must overlap within 150. A minDistance of 0 or less disables
	  	    // this check.
	  	    if(((this.hasTarget == true) && (owner.refCount <= 0)) 
	    		  || ((this.minDistance > 0) && (RandomUtil.entitiesOverlap(owner, targetCandidate, this.minDistance + owner.speed.getTotal() * 70) == false)))
	  	    {
	  	    	moving = false;
	  	    	return;
	  	    }
	  	    
	  	    moving = true;
	  	    
	    	float mag = owner.forceB.getScaled();
	    	tmpVector = Vector2.normalizedDirection(owner.position, targetCandidate.position, tmpVector);
	    	dx = tmpVector.x * owner.forceB.getScaled();
	    	dy = tmpVector.y * owner.forceB.getScaled();
	    	
	    	
	    	if(owner.speed.getTotal() < targetCandidate.speed.getTotal())
	    	{
	    		// slower than the target: move away from it,
	    		// and turn along an edge when getting close to it
	    		
	    		dx = -dx;
	    		dy = -dy;
	    		
	    		float tempRadiusX = targetCandidate.getHalfWidth() * targetCandidate.speed.getTotal();
	    		float tempRadiusY = targetCandidate.getHalfHeight() * targetCandidate.speed.getTotal();
	    		
	    		  // Only the first bound crossed is handled. The axis facing that edge gets half
	    		  // the force, pointing back inside, and the other axis keeps its sign at 1.2
	    		  // times the force.
	    		  if((owner.position.x + tempRadiusX) > right)
              	  {
              		  dx = -(mag/2);
              		  dy = Math.signum(dy) * mag * 1.2f;
              	  } else
              	  if((owner.position.x - tempRadiusX) < left) // if on left side
                  {
                	  dx = (mag/2);
                	  dy = Math.signum(dy) * mag * 1.2f;
                  } else
                  if((owner.position.y + tempRadiusY) > top) // top
                  {
                     dy = -(mag/2);
                	  dx = Math.signum(dx)  * mag * 1.2f;
                  } else
                  if((owner.position.y - tempRadiusY) < bottom) // bottom
                  {
                      dy = (mag/2);
                	  dx = Math.signum(dx) * mag * 1.2f;
                  }           		

	    		  
	    	}
	    	
	    	
	      }
		
	      if(this.moving == true)
	      {
	          updateFacing(dx);
	          owner.spin = dx;
	          owner.scale2 = dy;
	      }
		}
	}

	
	public final void setMinDistance(float distance)
	{ 
		this.minDistance = distance;
	}
	
	
	@Override
	public final void onRecycle()
	{
		this.minDistance = 80;
		super.onRecycle();
	}
	
	
	private float dx;
	private float dy;
	
	private float minDistance = 80;
	
	private boolean moving = false;
	
	private static Vector2 tmpVector = new Vector2();
	
	public boolean hasTarget = false;
}
