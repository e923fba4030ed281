/*
 * Keeps seven gauges and the rates derived from them, and draws random values sized from the
 * player's speed and hunger. update derives baseRate from the scene bounds. updateRatesA then
 * turns the gauges into maxRate, midpoint, rateB, rateG and the spans, recomputing only what the
 * dirty flags call for. The gauge fields start null and must be assigned before tick, adjust,
 * reset or updateRatesA run. minGL is static, so computeRateA's drift is shared by every MeterSet
 * until update or reset reloads it from GameConfig.minScale.
 */
package com.wellelia.GrowFree.level;

import com.wellelia.GrowFree.engine.FrameStats;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.util.RandomUtil;

public final class MeterSet {
	public Gauge hungerGauge, thirstGauge, energyGauge, growthGauge, sizeGauge,
			fatigueGauge, scoreGauge;
	private static float minGL;
	public float midpoint, rateB, maxRate, spanA, spanB, minBC, spanC,
			minGLValue;
	private float baseRate, remainder, rateG, remainderG;
	public int countA = 0, countB = 0;
	public boolean synced = false;

	public MeterSet() {
	}

	public final void update() {
		int[] bounds = GameConfig.scene.bounds;
		float width = bounds[1] - bounds[0];
		// The bound height times the width, scaled down: bounds {0, 1000, 600, 100} give 500 ×
		// 1000 / 10000 = 50.
		baseRate = (bounds[2] - bounds[3]) * width / 10000.0F;
		minGL = GameConfig.minScale;
		// With synced set, a gauge that overshoots its max drops to half of it instead of stopping
		// at max.
		if (synced) {
			hungerGauge.wrap = true;
			thirstGauge.wrap = true;
			energyGauge.wrap = true;
			growthGauge.wrap = true;
			sizeGauge.wrap = true;
			fatigueGauge.wrap = true;
			scoreGauge.wrap = true;
		}
	}

	public final void tick(float amount) {
		hungerGauge.addValue(amount);
		thirstGauge.addValue(amount);
		energyGauge.addValue(amount);
		growthGauge.addValue(amount);
		sizeGauge.addValue(amount);
		fatigueGauge.addValue(amount);
		scoreGauge.addValue(amount);
		// Because this uses setValue, 7 also becomes the score gauge's new reset point.
		if (scoreGauge.getValue() >= 19.0F) {
			scoreGauge.setValue(7.0F);
		}
		FrameStats.update();
	}

	public final void adjust(float amount) {
		// Because setValue is used, amount also becomes every gauge's reset point.
		hungerGauge.setValue(amount);
		thirstGauge.setValue(amount);
		energyGauge.setValue(amount);
		growthGauge.setValue(amount);
		sizeGauge.setValue(amount);
		fatigueGauge.setValue(amount);
		scoreGauge.setValue(amount);
	}

	public final void reset() {
		hungerGauge.reset();
		thirstGauge.reset();
		energyGauge.reset();
		growthGauge.reset();
		sizeGauge.reset();
		fatigueGauge.reset();
		scoreGauge.reset();
		minGL = GameConfig.minScale;
	}

	/**
	 * True while the live fish count is under maxRate, which updateRatesA must already have
	 * computed.
	 */
	public final boolean isBelowLimit() {
		// The fish alive now, small or big, active or idle.
		return FrameStats.smallActive + FrameStats.bigActive + FrameStats.smallIdle
				+ FrameStats.bigIdle < maxRate;
	}

	public final float computeRateA() {
		float value;

		// A zero score falls back to computeRateC's range, which lies below the player's speed.
		if (scoreGauge.getValue() == 0) {
			value = computeRateC();
		} else {
			float leftLimit;
			// Example: minGL 0.5 and hunger 5 of 10 give 0.48 × 0.5 = 0.24, so the draw spans 0.24
			// to 0.49.
			leftLimit = (minGL - 0.02F) * hungerGauge.getValue()
					/ hungerGauge.max;
			// Floored at 0.1; minGL then eases a tenth of the way toward the drawn value, so a
			// level's run of such fish steps down slowly and stays above the 0.1 floor.
			leftLimit = leftLimit < 0.1F ? 0.1F : leftLimit;
			value = RandomUtil.randomWeighted(leftLimit, minGL - 0.01F, 0.7F,
					1.0F);
			minGL += (value - minGL) * 0.1F;
		}
		return value;
	}

