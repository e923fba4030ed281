/*
 * Fixed-size pool of objects of one class, all created at construction and handed out last-in
 * first-out.
 */
package com.wellelia.GrowFree.util;

import com.wellelia.GrowFree.GameObjectManager;

public class InstancePool {

	protected Class type;
	protected int capacity; // total number of objects in pool
	protected ObjectStack storage;

	public InstancePool(int capacity, Class type) {
		this.type = type;
		this.capacity = capacity;
		storage = new ObjectStack(this.capacity);
		fill();
	}

	/**
	 * Prints a stack trace and returns null once the pool is empty, so callers must check for
	 * null.
	 */
	public Object obtain() {
		Object result = storage.pop();
		if (result == null) {
			new Exception("TObjectPool of type " + this.getClass().getSimpleName() + " exhausted!!").printStackTrace();
		}
		return result;
	}

	public final void recycle(Object obj) {
		storage.push(obj);
	}

	/**
	 * Instances come from the class's no-arg constructor. The global instance count rises by the
	 * full capacity even if some creations fail.
	 */
	protected void fill() {
		GameObjectManager.instanceCount += capacity;
		for (int i = 0; i < capacity; i++) {
			try {
				storage.push(type.newInstance());
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}
		}
	}
}
