/*
 * Vertical list scroller: it stacks items downward, moves them together while a touch drags, and
 * on release picks the item nearest this sprite's y as the snap target, which alignItems then
 * pulls toward the centre. Items are kept in an ObjectList walked from its head through prev
 * links. addItem appends an item and, for the first one, sets the snap target without firing the
 * listener. updateBehaviors reads the first two touch pointers each frame and handles drag,
 * release, swipe and fling, then applies fling motion, distance culling and the highlight.
 * onUpdateCheck only forwards to the items.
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

public final class ItemScroller2 extends Sprite {
    public float offsetY;
    /**
     * Items farther than this from this sprite's y get scale 0. It is 64 plus the screen centre y
     * divided by the screen scale, e.g. centerY 400 at scale 2 gives 264.
     */
    private float cullMargin;
    public float spacing;
    private ObjectList items;
    /**
     * On release, speed times flingFactor, capped at maxFling, becomes the per-frame fling
     * velocity, e.g. speed 0.5 gives 50, while speed 1 would give 100 and is capped to 70.
     */
    public float flingFactor;
    public float maxFling;
    public boolean snapEnabled;
    /**
     * When set, item buttons are kept disabled, the snap target's button is highlighted each
     * frame, and setSnapTarget runs snapListener.
     */
    public boolean autoSnap;
    public boolean inertia;
    /**
     * When false, items are pulled back only once the whole list has moved past the centre at
     * either end; otherwise they stay where the drag left them.
     */
    public boolean freeScroll;
    private float dragScale;
    private boolean alignOnRelease;

    /**
     * Node whose item alignItems brings to this sprite's y; it stays null until the first addItem.
     */
    private ListNode snapTarget;
    private float flingVelocity;
    private float lastDragY;
    /**
     * dragStartY is fixed at touch-down and measures the whole drag, while snapAnchorY is moved
     * during the hold so that release speed reflects only the recent part of the gesture.
     */
    private float dragStartY;
    private float snapAnchorY;
    private Timer dragTimer;
    /**
     * Scaled by the screen: a drag beyond it cancels button presses, and a release drift beyond it
     * can count as a swipe.
     */
    private float dragThreshold;
    private GameEntity focusItem;
    private Vector2 dragPoint;
    private Command snapListener;

    public ItemScroller2() {
        super();
        float f;
        this.offsetY = 0.0f;
        this.cullMargin = 64.0f + (float)(Globals.screen.centerY) / (f = Globals.screen.scale);
        this.dragScale = 1.0f;
        this.spacing = 20.0f;
        this.items = new ObjectList(128);
        this.dragTimer = new Timer();
        this.dragPoint = new Vector2();
        this.focusItem = null;
        this.flingVelocity = 0.0f;
        this.flingFactor = 100.0f;
        this.maxFling = 70.0f;
        this.dragThreshold = 20.0f * Globals.screen.scale;
        this.snapEnabled = true;
        this.autoSnap = true;
        this.freeScroll = true;
        this.alignOnRelease = false;
    }

    /**
     * The first item goes at this sprite's y plus offsetY. Each later item goes below the tail,
     * separated by both half heights plus spacing, e.g. tail at 100 with half height 30, new half
     * height 20, spacing 20 gives 100 - 30 - 40 = 30.
     */
    public final void addItem(GameObject obj) {
        ListNode last = this.items.getTail();
        // stack each new item below the previous one
        if (last != null) {
            GameObject lastItem = (GameObject)last.value;
            obj.setPosition(this.position.x, lastItem.position.y - lastItem.getScaledHalfHeight() - (obj.getScaledHalfHeight() + this.spacing));
        } else {
            obj.setPosition(this.position.x, this.position.y + this.offsetY);
        }
        if (obj instanceof TouchButton) {
            TouchButton btn = (TouchButton)obj;
            if (this.autoSnap) {
                btn.enabled = false;
            } else {
                btn.enabled = true;
            }
            btn.setState((byte) 1);
        }
        this.items.add(obj);
        // Only the first added item becomes the snap target. The listener is detached around
        // setSnapTarget and then restored, so adding items never fires it.
        if (this.snapTarget != null) return;
        Command listener = this.snapListener;
        this.snapListener = null;
        this.setSnapTarget(this.items.getHead());
        this.snapListener = listener;
    }

    /**
     * Shifts every item by the same delta so that the snap target approaches this sprite's y. A
     * gap under 20 closes in one step. A larger gap shrinks by a third on frames where timer50 is
     * done and stays put on other frames, e.g. a gap of 90 moves 30 and leaves 60.
     */
    private void alignItems() {
        if (this.snapTarget == null) return;
        float delta = 0.0f;
        GameObject target = (GameObject)this.snapTarget.value;
        if (target != null) {
            delta = this.position.y - target.position.y;
            if (!(Math.abs(delta) < 20.0f)) {
                if (Globals.updater.timer50.isDone()) {
                    delta /= 3.0f;
                } else {
                    delta = 0.0f;
                }
            }
        }
        if (delta == 0.0f) return;
        ListNode node = this.items.getHead();
        while (node != null) {
            GameObject obj = (GameObject)node.value;
            obj.setPosition(obj.position.x, obj.position.y + delta);
            node = node.prev;
        }
    }

    /**
     * Records the node, then runs snapListener only when autoSnap is on and a listener is set.
     */
    private void setSnapTarget(ListNode node) {
        this.snapTarget = node;
        if (!this.autoSnap) return;
        if (this.snapListener == null) return;
        this.snapListener.execute();
    }

    @Override
    public final void updateBehaviors() {
        // Set whenever one of the pointers is held; while true, the settling and end-of-list
        // correction below are skipped.
        boolean dragging = false;
        Object[] points = Globals.touchInput.pointers.getItems();
        int i = 0;
        // Only pointer slots 0 and 1 are read, so the pointer list must hold at least two entries.
        while (i < 2) {
            TouchPoint tp = (TouchPoint)points[i];
            float touchX = tp.getStartX();
            this.dragPoint.x = touchX;
            this.dragPoint.y = tp.getStartY();
            if (!this.visible) {
                Globals.camera.unproject(this.dragPoint);
            }
            // A fresh press (held and changed) resets all three reference ys and the drag timer.
            // Clearing changed makes this run only once per press.
            if (tp.held && tp.changed) {
                this.lastDragY = tp.getStartY();
                this.dragStartY = tp.getStartY();
                this.snapAnchorY = tp.getStartY();
                tp.changed = false;
                this.dragTimer.reset();
            }
            if (tp.held) {
                this.flingVelocity = 0.0f;
                float dragDelta = tp.y - this.dragStartY;
                float frameDelta = tp.y - this.lastDragY;
                // Items follow the finger only after the total drag exceeds 10. Because lastDragY
                // is not updated until then, the first moving frame applies the whole accumulated
                // distance, divided by camera scale3 and multiplied by dragScale.
                if (Math.abs(dragDelta) > 10.0f) {
                    this.lastDragY = tp.y;
                    float velocity = frameDelta / Globals.camera.scale3;
                    ListNode node = this.items.getHead();
                    while (node != null) {
                        GameObject obj = (GameObject)node.value;
                        obj.position.y = obj.position.y + velocity * this.dragScale;
                        node = node.prev;
                    }
                }
                this.dragTimer.tickFrame();
                float anchorDrift = tp.y - this.snapAnchorY;
                // The anchor is reset every 300 timer units when snapping is on and the finger
                // stays within 90 of it, or every 400 units when snapping is off. This keeps the
                // release measurement to a short recent window.
                if (this.snapEnabled && Math.abs(anchorDrift) < 90.0f && this.dragTimer.getElapsed() > 300L) {
                    this.dragTimer.reset();
                    this.snapAnchorY = tp.y;
                } else if (!this.snapEnabled && this.dragTimer.getElapsed() > 400L) {
                    this.dragTimer.reset();
                    this.snapAnchorY = tp.y;
                }
                // past the drag threshold, buttons lose their pressed state
                if (Math.abs(tp.y - this.dragStartY) > this.dragThreshold) {
                    ListNode node2 = this.items.getHead();
                    while (node2 != null) {
                        GameObject obj2 = (GameObject)node2.value;
                        obj2.updateBehaviors();
                        if (obj2 instanceof TouchButton) {
                            TouchButton btn = (TouchButton)obj2;
                            btn.enabled = false;
                            btn.setState(btn.defaultState);
                        }
                        node2 = node2.prev;
                    }
                    dragging = true;
                } else {
                    ListNode node3 = this.items.getHead();
                    while (node3 != null) {
                        GameObject obj3 = (GameObject)node3.value;
                        obj3.updateBehaviors();
                        node3 = node3.prev;
                    }
                    dragging = true;
                }
            } else if (!tp.moved) {
                ListNode node4 = this.items.getHead();
                while (node4 != null) {
                    GameObject obj4 = (GameObject)node4.value;
                    if (obj4 instanceof TouchButton) {
                        ((TouchButton)obj4).highlighted = false;
                    }
                    obj4.updateBehaviors();
                    if (obj4 instanceof TouchButton) {
                        TouchButton btn3 = (TouchButton)obj4;
                        if (this.autoSnap) {
                            btn3.enabled = false;
                        } else {
                            btn3.enabled = true;
                        }
                    }
                    node4 = node4.prev;
                }
                tp.moved = true;
                float releaseDrift = tp.y - this.snapAnchorY;
                // Adding 1 keeps the divisor nonzero when the timer reads 0, e.g. a drift of 60
                // over 99 units gives a duration of 100 and a speed of 0.6.
                float duration = this.dragTimer.getElapsed() + 1L;
                float speed = Math.abs(releaseDrift / duration);
                ListNode nearest = null;
                float minDist = Float.MAX_VALUE;
                // Nearness is the absolute y distance to this sprite. Ties keep the earlier node,
                // and an empty list leaves nearest null.
                ListNode walk = this.items.getHead();
                while (walk != null) {
                    GameObject obj5 = (GameObject)walk.value;
                    float dist = Math.abs(obj5.position.y - this.position.y);
                    if (dist < minDist) {
                        minDist = dist;
                        nearest = walk;
                    }
                    walk = walk.prev;
                }
                boolean changed = false;
                if (nearest != this.snapTarget) {
                    changed = true;
                    this.setSnapTarget(nearest);
                }
                // A swipe is considered only when the nearest item is unchanged and snapping is
                // on. Positive drift moves to the prev node and negative drift to the next.
                if (!changed && this.snapEnabled) {
                    // a quick flick moves to the neighbouring item
                    boolean shouldSwipe = false;
                    // A swipe needs speed above 0.25, under 300 timer units since the last anchor
                    // reset, and a drift beyond dragThreshold.
                    if (speed > 0.25f && duration < 300.0f && Math.abs(releaseDrift) > this.dragThreshold) {
                        shouldSwipe = true;
                    }
                    if (shouldSwipe) {
                        if (releaseDrift > 0.0f && this.snapTarget.prev != null) {
                            this.setSnapTarget(this.snapTarget.prev);
                        } else if (releaseDrift < 0.0f && this.snapTarget.next != null) {
                            this.setSnapTarget(this.snapTarget.next);
                        }
                    }
                } else {
                    // Reached when the nearest item changed or snapping is off. With inertia, a
                    // speed of 0.1 or more becomes a fling in the drift's direction.
                    if (this.inertia) {
                        if (speed >= 0.1f) {
                            float fling = this.flingFactor * speed;
                            float clamped = Math.min(fling, this.maxFling);
                            this.flingVelocity = clamped * Math.signum(releaseDrift);
                        }
                    } else {
                        this.flingVelocity = 0.0f;
                    }
                    this.dragTimer.reset();
                    this.snapAnchorY = tp.y;
                }
            }
            i++;
        }
        // With no pointer held the items settle. freeScroll centres the snap target; otherwise
        // only an overshoot past the first or last item is corrected, and any fling stops.
        if (!dragging) {
            if (this.freeScroll) {
                this.alignItems();
            } else {
                // This branch reads head and tail directly, so it needs at least one item.
                ListNode first = this.items.getHead();
                ListNode last = this.items.getTail();
                GameObject firstItem = (GameObject)first.value;
                if (firstItem.position.y < this.position.y) {
                    this.snapTarget = first;
                    this.flingVelocity = 0.0f;
                    this.alignItems();
                } else {
                    GameObject lastItem = (GameObject)last.value;
                    if (lastItem.position.y > this.position.y) {
                        this.snapTarget = last;
                        this.flingVelocity = 0.0f;
                        this.alignItems();
                    }
                }
            }
            if (this.snapTarget != null && this.snapTarget.value instanceof TouchButton) {
                TouchButton snapBtn = (TouchButton)this.snapTarget.value;
                snapBtn.setState(snapBtn.defaultState);
            }
        }
        // Each item gets the fling, loses its highlight and is culled by distance. The snap
        // target's highlight is set again after the loop, so it is the only item that ends the
        // frame highlighted.
        ListNode item = this.items.getHead();
        while (item != null) {
            GameObject itemObj = (GameObject)item.value;
            if (this.inertia && this.flingVelocity != 0.0f) {
                itemObj.setPosition(itemObj.position.x, itemObj.position.y + this.flingVelocity);
            }
            if (itemObj instanceof TouchButton) {
                ((TouchButton)itemObj).highlighted = false;
            }
            // hide items that are too far from the centre
            if (Math.abs(this.position.y - itemObj.position.y) > this.cullMargin) {
                itemObj.scale = 0;
            } else {
                itemObj.scale = 1;
            }
            float fade = 1.0f - Math.abs(this.position.y - itemObj.position.y) / 400.0f;
            Math.max(0.0f, fade);
            item = item.prev;
        }
        // The fling decays by 10% on timer50 frames and stops below 0.5, e.g. 70 drops under 0.5
        // after 47 such frames.
        if (this.inertia && this.flingVelocity != 0.0f && Globals.updater.timer50.isDone()) {
            this.flingVelocity *= 0.9f;
            if (Math.abs(this.flingVelocity) < 0.5f) {
                this.flingVelocity = 0.0f;
            }
        }
        // snapTarget is dereferenced here without a null check, so with autoSnap on the list must
        // already hold an item.
        if (this.autoSnap && this.snapTarget.value instanceof TouchButton) {
            TouchButton activeBtn = (TouchButton)this.snapTarget.value;
            activeBtn.highlighted = true;
        }
    }

    /**
     * Forwards the check to each item only; the scroller's own super check is not called.
     */
    @Override
    public final void onUpdateCheck() {
        ListNode node = this.items.getHead();
        while (node != null) {
            GameObject obj = (GameObject)node.value;
            obj.onUpdateCheck();
            node = node.prev;
        }
    }
}
