package com.wellelia.GrowFree.data;

import java.util.ArrayList;

// ============================================================================
/** Parses the acknowledgement string returned by ScoreClient.
 <br/>
 Format: 1) Acknowledged\n
 2) playerID\n
 3) playerName\n
 4) score\n
 5) stars\n
 6) playerName\n
 7) score\n
 (lines 6 and 7 repeat for each leaderboard entry)
 */
public final class ServerResponse {

	
    public int score;
    public int stars;
    public String playerId;
    public String playerName;
    public ArrayList[] entries;

    public boolean failed = false;

    public ServerResponse(String text) {
        // Splitting on an optional carriage return accepts both LF and CRLF line endings.
        String[] lines = text.split("\\r?\\n");
        int i = 0;
        if (lines[i++].equals("Acknowleged") && lines.length >= 5) {
            playerId = lines[i++];
            playerName = lines[i++];
            // A non-numeric score or stars line throws NumberFormatException, and it is not caught
            // here.
            score = new Integer(lines[i++]);
            stars = new Integer(lines[i++]);
            
            // Worked example: a 9-line reply gives (9 - 5) / 2 = 2 name/score entries.
            int playerScoreEntries = (lines.length - 5) / 2;
            entries = new ArrayList[playerScoreEntries];
            for (int j = 0; j < playerScoreEntries; j++) {
            	entries[j] = new ArrayList(2);
            	entries[j].add(lines[i++]);
            	entries[j].add(lines[i++]);
            }
        }
        else {
            failed = true;
        }
    }
}
