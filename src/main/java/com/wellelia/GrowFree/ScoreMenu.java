/*
 * Score debugging screen that prints the stored Adventure scores and stars for worlds 1 to 5. Four
 * integer fields let it raise a level score, add a level row, or list the unlocks for a world and
 * level. The views sit in static fields so the static showScores and refresh can reach them. Each
 * button rewrites outText with the score list and an optional message.
 */
package com.wellelia.GrowFree;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellelia.GrowFree.engine.GameConfig;

import java.util.HashMap;

/**
 * Represents a menu activity
 * 
 *
 */
public class ScoreMenu extends Activity implements View.OnClickListener {
	private static EditText modeInput;
	private static EditText worldInput;
	private static EditText levelInput;
	private static EditText scoreInput;
	private static TextView outText;



	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.scoremenu);

		outText = (TextView) findViewById(R.id.out_text);
		// Must follow the outText lookup above, since showScores writes into that view.
		showScores("");
		findViewById(R.id.update_button).setOnClickListener(this);
		findViewById(R.id.unlock_button).setOnClickListener(this);
		findViewById(R.id.item_unlock_button).setOnClickListener(this);
		
		modeInput=(EditText) findViewById(R.id.mode_input);
		worldInput=(EditText) findViewById(R.id.world_input);
		levelInput=(EditText) findViewById(R.id.level_input);
		scoreInput=(EditText) findViewById(R.id.score_input);

	}
	
	private static void refresh(){
		showScores("");
	}
	
	private static void showScores(String msg){
		StringBuilder output = new StringBuilder();
		int[] scores;
		int[] stars;
		int levelCount;
		
		// Covers worlds 1 to 5 in mode 0 only, so scores for other modes never appear here.
		for(int w=1;w<6;w++){
			scores = GameConfig.settings.getLevelScores(0, w);
			stars=GameConfig.settings.getLevelStarsByWorld(w);
			levelCount=GameConfig.settings.getLevelCount(0, w);
			output.append("\nAdventure World" + w+ ": " + levelCount +" levels\n");
			// Starts at 1, so entry 0 of each array is skipped: a scores array of length 6 prints
			// levels 1 to 5. stars is read at the same indexes, so it must be at least as long.
			for(int i=1; i<scores.length;i++){
				output.append("level:" + i + " score:" + scores[i] + " stars:" + stars[i] +"\n");
			}
		}
		// refresh passes an empty message, which clears any unlock list shown earlier.
		output.append("\n" + msg + "\n");
		
		outText.setText(output.toString());
	}

	@Override
	public void onClick(View v) {
		// All four fields are parsed before the switch, so every button needs all four to hold
		// integers. An empty or non-numeric field leaves the click without effect.
		int mode, world, level, score;
		try {
			mode=new Integer(modeInput.getText().toString());
			world=new Integer(worldInput.getText().toString());
			level=new Integer(levelInput.getText().toString());
			score=new Integer(scoreInput.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}
		switch(v.getId()){
		case R.id.update_button:
			Log.d("GameData", "mode:" + mode + " level:" + level + " score:" + score);
			GameConfig.settings.updateLevelScoreIfHigher(mode, world, level, score);
			refresh();
			break;
		case R.id.unlock_button:
			GameConfig.settings.ensureLevelRow(mode, world, level);
			refresh();
			break;
		case R.id.item_unlock_button:
			// Uses only world and level. Mode and score must still parse, but they are not sent.
			HashMap<String, String>[] unlocks=GameConfig.settings.getUnlocks(world, level);
			String msg="Items Unlocked:\n";
			for(HashMap<String, String> item:unlocks){
				msg+="type:" + item.get("type") +" item:" + item.get("item")+ "\n";
			}
			showScores(msg);
			break;
			}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

}
