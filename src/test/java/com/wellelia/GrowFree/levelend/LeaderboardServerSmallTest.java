package com.wellelia.GrowFree.levelend;

import org.robolectric.annotation.Config;

/** The leaderboard at 480x320 (no share there: it is offered on displays at least 480 high). */
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class LeaderboardServerSmallTest extends LeaderboardServerTest {
}
