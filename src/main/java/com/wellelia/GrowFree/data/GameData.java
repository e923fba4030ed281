/*
 * Wraps the game's SQLite tables in typed reads and writes, built on GameDatabase helpers such as
 * queryInt, queryString, updateValues, updateRecord and the readDb and writeDb handles.
 * PlayerInfo, PlayerStats and GameSetting hold one value per uniqueKey, so counters like play
 * time, kills or coins are read, changed and written back. Level scores and stars sit in
 * LevelTable in two column sets, and the level methods use the easy columns when difficulty is 0.
 * applyBoughtUpgrades turns bought ShopTable rows into PlayerStats, and syncScores totals stars
 * and exchanges them with ScoreClient, parsing the reply into a ServerResponse.
 */
package com.wellelia.GrowFree.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.wellelia.GrowFree.engine.GameConfig;

import java.util.HashMap;

// ============================================================================
/** Database operations for game data.
 <p/>
 Handles player info, player stats, shop upgrades, level records and settings.
 */
public final class GameData extends GameDatabase {

    public GameData(Context context) {
        super(context);
    }

    // === Rate-app prompt ===

    /** Updates the rate-prompt counter and timestamp and stores the current play time. */
    public final void recordSession() {
        // The rate counter only grows when swipeDirection is 1, but the timestamp and lastPlayTime
        // are refreshed on every call.
        if (GameConfig.swipeDirection == 1) { // Only count for Survival mode
            String numRateStr = getPlayerInfo("numRateAskedSurvival");
            // The stored text must parse as an integer, otherwise new Integer throws
            // NumberFormatException and the session is not recorded.
            int numRateAsked = new Integer(numRateStr);
            numRateAsked++;
            setPlayerInfo("numRateAskedSurvival", numRateAsked + "");
        }
        // Rating timestamp in minutes
        setPlayerInfo("rateTimeStamp", System.currentTimeMillis() / (60 * 1000) + "");
        // Copies the running playTime total, which addPlayTime grows, so the last recorded value
        // can later be compared with the current one.
        setPlayerInfo("lastPlayTime", getPlayerInfo("playTime"));
    }

    // === SuperPool ===

    /** Returns the super-pool count for an actor type on a specific level. */
    public final int getSuperPoolCount(int world, int level, int mode, String actorName) {
        // The key is the same dash-joined string that setSuperPoolCount writes, so the pair must
        // build it identically.
        return queryInt("SuperPoolTable", "count", "uniqueKey",
                buildSuperPoolKey(world, level, mode, actorName));
    }

    /** Updates the super-pool actor count for a level. Initializes if not found. */
    public final void setSuperPoolCount(int world, int level, int mode, String actorName, int count) {
        int result = getSuperPoolCount(world, level, mode, actorName);
        // A negative result is taken as a missing row, so a first call inserts a full row with all
        // key columns and later calls only change count.
        if (result < 0) {
            ContentValues values = new ContentValues();
            values.put("uniqueKey", buildSuperPoolKey(world, level, mode, actorName));
            values.put("world", world);
            values.put("level", level);
            values.put("mode", mode);
            values.put("className", actorName);
            values.put("count", count);
            insertRow("SuperPoolTable", values);
        } else {
            ContentValues values = new ContentValues();
            values.put("count", count);
            // uniqueKey goes into the same ContentValues as count, so updateValues gets the row
            // key together with the new value.
            values.put("uniqueKey", buildSuperPoolKey(world, level, mode, actorName));
            updateValues("SuperPoolTable", values);
        }
    }

    private static String buildSuperPoolKey(int world, int level, int mode, String actorName) {
        // Example: world 2, level 5, mode 0 and actor "Shark" give "2-5-0-Shark".
        return world + "-" + level + "-" + mode + "-" + actorName;
    }

    // === Unlocks ===

    public final HashMap[] getUnlocks(int world, int level) {
        // Each matching row comes back from cursorToMaps as one map, so a level with several
        // unlocks yields several entries.
        Cursor cursor = readDb.rawQuery(
                "SELECT * FROM UnlockTable WHERE world='" + world + "' and level='" + level + "'", null);
        return cursorToMaps(cursor);
    }

