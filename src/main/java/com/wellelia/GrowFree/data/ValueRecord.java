/*
 * Pair of key and float value, with the float stored under the value column and keyed by
 * uniqueKey.
 */
package com.wellelia.GrowFree.data;

public final class ValueRecord extends DataRecord {

	public ValueRecord(String uniqueKey, float stars) {
		super();
		values.put("uniqueKey", uniqueKey);
		values.put("value", stars);
		keyColumn = "uniqueKey";
	}

	@Override
	public final String getKey() {
		return values.getAsString(keyColumn);
	}
}
