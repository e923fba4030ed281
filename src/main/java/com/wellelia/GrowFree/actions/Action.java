/*
 * Base for timed behaviours attached to a game object. Subclasses set kind, priority and duration;
 * start() prepares state and update() advances it each frame. stop() detaches the action from its
 * target, runs the one-shot listener and recycles the action. onRecycle() resets the timer,
 * running flag and listener so a pooled instance can be reused.
 */
package com.wellelia.GrowFree.actions;

import com.wellelia.GrowFree.GameEntity;
import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.commands.Command;
import com.wellelia.GrowFree.util.Timer;

public abstract class Action extends GameEntity {
	protected short kind;
	protected boolean running;
	protected byte priority;
	protected GameObject target;
	// executed once when the action stops
	private Command listener;
	protected Timer timer = new Timer(0);
	protected long duration = 5000;

	public abstract void start();

	public abstract void update();

	@Override
	public void onRecycle() {
		this.timer.setInterval(0);
		this.timer.reset();
		this.running = false;
		this.listener = null;
	}

	public void setTarget(GameObject target) {
		this.target = target;
	}

	public final short getKind() {
		return this.kind;
	}

	/**
	 * Keeps the timer's interval in step with the duration. Subclasses that override this may
	 * store only the duration.
	 */
	public void setDuration(long duration) {
		this.duration = duration;
		this.timer.setInterval(this.duration);
	}

	public final void setListener(Command listener) {
		this.listener = listener;
	}

	/**
	 * Order matters here: the target is detached before the listener runs, and the listener is
	 * cleared before recycle(), so one stop fires it once.
	 */
	public void stop() {
		this.running = false;
		if (this.target != null) {
			this.target.removeAction(this);
			this.target = null;
		}
		if (this.listener != null) {
			this.listener.execute();
			this.listener = null;
		}
		recycle();
	}
}
