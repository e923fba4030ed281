/*
 * Sorts menu objects into six lists by their angle when they are added, from below -5 up to 15 and
 * above, and runs per-frame passes over them. pause updates behaviors from the far-left list to
 * the outer-right one, and clear runs update checks in the reverse order. Objects join through
 * handleEvent, which makes this manager their container. GameEntity.recycle therefore removes them
 * through handleMessage, and isFull empties all six lists at once.
 */
package com.wellelia.GrowFree.GrowMainMenu;

import com.wellelia.GrowFree.GameEntity;
import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.util.ListNode;
import com.wellelia.GrowFree.util.ObjectList;
import com.wellelia.GrowFree.util.Screen;

public final class MenuLayerManager extends Screen {
	private ObjectList farLeftList;
	private ObjectList leftList;
	private ObjectList midList;
	private ObjectList rightList;
	private ObjectList farRightList;
	private ObjectList outerRightList;
	/**
	 * Count of registered objects. handleEvent adds one, handleMessage takes one away and isFull
	 * resets it to zero.
	 */
	private int size = 0;

    public MenuLayerManager() {
		super();
		farLeftList = new ObjectList(100);
		leftList = new ObjectList(100);
		midList = new ObjectList(100);
		rightList = new ObjectList(100);
		farRightList = new ObjectList(100);
		outerRightList = new ObjectList(100);
	}

    @Override
    public final void pause() {
    	ListNode node = farLeftList.getHead();
    	
    	// Walks from the head along prev links. The next node is read before updateBehaviors, so
    	// the walk can go on even if the update removes the current item from its list.
    	while (node != null) {
    		GameObject nextItem = (GameObject) node.value;
    		node = node.prev;
    		nextItem.updateBehaviors();
    	}
    	
    	node = leftList.getHead();
    	while (node != null) {
    		GameObject nextItem = (GameObject) node.value;
    		node = node.prev;
    		nextItem.updateBehaviors();
    	}
    	
    	node = midList.getHead();
    	while (node != null) {
    		GameObject nextItem = (GameObject) node.value;
    		node = node.prev;
    		nextItem.updateBehaviors();
    	}
    	
    	node = rightList.getHead();
    	while (node != null) {
    		GameObject nextItem = (GameObject) node.value;
    		node = node.prev;
    		nextItem.updateBehaviors();
    	}
    	
    	node = farRightList.getHead();
    	while (node != null) {
    		GameObject nextItem = (GameObject) node.value;
    		node = node.prev;
    		nextItem.updateBehaviors();
    	}
    	
    	node = outerRightList.getHead();
    	while (node != null) {
    		GameObject nextItem = (GameObject) node.value;
    		node = node.prev;
    		nextItem.updateBehaviors();
    	}
	}

    @Override
    public final void clear() {
    	// Uses the same read-ahead walk as pause, so a check that removes its own item does not
    	// break the loop.
    	ListNode node = outerRightList.getHead();
    	
    	while (node != null) {
    		GameObject nextItem = (GameObject) node.value;
    		node = node.prev;
    		nextItem.onUpdateCheck();
    	}	

    	node = farRightList.getHead();
    	while (node != null) {
    		GameObject nextItem = (GameObject) node.value;
    		node = node.prev;
    		nextItem.onUpdateCheck();
    	}
    	
    	node = rightList.getHead();
    	while (node != null) {
    		GameObject nextItem = (GameObject) node.value;
    		node = node.prev;
    		nextItem.onUpdateCheck();
    	}
    	
    	node = midList.getHead();
    	while (node != null) {
    		GameObject nextItem = (GameObject) node.value;
    		node = node.prev;
    		nextItem.onUpdateCheck();
    	}
    	
    	node = leftList.getHead();
    	while (node != null) {
    		GameObject nextItem = (GameObject) node.value;
    		node = node.prev;
    		nextItem.onUpdateCheck();
    	}
    	
    	node = farLeftList.getHead();
    	while (node != null) {
    		GameObject nextItem = (GameObject) node.value;
    		node = node.prev;
    		nextItem.onUpdateCheck();
    	}
	}

    @Override
    public final void handleEvent(GameEntity entity) {
		// container is set before the object is filed, so a later recycle call comes back to this
		// manager.
		entity.container = this;
		GameObject item = (GameObject) entity;
    	// Bands are half-open. An angle of -5 goes to leftList, 0 to midList, 5 to rightList, 10
    	// to farRightList, and 15 or more to outerRightList.
    	if (item.angle < -5){
    		farLeftList.add(entity);
    	} else if (item.angle < 0){
    		leftList.add(entity);
    	} else if (item.angle < 5){
    		midList.add(entity);
    	} else if (item.angle < 10){
    		rightList.add(entity);
    	} else if (item.angle < 15){
    		farRightList.add(entity);
    	} else {
    		outerRightList.add(entity);
    	}
		size++;
	}

    @Override
    public final void handleMessage(GameEntity item) {
		// A null item is ignored. The band is worked out again from the current angle, so it must
		// fall in the same band handleEvent used, or the item will not be found in that list.
		if (item != null) {
            GameObject object = (GameObject) item;
            if (object.angle < -5) {
                farLeftList.remove(item);
            } else if (object.angle < 0) {
                leftList.remove(item);
            } else if (object.angle < 5) {
                midList.remove(item);
            } else if (object.angle < 10) {
                rightList.remove(item);
            } else if (object.angle < 15) {
                farRightList.remove(item);
            } else{
                outerRightList.remove(item);
            }
            size--;
        }
	}

    @Override
    public final void isFull() {
    	// Empty every layer list.
		farLeftList.pause();
		leftList.pause();
		midList.pause();
		rightList.pause();
		farRightList.pause();
		outerRightList.pause();
		// size is reset here because the lists are emptied directly rather than item by item
		// through handleMessage.
		size = 0;
	}
}
