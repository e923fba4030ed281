/*
 * Holds one private BubbleFactory, created when the holder is constructed.
 */
package com.wellelia.GrowFree.effects;

public final class BubbleHolder 
{
	private BubbleFactory bubbleFactory = new BubbleFactory();
}
