/*
 * A horizontal row of items that the user drags with a finger. The row moves by shifting every
 * item's x together. Each update picks a touch that started within the row's height and drags the
 * items while it is held. On release it selects the item nearest the row's x, then may fling with
 * decaying velocity or step one item. With no active touch, the selection eases back to the row's
 * x. The callback runs on selection changes while autoAlign is on, and on setFocus().
 */
package com.wellelia.GrowFree.hud;

import com.wellelia.GrowFree.GameEntity;
import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.commands.Command;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.input.TouchPoint;
import com.wellelia.GrowFree.util.ListNode;
import com.wellelia.GrowFree.util.ObjectList;
import com.wellelia.GrowFree.util.Timer;
import com.wellelia.GrowFree.util.Vector2;

public final class ItemScroller extends Sprite {
	public float spacing = 20.0f;
	public boolean flingEnabled;
	public float dragFactor = 1.0f;
	private ObjectList items = new ObjectList(128);
	private Timer dragTimer = new Timer();
	/**
	 * dragStart anchors the 10-unit dead zone, dragLast is where the last drag step was applied,
	 * and dragBase starts the current speed window.
	 */
	private float dragStart;
	private float dragLast;
	private float dragBase;
	private Vector2 point = new Vector2();
	private ListNode selectedNode;
	public GameEntity focus = null;
	private float velocity = 0.0f;
	private float maxVelocity = 60.0f;
	private float velocityCap = 80.0f;
	private float offsetY = 0.0f;
	/**
	 * Set when the selection drifts away during a touch; it keeps buttons disabled until the touch
	 * is released.
	 */
	private boolean pendingDeselect = false;
	/**
	 * Distance from the row's x beyond which the selection counts as moved away, and a swipe
	 * counts as a swipe.
	 */
	private float snapThreshold = Globals.screen.scale * 20.0f;
	public boolean dragging = false;
	public boolean snapToItem = true;
	public boolean autoAlign = true;
	public boolean centerOnSelect = true;
	public boolean suspended = false;
	public boolean scaleEffect = false;
	public Command callback;

	public final void draw(GameObject item) {
		float x;
		ListNode tail = this.items.getTail();
		if (tail != null) {
			GameObject last = (GameObject) tail.value;
			x = last.position.x + last.getWidth();
			// Placement adds widths on both sides, e.g. a last item at x 100 and width 50, then a
			// new item of width 50 with spacing 20, gives x 220.
			item.setPosition((this.spacing + item.getWidth()) + x, this.position.y);
		} else {
			item.setPosition(this.position.x, this.position.y + this.offsetY);
		}
		if (item instanceof TouchButton) {
			TouchButton button = (TouchButton) item;
			if (this.autoAlign) {
				button.enabled = false;
			} else {
				button.enabled = true;
			}
			button.setState((byte) 1);
		}
		this.items.add(item);
		if (this.selectedNode == null) {
			// select the first item without notifying the callback
			Command command = this.callback;
			this.callback = null;
			setSelectedNode(this.items.getHead());
			// Restored afterwards so that later selection changes still notify.
			this.callback = command;
		}
	}

	public final int getSelectedIndex() {
		return this.items.indexOf(this.selectedNode.value);
	}

	/**
	 * Selects by position in the list, runs onClick for a ShopItem, disables every other button,
	 * then shifts all items so the selected one sits at the row's x. An out-of-range index selects
	 * nothing but still disables the buttons.
	 */
	public final void selectIndex(int index) {
		ListNode node = this.items.getHead();
		int i = 0;
		GameObject selected = null;
		while (node != null) {
			if (i == index) {
				selected = (GameObject) node.value;
				this.focus = selected;
				this.selectedNode = node;
				if (this.focus instanceof ShopItem) {
					((ShopItem) this.focus).onClick();
				}
			} else if (node.value instanceof TouchButton) {
				((TouchButton) node.value).enabled = false;
			}
			node = node.prev;
			i++;
		}
		if (selected != null) {
			float shift = this.position.x - selected.position.x;
			node = this.items.getHead();
			while (node != null) {
				GameObject item = (GameObject) node.value;
				item.setPosition(item.position.x + shift, item.position.y);
				node = node.prev;
			}
		}
	}

	private void snapToSelected() {
		if (this.selectedNode != null) {
			GameObject selected = (GameObject) this.selectedNode.value;
			float shift;
			if (selected != null) {
				shift = this.position.x - selected.position.x;
				// Within 20 units the whole shift is applied at once. Farther away, a third is
				// applied on timer50 frames and nothing on other frames, e.g. 90 off moves 30,
				// then 20, shrinking until the rest is under 20.
				if (!(Math.abs(shift) < 20.0f)) {
					if (Globals.updater.timer50.isDone()) {
						shift /= 3.0f;
					} else {
						shift = 0.0f;
					}
				}
			} else {
				shift = 0.0f;
			}
			if (shift != 0.0f) {
				ListNode node = this.items.getHead();
				while (node != null) {
					GameObject item = (GameObject) node.value;
					item.setPosition(item.position.x + shift, item.position.y);
					node = node.prev;
				}
			}
		}
	}