    /** Zeroes the level score for LevelTable entries, otherwise sets the unlock flag. */
    public final void unlockEntry(String tableName, String entryName) {
        ContentValues values = new ContentValues();
        values.put("uniqueKey", entryName);
        // For LevelTable the score column of the current difficulty is set to 0; any other table
        // gets isUnlocked 1 instead.
        if (tableName.equals("LevelTable")) {
            if (GameConfig.difficulty == 0) {
                values.put("scoreEasy", 0);
            } else {
                values.put("score", 0);
            }
        } else {
            values.put("isUnlocked", 1);
        }
        updateValues(tableName, values);
    }

    // === Game reset ===

    /** Resets all level scores to zero and marks all shop items unlocked. */
    public final void resetProgress() {
        // Reset all level scores back to 0.
        ContentValues values = new ContentValues();
        values.put("score", 0);
        values.put("scoreEasy", 0);
        // Passing null as the where clause updates every row, so both difficulty columns of all
        // levels are zeroed at once.
        writeDb.update("LevelTable", values, null, null);

        // Mark every shop item unlocked
        values = new ContentValues();
        values.put("isUnlocked", 1);
        writeDb.update("ShopTable", values, null, null);
    }

    public final ContentValues findUnlockByItem(String item) {
        // The item is bound as a query argument rather than joined into the SQL text.
        Cursor cursor = writeDb.rawQuery(
                "SELECT world, level FROM UnlockTable WHERE item=?", new String[]{item});
        ContentValues[] result = new ContentValues[cursor.getCount()];
        int index = 0;
        if (cursor.moveToFirst()) {
            do {
                ContentValues values = new ContentValues();
                int cols = cursor.getColumnCount();
                for (int i = 0; i < cols; i++) {
                    String col = cursor.getColumnName(i);
                    String colValue = cursor.getString(i);
                    // Every column is copied as a string, so callers read world and level from the
                    // result as text.
                    values.put(col, colValue);
                }
                result[index++] = values;
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Only the first matching row is returned; with no match an empty ContentValues comes back
        // instead of null.
        if (result.length > 0)
            return result[0];
        else
            return new ContentValues();
    }

    // === Shop items ===

    public final void unlockShopItem(String key) {
        // The second ShopRecord argument sets the lock state, 1 here and 0 in lockShopItem, for
        // the row with this key.
        updateRecord("ShopTable", new ShopRecord(key, 1));
    }

    public final void lockShopItem(String key) {
        updateRecord("ShopTable", new ShopRecord(key, 0));
    }

    /** Returns all shop items from the database with their resource icons. */
    public final HashMap[] getShopItems() {
        HashMap[] shopItems = this.queryMaps("ShopTable");
        HashMap iconMap = ShopIconMap.getIconMap();
        for (HashMap map : shopItems) {
            // The icon id is looked up by the item's uniqueKey and stored as decimal text under
            // resourceID, next to the table's string columns.
            map.put("resourceID", ((Integer) iconMap.get(map.get("uniqueKey"))).toString());
        }
        return shopItems;
    }

    /** Applies all purchased shop items by counting upgrade tiers and
     *  setting the corresponding player stats and durations. */
    public final void applyBoughtUpgrades() {
        HashMap[] shopItems = getShopItems();
        // Slots start at 1 and each of slot2 and slot3 adds one, so the count ends between 1 and
        // 3.
        int numSlots = 1;
        int lureLevel = 0;
        int growLevel = 0;
        int speedLevel = 0;
        int ghostLevel = 0;
        int stunLevel = 0;
        int luckLevel = 0;
        int coinMagnetLevel = 0;
        int maxSpeedLevel = 0;
        for (HashMap map : shopItems) {
            // Rows whose isBought is "0" are skipped, so only purchased items change any stat.
            if (((String) map.get("isBought")).equals("0"))
                continue;
            String uniqueKey = (String) map.get("uniqueKey");
            // Each tier key counts once, so owning upgrade1 and upgrade3 gives level 2 just as
            // upgrade1 and upgrade2 would.
            if (uniqueKey.equals("slot2") || uniqueKey.equals("slot3"))
                numSlots++;
            else if (uniqueKey.equals("lurePowerUp"))
                setPlayerStat("lurePowerUp", 1);
            else if (uniqueKey.equals("growPowerUp"))
                setPlayerStat("growPowerUp", 1);
            else if (uniqueKey.equals("speedPowerUp"))
                setPlayerStat("speedPowerUp", 1);
            else if (uniqueKey.equals("ghostPowerUp"))
                setPlayerStat("ghostPowerUp", 1);
            else if (uniqueKey.equals("stunPowerUp"))
                setPlayerStat("stunPowerUp", 1);
            else if (uniqueKey.equals("lureUpgrade1") || uniqueKey.equals("lureUpgrade2") ||
                    uniqueKey.equals("lureUpgrade3"))
                lureLevel++;
            else if (uniqueKey.equals("growUpgrade1") || uniqueKey.equals("growUpgrade2") ||
                    uniqueKey.equals("growUpgrade3"))
                growLevel++;
            else if (uniqueKey.equals("speedUpgrade1") || uniqueKey.equals("speedUpgrade2") ||
                    uniqueKey.equals("speedUpgrade3"))
                speedLevel++;
            else if (uniqueKey.equals("ghostUpgrade1") || uniqueKey.equals("ghostUpgrade2") ||
                    uniqueKey.equals("ghostUpgrade3"))
                ghostLevel++;
            else if (uniqueKey.equals("stunUpgrade1") || uniqueKey.equals("stunUpgrade2") ||
                    uniqueKey.equals("stunUpgrade3"))
                stunLevel++;
            else if (uniqueKey.equals("luck1") || uniqueKey.equals("luck2") ||
                    uniqueKey.equals("luck3")) {
                luckLevel++;
            } else if (uniqueKey.equals("coinMagnet1") || uniqueKey.equals("coinMagnet2") ||
                    uniqueKey.equals("coinMagnet3")) {
                coinMagnetLevel++;
            } else if (uniqueKey.equals("maxSize")) {
                // Unlike the tiered items, maxSize is a single purchase that writes a fixed stat
                // value.
                setPlayerStat("maxSize", 0.65f);
            } else if (uniqueKey.equals("maxSpeed1") || uniqueKey.equals("maxSpeed2") ||
                    uniqueKey.equals("maxSpeed3")) {
                maxSpeedLevel++;
            }
        }
        // slots, luck and coinMagnet are rewritten on every call, even as 1 or 0, while power-up
        // flags and durations below are only written when bought, so values from earlier calls
        // stay otherwise.
        setPlayerStat("slots", numSlots);
        setPlayerStat("luck", luckLevel);
        setPlayerStat("coinMagnet", coinMagnetLevel);
        if (lureLevel > 0) {
            // Example: two lure tiers give 7000 + 2 * 500 = 8000 and lureLevel 2.
            setPlayerStat("lureDuration", (7000 + (lureLevel * 500)));
            setPlayerStat("lureLevel", lureLevel);
        }
        if (growLevel > 0) {
            setPlayerStat("growDuration", (7000 + (growLevel * 500)));
            setPlayerStat("growLevel", growLevel);
        }
        if (speedLevel > 0) {
            setPlayerStat("speedDuration", (7000 + (speedLevel * 500)));
            setPlayerStat("speedLevel", speedLevel);
        }
        if (ghostLevel > 0) {
            // Ghost scales differently: three tiers give 7500 + 3 * 1000 = 10500.
            setPlayerStat("ghostDuration", (7500 + (ghostLevel * 1000)));
            setPlayerStat("ghostLevel", ghostLevel);
        }
        if (stunLevel > 0) {
            setPlayerStat("stunDuration", (7000 + (stunLevel * 500)));
            setPlayerStat("stunLevel", stunLevel);
        }
        if (maxSpeedLevel > 0) {
            // Example: two maxSpeed tiers give 1600 + 2 * 100 = 1800.
            setPlayerStat("maxSpeed", (1600 + (maxSpeedLevel * 100)));
        }
    }

    // === Player stats ===

    public final void setPlayerStat(String key, float value) {
        ValueRecord valueRecord = new ValueRecord(key, value);
        // updateRecord only changes an existing PlayerStats row with this key; the value is stored
        // as a float.
        updateRecord("PlayerStats", valueRecord);
    }

    public final float getPlayerStat(String key) {
        return queryFloat("PlayerStats", "value", "uniqueKey", key);
    }

    /** Adds or subtracts coins from the player's balance. */
    public final void addCoins(int numCoins) {
        // A negative numCoins subtracts, for example 120 + (-30) stores 90; nothing stops the
        // balance from going below zero.
        float netCoins = getPlayerStat("coins") + numCoins;
        setPlayerStat("coins", netCoins);
    }

    // === Scores & profiles ===

    public final ServerResponse createProfile(int maxLevel, String name) {
        setPlayerInfo("name", name);
        setPlayerInfo("isNameSet", "1"); // Name is now set
        // The name is stored before syncing so that syncScores reads it back and sends it with the
        // score.
        return syncScores(maxLevel);    // Update scores with new name
    }

    public final ServerResponse syncScores(int maxLevel) {
        Cursor cursor;
        int numStars;
        if (maxLevel > 0) {
            // When maxLevel is positive the star count is the single stored score from
            // getLevelScore(1, maxLevel, 1, ...) instead of a total.
            numStars = getLevelScore(1, maxLevel, 1, GameConfig.difficulty);
        } else {
            // Otherwise sum the positive scores of all mode-0 levels
            if (GameConfig.difficulty == 0)
                cursor = readDb.rawQuery("SELECT SUM(scoreEasy) FROM LevelTable WHERE mode = 0 AND scoreEasy > 0", null);
            else
                cursor = readDb.rawQuery("SELECT SUM(score) FROM LevelTable WHERE mode = 0 AND score > 0", null);

            // SUM over the filtered rows, so locked or missing levels with negative scores never
            // lower the total.
            if (cursor.moveToFirst())
                numStars = cursor.getInt(0);
            else
                numStars = 0;
            if (!cursor.isClosed())
                cursor.close();
        }

        ServerResponse serverResponse;
        String playerID = getPlayerInfo("playerID");
        String playerName = getPlayerInfo("name");
        String rawResponse;
        // With no stars the client only fetches the leaderboard; otherwise the score is submitted
        // along with the stored ID and name.
        if (numStars <= 0) {
            rawResponse = ScoreClient.fetchScores(playerID, maxLevel);
        } else {
            rawResponse = ScoreClient.submitScore(playerID, playerName, maxLevel, numStars);
        }
        // A null reply or one whose first line is not the acknowledgement both make the method
        // return null, so callers must check for null.
        if (rawResponse == null) {
            serverResponse = null;
        } else {
            serverResponse = new ServerResponse(rawResponse);
            if (serverResponse.failed)
                serverResponse = null;
            else {
                // Nothing submitted: use the local name and zero stars.
                if (numStars <= 0) {
                    // The fetched reply is overwritten with the local name and zero stars so the
                    // caller sees its own state.
                    serverResponse.playerName = playerName;
                    serverResponse.stars = 0;
                }

                // Set player ID on first connect
                if (playerID.equals(""))
                    setPlayerInfo("playerID", serverResponse.playerId);
            }
        }
        return serverResponse;
    }

    public final void ensureLevelRow(int world, int mode, int level) {
        // The check uses the current difficulty, so a level unlocked on one difficulty can still
        // read as locked on the other.
        int levelScore = getLevelScore(world, mode, level, GameConfig.difficulty);
        // A negative score means the level is locked (-1) or has no row (-2). A locked row is set
        // to score 0, using the same difficulty-dependent last argument as
        // updateLevelScoreIfHigher; a missing row stays missing, since updateRecord only updates.
        if (levelScore < 0) {
            if (GameConfig.difficulty == 0)
                updateRecord("LevelTable", new LevelRecord(world, mode, level, 0, 2));
            else
                updateRecord("LevelTable", new LevelRecord(world, mode, level, 0, 0));
        }
    }

    public final boolean updateLevelScoreIfHigher(int world, int mode, int level, int score) {
        boolean isHighScore;
        // The current score comes from the difficulty-specific column, matching the column the new
        // score is written to.
        int curScore = getLevelScore(world, mode, level, GameConfig.difficulty);
        // A strictly greater score is required, so ties are not a new high score. A missing row
        // reads as negative, so any score of 0 or more is reported as a high score, but nothing is
        // written: updateRecord only updates existing rows.
        if (score > curScore)                        // Higher score was achieved.
        {
            // The last LevelRecord argument is 2 on difficulty 0 and 0 otherwise, the same pairing
            // ensureLevelRow uses for scores.
            if (GameConfig.difficulty == 0)
                updateRecord("LevelTable", new LevelRecord(world, mode, level, score, 2));
            else
                updateRecord("LevelTable", new LevelRecord(world, mode, level, score, 0));
            isHighScore = true;
        } else {
            isHighScore = false;
        }
        return isHighScore;
    }

    /** Sets the star rating for a level that already has a positive score. */
    public final void setLevelStatus(int world, final int mode, int level, int value) {
        final int levelScore = getLevelScore(world, mode, level, GameConfig.difficulty);
        // Only levels with a positive score get stars, so locked, missing and zero-score levels
        // are left unchanged.
        if (levelScore > 0) {
            // Stars use last argument 3 on difficulty 0 and 1 otherwise, distinct from the 2 and 0
            // used for scores.
            if (GameConfig.difficulty == 0)
                updateRecord("LevelTable", new LevelRecord(world, mode, level, value, 3));
            else
                updateRecord("LevelTable", new LevelRecord(world, mode, level, value, 1));
        }
    }

    public final int getLevelScore(int world, int mode, int level, int difficulty) {
        // Unlike the other level reads, difficulty is a parameter here, so callers may read the
        // other difficulty's score.
        if (difficulty == 0)
            return queryInt("LevelTable", "scoreEasy", "uniqueKey",
                    LevelRecord.levelKey(world, mode, level));
        else
            return queryInt("LevelTable", "score", "uniqueKey",
                    LevelRecord.levelKey(world, mode, level));
    }

    /** Returns the star rating for a level. */
    public final int getLevelStars(int world, int mode, int level) {
        // Reads starsEasy on difficulty 0 and stars otherwise, the same split as the score
        // columns.
        if (GameConfig.difficulty == 0)
            return queryInt("LevelTable", "starsEasy", "uniqueKey",
                    LevelRecord.levelKey(world, mode, level));
        else
            return queryInt("LevelTable", "stars", "uniqueKey",
                    LevelRecord.levelKey(world, mode, level));
    }

    /** Returns an array of all level scores for a given world, indexed by level. */
    public final int[] getLevelScores(int mode, int world) {
        Cursor cursor = readDb.rawQuery(
                "SELECT level, score, scoreEasy FROM LevelTable WHERE mode = '" + mode + "' AND world = '" + world + "' ORDER BY level ASC", null);
        // The array has one slot more than the row count so level numbers up to that count can
        // index it directly; slots with no row stay 0.
        int[] result = new int[cursor.getCount() + 1];
        if (cursor.moveToFirst()) {
            do {
                final int level = cursor.getInt(0);
                // Both score columns are selected, and the difficulty picks column 2 or 1 per row.
                if (GameConfig.difficulty == 0)
                    result[level] = cursor.getInt(2);
                else
                    result[level] = cursor.getInt(1);
            } while (cursor.moveToNext());
        }
        if (!cursor.isClosed())
            cursor.close();
        return result;
    }

    /** Returns an array of all star scores for a given world, indexed by level. */
    public final int[] getLevelStarsByWorld(int world) {
        // The mode is fixed to 0 here, unlike getLevelScores which takes it as a parameter.
        Cursor cursor = readDb.rawQuery(
                "SELECT level, stars, starsEasy FROM LevelTable WHERE mode = '0' AND world = '" + world + "' ORDER BY level ASC", null);
        int[] result = new int[cursor.getCount() + 1];
        if (cursor.moveToFirst()) {
            do {
                final int level = cursor.getInt(0);
                if (GameConfig.difficulty == 0)
                    result[level] = cursor.getInt(2);
                else
                    result[level] = cursor.getInt(1);
            } while (cursor.moveToNext());
        }
        if (!cursor.isClosed())
            cursor.close();
        return result;
    }

    /** Returns the number of levels in a given mode and world. */
    public final int getLevelCount(int mode, int world) {
        Cursor cursor = readDb.rawQuery(
                "SELECT level, score FROM LevelTable WHERE mode = '" + mode + "' AND world = '" + world + "' ORDER BY level ASC", null);
        // Only the row count is used; the selected columns and ordering do not affect the result.
        final int count = cursor.getCount();
        cursor.close();
        return count;
    }

    // === Player info ===

    public final boolean isNameSet() {
        // The flag is the text "1", written by createProfile.
        return getPlayerInfo("isNameSet").equals("1");
    }

    public final String getPlayerInfo(String key) {
        return queryString("PlayerInfo", "value", "uniqueKey", key);
    }

    public final void addPlayTime(float delta) {
        String playTimeStr = getPlayerInfo("playTime");
        // The stored text must parse as a float, so a value of "12.5" plus a delta of 0.5 is saved
        // as "13.0".
        float playTime = new Float(playTimeStr);
        playTime += delta;
        setPlayerInfo("playTime", playTime + "");
    }

    public final void addFishKilled(int numKilled) {
        String numFishKilledStr = getPlayerInfo("fishKilled");
        // Same read-parse-add-write pattern as addPlayTime, but with integer text.
        int numFishKilled = new Integer(numFishKilledStr);
        numFishKilled += numKilled;
        setPlayerInfo("fishKilled", numFishKilled + "");
    }

    public final void setPlayerInfo(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        // uniqueKey goes into the same ContentValues as value, so updateValues gets the row key
        // with the new text.
        values.put("uniqueKey", key);
        updateValues("PlayerInfo", values);
    }

    // === Settings ===

    public final void setSoundEnabled(boolean enable) {
        // Booleans are stored as the text "1" or "0", which isSoundEnabled compares against "1".
        if (enable)
            setGameSetting("sound", "1");
        else
            setGameSetting("sound", "0");
    }

    public final boolean isSoundEnabled() {
        return getGameSetting("sound").equals("1");
    }

    public final void setVibrateEnabled(boolean enable) {
        if (enable)
            setGameSetting("vibrate", "1");
        else
            setGameSetting("vibrate", "0");
    }

    public final boolean isVibrateEnabled() {
        return getGameSetting("vibrate").equals("1");
    }

    public final void setControlMode(byte mode) {
        // The byte is stored as its decimal text, which getControlMode parses back.
        setGameSetting("controlMode", mode + "");
    }

    public final byte getControlMode() {
        String result = getGameSetting("controlMode");
        // Byte.parseByte throws NumberFormatException if the stored text is not a number from -128
        // to 127.
        return Byte.parseByte(result);
    }

    public final boolean isRightHand() {
        // There is no setter here for this flag; it is read as "1" like the other boolean
        // settings.
        return getGameSetting("isRightHand").equals("1");
    }

    private String getGameSetting(String key) {
        return queryString("GameSetting", "value", "uniqueKey", key);
    }

    public final void setGameSetting(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        values.put("uniqueKey", key);
        // Same key-with-values update as setPlayerInfo, but on the GameSetting table.
        updateValues("GameSetting", values);
    }
}
