/*
 * Serves as the base for menu screens, holding a sprite group, a viewport position and active,
 * persistent and enabled flags. Subclasses supply the lifecycle: load, buildLayout, onAction for
 * button codes, unload, releaseTextures and onRecycle. onBack returns true unless a subclass
 * overrides it.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.GameEntity;
import com.wellelia.GrowFree.commands.CounterCommand;
import com.wellelia.GrowFree.game.SpriteGroup;
import com.wellelia.GrowFree.util.Vector2;

public abstract class MenuScreen extends GameEntity {
  protected boolean persistent;
  private CounterCommand inputHandler;
  public SpriteGroup sprites;
  /**
   * The flag starts false. Subclasses set it in load and clear it in unload to guard actor
   * registration.
   */
  protected boolean active = false;
  public Vector2 viewport;
  protected boolean enabled = true;
  
  public MenuScreen() {
    this.inputHandler = new CounterCommand();
    this.sprites = new SpriteGroup();
    this.viewport = new Vector2();
  }
  
  public final void setActive(boolean active) {
    this.active = active;
  }
  
  public final boolean isActive() {
    return this.active;
  }
  
  public final void setPersistent(boolean persistent) {
    this.persistent = persistent;
  }
  
  public final boolean isPersistent() {
    return this.persistent;
  }
  
  public boolean onBack() {
    return true;
  }
  
  public abstract void load();
  
  public abstract void onAction(int i);
  
  public abstract void unload();
  
  public abstract void update();
  
  public abstract void draw();
  
  public abstract void buildLayout();
  
  public abstract void releaseTextures();
  
  @Override
  public abstract void onRecycle();
}
