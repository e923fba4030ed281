/*
 * Opening a GameDatabase the first time creates its tables and fills them from string resources.
 * Seeded level rows read 0 when open and -1 when locked.
 */
package com.wellelia.GrowFree.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameDatabaseTest {

	@Test
	public void firstOpenCreatesAndSeedsFromTheStringResources() {
		GameDatabase db = new GameDatabase(RuntimeEnvironment.getApplication());
		assertEquals(0, db.queryInt("LevelTable", "score", "uniqueKey", "0-1-1"));
		assertEquals(-1, db.queryInt("LevelTable", "score", "uniqueKey", "0-1-2"));
		// Level 0-1-11 has no row, so queryInt gives -2.
		assertEquals(-2, db.queryInt("LevelTable", "score", "uniqueKey", "0-1-11"));
		assertEquals(0f, db.queryFloat("PlayerStats", "value", "uniqueKey", "coins"), 0f);
		assertEquals("", db.queryString("PlayerInfo", "value", "uniqueKey", "playerID"));
		assertEquals("2", db.queryString("GameSetting", "value", "uniqueKey", "controlMode"));
		// queryString gives null for a key with no row.
		assertNull(db.queryString("GameSetting", "value", "uniqueKey", "none"));
	}
}
