package com.wellelia.GrowFree.affect;

import com.wellelia.GrowFree.GameEntity;
import com.wellelia.GrowFree.commands.Command;
import com.wellelia.GrowFree.game.Actor;
import com.wellelia.GrowFree.util.Timer;

/**
 * A timed effect on one Actor, held in the actor's AffectList. type and mode decide what happens
 * when an affect of the same type is already there.
 */
public abstract class Affect extends GameEntity {
	public static final byte noneMode = 0;
	public static final byte startMode = 1;
	public static final byte replaceMode = 2;
	public static final byte stopMode = 3;
	// an existing affect of the same type is begun again, as with startMode
	public static final byte restartMode = startMode;

	protected int type;
	protected byte mode = noneMode;
	public boolean stackable;
	protected boolean active;
	protected long duration;
	public int level;
	protected Actor target;
	protected AffectTimer timer = new AffectTimer();
	// executed once when the affect ends
	private Command callback;

	public abstract void begin();

	public abstract void tick();

	public void setTarget(Actor target) {
		this.target = target;
	}

	/**
	 * The timer is armed with the duration, for affects whose begin does not start it.
	 */
	public void setDuration(long duration) {
		this.duration = duration;
		this.timer.start(duration);
	}

	public final void setCallback(Command callback) {
		this.callback = callback;
	}

	public final Timer getTimer() {
		return this.timer;
	}

	/**
	 * True while the affect runs.
	 */
	public final boolean isDone() {
		return this.active;
	}

	public final boolean isAnimationDone() {
		return this.active;
	}

	/**
	 * The order is: stop, run the callback once, leave the target's list, then recycle.
	 */
	public void end() {
		this.active = false;
		if (this.callback != null) {
			this.callback.execute();
			this.callback = null;
		}
		if (this.target != null) {
			this.target.contains(this);
		}
		recycle();
	}

	/**
	 * For an affect already taken out of its target's list.
	 */
	public final void removeSelf() {
		this.active = false;
		recycle();
	}

	@Override
	public void onRecycle() {
		this.active = false;
		this.target = null;
		this.callback = null;
		this.timer.setInterval(0);
		this.timer.reset();
	}
}
