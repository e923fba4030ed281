/*
 * Supplies a lookup from each shop item key to the drawable resource id shown as its icon.
 */
package com.wellelia.GrowFree.data;

import com.wellelia.GrowFree.R;

import java.util.HashMap;

/*
 * Maps shop item keys to their icon drawables
 */
public final class ShopIconMap {

	/**
	 * A single map shared by all callers; getIconMap refills it on every call, so every caller
	 * receives the same instance.
	 */
	private static HashMap iconMap = new HashMap();

	/**
	 * Repeated puts overwrite the same 24 keys, so this method never grows the map past those
	 * entries and undoes any changes callers made to them. Upgrade tiers share one drawable: for
	 * example, lureUpgrade1 to lureUpgrade3 all map to the same hook icon.
	 */
	public static HashMap getIconMap(){
		iconMap.put("slot2", R.drawable.shop_item_extra_slot);
		iconMap.put("slot3", R.drawable.shop_item_extra_slot);
		iconMap.put("lureUpgrade1", R.drawable.shop_item_hook_upgrade);
		iconMap.put("lureUpgrade2", R.drawable.shop_item_hook_upgrade);
		iconMap.put("lureUpgrade3", R.drawable.shop_item_hook_upgrade);
		iconMap.put("growUpgrade1", R.drawable.shop_item_grow_upgrade);
		iconMap.put("growUpgrade2", R.drawable.shop_item_grow_upgrade);
		iconMap.put("growUpgrade3", R.drawable.shop_item_grow_upgrade);
		iconMap.put("speedUpgrade1", R.drawable.shop_item_rocket_upgrade);
		iconMap.put("speedUpgrade2", R.drawable.shop_item_rocket_upgrade);
		iconMap.put("speedUpgrade3", R.drawable.shop_item_rocket_upgrade);
		iconMap.put("ghostUpgrade1", R.drawable.shop_item_ghostfish_upgrade);
		iconMap.put("ghostUpgrade2", R.drawable.shop_item_ghostfish_upgrade);
		iconMap.put("ghostUpgrade3", R.drawable.shop_item_ghostfish_upgrade);
		iconMap.put("stunUpgrade1", R.drawable.shop_item_thunder_upgrade);
		iconMap.put("stunUpgrade2", R.drawable.shop_item_thunder_upgrade);
		iconMap.put("stunUpgrade3", R.drawable.shop_item_thunder_upgrade);
		iconMap.put("coinMagnet1", R.drawable.shop_item_coin_magnet);
		iconMap.put("coinMagnet2", R.drawable.shop_item_coin_magnet);
		iconMap.put("coinMagnet3", R.drawable.shop_item_coin_magnet);
		iconMap.put("maxSize", R.drawable.player_6_2);
		iconMap.put("maxSpeed1", R.drawable.shop_item_agility2);
		iconMap.put("maxSpeed2", R.drawable.shop_item_agility2);
		iconMap.put("maxSpeed3", R.drawable.shop_item_agility2);
		return iconMap;
	}
}
