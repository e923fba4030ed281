package com.wellelia.GrowFree.affect;

/**
 * A timed burst of swimming speed: forceA and forceB are raised by boostScale while it runs. It
 * is the speed power-up on the player and the dash of a fish near the player.
 */
public class SpeedAffect extends Affect {
	private float boostScale = 1.5f;

	public SpeedAffect() {
		type = 4;
		mode = startMode;
		stackable = true;
	}

	public void tick() {
		if (active) {
			timer.update();
			if (timer.isExpired()) {
				end();
			}
		}
	}

	public void begin() {
		if (!active) {
			timer.start(duration);
			target.forceA.setValue(target.forceA.getValue() * boostScale);
			target.forceB.setValue(target.forceB.getValue() * boostScale);
			active = true;
		}
		else {
			// Re-applying while active only extends the timer.
			timer.resume(duration);
		}
	}

	public void end() {
		target.forceA.setValue(target.forceA.getValue() / boostScale);
		target.forceB.setValue(target.forceB.getValue() / boostScale);
		super.end();
	}
}
