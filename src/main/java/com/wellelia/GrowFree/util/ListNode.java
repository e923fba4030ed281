/*
 * A doubly linked node holding an untyped value, with prev and next links that start as null;
 * ObjectList walks and unlinks these nodes.
 */
package com.wellelia.GrowFree.util;

public class ListNode {
    public Object value = null;
    public ListNode next = null;
    public ListNode prev = null;
}
