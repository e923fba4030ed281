/*
 * Shows a text dump of the PlayerStats and PlayerInfo tables from GameConfig.settings, and lets
 * the user write or read one player stat by name. onClick takes the name and a numeric value from
 * two inputs, acts on settings, then calls refreshStats to rebuild the whole dump with any fetched
 * value appended.
 */
package com.wellelia.GrowFree;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellelia.GrowFree.engine.GameConfig;

public class PlayerMenu extends Activity implements View.OnClickListener {
        
	/**
	 * Static views, reassigned on each onCreate.
	 */
	private static EditText statInput;
	private static EditText valueInput;
	private static TextView outText;
	
	/**
	 * Keeps the last clicked name. Before any click it is null, so the first dump ends with
	 * "null:".
	 */
	private static String playerName;
	    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);

        setContentView(R.layout.playermenu);
        
        
        outText = (TextView)findViewById(R.id.out_text);
        
        // Runs before the inputs are looked up; refreshStats uses only outText.
        refreshStats("");
        
        findViewById(R.id.update_button).setOnClickListener(this);    	
        findViewById(R.id.get_button).setOnClickListener(this);   
        findViewById(R.id.update_stats_button).setOnClickListener(this);   
                
        statInput = (EditText)findViewById(R.id.stat_input);
        valueInput = (EditText)findViewById(R.id.value_input);
    }
    
    private static void refreshStats(String value)
    {
    	StringBuilder out = new StringBuilder();
    	
    	out.append("Player Stats:\n");
    	Cursor stats = GameConfig.settings.queryAll("PlayerStats");
    	
    	// The cursor starts before the first row, and each move(1) advances one row. Column 1
    	// holds the name and column 2 the value; a failed move skips appending for that pass.
    	for (int a = 0; a < stats.getCount(); a++)
    	{
    		if (stats.move(1))
    		{
    			out.append(stats.getString(1) + ": " + stats.getFloat(2) + "\n");
    		}
    	}
    	
    	stats.close();
    	
    	out.append("\nPlayer Info:\n");
    	Cursor info = GameConfig.settings.queryAll("PlayerInfo");
    	
    	for (int a = 0; a < info.getCount(); a++)
    	{
    		if (info.move(1))
    		{
    			out.append(info.getString(1) + ": " + info.getString(2) + "\n");
    		}
    	}
    	
    	info.close();
    	
    	// value is "" for plain refreshes, or the fetched stat for the get button.
    	out.append("\nData Grabbed!\n" + playerName + ":" + value);
    	
    	outText.setText(out.toString());
    }

	public void onClick(View clicked) {
		        		
		playerName = statInput.getText().toString();
		// Parsed before the switch, so every button needs a number in the value field. An empty or
		// non-numeric entry leaves the click without effect.
		float value;
		try {
			value = new Float(valueInput.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}
		
		switch(clicked.getId()) 
		{		
	        case R.id.update_button:
	        	GameConfig.settings.setPlayerStat(this.playerName, value);
	        	
	        	refreshStats("");
	        	
	            break;
	            
	        case R.id.get_button:
	        	// Concatenating with "" turns the returned stat into text. The typed value is
	        	// parsed but not used here.
	        	refreshStats(GameConfig.settings.getPlayerStat(this.playerName) + "");
	        	
	            break;
	            
	        case R.id.update_stats_button:
	        	// Applies bought upgrades and reprints, so the changed stats show at once.
	        	GameConfig.settings.applyBoughtUpgrades();
	        	
	        	refreshStats("");
	        	
	            break;
	
		    default:
		    	break;      
		}
	}

    public void onDestroy() {

        super.onDestroy();
    }
}
