/*
 * Shop debugging screen that lists each shop item on one line: key, price, bought flag, unlocked
 * flag, title and description. Its buttons act on the key typed in the item field.
 */
package com.wellelia.GrowFree;

import android.app.Activity;
import android.os.Bundle;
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
public class ShopMenu extends Activity implements View.OnClickListener {
	private static EditText itemInput;
	private static TextView outText;



	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.shopmenu);

		outText = (TextView) findViewById(R.id.out_text);
		// Needs outText set first, since refresh writes into it.
		refresh();
		findViewById(R.id.buy_button).setOnClickListener(this);
		findViewById(R.id.equip_button).setOnClickListener(this);
		findViewById(R.id.unlock_button).setOnClickListener(this);
		
		itemInput=(EditText) findViewById(R.id.item_input);

	}
	
	private static void refresh(){
		HashMap<String, String>[] items=GameConfig.settings.getShopItems();
		
		StringBuilder output = new StringBuilder();
		
		for(HashMap<String, String> item:items){
			// A key missing from an item's map prints as null.
			output.append(item.get("uniqueKey")+ " "+item.get("price")+ " "+item.get("isBought")+ " "+item.get("isUnlocked")+ " "+item.get("title")+ " "+item.get("description") +"\n");
		}
		
		outText.setText(output.toString());
	}

	@Override
	public void onClick(View v) {
		// The typed text is passed on as the item key without checks, empty text included.
		String item=itemInput.getText().toString();

		switch(v.getId()){
		// The button with id unlock_button calls lockShopItem, while buy_button calls
		// unlockShopItem.
		case R.id.unlock_button:
			GameConfig.settings.lockShopItem(item);
			refresh();
			break;
		case R.id.buy_button:
			GameConfig.settings.unlockShopItem(item);
			refresh();
			break;
		case R.id.equip_button:
			// Equip only redraws the list.
			refresh();
			break;
			}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

}
