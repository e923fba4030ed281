/*
 * Level progress record whose key is derived from mode, world and level rather than stored among
 * its values.
 */
package com.wellelia.GrowFree.data;

public final class LevelRecord extends DataRecord {

	public LevelRecord(int mode, int world, int level, int score, int elementToSet) {
		super();
		values.put("mode", mode);
		values.put("world", world);
		values.put("level", level);
		// elementToSet picks the column that receives score: 0 score, 1 stars, 2 scoreEasy, 3
		// starsEasy. Any other value writes none of them.
		if (elementToSet == 0) {
			values.put("score", score);
		} else if (elementToSet == 1) {
			values.put("stars", score);
		} else if (elementToSet == 2) {
			values.put("scoreEasy", score);
		} else if (elementToSet == 3) {
			values.put("starsEasy", score);
		}
		keyColumn = "uniqueKey";
	}

	/**
	 * levelKey(0, 2, 5) gives 0-2-5, the uniqueKey form.
	 */
	public static String levelKey(int mode, int world, int level) {
		String s = Integer.toString(mode) + "-" + world + "-" + level;
		return s;
	}

	@Override
	public final String getKey() {
		return levelKey(values.getAsInteger("mode"), values.getAsInteger("world"), values.getAsInteger("level"));
	}
}
