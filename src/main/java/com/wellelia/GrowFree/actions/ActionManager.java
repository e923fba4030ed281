/*
 * Keeps the list of actions applied to one owner object. From an incoming action's priority mode
 * it decides how that action combines with a queued action of the same kind. Accepted actions are
 * started before they are appended to the queue.
 */
package com.wellelia.GrowFree.actions;

import com.wellelia.GrowFree.GameEntity;
import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.affect.Affect;
import com.wellelia.GrowFree.util.ListNode;
import com.wellelia.GrowFree.util.ObjectList;

public final class ActionManager {
	private GameObject owner;
	public ObjectList queue = new ObjectList(5);

	public ActionManager(GameObject owner) {
		this.owner = owner;
	}

	/**
	 * Returns the action that ends up running: the existing one on restart, null when the new one
	 * is refused, otherwise the new one.
	 */
	public final GameEntity submit(Action action) {
		action.target = this.owner;
		Action existing;
		// a running action of the same kind is restarted, replaced or kept, depending on the new action's priority
		if (action.priority != Affect.noneMode) {
			ListNode node = this.queue.getHead();
			while (node != null) {
				existing = (Action) node.value;
				// The next node is read before any stop() call, because stopping calls into the
				// owner and may change the list.
				ListNode following = node.prev;
				if (existing.getKind() == action.getKind()) {
					if (action.priority == Affect.restartMode) {
						existing.start();
						action.recycle();
						return existing;
					}
					if (action.priority == Affect.replaceMode) {
						existing.stop();
						// A null node ends the scan, so only the first same-kind action found is
						// stopped before the new one is added.
						node = null;
						continue;
					}
					if (action.priority == Affect.stopMode) {
						action.recycle();
						return null;
					}
				}
				node = following;
			}
		}
		action.start();
		this.queue.add(action);
		existing = action;
		return existing;
	}
}
