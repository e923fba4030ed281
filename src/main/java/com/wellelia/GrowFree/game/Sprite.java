package com.wellelia.GrowFree.game;

import com.wellelia.GrowFree.GameObject;

/**
 * A plain drawable scene object: the concrete GameObject that HUD widgets, buttons and pooled
 * particles build on.
 */
public class Sprite extends GameObject {

	public Sprite() {
	}
}
