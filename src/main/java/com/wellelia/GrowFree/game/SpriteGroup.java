package com.wellelia.GrowFree.game;

import com.wellelia.GrowFree.GameEntity;
import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.util.ListNode;
import com.wellelia.GrowFree.util.ObjectList;
import com.wellelia.GrowFree.util.Screen;

public final class SpriteGroup
  extends Screen
{
  public ObjectList items;
  
  public SpriteGroup()
  {
    this.items = new ObjectList(100);
  }
  
  public SpriteGroup(int paramInt)
  {
    this.items = new ObjectList(paramInt);
  }
  
  @Override
  public final void pause()
  {
    // Walks from the head along prev, reading prev before the call so the walk still works if the
    // call unlinks the current node. Null values are skipped.
    Object localObject = this.items.getHead();
    while (localObject != null)
    {
      GameObject localGameObject = (GameObject)((ListNode)localObject).value;
      localObject = ((ListNode)localObject).prev;
      if (localGameObject != null) {
        localGameObject.updateBehaviors();
      }
    }
  }
  
  @Override
  public final void clear()
  {
    // Same walk as pause(), but calls onUpdateCheck on each object.
    Object localObject = this.items.getHead();
    while (localObject != null)
    {
      GameObject localGameObject = (GameObject)((ListNode)localObject).value;
      localObject = ((ListNode)localObject).prev;
      if (localGameObject != null) {
        localGameObject.onUpdateCheck();
      }
    }
  }
  
  @Override
  public final void isFull()
  {
    this.items.pause();
  }
  
  @Override
  public final void handleEvent(GameEntity paramGameEntity)
  {
    // container is set before adding. handleMessage clears it only if the entity really was in
    // this group.
    paramGameEntity.container = this;
    this.items.add(paramGameEntity);
  }
  
  @Override
  public final void handleMessage(GameEntity paramGameEntity)
  {
    if (this.items.remove(paramGameEntity)) {
      paramGameEntity.container = null;
    }
  }
}
