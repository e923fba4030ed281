/*
 * A bullet that, on hitting a Projectile, attaches a timed restore affect to it and then rides
 * along with it, blinking until the projectile's spent flag clears. With no owner it updates as a
 * normal actor. While its sound burst is still running, it instead schedules its own removal after
 * 600 ms.
 */
package com.wellelia.GrowFree.game;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.affect.Affect;
import com.wellelia.GrowFree.affect.BurstSpawnBehavior;
import com.wellelia.GrowFree.behavior.DelayedRemoveSteering;
import com.wellelia.GrowFree.util.Timer;

public class Bullet
  extends Actor
{
  private Class type;
  public long delay;
  public BurstSpawnBehavior sound;
  private Projectile owner;
  private Timer timer;
  
  public Bullet()
  {
    this.kind = 3;
    this.timer = new Timer();
  }
  
  @Override
  public final void onHit(Actor paramActor, byte paramByte)
  {
    // The same delay sets both the affect's duration and this bullet's timer, so the blink window
    // lines up with the end of the affect.
    Object localObject = (Affect)Globals.gameState.restorePool.obtain();
    ((Affect)localObject).setDuration(this.delay);
    paramActor.attach((Affect)localObject);
    // The hit actor must be a Projectile, or this cast throws.
    this.owner = ((Projectile)paramActor);
    localObject = this.timer;
    ((Timer)localObject).setInterval(this.delay);
    ((Timer)localObject).reset();
    Globals.entityLayer.handleMessage(this);
    this.active = false;
    this.alive2 = false;
    this.angle = -1.0F;
    // Speed and clock take 1.3 times the target's base speed, so a base of 2.0 becomes 2.6.
    this.speed.setBase(paramActor.speed.getBase() * 1.3F);
    this.clock.setBase(paramActor.speed.getBase() * 1.3F);
    Globals.entityLayer.handleEvent(this);
    if (this.sound != null)
    {
      this.sound.countDown();
      this.sound = null;
    }
  }
  
  @Override
  public final void updateBehaviors()
  {
    if (this.owner != null)
    {
      // Follow the owner and blink during the last second of the timer
      this.timer.tickFrame();
      this.position.x = this.owner.position.x;
      this.position.y = this.owner.position.y;
      if (!this.owner.spent) {
        recycle();
      }
      // With a 5000 ms interval and 4200 ms elapsed, 800 ms remain, so the scale alternates
      // between 0.6 and 1.0 following blinkB.
      if (this.timer.getInterval() - this.timer.getElapsed() <= 1000L) {
        if (Globals.updater.blinkB) {
          this.scale = 0.6F;
        } else {
          this.scale = 1.0F;
        }
      }
    }
    else if ((this.sound == null) || (this.sound.isDone()))
    {
      super.updateBehaviors();
    }
    else
    {
      DelayedRemoveSteering localDelayedRemoveSteering = (DelayedRemoveSteering)Globals.gameState.delayedRemovePool.obtain();
      localDelayedRemoveSteering.start(0L);
      localDelayedRemoveSteering.setDelay(600L);
      addMovement(localDelayedRemoveSteering);
      this.alive2 = false;
      // Clearing sound means this branch runs only once, and later updates take the normal path.
      this.sound = null;
    }
  }
  
  public final void setType(Class paramClass)
  {
    this.type = paramClass;
  }
  
  public final Class getType()
  {
    return this.type;
  }
  
  @Override
  public final void onRecycle()
  {
    super.onRecycle();
    this.type = null;
    this.owner = null;
    this.alive2 = true;
    this.sound = null;
  }
}
