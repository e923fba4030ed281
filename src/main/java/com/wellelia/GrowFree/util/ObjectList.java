/*
 * Specializes BoundedList for nodes that hold GameEntity values. Its constructors forward to
 * BoundedList, and its pause tears the list down while recycling the entities.
 */
package com.wellelia.GrowFree.util;

import com.wellelia.GrowFree.GameEntity;

public final class ObjectList extends BoundedList {
    public ObjectList() {

    }

    public ObjectList(final int initSize) {super(initSize);}

    // Unlinks every node and recycles the entities it held.
    public final void pause() {
        ListNode node = this.getHead();
        // The prev link is saved before unlink, which may clear it, and nodes holding null are
        // unlinked without a recycle call.
        while (node != null) {
            final GameEntity value = (GameEntity)node.value;
            final ListNode prev = node.prev;
            this.unlink(node);
            if (value != null) {
                value.recycle();
            }
            node = prev;
        }
        // Head and tail are set to null after the loop so the list reads as empty.
        this.head = null;
        this.tail = null;
    }
}
