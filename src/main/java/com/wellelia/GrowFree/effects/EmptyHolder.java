/*
 * Declares an empty final class with no fields or methods.
 */
package com.wellelia.GrowFree.effects;

public final class EmptyHolder 
{
	
}
