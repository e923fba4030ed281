/*
 * Abstract actor with a shared set of start values: full parallax, speed and clock base 1.0,
 * visible, scale 0.8, and kind2 taken from idleKind until setKind replaces it.
 */
package com.wellelia.GrowFree.game;

public abstract class Mover
  extends Actor
{
  private static byte idleKind = 0;
  public static byte defaultKind = 1;
  private byte kind2;
  
  public Mover()
  {
    this.parallax = 1.0F;
    this.speed.setBase(1.0F);
    this.clock.setBase(1.0F);
    this.visible = true;
    this.scale = 0.8F;
    this.kind2 = idleKind;
  }
  
  public final void setKind(byte paramByte)
  {
    this.kind2 = paramByte;
  }
}
