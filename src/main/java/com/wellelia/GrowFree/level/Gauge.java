/*
 * Holds a float kept between 0 and max and marks it dirty on each change, for readers such as
 * MeterSet to clear. setValue also records the value that reset returns to, while addValue does
 * not. With wrap set, overshooting max gives max/2: with max 10, adding 4 to 8 gives 5.
 */
package com.wellelia.GrowFree.level;

public final class Gauge {
	public float max = 10.0F;
	public boolean wrap = false;

	private float value = 3.0F;
	public boolean dirty = true;
	private float resetValue = 3.0F;

	public Gauge() {
		setValue(3.0F);
		resetValue = 3.0F;
	}

	public final float getValue() {
		return value;
	}

	public final void setValue(float value) {
		this.value = value;
		clampValue();
		resetValue = this.value;
		dirty = true;
	}

	private void clampValue() {
		if (value < 0.0F) {
			value = 0.0F;
		} else if (value > max) {
			if (wrap) {
				value = max / 2.0F;
			} else {
				value = max;
			}
		}
	}

	public final void addValue(float amount) {
		value += amount;
		clampValue();
		dirty = true;
	}

	public final void reset() {
		value = resetValue;
		dirty = true;
	}
}