	public final float computeRateB() {
		float size = GameConfig.player.speed.getTotal();
		float leftLimit, rightLimit, leftGrader, rightGrader;
		// The range starts 0.02 above the player's total speed and widens from 0.07 to 0.15 as
		// hunger rises. At GameConfig.maxSize it shrinks to 0.001 wide.
		leftLimit = 0.02F + size;
		rightLimit = 0.07F + leftLimit + 0.08F * hungerGauge.getValue()
				/ hungerGauge.max;

		if (size == GameConfig.maxSize) {
			rightLimit = 0.001F + leftLimit;
		}
		// Weights rise from 0.1 to 0.6 with hunger, and the right weight is always 0.4 above the
		// left.
		leftGrader = 0.1F + 0.5F * hungerGauge.getValue() / hungerGauge.max;
		rightGrader = 0.4F + leftGrader;

		return RandomUtil.randomWeighted(leftLimit, rightLimit, leftGrader,
				rightGrader);
	}

	public final float computeRateC() {
		float leftLimit, rightLimit, leftGrader, rightGrader;
		leftLimit = 0.1F;
		// The upper limit sits 0.01 below the player's total speed, so draws stay under it while
		// that total exceeds 0.11.
		rightLimit = GameConfig.player.speed.getTotal() - 0.01F;
		leftGrader = 0.5F * hungerGauge.getValue() / hungerGauge.max + 0.1F;
		rightGrader = 0.4F + leftGrader;

		return RandomUtil.randomWeighted(leftLimit, rightLimit, leftGrader,
				rightGrader);
	}

	public final void refresh() {
		// While the player is frozen or spent, midpoint and remainder keep their old values, yet
		// the dirty flag is still cleared.
		if (GameConfig.player.frozen || GameConfig.player.spent) {
		} else {
			if (!GameConfig.player.dying) {
				// A dying player keeps the last midpoint, though remainder is still recomputed
				// against the current maxRate.
				midpoint = maxRate * growthGauge.getValue() / growthGauge.max;
			}
			remainder = maxRate - midpoint;
		}
		growthGauge.dirty = false;
	}

	private void updateRatesB() {
		rateB = maxRate * thirstGauge.getValue() / thirstGauge.max;
		thirstGauge.dirty = false;
	}

	private void updateRatesG() {
		rateG = maxRate * scoreGauge.getValue() / scoreGauge.max;
		remainderG = maxRate - rateG;
		scoreGauge.dirty = false;
	}

	private void updateMinBC() {
		minBC = rateB < midpoint ? rateB : midpoint;
	}

	/**
	 * Example: midpoint 20, rateG 30 and remainder 20 give minGLValue 20, spanC 0, spanA 10 and
	 * spanB 10.
	 */
	private void updateSpans() {
		minGLValue = rateG < midpoint ? rateG : midpoint;
		spanC = midpoint - minGLValue;
		spanA = rateG - minGLValue;
		spanB = remainder - spanA;
	}

	// recomputes only the rates whose gauges changed
	public final void updateRatesA() {
		if (sizeGauge.dirty) {
			// A size change alters maxRate, which feeds every derived value, so all of them are
			// recomputed. refresh, updateRatesB and updateRatesG must come before updateMinBC and
			// updateSpans, which read their results.
			if (GameConfig.player.frozen || GameConfig.player.spent) {
			} else {
				float value = sizeGauge.getValue() / sizeGauge.max;
				// Without wrap, value lies between 0 and 1, so the divisor runs from 1.65 down to
				// 0.65: baseRate 50 at half size gives 50 / 1.15 ≈ 43.5.
				maxRate = baseRate / (1.65F - value);
			}
			sizeGauge.dirty = false;
			refresh();
			updateRatesB();
			updateRatesG();
			updateMinBC();
			updateSpans();
		} else {
			// Each dirty gauge reruns only the steps that read it, and always in the same order as
			// the full pass above.
			if (growthGauge.dirty) {
				refresh();
				updateMinBC();
				updateSpans();
			}
			if (thirstGauge.dirty) {
				updateRatesB();
				updateMinBC();
			}
			if (scoreGauge.dirty) {
				updateRatesG();
				updateSpans();
			}
		}
	}

}
