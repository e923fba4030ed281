/*
 * A mover that carries an affect and a drawable toward a power-up box. Once it sits exactly on the
 * box while attached, it is handed to the box and removed from the entity layer. Recycling it also
 * recycles the affect it carries.
 */
package com.wellelia.GrowFree.game;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.AbstractRenderable;
import com.wellelia.GrowFree.affect.Affect;
import com.wellelia.GrowFree.hud.PowerUpBox;

public class Follower
  extends Mover
{
  private Affect target;
  private PowerUpBox anchor;
  public boolean attached = false;
  
  public Follower()
  {
    this.alive2 = true;
  }
  
  public final void setAnchor(PowerUpBox paramPowerUpBox)
  {
    this.anchor = paramPowerUpBox;
  }
  
  public final void attach(Affect paramAffect, AbstractRenderable paramAbstractRenderable)
  {
    this.target = paramAffect;
    setDrawable(paramAbstractRenderable);
    // Runs its clock at half the Mover default of 1.0.
    this.clock.setBase(0.5F);
  }
  
  public final void setTarget(Affect paramAffect)
  {
    this.target = paramAffect;
  }
  
  public final Affect getTarget()
  {
    return this.target;
  }
  
  @Override
  public final void updateBehaviors()
  {
    super.updateBehaviors();
    // Hand over to the anchor once it has been reached
    if ((this.attached) && (this.anchor != null) && (this.anchor.position.x == this.position.x) && (this.anchor.position.y == this.position.y))
    {
      // Positions must match exactly as floats. Clearing attached first makes the handover happen
      // only once.
      this.attached = false;
      this.anchor.grab(this);
      Globals.entityLayer.handleMessage(this);
    }
  }
  
  @Override
  public final void onHit(Actor paramActor, byte paramByte) {}
  
  @Override
  public final void recycle()
  {
    if (this.target != null) {
      this.target.recycle();
    }
    super.recycle();
  }
}
