/*
 * Decodes each drawable resource into a BitmapRenderItem the first time it is asked for and keeps
 * it in a map by resource id. The three digit caches are filled from that map, and deleting or
 * releasing only drops map entries.
 */
package com.wellelia.GrowFree.RenderEngine;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.util.ObjectStack;

import javax.microedition.khronos.opengles.GL10;

/**
 * The menu's TextureCache. The menu draws on a Canvas, so each resource is decoded once into a
 * BitmapRenderItem and kept by id; there is nothing to upload to GL.
 */
public final class ResourceManager extends TextureCache {
	/**
	 * Each set has fourteen ids in glyph order: digits 0 to 9, then plus, minus, comma and x,
	 * matching the indices Label uses. The level set borrows the white symbols.
	 */
	private static final int[] WHITE_DIGITS = { R.drawable.ui_white_0, R.drawable.ui_white_1, R.drawable.ui_white_2, R.drawable.ui_white_3, R.drawable.ui_white_4, R.drawable.ui_white_5, R.drawable.ui_white_6, R.drawable.ui_white_7, R.drawable.ui_white_8, R.drawable.ui_white_9, R.drawable.ui_white_plus, R.drawable.ui_white_minus, R.drawable.ui_white_comma, R.drawable.ui_white_x };
	private static final int[] BLACK_DIGITS = { R.drawable.ui_black_0, R.drawable.ui_black_1, R.drawable.ui_black_2, R.drawable.ui_black_3, R.drawable.ui_black_4, R.drawable.ui_black_5, R.drawable.ui_black_6, R.drawable.ui_black_7, R.drawable.ui_black_8, R.drawable.ui_black_9, R.drawable.ui_black_plus, R.drawable.ui_black_minus, R.drawable.ui_black_comma, R.drawable.ui_black_x };
	private static final int[] LEVEL_DIGITS = { R.drawable.ui_txt_lvlnum_0, R.drawable.ui_txt_lvlnum_1, R.drawable.ui_txt_lvlnum_2, R.drawable.ui_txt_lvlnum_3, R.drawable.ui_txt_lvlnum_4, R.drawable.ui_txt_lvlnum_5, R.drawable.ui_txt_lvlnum_6, R.drawable.ui_txt_lvlnum_7, R.drawable.ui_txt_lvlnum_8, R.drawable.ui_txt_lvlnum_9, R.drawable.ui_white_plus, R.drawable.ui_white_minus, R.drawable.ui_white_comma, R.drawable.ui_white_x };

	private final Resources resources;
	private final SparseArray<BitmapRenderItem> items = new SparseArray<BitmapRenderItem>();

	public ResourceManager(Resources resources) {
		this.resources = resources;
		// The caches start empty, which is what fill and Label test for before loading digits.
		whiteDigitCache = new ObjectStack(14);
		blackDigitCache = new ObjectStack(14);
		levelNumberCache = new ObjectStack(14);
	}

	@Override
	public final void preload() {
		loadDigits();
		getOrCreate(R.drawable.coin);
	}

	@Override
	public final void setCacheSize(int size) {
		// noop
	}

	@Override
	public final void loadPending(Context context, GL10 gl) {
		// bitmaps are decoded when first asked for
	}

	@Override
	public final void deleteTextures(GL10 gl) {
		// The digit caches keep their items, and fill skips non-empty caches, so they go on
		// drawing the old bitmaps while later lookups decode new ones.
		items.clear();
	}

	@Override
	public final RenderItem getFrame(int index) {
		// The index is a position among the cached ids in ascending id order, not the order in
		// which they were loaded.
		return items.valueAt(index);
	}

	@Override
	public final void loadDigits() {
		fill(whiteDigitCache, WHITE_DIGITS);
		fill(blackDigitCache, BLACK_DIGITS);
		fill(levelNumberCache, LEVEL_DIGITS);
	}

	private void fill(ObjectStack cache, int[] ids) {
		// Filling only an empty cache keeps repeated loadDigits calls from adding duplicates.
		if (cache.getSize() == 0) {
			for (int id : ids) {
				cache.push(getOrCreate(id));
			}
		}
	}

	@Override
	public final RenderItem getOrCreate(int resourceId) {
		// Each id is decoded once; later calls return the same item until release or
		// deleteTextures removes it, after which a fresh one is decoded.
		BitmapRenderItem item = items.get(resourceId);
		if (item == null) {
			item = new BitmapRenderItem();
			item.setBitmap(BitmapFactory.decodeResource(resources, resourceId));
			items.put(resourceId, item);
		}
		return item;
	}

	/**
	 * Drops the cached bitmap; sprites that hold it keep drawing it.
	 */
	@Override
	public final void release(int resourceId) {
		items.remove(resourceId);
	}

	@Override
	public final void invalidate() {
		// Canvas bitmaps survive a lost GL context
	}
}
