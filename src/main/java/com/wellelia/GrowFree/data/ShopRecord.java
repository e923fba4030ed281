/*
 * Shop item update keyed by uniqueKey; elementToSet 0 marks the item unlocked, 1 marks it bought,
 * and any other value sets neither.
 */
package com.wellelia.GrowFree.data;

public final class ShopRecord extends DataRecord {

	public ShopRecord(String uniqueKey, int elementToSet) {
		super();
		values.put("uniqueKey", uniqueKey);
		if(elementToSet == 0){
			values.put("isUnlocked", true);
		}else if(elementToSet == 1){
			values.put("isBought", true);
		}
		keyColumn = "uniqueKey";
	}

	@Override
	public final String getKey() {
		return values.getAsString(keyColumn);
	}
}
