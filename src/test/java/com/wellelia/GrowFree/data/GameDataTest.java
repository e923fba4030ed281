/*
 * Tests GameData on a fresh app database that Robolectric gives each test: level scores and stars
 * kept in one column per difficulty, which rows may be created or written, coins, settings and
 * player info, session records, unlocks, shop upgrades, super-pool rows, and the upgrade of an
 * older database. GameData reads the static GameConfig.difficulty and GameConfig.swipeDirection,
 * so setUp and tearDown put them back to 1 and 0 and no test sees another's values. The GameData
 * is made lazily by data(), so a test can first prepare the database file it will open.
 */
package com.wellelia.GrowFree.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.engine.GameConfig;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

	private GameData data;

	@Before
	public void setUp() {
		GameConfig.difficulty = 1;
		GameConfig.swipeDirection = 0;
	}

	@After
	public void tearDown() {
		GameConfig.difficulty = 1;
		GameConfig.swipeDirection = 0;
	}

	/**
	 * The first call opens the database; the upgrade test relies on this, writing its version-11
	 * file under the same name before this constructor runs.
	 */
	private GameData data() {
		if (data == null) data = new GameData(RuntimeEnvironment.getApplication());
		return data;
	}

	@Test
	public void scoresAndStarsKeepOneColumnPerDifficulty() {
		GameData d = data();
		// Level 0-1-1 is seeded open at 0, so 500 beats it and is stored in the normal column; the
		// tie and the lower score below then leave it as it is.
		assertTrue(d.updateLevelScoreIfHigher(0, 1, 1, 500));
		assertFalse(d.updateLevelScoreIfHigher(0, 1, 1, 500)); // a tie is no new high score
		assertFalse(d.updateLevelScoreIfHigher(0, 1, 1, 400));
		// Stars go to the column of the current difficulty (1 here); the last argument of
		// getLevelScore picks the column, 1 for normal and 0 for easy.
		d.setLevelStatus(0, 1, 1, 2);
		assertEquals(500, d.getLevelScore(0, 1, 1, 1));
		assertEquals(0, d.getLevelScore(0, 1, 1, 0));
		assertEquals(2, d.getLevelStars(0, 1, 1));
		GameConfig.difficulty = 0;
		assertEquals(0, d.getLevelStars(0, 1, 1));
		d.setLevelStatus(0, 1, 1, 3); // easy score is 0: no stars are stored
		assertEquals(0, d.getLevelStars(0, 1, 1));
		GameConfig.difficulty = 1;
		// Index 1 holds level 1's score of 500 and index 2 holds the locked level 2's -1.
		int[] scores = d.getLevelScores(0, 1);
		assertEquals(11, scores.length);
		assertEquals(500, scores[1]);
		assertEquals(-1, scores[2]);
		assertEquals(2, d.getLevelStarsByWorld(1)[1]);
		assertEquals(12, d.getLevelCount(0, 2));
	}

	@Test
	public void onlyExistingRowsAreWritten() {
		GameData d = data();
		// Only the column of the current difficulty is opened, so the easy column stays locked.
		d.ensureLevelRow(0, 1, 2); // locked (-1) becomes open (0)
		assertEquals(0, d.getLevelScore(0, 1, 2, 1));
		assertEquals(-1, d.getLevelScore(0, 1, 2, 0));
		d.ensureLevelRow(0, 8, 1); // no such level: nothing is created
		// -2 is what a read gives for a row that does not exist.
		assertEquals(-2, d.getLevelScore(0, 8, 1, 1));
		// The call reports true even though no row is there to take the score.
		assertTrue(d.updateLevelScoreIfHigher(0, 8, 1, 100));
		assertEquals(-2, d.getLevelScore(0, 8, 1, 1));
		d.setPlayerStat("none", 5);
		// The stat was never stored, and an absent stat reads as -1.
		assertEquals(-1f, d.getPlayerStat("none"), 0f);
	}

	@Test
	public void coinsSettingsAndPlayerInfoAreStoredAndReadBack() {
		GameData d = data();
		// Coins take signed amounts: 0 + 250 - 100 = 150.
		d.addCoins(250);
		d.addCoins(-100);
		assertEquals(150f, d.getPlayerStat("coins"), 0f);
		d.setSoundEnabled(false);
		d.setVibrateEnabled(false);
		d.setControlMode((byte) 1);
		d.setGameSetting("isRightHand", "0");
		assertFalse(d.isSoundEnabled());
		assertFalse(d.isVibrateEnabled());
		assertEquals(1, d.getControlMode());
		assertFalse(d.isRightHand());
		assertFalse(d.isNameSet());
		// The amounts add up to 7 + 5 = 12, and play time is stored as the text of a float.
		d.addFishKilled(7);
		d.addFishKilled(5);
		d.addPlayTime(1.5f);
		assertEquals("12", d.getPlayerInfo("fishKilled"));
		assertEquals("1.5", d.getPlayerInfo("playTime"));
	}

	@Test
	public void recordSessionCountsSurvivalAsksOnly() {
		GameData d = data();
		d.addPlayTime(3f);
		// With swipeDirection 0 the survival ask count stays at "0"; only the call made with 1
		// raises it.
		d.recordSession();
		assertEquals("0", d.getPlayerInfo("numRateAskedSurvival"));
		GameConfig.swipeDirection = 1;
		d.recordSession();
		assertEquals("1", d.getPlayerInfo("numRateAskedSurvival"));
		assertEquals("3.0", d.getPlayerInfo("lastPlayTime"));
		// The timestamp is in minutes, and the tolerance of 1 covers a minute boundary passing
		// between recordSession and this check.
		assertEquals(System.currentTimeMillis() / 60000, Long.parseLong(d.getPlayerInfo("rateTimeStamp")), 1);
	}

	@Test
	public void unlocksOpenTheLevelColumnOfTheDifficultyOrTheShopItem() {
		GameData d = data();
		// Each unlock gives a table name and an item key, and unlockEntry opens that item: one is
		// a level row, the other a shop row.
		HashMap[] unlocks = d.getUnlocks(1, 10);
		assertEquals(2, unlocks.length);
		for (HashMap u : unlocks) {
			d.unlockEntry((String) u.get("tableName"), (String) u.get("item"));
		}
		assertEquals(0, d.getLevelScore(1, 2, 1, 1));
		assertEquals(-1, d.getLevelScore(1, 2, 1, 0));
		assertEquals(1, d.queryInt("ShopTable", "isUnlocked", "uniqueKey", "slot3"));
		assertEquals("1", d.findUnlockByItem("slot2").getAsString("world"));
		assertEquals("5", d.findUnlockByItem("slot2").getAsString("level"));
		assertEquals(0, d.findUnlockByItem("none").size());
		// After the reset, level 0-7-7 reads 0 in its easy column and maxSize is unlocked in the
		// shop.
		d.resetProgress();
		assertEquals(0, d.getLevelScore(0, 7, 7, 0));
		assertEquals(1, d.queryInt("ShopTable", "isUnlocked", "uniqueKey", "maxSize"));
	}

	@Test
	public void boughtItemsSetTheStats() {
		GameData d = data();
		// unlockShopItem sets isBought while lockShopItem sets isUnlocked, and applyBoughtUpgrades
		// turns the bought items into stats.
		d.unlockShopItem("slot2"); // sets isBought
		d.unlockShopItem("ghostUpgrade1");
		d.unlockShopItem("ghostUpgrade2");
		d.unlockShopItem("maxSize");
		d.lockShopItem("lureUpgrade3"); // sets isUnlocked
		d.applyBoughtUpgrades();
		assertEquals(2f, d.getPlayerStat("slots"), 0f);
		assertEquals(9500f, d.getPlayerStat("ghostDuration"), 0f);
		// Two bought ghost upgrades give ghost level 2.
		assertEquals(2f, d.getPlayerStat("ghostLevel"), 0f);
		assertEquals(7000f, d.getPlayerStat("lureDuration"), 0f);
		assertEquals(0.65f, d.getPlayerStat("maxSize"), 1e-6f);
		// lureUpgrade3 is unlocked but not bought.
		assertEquals(1, d.queryInt("ShopTable", "isUnlocked", "uniqueKey", "lureUpgrade3"));
		assertEquals(0, d.queryInt("ShopTable", "isBought", "uniqueKey", "lureUpgrade3"));
		HashMap[] items = d.getShopItems();
		assertEquals(24, items.length);
		// The resource id is stored as text, so it is compared with the text of the drawable id.
		assertEquals(String.valueOf(R.drawable.shop_item_extra_slot), items[0].get("resourceID"));
	}

	@Test
	public void superPoolRowsAreInsertedWithTheirColumnsThenUpdated() {
		GameData d = data();
		assertEquals(-2, d.getSuperPoolCount(2, 3, 1, "Fish"));
		// The first set inserts the row with its key and world, level and mode columns; the second
		// updates that row, so the table holds one row with 15.
		d.setSuperPoolCount(2, 3, 1, "Fish", 12);
		d.setSuperPoolCount(2, 3, 1, "Fish", 15);
		assertEquals(15, d.getSuperPoolCount(2, 3, 1, "Fish"));
		Cursor c = d.queryAll("SuperPoolTable");
		assertEquals(1, c.getCount());
		c.moveToFirst();
		// The key joins world, level, mode and pool name with dashes.
		assertEquals("2-3-1-Fish", c.getString(c.getColumnIndex("uniqueKey")));
		assertEquals(2, c.getInt(c.getColumnIndex("world")));
		assertEquals(3, c.getInt(c.getColumnIndex("level")));
		assertEquals(1, c.getInt(c.getColumnIndex("mode")));
		c.close();
	}

	/**
	 * Builds an old database by hand at GameData's path from the create script split on ';', fills
	 * a few rows and marks it version 11, so the first GameData open upgrades it.
	 */
	@Test
	public void upgradeKeepsScoresShopInfoCoinsAndSettings() {
		Context ctx = RuntimeEnvironment.getApplication();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath("GameData"), null);
		for (String s : ctx.getString(R.string.CreateGameDatabase).split(";")) old.execSQL(s);
		old.execSQL("INSERT INTO LevelTable (uniqueKey, user, score, stars, scoreEasy, starsEasy) VALUES ('0-1-2', 'me', 900, 3, 400, 1)");
		old.execSQL("INSERT INTO ShopTable (uniqueKey, title, description, price, isUnlocked, isBought) VALUES ('slot2', 'x', 'y', 1, 1, 1)");
		old.execSQL("INSERT INTO PlayerInfo (uniqueKey, value) VALUES ('name', 'Kim')");
		old.execSQL("INSERT INTO PlayerStats (uniqueKey, value) VALUES ('coins', 321)");
		old.execSQL("INSERT INTO PlayerStats (uniqueKey, value) VALUES ('slots', 3)");
		old.execSQL("INSERT INTO GameSetting (uniqueKey, value) VALUES ('sound', '0')");
		old.setVersion(11);
		old.close();

		GameData d = data();
		assertEquals(900, d.getLevelScore(0, 1, 2, 1));
		assertEquals(400, d.getLevelScore(0, 1, 2, 0));
		assertEquals(3, d.getLevelStars(0, 1, 2));
		// Level rows that were not in the old file come back as the seed has them, locked here.
		assertEquals(-1, d.getLevelScore(0, 1, 3, 1)); // the rest comes back as seeded
		assertEquals(1, d.queryInt("ShopTable", "isBought", "uniqueKey", "slot2"));
		assertEquals("Kim", d.getPlayerInfo("name"));
		// The name is kept, but isNameSet reads "0" after the upgrade.
		assertEquals("0", d.getPlayerInfo("isNameSet"));
		assertEquals(321f, d.getPlayerStat("coins"), 0f);
		assertEquals(1f, d.getPlayerStat("slots"), 0f); // only coins are kept of the stats
		assertFalse(d.isSoundEnabled());
		// Sound keeps its stored "0", while vibrate, absent from the old file, reads as on.
		assertTrue(d.isVibrateEnabled());
		// The shop comes back with all 24 items, although the old table held one row.
		assertEquals(24, d.getShopItems().length);
	}
}
