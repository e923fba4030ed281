/*
 * Server debugging screen. One button fetches scores for the typed world under the stored player
 * ID, and the other creates a profile from the world and the typed name. Both run on the UI thread
 * and end in showResult, which writes either the response or a connection message into outText.
 * The name field starts out holding the stored player name.
 */
package com.wellelia.GrowFree;

import android.app.Activity;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellelia.GrowFree.data.ScoreClient;
import com.wellelia.GrowFree.data.ServerResponse;
import com.wellelia.GrowFree.engine.GameConfig;

import java.util.ArrayList;

/**
 * Represents a menu activity
 * 
 *
 */
public class ServerMenu extends Activity implements View.OnClickListener {
	private static EditText worldInput;
	private static EditText nameInput;
	private static TextView outText;




	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.servermenu);
		// onClick talks to the server on this thread, which Android 3.0 and later refuse with
		// NetworkOnMainThreadException unless the thread's policy allows it.
		StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);

		outText = (TextView) findViewById(R.id.out_text);
		findViewById(R.id.submit_button).setOnClickListener(this);
		findViewById(R.id.get_button).setOnClickListener(this);
	
		worldInput=(EditText) findViewById(R.id.world_input);
		nameInput=(EditText) findViewById(R.id.name_input);
		// Logs the stored name before copying it into the field.
		Log.d("ServerMenu", "name:" + GameConfig.settings.getPlayerInfo("name"));
		nameInput.setText(GameConfig.settings.getPlayerInfo("name"));
	}
	
	private static void showResult(ServerResponse resp) {
		StringBuilder output = new StringBuilder();

		// A null response covers both a failed fetch and a null result from profile creation.
		if (resp == null) {
			output.append("We're having trouble talking to our server, please make sure that you are connected to the internet.");
		} else {

			output.append("PlayerID:" + resp.playerId + "\n");
			output.append("Rank:" + resp.score);
			output.append(" Name:" + resp.playerName);
			output.append(" Score:" + resp.stars + "\n");

			output.append("\nTop Ten\n");
			// Ranks count from 1 over every returned entry, with no cap at ten. Each entry's first
			// two strings are printed.
			int rank=1;
			for (ArrayList<String> scoreItem : resp.entries) {
				output.append(rank + ". " +scoreItem.get(0) + " " + scoreItem.get(1)
						+ "\n");
				rank++;
				
			}
		}
		outText.setText(output.toString());
	}

	@Override
	public void onClick(View v) {
		// The world field is parsed for every button, so an empty or non-numeric value makes no
		// request.
		int world;
		try {
			world=new Integer(worldInput.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}
		String playerName=nameInput.getText().toString();
		ServerResponse resp=null;
		switch(v.getId()){
		case R.id.get_button:
			
			String return_string=ScoreClient.fetchScores(GameConfig.settings.getPlayerInfo("playerID"),world);
			// A null reply and a reply marked failed both leave resp null, so the connection
			// message is shown.
			if(return_string!=null){
				resp=new ServerResponse(return_string);
				if(resp.failed){
					resp=null;
				}
			}
			
			break;
		case R.id.submit_button:
			// The profile call's response is shown as returned, null included.
			resp=GameConfig.settings.createProfile(world,playerName);
			break;
		default:
			// Any other view shows nothing and leaves outText unchanged.
			return;
			}
		showResult(resp);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

}