	private void setSelectedNode(ListNode node) {
		this.selectedNode = node;
		if (this.autoAlign && this.callback != null) {
			this.callback.execute();
		}
	}

	@Override
	public final void updateBehaviors() {
		Object[] touches = Globals.touchInput.pointers.getItems();
		// autoAlign may be cleared below for this update only; it is restored at the end.
		boolean savedAutoAlign = this.autoAlign;
		int index = 0;
		TouchPoint touch;
		// use the first of the two touch points that started inside this row
		while (true) {
			if (index >= 2) {
				touch = null;
				break;
			}
			touch = (TouchPoint) touches[index];
			float startY = touch.getStartY();
			this.point.x = 0.0f;
			this.point.y = startY;
			// When the row is not visible, the start y is unprojected through the camera before
			// the height test.
			if (!this.visible) {
				Globals.camera.unproject(this.point);
			}
			if (this.point.y >= this.position.y - getHalfHeight() && this.point.y <= this.position.y + getHalfHeight()) {
				break;
			}
			index++;
		}
		boolean touchActive;
		if (touch != null) {
			if (touch.held && touch.changed) {
				this.dragLast = touch.getStartX();
				this.dragStart = touch.getStartX();
				this.dragBase = touch.getStartX();
				this.dragTimer.reset();
			}
			if (!touch.held) {
				if (!touch.held && !touch.moved) {
					// touch released: select the item nearest the centre, then fling or step
					float deltaX = touch.x - this.dragBase;
					// Adding 1 keeps the speed finite for an instant release.
					float elapsed = this.dragTimer.getElapsed() + 1L;
					float speed = Math.abs(deltaX / elapsed);
					ListNode node = this.items.getHead();
					ListNode closest = null;
					float minDistance = Float.MAX_VALUE;
					// Finds the item whose x is closest to the row's x; on ties the earlier item
					// is kept.
					while (node != null) {
						float distance = Math.abs(((GameObject) node.value).position.x - this.position.x);
						if (distance < minDistance) {
							closest = node;
						} else {
							distance = minDistance;
						}
						node = node.prev;
						minDistance = distance;
					}
					boolean selectionChanged;
					if (closest == this.selectedNode) {
						selectionChanged = false;
					} else {
						setSelectedNode(closest);
						selectionChanged = true;
					}
					if (selectionChanged || !this.snapToItem) {
						if (this.flingEnabled) {
							// Example: deltaX 200 over 500 gives speed 0.4, so velocity is min(60
							// × 0.4, 80) = 24 in the swipe's direction.
							if (speed >= 0.1f && Math.abs(deltaX) > this.snapThreshold && elapsed > 70.0f) {
								this.velocity = Math.min(this.maxVelocity * speed, this.velocityCap) * Math.signum(deltaX);
							}
							touchActive = false;
						} else {
							this.velocity = 0.0f;
							touchActive = false;
						}
						this.dragTimer.reset();
						this.dragBase = touch.x;
					} else if (speed > 0.25f && elapsed < 300.0f && Math.abs(deltaX) > this.snapThreshold) {
						// prev is the link followed when walking from the head, so a leftward
						// swipe selects the following item.
						if (deltaX < 0.0f && this.selectedNode.prev != null) {
							setSelectedNode(this.selectedNode.prev);
						} else if (deltaX > 0.0f && this.selectedNode.next != null) {
							setSelectedNode(this.selectedNode.next);
						}
						touchActive = false;
					} else {
						touchActive = false;
					}
				} else {
					touchActive = false;
				}
			} else {
				// touch held: drag the items along with the finger
				this.velocity = 0.0f;
				float totalDelta = touch.x - this.dragStart;
				float step = touch.x - this.dragLast;
				// Items move only once the finger leaves the 10-unit dead zone. Each move applies
				// just the change since the last one, divided by scale3 and times dragFactor.
				if (Math.abs(totalDelta) > 10.0f) {
					this.dragLast = touch.x;
					float scaledStep = step / Globals.camera.scale3;
					for (ListNode node = this.items.getHead(); node != null; node = node.prev) {
						GameObject item = (GameObject) node.value;
						item.setPosition(item.position.x + this.dragFactor * scaledStep, item.position.y);
					}
				}
				this.dragTimer.tickFrame();
				float baseDelta = touch.x - this.dragBase;
				// With snapToItem, a slow drag (under 90 units after 300) restarts the speed
				// window, so a release measures only recent motion. Without snapToItem, the window
				// restarts after 400.
				if (this.snapToItem && Math.abs(baseDelta) < 90.0f && this.dragTimer.getElapsed() > 300L) {
					touchActive = true;
					this.dragTimer.reset();
					this.dragBase = touch.x;
				} else if (this.snapToItem || this.dragTimer.getElapsed() <= 400L) {
					touchActive = true;
				} else {
					touchActive = true;
					this.dragTimer.reset();
					this.dragBase = touch.x;
				}
			}
		} else {
			touchActive = false;
		}
		if (!touchActive) {
			if (this.centerOnSelect) {
				snapToSelected();
			} else {
				// Without centring, the row is pulled back only when it has scrolled past an end;
				// that end item is selected and the fling stops.
				ListNode head = this.items.getHead();
				ListNode tail = this.items.getTail();
				if (((GameObject) head.value).position.x > this.position.x) {
					this.selectedNode = head;
					this.velocity = 0.0f;
					snapToSelected();
				} else if (((GameObject) tail.value).position.x < this.position.x) {
					this.selectedNode = tail;
					this.velocity = 0.0f;
					snapToSelected();
				}
			}
		}
		if (this.autoAlign && this.selectedNode != null) {
			GameObject selected = (GameObject) this.selectedNode.value;
			// Once the selection drifts past snapThreshold, buttons count as unaligned for the
			// rest of this update, and the selected button returns to its default state.
			if (Math.abs(this.position.x - selected.position.x) > this.snapThreshold) {
				this.pendingDeselect = true;
				this.autoAlign = false;
				if (this.selectedNode.value instanceof TouchButton) {
					TouchButton button = (TouchButton) this.selectedNode.value;
					button.setState(button.defaultState);
					button.highlighted = false;
					button.enabled = false;
				}
			}
		}
		float unitScale = Globals.screen.scale;
		float visibleRange = Globals.screen.height / unitScale + 64.0f;
		for (ListNode node = this.items.getHead(); node != null; node = node.prev) {
			GameObject item = (GameObject) node.value;
			float distance = Math.abs(this.position.x - item.position.x);
			if (this.flingEnabled && this.velocity != 0.0f) {
				item.setPosition(item.position.x + this.velocity, item.position.y);
			}
			// the button's enabled flag is changed only for this update and restored afterwards
			boolean savedEnabled;
			if (item instanceof TouchButton) {
				TouchButton button = (TouchButton) item;
				savedEnabled = button.enabled;
				// A button stays interactive only when no deselect is pending and either nothing
				// is aligned or it is the selected node.
				if (!this.pendingDeselect && (!this.autoAlign || this.selectedNode == node)) {
					if (this.autoAlign && this.selectedNode == node && button.state != 3) {
						button.setState(button.defaultState);
						savedEnabled = button.enabled;
					} else if (!this.autoAlign) {
						button.enabled = true;
					}
				} else {
					button.enabled = false;
					button.highlighted = false;
				}
			} else {
				savedEnabled = false;
			}
			if (this.scaleEffect) {
				// The offset falls with distance: 0.15 at the centre, 0 at 130 units, and never
				// below -0.15.
				item.clock.setOffset(Math.max(-1.0f, 1.0f - distance / 130.0f) * 0.15f);
			}
			// hide items far outside the visible area
			item.scale = distance > visibleRange ? 0 : 1;
			item.updateBehaviors();
			if (item instanceof TouchButton) {
				((TouchButton) item).enabled = savedEnabled;
			}
		}
		// The fling decays by 10% per timer50 frame and drops to zero under 0.5, e.g. 24 falls
		// under 0.5 after 37 such frames.
		if (this.flingEnabled && this.velocity != 0.0f && Globals.updater.timer50.isDone()) {
			this.velocity *= 0.9f;
			if (Math.abs(this.velocity) < 0.5f) {
				this.velocity = 0.0f;
			}
		}
		if (this.autoAlign && this.selectedNode != null && this.selectedNode.value instanceof TouchButton) {
			((TouchButton) this.selectedNode.value).highlighted = true;
		}
		if (touch != null) {
			// Marks the touch consumed: the release branch needs moved false, so a release is
			// handled once.
			touch.changed = false;
			touch.moved = true;
			if (!touch.held) {
				this.pendingDeselect = false;
			}
		}
		this.autoAlign = savedAutoAlign;
	}

	@Override
	public final void onUpdateCheck() {
		ListNode node = this.items.getHead();
		while (node != null) {
			((GameObject) node.value).onUpdateCheck();
			node = node.prev;
		}
	}

	/**
	 * Highlights only the focused button, and runs the callback whenever one is set, whatever the
	 * value of autoAlign.
	 */
	public final void setFocus(GameEntity entity) {
		this.focus = entity;
		ListNode node = this.items.getHead();
		while (node != null) {
			GameObject item = (GameObject) node.value;
			if (item instanceof TouchButton) {
				((TouchButton) item).highlighted = false;
			}
			node = node.prev;
		}
		if (this.focus instanceof TouchButton) {
			((TouchButton) this.focus).highlighted = true;
		}
		if (this.callback != null) {
			this.callback.execute();
		}
	}
}
