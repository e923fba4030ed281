package com.wellelia.GrowFree.affect;

import com.wellelia.GrowFree.GameEntity;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.util.ListNode;
import com.wellelia.GrowFree.util.ObjectList;

/**
 * The affects on one Actor. Like ActionManager, a new affect meets an existing one of the same
 * type according to its mode.
 */
public final class AffectList {
	private Actor owner;
	public ObjectList list;

	public AffectList(Actor owner, int capacity) {
		this.owner = owner;
		this.list = new ObjectList(capacity);
	}

	/**
	 * Returns the affect left running for this type, which may be an earlier one, or null when a
	 * running affect of the same type blocks the new one.
	 */
	public final GameEntity addAffect(Affect affect) {
		affect.target = this.owner;
		Affect existing;
		if (affect.mode != Affect.noneMode) {
			ListNode node = this.list.getHead();
			while (node != null) {
				existing = (Affect) node.value;
				ListNode following = node.prev;
				if (existing.type == affect.type) {
					if (affect.mode == Affect.restartMode) {
						// The running affect is extended by the new one's duration.
						existing.duration = affect.duration;
						existing.begin();
						affect.recycle();
						return existing;
					}
					if (affect.mode == Affect.replaceMode) {
						existing.end();
						break;
					}
					if (affect.mode == Affect.stopMode) {
						affect.recycle();
						return null;
					}
				}
				node = following;
			}
		}
		affect.begin();
		this.list.add(affect);
		return affect;
	}

	/**
	 * Ticks every affect. The next node is read first, since a tick may end its affect; a tick that
	 * recycles the owner empties the list, which ends the walk.
	 */
	public final void updateAll() {
		ListNode node = this.list.getHead();
		while (node != null && node.value != null) {
			ListNode following = node.prev;
			((Affect) node.value).tick();
			node = following;
		}
	}
}
