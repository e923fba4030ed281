/*
 * Each test starts a local GameServer and stops it afterwards, then checks what
 * GameData.syncScores sends and gets back and how ServerResponse splits a raw reply.
 */
package com.wellelia.GrowFree.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wellelia.GrowFree.engine.GameConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.GameServer;

/** The leaderboard's path: GameData.syncScores through ScoreClient to the high-score server. */
@RunWith(RobolectricTestRunner.class)
public class ScoreServerTest {

	private GameServer server;

	@Before
	public void setUp() throws Exception {
		server = GameServer.start();
		GameConfig.difficulty = 1;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void leaderboardSubmitsTheHabitatBestAndGetsItRanked() {
		// Puts another player's 900 on habitat 2's board straight through ScoreClient, using an
		// empty player id.
		assertNotNull(ScoreClient.submitScore("", "Ann", 2, 900));
		GameData d = new GameData(RuntimeEnvironment.getApplication());
		d.unlockEntry("LevelTable", "1-2-1");
		d.updateLevelScoreIfHigher(1, 2, 1, 500);
		d.setPlayerInfo("name", "Bob"); // as LeaderboardScreen does before asking
		ServerResponse r = d.syncScores(2);
		// ServerResponse carries the rank in score and the submitted best in stars: 500 ranks
		// second behind 900.
		assertEquals(2, r.score); // rank
		assertEquals(500, r.stars);
		assertEquals("Bob", r.playerName);
		assertEquals(2, r.entries.length);
		assertEquals("Ann", r.entries[0].get(0));
		assertEquals("900", r.entries[0].get(1));
		assertEquals("Bob", r.entries[1].get(0));
		assertEquals(r.playerId, d.getPlayerInfo("playerID")); // stored on first contact
		// Raising the best to 1000 puts the player first, and the board still has two entries
		// because the stored playerID is sent again.
		d.updateLevelScoreIfHigher(1, 2, 1, 1000);
		r = d.syncScores(2);
		assertEquals(1, r.score);
		assertEquals(2, r.entries.length); // the same player, under the same id
	}

	@Test
	public void nothingScoredOnlyFetchesTheBoard() {
		ScoreClient.submitScore("", "Ann", 1, 900);
		GameData d = new GameData(RuntimeEnvironment.getApplication());
		d.setPlayerInfo("name", "Cy");
		// With no score to submit, the reply still gives rank -1 and score 0, and the new playerID
		// is stored.
		ServerResponse r = d.syncScores(1); // habitat 1 is open but has no score
		assertEquals(-1, r.score);
		assertEquals(0, r.stars);
		assertEquals("Cy", r.playerName);
		assertEquals(1, r.entries.length);
		assertTrue(d.getPlayerInfo("playerID").length() > 0);
	}

	@Test
	public void noServerGivesNull() {
		GameData d = new GameData(RuntimeEnvironment.getApplication());
		d.updateLevelScoreIfHigher(1, 1, 1, 500);
		ScoreClient.serverUrl = "http://127.0.0.1:1/"; // nothing listens there; stop() restores it
		// A failed connection gives null and leaves the stored playerID empty.
		assertNull(d.syncScores(1));
		assertEquals("", d.getPlayerInfo("playerID"));
	}

	@Test
	public void replyLinesParseAsPairsAfterTheFiveHeaderLines() {
		// Five header lines (a status line, player id, name, rank and score) are followed by name
		// and score pairs, and a last name with no score is dropped.
		ServerResponse r = new ServerResponse("Acknowleged\n7\nBob\n2\n500\nAnn\n900\n");
		assertEquals("7", r.playerId);
		assertEquals(1, r.entries.length);
		assertEquals(0, new ServerResponse("Acknowleged\n7\nBob\n2\n500\nAnn").entries.length);
		assertTrue(new ServerResponse("Acknowledged\n7\nBob\n2\n500").failed);
		// A reply shorter than the header is marked failed.
		assertTrue(new ServerResponse("Acknowleged\n7\nBob").failed);
	}
}
