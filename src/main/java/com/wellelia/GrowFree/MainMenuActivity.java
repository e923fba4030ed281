/*
 * Builds a form screen of buttons and radio buttons. Radio listeners pick mode, world and level.
 * The eight buttons either open the score, shop, server and player screens or run GameData
 * operations on GameConfig.settings. Those operations use the static worldIndex and levelIndex
 * (both starting at 1) and dummyCounter (0) as their first argument. Settings are opened in
 * onCreate and closed in onDestroy.
 */
package com.wellelia.GrowFree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.wellelia.GrowFree.data.GameData;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.util.Logger;
import com.wellelia.GrowFree.util.ShareController;

public class MainMenuActivity extends Activity implements View.OnClickListener {
        
	/**
	 * A package-visible static, reassigned by each onCreate.
	 */
	static EditText difficultyInput;
        
    public static int worldIndex = 1;
    public static int levelIndex = 1;
    
	private Button startButton;
	private Button menuButton;
	private ShareController webHelper;
	
	/**
	 * Built in field initializers with this activity, so they exist before onCreate assigns them
	 * to views.
	 */
	private View.OnClickListener modeClickListener = new ModeRadioListener(this);
	private View.OnClickListener worldClickListener = new WorldRadioListener(this);
	private View.OnClickListener levelClickListener = new LevelRadioListener(this);	
	private View.OnClickListener menuClickListener = new GrowMenuClickListener(this);
	
