/*
 * Doubly linked list whose nodes come from a fixed pool, so no allocation happens after
 * construction. Links point toward the head through next and toward the tail through prev, and
 * every search walks from the head along prev.
 */
package com.wellelia.GrowFree.util;

/*
 * BoundedList uses an internal InstancePool of nodes to avoid garbage collection, at the cost of specifying a maximum capacity.
 * use push() to add at the head, and pop() to remove from the head, like a LIFO stack
 * use add() to add at the tail
 * use getHead().prev and getTail().next to navigate through the list
 */
public class BoundedList {

	protected ListNode head;
	protected ListNode tail;
	private int size;
	/**
	 * Also the pool size, so the list never holds more than this many values. add and push
	 * silently drop a value when the list is full or the value is null.
	 */
	private int capacity = 512;
	private InstancePool pool;

	public BoundedList() {
		pool = new InstancePool(capacity, ListNode.class);
	}

	public BoundedList(int capacity) {
		this.capacity = capacity;
		pool = new InstancePool(this.capacity, ListNode.class);
	}

	public final void clear() {
		while (size > 0) {
			pop();
		}
	}

	/**
	 * Appends behind the tail: the new node's next points at the old tail, and the new node
	 * becomes the tail with prev cleared. Adding a and then b gives head a and tail b.
	 */
	public final void add(Object value) {
		if (value != null && size < capacity) {
			ListNode newNode = (ListNode) pool.obtain();
			if (newNode != null) {
				if (head == null) {
					head = newNode;
					head.value = value;
					tail = head;
					tail.next = null;
					tail.prev = null;
				} else {
					tail.prev = newNode;
					tail.prev.next = tail;
					tail = tail.prev;
					tail.prev = null;
					tail.value = value;
				}
				size++;
			}
		}
	}

	public final boolean isFull() {
		return (size >= capacity);
	}

	/**
	 * Pushing a and then b makes b the head, with b.prev pointing at a, so pop returns b first.
	 */
	public final void push(Object value) {
		if (value != null && size < capacity) {
			ListNode newNode = (ListNode) pool.obtain();
			if (newNode != null) {
				if (head == null) {
					head = newNode;
					head.value = value;
					tail = head;
					tail.next = null;
					tail.prev = null;
				} else {
					head.next = newNode;
					head.next.value = value;
					head.next.prev = head;
					head = head.next;
				}
				size++;
			}
		}
	}

	public final ListNode getTail() {
		return tail;
	}

	public final ListNode getHead() {
		return head;
	}

	public final int getSize() {
		return size;
	}

	public final Object peek() {
		return (head != null) ? head.value : null;
	}

	/**
	 * Returns null on an empty list; the removed node goes back to the pool.
	 */
	public final Object pop() {
		Object v = null;
		if (head != null) {
			v = head.value;
			ListNode kill = head;
			head = head.prev;
			if (head != null) {
				head.next = null;
			} else {
				tail = null;
			}
			pool.recycle(kill);
			size--;
		}
		return v;
	}
	
	/**
	 * Matches by identity (==) rather than equals, and removes only the first match counted from
	 * the head.
	 */
	public final boolean remove(Object val) {
		for (ListNode current = head; current != null; current = current.prev) {
			if (current.value == val) {
				unlink(current);
				return true;
			}
		}
		return false;
	}

	/**
	 * The index counts from 0 at the head toward the tail, comparing by identity; the result is -1
	 * when the value is absent.
	 */
	public final int indexOf(Object val) {
		int i = 0;
		for (ListNode current = head; current != null; current = current.prev) {
			if (current.value == val) {
				return i;
			}
			i++;
		}
		return -1;
	}
	
	/**
	 * Because matching is by identity, this returns the argument itself when it is present, and
	 * null otherwise.
	 */
	public final Object find(Object key) {
		for (ListNode current = head; current != null; current = current.prev) {
			if (current.value == key) {
				return current.value;
			}
		}
		return null;
	}

	/**
	 * Splices the node out by relinking its neighbours, then recycles it. Nodes whose value is
	 * already null are ignored, so a second unlink of the same node does nothing.
	 */
	public final void unlink(ListNode ln) {
		if (ln != null && ln.value != null) {
			if (ln == head) {
				head = ln.prev;
			}
			if (ln == tail) {
				tail = ln.next;
			}
			if (ln.prev != null) {
				ln.prev.next = ln.next;
			}
			if (ln.next != null) {
				ln.next.prev = ln.prev;
			}
			ln.value = null;
			ln.prev = null;
			ln.next = null;
			pool.recycle(ln);
			size--;
			if (size < 0) {
				String test = null;
				test.length();
			}
		}
	}
}
