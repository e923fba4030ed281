/*
 * A sprite that carries other sprites at fixed offsets from itself. On each update it places every
 * attached sprite at its own position plus that offset and updates it, and it draws them in its
 * own render step.
 */
package com.wellelia.GrowFree.game;

import com.wellelia.GrowFree.util.ListNode;
import com.wellelia.GrowFree.util.ObjectList;

public final class TrailEmitter
  extends Sprite
{
  private ObjectList trail = new ObjectList(20);
  
  public final void addTrail(Sprite paramSprite)
  {
    Trail localTrail = new Trail(this);
    // The sprite's current position becomes its offset: with the emitter at (100, 50), a sprite at
    // (10, -5) is moved to (110, 45).
    localTrail.offsetX = paramSprite.position.x;
    localTrail.offsetY = paramSprite.position.y;
    localTrail.target = paramSprite;
    localTrail.target.position.x = (this.position.x + localTrail.offsetX);
    localTrail.target.position.y = (this.position.y + localTrail.offsetY);
    this.trail.add(localTrail);
  }
  
  public final void removeTrail(Sprite paramSprite)
  {
    Object localObject = this.trail.getHead();
    while (localObject != null)
    {
      Trail localTrail = (Trail)((ListNode)localObject).value;
      ListNode localListNode = ((ListNode)localObject).prev;
      // Matches by id and unlinks only the first match; an unknown sprite leaves the list
      // unchanged.
      if (localTrail.target.id == paramSprite.id)
      {
        this.trail.unlink((ListNode)localObject);
        return;
      }
      localObject = localListNode;
    }
  }
  
  @Override
  public final void updateBehaviors()
  {
    super.updateBehaviors();
    Object localObject = this.trail.getHead();
    while (localObject != null)
    {
      Trail localTrail = (Trail)((ListNode)localObject).value;
      localObject = ((ListNode)localObject).prev;
      localTrail.target.setPosition(localTrail.offsetX + this.position.x, localTrail.offsetY + this.position.y);
      localTrail.target.updateBehaviors();
    }
  }
  
  @Override
  public final void onUpdateCheck()
  {
    Object localObject = this.trail.getHead();
    while (localObject != null)
    {
      Trail localTrail = (Trail)((ListNode)localObject).value;
      localObject = ((ListNode)localObject).prev;
      localTrail.target.onUpdateCheck();
    }
  }
}
