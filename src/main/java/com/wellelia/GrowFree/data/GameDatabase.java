/*
 * Wraps the game's SQLite file through SQLiteOpenHelper. The constructor opens a write handle and
 * a read handle. Creation runs the table script and then the seed scripts, all taken from string
 * resources. An upgrade first copies player progress out, then runs the delete script, recreates
 * and reseeds the tables, and writes the saved values back over the seeded rows by uniqueKey. The
 * typed lookups read one column of the first matching row, and the record-based and ContentValues
 * updates write through writeDb. A static open counter is shared by all instances, so open and
 * close calls must be paired for the handles to be released.
 */
package com.wellelia.GrowFree.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.wellelia.GrowFree.R;

import java.util.HashMap;

/*
 * Manages low-level updates and quick data queries specific to game info
 */
public class GameDatabase extends SQLiteOpenHelper {

	/**
	 * Handles set by open(). runScript also replaces writeDb with whatever database it is given,
	 * so during onCreate or onUpgrade it already points at the helper's database before open()
	 * assigns it.
	 */
	protected SQLiteDatabase writeDb;
	protected SQLiteDatabase readDb;
	/**
	 * Static, so it counts open() calls across every GameDatabase instance, while the handles it
	 * guards belong to each instance.
	 */
	private static int openCount = 0;
	private Context context;

	/**
	 * The database is named GameData at schema version 12; raising the version makes the next open
	 * run onUpgrade. The call to open() here increments the shared count, so each constructed
	 * instance needs a matching close().
	 */
	public GameDatabase(Context context) {
		super(context, "GameData", null, 12);
		this.context = context;
		open();
	}

	/**
	 * Handles close only when the shared count falls to zero or below. With two instances open,
	 * the first close only drops the count to 1 and leaves the handles open.
	 */
	@Override
	public void close() {
		openCount--;
		if (openCount <= 0) {
			if (writeDb != null && writeDb.isOpen()) {
				writeDb.close();
			}
			if (readDb != null && readDb.isOpen()) {
				readDb.close();
			}
		}
	}

