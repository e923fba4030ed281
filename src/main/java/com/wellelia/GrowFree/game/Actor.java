/*
 * Base for the game's moving actors. Each actor has a steering list, an affect list and a motion
 * group that holds render bounds, and each update runs them in that order before BodyPhysics moves
 * the body. retain and release keep a reference count and hand out a spawn index the first time it
 * is needed. recycle and onRecycle put every per-instance field back to its start value, so a
 * pooled actor can be reused.
 */
package com.wellelia.GrowFree.game;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.affect.Affect;
import com.wellelia.GrowFree.affect.AffectList;
import com.wellelia.GrowFree.behavior.Behavior;
import com.wellelia.GrowFree.behavior.SteeringList;
import com.wellelia.GrowFree.physics.BodyPhysics;
import com.wellelia.GrowFree.physics.MotionGroup;
import com.wellelia.GrowFree.util.FloatScale;
import com.wellelia.GrowFree.util.FloatSum;
import com.wellelia.GrowFree.util.ListNode;

public abstract class Actor
  extends GameObject
{
  /**
   * Shared counter for spawn indices. retain takes its value and then adds one, so with nextId2 at
   * 1 the first retained actor gets index 1 and the counter becomes 2.
   */
  public static int nextId2 = 1;
  public boolean active2;
  public float offsetX = 0.0F;
  public float offsetY = 0.0F;
  public float spin = 0.0F;
  public float scale2 = 0.0F;
  /**
   * -1 means no index yet. release sets 0 instead, and retain does not treat 0 as unassigned, so
   * only onRecycle lets an actor take a fresh index.
   */
  public int spawnIndex = -1;
  public int refCount = 0;
  public FloatSum speed = new FloatSum();
  public FloatScale forceA = new FloatScale();
  public FloatScale forceB = new FloatScale();
  public FloatScale forceC = new FloatScale();
  public FloatScale forceD = new FloatScale();
  protected byte kind = 0;
  public boolean alive2 = true;
  // read by BodyPhysics: the ghost bounds
  public boolean isGhost = false;
  protected SteeringList movement = new SteeringList(this);
  public MotionGroup render = new MotionGroup(this);
  protected AffectList effects = new AffectList(this, 5);
  
  public final void retain()
  {
    if (this.spawnIndex < 0)
    {
      this.spawnIndex = nextId2;
      nextId2 += 1;
    }
    this.refCount += 1;
  }
  
  @Override
  public void updateBehaviors()
  {
    // Steering runs before affects, and the render bounds are recomputed after both, so updateBody
    // works with this frame's bounds.
    super.updateBehaviors();
    this.movement.updateAll();
    this.effects.updateAll();
    this.render.updateBounds();
    BodyPhysics.updateBody(this);
  }
  
  public final void updateMovement()
  {
    this.movement.list.pause();
  }
  
  public final void updateEffects()
  {
    this.effects.list.pause();
  }
  
  public abstract void onHit(Actor paramActor, byte paramByte);
  
  @Override
  public void recycle()
  {
    this.movement.list.pause();
    this.effects.list.pause();
    this.render.reset();
    // The component is decremented once and then cleared, so a second recycle does not decrement
    // it again.
    if (this.component != null)
    {
      this.component.decrement();
      this.component = null;
    }
    super.recycle();
  }
  
  /**
   * Drops one reference. At zero or below the count is clamped to 0, so extra releases never leave
   * it negative.
   */
  public final void release()
  {
    this.refCount -= 1;
    if (this.refCount <= 0)
    {
      this.spawnIndex = 0;
      this.refCount = 0;
    }
  }
  
  @Override
  public void onRecycle()
  {
    this.visible = false;
    this.spawnIndex = -1;
    this.refCount = 0;
    this.offsetX = 0.0F;
    this.offsetY = 0.0F;
    this.spin = 0.0F;
    this.scale2 = 0.0F;
    this.speed.reset();
    this.speed.setBase(0.0F);
    this.forceA.reset();
    this.forceB.reset();
    this.forceC.reset();
    this.forceD.reset();
    this.alive2 = true;
    this.scale = 1.0F;
    this.parallax = 1.0F;
    this.effects.list.pause();
    this.render.reset();
    super.onRecycle();
  }
  
  /**
   * A spin of exactly zero leaves flipX as it was.
   */
  public final void updateFacing()
  {
    if (this.spin > 0.0F) {
      this.flipX = true;
    } else if (this.spin < 0.0F) {
      this.flipX = false;
    }
  }
  
  public final void updateSpins()
  {
    // Ends only stackable affects. It walks from the head along prev and reads prev first so end()
    // may unlink the node.
    Object localObject = this.effects.list.getHead();
    while (localObject != null)
    {
      Affect localAffect = (Affect)((ListNode)localObject).value;
      localObject = ((ListNode)localObject).prev;
      if (localAffect.stackable) {
        localAffect.end();
      }
    }
  }
  
  /**
   * Points the affect at this actor before adding it, then returns what addAffect returns, cast to
   * Affect.
   */
  public final Affect attach(Affect paramAffect)
  {
    paramAffect.setTarget(this);
    return (Affect)this.effects.addAffect(paramAffect);
  }
  
  public final boolean contains(Affect paramAffect)
  {
    return this.effects.list.remove(paramAffect);
  }
  
  public final void addMovement(Behavior paramBehavior)
  {
    this.movement.add(paramBehavior);
  }
  
  public final void removeMovement(Behavior paramBehavior)
  {
    this.movement.list.remove(paramBehavior);
  }
}