	private View.OnClickListener startClickListener = new DifficultyStartListener(this);
	
    
    /**
     * Never changed here. It is passed as the first argument to getLevelScore and ensureLevelRow,
     * so both use 0.
     */
    public static int dummyCounter = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);
        
        
        startButton = (Button)findViewById(R.id.startButton);
        menuButton = (Button)findViewById(R.id.menuButton);
        
        // Only these two buttons are null-checked. Every other view looked up below must exist in
        // the layout, or setOnClickListener throws a NullPointerException.
        if (startButton != null)
        {
            startButton.setOnClickListener(startClickListener);
        }
        
        if (menuButton != null)
        {
            menuButton.setOnClickListener(menuClickListener);
        }
        
        difficultyInput = (EditText)findViewById(R.id.difficulty_input);
        webHelper = new ShareController(this, (WebView)findViewById(R.id.webview));
                
        // Created lazily, as in the other activities, because whichever activity runs first owns
        // the creation.
        if (GameConfig.settings == null)
        {
        	GameConfig.settings = new GameData(this);
        }
        
        GameConfig.settings.open();
    	
        findViewById(R.id.score_button).setOnClickListener(this);    	
        findViewById(R.id.share_button).setOnClickListener(this);    	
        findViewById(R.id.shop_button).setOnClickListener(this);
        findViewById(R.id.server_button).setOnClickListener(this);
        findViewById(R.id.player_button).setOnClickListener(this);
        findViewById(R.id.reset_button).setOnClickListener(this);
        findViewById(R.id.update_button).setOnClickListener(this);
        findViewById(R.id.unlock_button).setOnClickListener(this);
        
        RadioButton adventure = (RadioButton)findViewById(R.id.radio_adventure);
        RadioButton survival = (RadioButton)findViewById(R.id.radio_survival);
        RadioButton classic = (RadioButton)findViewById(R.id.radio_classic);
        

        RadioButton world1 = (RadioButton)findViewById(R.id.world1);
        RadioButton world2 = (RadioButton)findViewById(R.id.world2);
        RadioButton world3 = (RadioButton)findViewById(R.id.world3);
        RadioButton world4 = (RadioButton)findViewById(R.id.world4);
        
        RadioButton world5 = (RadioButton)findViewById(R.id.world5);
        RadioButton world6 = (RadioButton)findViewById(R.id.world6);
        RadioButton world7 = (RadioButton)findViewById(R.id.world7);
        RadioButton world8 = (RadioButton)findViewById(R.id.world8);
        
        
        RadioButton level1 = (RadioButton)findViewById(R.id.level1);
        RadioButton level2 = (RadioButton)findViewById(R.id.level2);
        RadioButton level3 = (RadioButton)findViewById(R.id.level3);
        RadioButton level4 = (RadioButton)findViewById(R.id.level4);
        
        RadioButton level5 = (RadioButton)findViewById(R.id.level5);
        RadioButton level6 = (RadioButton)findViewById(R.id.level6);
        RadioButton level7 = (RadioButton)findViewById(R.id.level7);
        RadioButton level8 = (RadioButton)findViewById(R.id.level8);
        
        RadioButton level9 = (RadioButton)findViewById(R.id.level9);
        RadioButton level10 = (RadioButton)findViewById(R.id.level10);        
                
        // One listener instance serves each group; the clicked view tells the buttons apart.
        adventure.setOnClickListener(modeClickListener);
        survival.setOnClickListener(modeClickListener);
        classic.setOnClickListener(modeClickListener);
        
        world1.setOnClickListener(worldClickListener);
        world2.setOnClickListener(worldClickListener);
        world3.setOnClickListener(worldClickListener);
        world4.setOnClickListener(worldClickListener);
        
        world5.setOnClickListener(worldClickListener);
        world6.setOnClickListener(worldClickListener);
        world7.setOnClickListener(worldClickListener);
        world8.setOnClickListener(worldClickListener);
        
        level1.setOnClickListener(levelClickListener);
        level2.setOnClickListener(levelClickListener);
        level3.setOnClickListener(levelClickListener);
        level4.setOnClickListener(levelClickListener);
		
        level5.setOnClickListener(levelClickListener);
        level6.setOnClickListener(levelClickListener);
        level7.setOnClickListener(levelClickListener);
        level8.setOnClickListener(levelClickListener);
        
        level9.setOnClickListener(levelClickListener);
        level10.setOnClickListener(levelClickListener);
        
    }
        
    protected void onStart() {
    	
        super.onStart();
    }

    
    protected void onStop() {
    	        
        super.onStop();
    }

    
    protected void onPause() {
    	
        // Logs lifecycle steps at error level.
        Logger.error("MenuActivity", "onPause");
    	super.onPause();
    }

    protected void onResume() {
    	
    	Logger.error("MenuActivity", "onResume");
    	super.onResume();
    }
    	    
	public void onClick(View clicked) {
		switch (clicked.getId()) {
		case R.id.score_button:
			startActivity(new Intent(this, ScoreMenu.class));
			break;
		case R.id.shop_button:
			startActivity(new Intent(this, ShopMenu.class));
			break;
		case R.id.server_button:
			startActivity(new Intent(this, ServerMenu.class));
			break;
		case R.id.player_button:
			startActivity(new Intent(this, PlayerMenu.class));
			break;
		case R.id.share_button:
			// Shares the picked level's best score as the game menu's share does for a habitat.
			webHelper.share(GameConfig.settings.getLevelScore(dummyCounter, worldIndex, levelIndex, GameConfig.difficulty),
					Integer.parseInt(GameConfig.settings.getPlayerInfo("fishKilled")), 0, worldIndex,
					GameConfig.settings.getPlayerInfo("playerID"), "android");
			break;
		case R.id.reset_button:
			// Reset, upgrade and unlock act directly on settings; none of them refreshes this
			// screen.
			GameConfig.settings.resetProgress();
			break;
		case R.id.update_button:
			GameConfig.settings.applyBoughtUpgrades();
			break;
		case R.id.unlock_button:
			// Applies to the currently chosen world and level, both 1 until a radio listener
			// changes them.
			GameConfig.settings.ensureLevelRow(dummyCounter, worldIndex, levelIndex);
			break;
		}
	}
	
    protected void onDestroy() {

    	GameConfig.settings.close();
    	
        super.onDestroy();
    }
    
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	
		super.onActivityResult(requestCode, resultCode, data);
	}
}
