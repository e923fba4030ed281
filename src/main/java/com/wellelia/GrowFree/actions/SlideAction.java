/*
 * Slides a shared FloatSum by a target amount in equal increments, stepping only on frames where
 * timer20 fires. It keeps its own running position to know when it has arrived. On stop it adds
 * whatever remains, so the slider ends exactly targetPosition further on. When the target is a
 * Player, each step and the final stop also refresh the red overlay on every gem in the entity
 * layer's main list, compared against the player's speed total.
 */
package com.wellelia.GrowFree.actions;

import com.wellelia.GrowFree.GameObject;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.affect.Affect;
import com.wellelia.GrowFree.game.EntityManager;
import com.wellelia.GrowFree.game.Gem;
import com.wellelia.GrowFree.game.Player;
import com.wellelia.GrowFree.util.FloatSum;
import com.wellelia.GrowFree.util.ListNode;

public class SlideAction extends Action {
	private FloatSum slider;
	private float position;
	private float targetPosition;
	private float stepSize;
	private boolean highlightEnabled;
	private int direction;

	public SlideAction() {
		onRecycle();
		this.kind = (short) 1;
		// With this priority the manager skips the same-kind check, so slides can run together and
		// each adds its own amount to the slider.
		this.priority = Affect.noneMode;
		this.direction = 1;
	}

	@Override
	public final void setTarget(GameObject target) {
		// Bypasses the base setter. Highlighting is switched on only for Player targets.
		this.target = target;
		this.highlightEnabled = false;
		if (this.target instanceof Player) {
			this.highlightEnabled = true;
		}
	}

	@Override
	public final void onRecycle() {
		super.onRecycle();
		this.targetPosition = 0.0f;
		this.duration = 500;
	}

	@Override
	public final void update() {
		// The slide steps on timer20 frames only.
		if (!Globals.updater.timer20.isDone() || !this.running) {
			return;
		}
		// Stops once the goal is within 0.001 in the step's direction; overshooting the goal also
		// counts.
		if (this.direction * (this.targetPosition - this.position) <= 0.001f) {
			stop();
			return;
		}
		float current = this.position;
		this.position = current + this.stepSize;
		this.slider.addOffset(this.stepSize);
		if (this.highlightEnabled) {
			// mark every gem at least as fast as the player
			float playerSpeed = ((Player) this.target).speed.getTotal();
			for (ListNode node = ((EntityManager) Globals.entityLayer).mainList.getHead(); node != null; node = node.prev) {
				Gem gem = (Gem) node.value;
				if (gem.speed.getTotal() >= playerSpeed) {
					gem.attachTop(Globals.textureLoader.load(R.drawable.red_overlay));
				} else if (gem.bottomDecal != null) {
					gem.clearTop();
				}
			}
		}
	}

	/**
	 * Must be called before start(), which divides the target by the step count, and before any
	 * update or stop, which write to the slider.
	 */
	public final void setTargetWithSlider(float targetPosition, FloatSum slider) {
		this.targetPosition = targetPosition;
		this.slider = slider;
	}

	@Override
	public final void stop() {
		// Adds only the remainder, e.g. a target of 10 reached at 9.8 adds 0.2.
		this.slider.addOffset(this.targetPosition - this.position);
		if (this.highlightEnabled) {
			float playerSpeed = ((Player) this.target).speed.getTotal();
			for (ListNode node = ((EntityManager) Globals.entityLayer).mainList.getHead(); node != null; node = node.prev) {
				Gem gem = (Gem) node.value;
				if (gem.speed.getTotal() >= playerSpeed) {
					gem.attachTop(Globals.textureLoader.load(R.drawable.red_overlay));
				} else if (gem.bottomDecal != null) {
					gem.clearTop();
				}
			}
		}
		super.stop();
	}

	@Override
	public final void start() {
		this.timer.reset();
		this.position = 0.0f;
		// The default 500 gives 20 increments. The position restarts at zero because the slide is
		// relative to where the slider already stands.
		this.stepSize = (this.targetPosition - this.position) / ((float) (this.duration / 25));
		this.direction = (int) Math.signum(this.stepSize);
		this.running = true;
	}
}
