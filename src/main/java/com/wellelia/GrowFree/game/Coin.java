/*
 * A pickup coin. When hit, it leaves a brief star sparkle and plays a sound, then converts itself
 * to screen space and flies to the HUD coin icon over 500 ms. Once it is armed and no behaviours
 * remain, the next update counts the coin and recycles it.
 */
package com.wellelia.GrowFree.game;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameAnimation;
import com.wellelia.GrowFree.actions.MoveToAction;
import com.wellelia.GrowFree.behavior.DelaySteering;
import com.wellelia.GrowFree.engine.GameConfig;

public class Coin
  extends Actor
{
  /**
   * Set in onHit and cleared in onRecycle, so only a collected coin scores, and only once.
   */
  private boolean armed;
  
  public Coin()
  {
    this.kind = 1;
  }
  
  @Override
  public final void updateBehaviors()
  {
    super.updateBehaviors();
    if ((this.armed) && (behaviorCount() == 0))
    {
      GameConfig.scoreCounter.increment();
      GameConfig.pendingCount += 1;
      recycle();
    }
  }
  
  @Override
  public final void onRecycle()
  {
    this.armed = false;
    this.visible = false;
    this.scale = 1.0F;
    super.onRecycle();
  }
  
  @Override
  public final void onHit(Actor paramActor, byte paramByte)
  {
    // Existing behaviours are cleared and both lists paused first, so the move action added below
    // is what updateBehaviors waits on.
    clearBehaviors();
    updateEffects();
    updateMovement();
    float f1 = this.position.x;
    float f2 = this.position.y;
    // Leave a star sparkle where the coin was picked up
    Debris localDebris = (Debris)Globals.gameState.debrisPool.obtain();
    FrameAnimation localFrameAnimation = Globals.animationCache.createAnimation(R.drawable.star1);
    localFrameAnimation.looping = false;
    // The sparkle animation starts 100 ms in and does not loop, and its debris carries a 500 ms
    // DelaySteering.
    localFrameAnimation.advanceTime(100L);
    localDebris.setDrawable(localFrameAnimation);
    localDebris.alive2 = false;
    localDebris.setPosition(f1, f2);
    localDebris.forceA.setValue(0.0F);
    localDebris.forceB.setValue(0.0F);
    localDebris.offsetX = 0.0F;
    localDebris.offsetY = 0.0F;
    localDebris.speed.setBase(1.0F);
    localDebris.clock.setBase(1.0F);
    localDebris.scale = 1.0F;
    DelaySteering localDelaySteering = (DelaySteering)Globals.gameState.delayPool.obtain();
    localDelaySteering.setDelay(500L);
    localDebris.addMovement(localDelaySteering);
    Globals.entityLayer.handleEvent(localDebris);
    Globals.soundManager.play(Globals.soundCache.getClip(R.raw.coin), false);
    // Switch to screen space and fly towards the coin counter
    Camera.applyTo(this, Globals.camera);
    this.visible = true;
    MoveToAction localMoveToAction = (MoveToAction)Globals.gameState.moveToPool.obtain();
    localMoveToAction.setTarget(this);
    localMoveToAction.setDuration(500L);
    localMoveToAction.setDestination(Globals.pauseHud.coinIcon.position.x, Globals.pauseHud.coinIcon.position.y);
    addAction(localMoveToAction);
    // Arming comes after the move action is added, so the score check in updateBehaviors only
    // starts once that action is in place.
    this.armed = true;
    this.offsetX = 0.0F;
    this.offsetY = 0.0F;
    this.scale = 0.5F;
  }
}
