/*
 * Radio click handler that parses the clicked button's label as an integer and stores it as the
 * main menu's level index. A non-numeric label throws NumberFormatException.
 */
package com.wellelia.GrowFree;

import android.view.View;
import android.widget.RadioButton;

final class LevelRadioListener implements View.OnClickListener {
	private MainMenuActivity activity;

	LevelRadioListener(MainMenuActivity a) {
		activity = a;
		
	}

	@Override
	public final void onClick(View v) {
		RadioButton rb = (RadioButton) v;
		String levelString = rb.getText().toString();
		Integer levelInt = new Integer(levelString);
		activity.levelIndex = levelInt;
	}

}
