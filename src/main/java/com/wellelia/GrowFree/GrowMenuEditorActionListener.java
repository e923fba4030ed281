/*
 * Editor action handler for the grow menu's name field. Any editor action hides the soft keyboard
 * from that field's window, and returning true marks the action as consumed, so no default
 * handling follows.
 */
package com.wellelia.GrowFree;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class GrowMenuEditorActionListener implements TextView.OnEditorActionListener {
	private GrowMenuActivity activity;

	GrowMenuEditorActionListener(GrowMenuActivity a) {
		activity = a;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.nameInput.getWindowToken(), 0);
		return true;
	}

}
