/*
 * An empty abstract base type that declares no state or behavior of its own.
 */
package com.wellelia.GrowFree.RenderEngine;

public abstract class RenderComponent {
}
