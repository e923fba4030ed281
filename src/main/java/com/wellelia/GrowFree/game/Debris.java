/*
 * An actor that ignores hits; Coin uses it for a short-lived star sparkle.
 */
package com.wellelia.GrowFree.game;

public class Debris
  extends Actor
{
  @Override
  public final void onHit(Actor paramActor, byte paramByte) {}
}
