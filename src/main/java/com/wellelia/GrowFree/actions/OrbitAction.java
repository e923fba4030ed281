/*
 * Circles its target around a centre object. While the secondary timer runs, the radius grows
 * linearly from zero; after that the radius holds and the angle advances with frame time. Radius
 * and speed depend on whether the centre is a Gem.
 */
package com.wellelia.GrowFree.actions;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.affect.Affect;
import com.wellelia.GrowFree.game.Gem;
import com.wellelia.GrowFree.util.Timer;

public final class OrbitAction extends Action {
	public static long defaultDuration = 500;
	private GameObject center;
	/**
	 * 2π/1000: one full turn per 1000 ms. A Gem centre halves it.
	 */
	private float speed = 0.0062831854f;
	private float angle = 0.0f;
	// grows the orbit radius from zero while it runs
	private Timer timer2;

	public OrbitAction() {
		this.priority = Affect.replaceMode;
		this.kind = (short) 5;
		this.timer2 = new Timer(defaultDuration);
	}

	/**
	 * Radius is a multiple of the target's width, measured from the centre's position.
	 */
	private void orbit(float radius) {
		this.target.position.x = (((float) Math.cos((double) this.angle)) * this.target.getWidth()) * radius;
		this.target.position.x += this.center.position.x;
		this.target.position.y = (((float) Math.sin((double) this.angle)) * this.target.getWidth()) * radius;
		this.target.position.y += this.center.position.y;
	}

	@Override
	public final void setTarget(GameObject target) {
		super.setTarget(target);
		if (this.center instanceof Gem) {
			this.speed = 0.0031415927f;
			this.timer2.setInterval(defaultDuration);
			return;
		}
		this.speed = 0.0062831854f;
		this.timer2.setInterval(250);
	}

	public final void setCenter(GameObject center) {
		this.center = center;
	}

	@Override
	public final void update() {
		float radius = 2.0f;
		if (this.center instanceof Gem) {
			radius = 1.6f;
		}
		if (this.timer2.isDone()) {
			// The angle grows by speed times the frame's elapsed milliseconds, e.g. 16 ms adds
			// about 0.1 radians at full speed.
			this.angle += this.speed * Globals.updater.deltaMillis;
			orbit(radius);
			return;
		}
		this.timer2.tickFrame();
		// While growing, the radius is scaled by elapsed/interval, e.g. halfway through it is 1.0
		// instead of 2.0.
		orbit(radius * this.timer2.getElapsed() / this.timer2.getInterval());
	}

	public final void setAngle(float angle) {
		this.angle = angle;
	}

	@Override
	public final void start() {
		this.running = true;
	}

	@Override
	public final void onRecycle() {
		this.timer2.reset();
	}
}
