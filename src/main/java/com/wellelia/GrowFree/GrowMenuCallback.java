package com.wellelia.GrowFree;

import com.wellelia.GrowFree.commands.Command;

final class GrowMenuCallback implements Command {
	private GrowMenuActivity activity;

	GrowMenuCallback(GrowMenuActivity a) {
		activity = a;
	}

	@Override
	public final void execute() {
		// Ignores the stored activity. The share has ended: the leaderboard screen consumes its
		// pending share state and re-enables its controls.
		Globals.menuController.leaderboardScreen.onBack();
	}
}
