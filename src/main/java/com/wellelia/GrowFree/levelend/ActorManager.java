package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.util.ListNode;
import com.wellelia.GrowFree.util.ObjectList;

/**
 * Keeps two lists of screens. Updates walk the overlays, then the actors, newest first (head to
 * tail); drawing walks overlays and then actors tail to head, so the newest screen ends on top.
 */
public final class ActorManager {
	private boolean enabled = true;
	private ObjectList actors;
	private ObjectList overlays;

	public ActorManager() {
		actors = new ObjectList(10);
		overlays = new ObjectList(10);
	}

	/**
	 * Update the overlays, then the actors, newest first, stopping after the first screen
	 * that reports isPersistent(): a persistent screen blocks the screens beneath it.
	 */
	public final void updateAll() {
		// The next node is taken before update() runs, so the walk never reads the current node
		// after its update.
		ListNode node = overlays.getHead();
		MenuScreen menu;

		while (node != null) {
			menu = (MenuScreen) node.value;
			node = node.prev;

			menu.update();

			// A persistent screen stops the rest of the update pass, including every actor.
			if (menu.isPersistent()) {
				return;
			}
		}

		node = actors.getHead();

		while (node != null) {
			menu = (MenuScreen) node.value;
			node = node.prev;

			menu.update();

			if (menu.isPersistent()) {
				return;
			}
		}
	}

	/**
	 * Draw the overlays, then the actors.
	 */
	public final void drawAll() {
		// Overlays draw first, so actors appear over them; null entries are skipped.
		ListNode node = overlays.getTail();
		MenuScreen menu;

		while (node != null) {
			menu = (MenuScreen) node.value;
			node = node.next;

			if (menu == null) {
				continue;
			}

			menu.draw();
		}

		node = actors.getTail();

		while (node != null) {
			menu = (MenuScreen) node.value;
			node = node.next;

			if (menu == null) {
				continue;
			}

			menu.draw();
		}
	}

	/**
	 * Add a screen to be managed as an actor.
	 */
	public final MenuScreen addActor(MenuScreen menu) {
		if (menu == null) {
			return null;
		}

		// The screen is activated even when already listed, but it is never pushed twice.
		menu.setActive(true);

		if (actors.find(menu) == null) {
			actors.push(menu);
		}

		return menu;
	}

	/**
	 * Add a screen to be managed as an overlay.
	 */
	public final MenuScreen addOverlay(MenuScreen menu) {
		if (menu == null) {
			return null;
		}

		menu.setActive(true);

		if (overlays.find(menu) == null) {
			overlays.push(menu);
		}

		return menu;
	}

	/**
	 * Remove a screen from actor management.
	 */
	public final void removeActor(MenuScreen menu) {
		// menu must not be null here; unlike addActor, null is not checked.
		menu.setActive(false);

		actors.remove(menu);
	}

	/**
	 * Remove an overlay from overlay management.
	 */
	public final void removeOverlay(MenuScreen menu) {
		menu.setActive(false);

		overlays.remove(menu);
	}

	/**
	 * Every managed screen gets onRecycle, but both lists keep their entries.
	 */
	public final void disposeAll() {
		ListNode current = actors.getHead();

		while (current != null) {
			MenuScreen menu = (MenuScreen) current.value;
			current = current.prev;

			menu.onRecycle();
		}

		current = overlays.getHead();

		while (current != null) {
			MenuScreen menu = (MenuScreen) current.value;
			current = current.prev;

			menu.onRecycle();
		}
	}
}
