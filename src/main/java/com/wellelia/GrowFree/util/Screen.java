/*
 * Abstract contract of five void callbacks; subclasses receive game entities through handleEvent
 * and handleMessage.
 */
package com.wellelia.GrowFree.util;

import com.wellelia.GrowFree.GameEntity;

/*
 * Screen describes what scenes must implement
 */
public abstract class Screen {
	public abstract void clear();

	public abstract void handleEvent(GameEntity e);

	public abstract void isFull();

	public abstract void handleMessage(GameEntity e);

	public abstract void pause();
}