	/**
	 * getWritableDatabase may create or upgrade the file, running onCreate or onUpgrade before
	 * writeDb is assigned here. Each handle is reopened only if it is null or closed.
	 */
	public final void open() {
		// make sure writeDb is open
		openCount++;
		if (writeDb == null || !writeDb.isOpen()) {
			writeDb = getWritableDatabase();
		}
		if (readDb == null || !readDb.isOpen()) {
			readDb = getReadableDatabase();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTables(db);
		seedData(db);
	}
	
	/**
	 * Runs seven seed scripts in a fixed order, each in its own transaction through runScript. A
	 * failing statement throws and stops the remaining scripts.
	 */
	private void seedData(SQLiteDatabase db) {
		if (db == null) {
			db = writeDb;
		}
		String[] initScoreData = context.getString(R.string.InitializeScoreData).split(";");
		String[] initShopData = context.getString(R.string.InitializeShopData).split(";");
		String[] initPlayerInfoData = context.getString(R.string.InitializePlayerInfoData).split(";");
		String[] initPlayerStatsData = context.getString(R.string.InitializePlayerStatsData).split(";");
		String[] initSettingData = context.getString(R.string.InitializeSettingData).split(";");
		String[] initUnlockData = context.getString(R.string.InitializeUnlockData).split(";");
		String[] initSuperPoolData = context.getString(R.string.InitializeSuperPoolData).split(";");
		runScript(db, initScoreData);
		runScript(db, initShopData);
		runScript(db, initPlayerInfoData);
		runScript(db, initPlayerStatsData);
		runScript(db, initSettingData);
		runScript(db, initUnlockData);
		runScript(db, initSuperPoolData);
	}

	/**
	 * All statements of the create script run in one transaction. A failing statement rolls back
	 * every table created before it, and the exception is rethrown.
	 */
	private void createTables(SQLiteDatabase db) {
		if (db == null) {
			db = writeDb;
		}
		String[] createStrings = context.getString(R.string.CreateGameDatabase).split(";");
		db.beginTransaction();
		try {
			execStatements(db, createStrings);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.e("Error creating tables", e.toString());
			throw e;
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldv, int newv) {
		Log.d("Game Database", "Upgrading database from version " + oldv + " to " + newv + ", which will preserve all old data");
		ContentValues[] level;
		// Versions below 8 have no scoreEasy or starsEasy columns, so selecting those columns
		// there would fail.
		if (oldv < 8) {
			level = queryValues(db, "LevelTable", "uniqueKey, user, score, stars");
		} else {
			level = queryValues(db, "LevelTable", "uniqueKey, user, score, stars, scoreEasy, starsEasy");
		}
		ContentValues[] shop = queryValues(db, "ShopTable", "uniqueKey, isUnlocked, isBought");
		ContentValues[] playerInfo = queryValues(db, "PlayerInfo", "uniqueKey, value");
		// Only the coins row of PlayerStats is carried over; all other stats come back at their
		// seeded values.
		ContentValues[] playerStats = queryValuesByKey(db, "PlayerStats", "uniqueKey, value", "coins");
		ContentValues[] gameSettingValues = queryValues(db, "GameSetting", "uniqueKey, value");
		if (db == null) {
			db = writeDb;
		}
		String[] deleteTables = context.getString(R.string.DeleteGameDatabase).split(";");
		db.beginTransaction();
		try {
			execStatements(db, deleteTables);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.e("Error upgrading tables and debug data", e.toString());
			throw e;
		} finally {
			db.endTransaction();
		}
		// updateRows issues UPDATE rather than INSERT, so a saved row is restored only if the seed
		// scripts recreate a row with the same uniqueKey. Any other saved row is lost.
		createTables(db);
		seedData(db);
		updateRows(db, "LevelTable", level);
		updateRows(db, "ShopTable", shop);
		updateRows(db, "PlayerInfo", playerInfo);
		updateRows(db, "PlayerStats", playerStats);
		updateRows(db, "GameSetting", gameSettingValues);
	}
	
	/**
	 * Scripts are split on ';', so pieces made only of whitespace are skipped. For example, CREATE
	 * TABLE A(x); followed by a newline splits into the statement and a newline-only piece, and
	 * only the statement runs. A ';' inside a string literal would split that statement in two.
	 */
	private static void execStatements(SQLiteDatabase db, String[] statements) {
		for (String s : statements) {
			if (s.trim().length() > 0) {
				db.execSQL(s);
			}
		}
	}
	
	/**
	 * Reads column 0 of the first matching row, and returns -2 when no row matches, so a stored -2
	 * cannot be told apart from a miss. Only the key is bound as a parameter; table and column
	 * names are spliced into the SQL as given.
	 */
	public final int queryInt(String table, String fieldColumn, String keyColumn, String key) {
		String query = "SELECT " + fieldColumn + " FROM " + table + " WHERE " + keyColumn + " = ?";
		int v = -2;
		Cursor cursor = readDb.rawQuery(query, new String[] { String.valueOf(key) });
		if (cursor.moveToFirst()) {
			v = cursor.getInt(0);
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		return v;
	}

	/**
	 * Same lookup as queryInt, but returns -1 when no row matches.
	 */
	public final float queryFloat(String table, String fieldColumn, String keyColumn, String key) {
		String query = "SELECT " + fieldColumn + " FROM " + table + " WHERE " + keyColumn + " = ?";
		float v = -1;
		Cursor cursor = readDb.rawQuery(query, new String[] { String.valueOf(key) });
		if (cursor.moveToFirst()) {
			v = cursor.getFloat(0);
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		return v;
	}

	/**
	 * Returns null both when no row matches and when the matched column is NULL.
	 */
	public final String queryString(String table, String fieldColumn, String keyColumn, String key) {
		String query = "SELECT " + fieldColumn + " FROM " + table + " WHERE " + keyColumn + " = ?";
		String v = null;
		Cursor cursor = readDb.rawQuery(query, new String[] { String.valueOf(key) });
		if (cursor.moveToFirst()) {
			v = cursor.getString(0);
		}
		if (!cursor.isClosed()) {
			cursor.close();
		}
		return v;
	}
	
	/**
	 * Returns an open cursor, which the caller must close, as cursorToMaps does.
	 */
	public final Cursor queryAll(String table) {
		String query = "SELECT * FROM " + table;
		return readDb.rawQuery(query, null);
	}
	
	/**
	 * Copies every selected column as a string into one ContentValues per row, in cursor order. An
	 * empty table yields a zero-length array. Used to save rows before onUpgrade drops the tables.
	 */
	private static ContentValues[] queryValues(SQLiteDatabase db, String table, String fieldValues) {
		String query = "SELECT " + fieldValues + " FROM " + table;
		Cursor cursor = db.rawQuery(query, null);
		ContentValues[] values = new ContentValues[cursor.getCount()];
		ContentValues v;
		if (cursor.moveToFirst()) {
			int i = 0;
			do {
				v = new ContentValues();
				int l = cursor.getColumnCount();
				for (int k = 0; k < l; k++) {
					v.put(cursor.getColumnName(k), cursor.getString(k));
				}
				values[i] = v;
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return values;
	}
	
	/**
	 * Same copy as queryValues, limited to rows whose uniqueKey equals the given key.
	 */
	private static ContentValues[] queryValuesByKey(SQLiteDatabase db, String table, String fieldValues, String uniqueKey) {
		String query = "SELECT " + fieldValues + " FROM " + table + " WHERE uniqueKey='" + uniqueKey + "'";
		Cursor cursor = db.rawQuery(query, null);
		ContentValues[] values = new ContentValues[cursor.getCount()];
		ContentValues v;
		if (cursor.moveToFirst()) {
			int i = 0;
			do {
				v = new ContentValues();
				int l = cursor.getColumnCount();
				for (int k = 0; k < l; k++) {
					v.put(cursor.getColumnName(k), cursor.getString(k));
				}
				values[i] = v;
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return values;
	}

	protected final HashMap[] queryMaps(String table) {
		return cursorToMaps(queryAll(table));
	}

	/**
	 * Uses up and closes the cursor, turning each row into a map from column name to its string
	 * value.
	 */
	protected static HashMap[] cursorToMaps(Cursor cursor) {
		HashMap[] values = new HashMap[cursor.getCount()];
		HashMap v;
		if (cursor.moveToFirst()) {
			int i = 0;
			do {
				v = new HashMap();
				int l = cursor.getColumnCount();
				for (int k = 0; k < l; k++) {
					v.put(cursor.getColumnName(k), cursor.getString(k));
				}
				values[i] = v;
				i++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return values;
	}
	
	/**
	 * Insert failures are logged and not rethrown, and the new row id is discarded.
	 */
	protected final void insertRow(String table, ContentValues values) {
		try {
			writeDb.insert(table, null, values);
		} catch (SQLException e) {
			Log.e("Error writing new " + table, e.toString());
		}
	}
	
	/**
	 * Updates the row whose keyColumn equals getKey(). For a LevelRecord with mode 0, world 2 and
	 * level 5, this matches uniqueKey 0-2-5. Zero matching rows is not an error, and failures are
	 * only logged.
	 */
	protected final void updateRecord(String table, DataRecord rec) {
		String[] args = { rec.getKey() };
		try {
			writeDb.update(table, rec.values, rec.keyColumn + "=?", args);
		} catch (SQLException e) {
			Log.e("Error writing new job", e.toString());
		}
	}
	
	protected final void updateValues(String table, ContentValues values) {
		SQLiteDatabase db = writeDb;
		updateRow(db, table, values);
	}
	
	/**
	 * The key is read before the removal. Dropping any id entry leaves the row's id column
	 * unchanged. The caller's ContentValues is modified in place.
	 */
	private static void updateRow(SQLiteDatabase db, String table, ContentValues values) {
		String[] args = { values.getAsString("uniqueKey") };
		values.remove("id");
		try {
			db.update(table, values, "uniqueKey=?", args);
		} catch (SQLException e) {
			Log.e("Error writing new job", e.toString());
		}
	}

	/**
	 * Runs one script in its own transaction on the given database, which also replaces writeDb; a
	 * null db falls back to the current writeDb. After a rollback, errors are logged and rethrown.
	 */
	private void runScript(SQLiteDatabase db, String[] queries) {
		if (db != null) {
			writeDb = db;
		}
		writeDb.beginTransaction();
		try {
			execStatements(writeDb, queries);
			writeDb.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.e("Error creating tables and debug data", e.toString());
			throw e;
		} finally {
			writeDb.endTransaction();
		}
	}
	
	private static void updateRows(SQLiteDatabase db, String table, ContentValues[] values) {
		for (ContentValues v : values) {
			updateRow(db, table, v);
		}
	}
}
