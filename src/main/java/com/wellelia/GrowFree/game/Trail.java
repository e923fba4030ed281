/*
 * Holds one sprite and its fixed offset from the TrailEmitter that created it; the emitter reads
 * target, offsetX and offsetY on each frame.
 */
package com.wellelia.GrowFree.game;

import com.wellelia.GrowFree.GameEntity;

final class Trail
  extends GameEntity
{
  public float offsetX;
  public float offsetY;
  public Sprite target;
  private TrailEmitter owner;
  
  Trail(TrailEmitter paramTrailEmitter)
  {
    this.owner = paramTrailEmitter;
  }
  
  @Override
  public final void onRecycle() {}
}
