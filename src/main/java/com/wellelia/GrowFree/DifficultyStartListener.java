/*
 * Main-menu click handler that parses the difficulty field and starts GrowActivity for a result.
 * It sends the mode, world and level that the radio listeners stored in MainMenuActivity's static
 * fields.
 */
package com.wellelia.GrowFree;

import android.content.Intent;
import android.view.View;

final class DifficultyStartListener implements View.OnClickListener {
	private MainMenuActivity activity;
	private float difficulty;

	DifficultyStartListener(MainMenuActivity a) {
		activity = a;
		
	}

	@Override
	public final void onClick(View v) {
		// Parsed on every click. Empty or non-numeric text starts no activity.
		try {
			difficulty=new Float(MainMenuActivity.difficultyInput.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}
		Intent intent = new Intent(v.getContext(), GrowActivity.class);
		intent.putExtra("mode", MainMenuActivity.dummyCounter);
		intent.putExtra("world", MainMenuActivity.worldIndex);
		intent.putExtra("level", MainMenuActivity.levelIndex);
		intent.putExtra("difficulty", difficulty);
		// Reuses a GrowActivity already at the top of the task instead of stacking a second one.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivityForResult(intent, 0);
	}

}
