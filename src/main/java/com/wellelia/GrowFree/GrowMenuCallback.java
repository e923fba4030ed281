package com.wellelia.GrowFree;

import com.wellelia.GrowFree.commands.Command;

final class GrowMenuCallback implements Command {
	private GrowMenuActivity activity;

	GrowMenuCallback(GrowMenuActivity a) {
		activity = a;
	}

	@Override
	public final void execute() {
		// Ignores the stored activity and refreshes the panel of the global menu controller.
		Globals.menuController.panel.refresh();
	}
}
