/*
 * Base row record: subclasses fill values and keyColumn, and derive the key in getKey.
 */
package com.wellelia.GrowFree.data;

import android.content.ContentValues;

public abstract class DataRecord {
	public ContentValues values;
	public String keyColumn;
	
	public abstract String getKey();
	
	public DataRecord() {
		values = new ContentValues();
	}
}
