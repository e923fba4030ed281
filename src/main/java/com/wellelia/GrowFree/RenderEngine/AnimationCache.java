/*
 * Builds and holds the frame arrays for sprite animations, keyed by drawable id, and hands out
 * FrameAnimation instances that play them. loadFrames fills the table from the texture cache,
 * choosing sets by level number and flags, and putMultiplierFrames adds one set built by the
 * caller. getFrames returns a stored array, and createAnimation or obtainAnimation wrap one in a
 * reset FrameAnimation, either new or pooled. Frame sets must be loaded before an animation is
 * requested, since both factory methods return null for an id with no entry.
 */
package com.wellelia.GrowFree.RenderEngine;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.util.PooledObjectPool;

import java.util.Hashtable;

public final class AnimationCache {
	/**
	 * caches animation frame arrays by drawable id so they do not
	 * have to be looked up anew each time an animation is needed
	 */
	private Hashtable cache;
    /**
     * Supplies the FrameAnimation instances for obtainAnimation; createAnimation does not use it
     * and allocates with new instead.
     */
    private PooledObjectPool animationPool = new PooledObjectPool(512, FrameAnimation.class);

	public AnimationCache() {
		cache = new Hashtable();
	}

	/**
	 * Each set is an array of textures fetched or created through Globals.textureCache and stored
	 * under the id of its first frame, so a later put with the same key replaces the earlier
	 * array. With gameOver true, the loading-screen and first pufferfish sets are added first; the
	 * pufferfish set is stored again if case 1 runs.
	 */
	public final void loadFrames(int gameNumber, boolean gameOver) {
		if (gameOver)
		{
			RenderItem[] frames = {
					Globals.textureCache.getOrCreate(R.drawable.loadscreen_loading1),
					Globals.textureCache.getOrCreate(R.drawable.loadscreen_loading2),
					Globals.textureCache.getOrCreate(R.drawable.loadscreen_loading3),
					Globals.textureCache.getOrCreate(R.drawable.loadscreen_loading4),
					Globals.textureCache.getOrCreate(R.drawable.loadscreen_loading5),
					Globals.textureCache.getOrCreate(R.drawable.loadscreen_loading6),
					Globals.textureCache.getOrCreate(R.drawable.loadscreen_loading7),
					Globals.textureCache.getOrCreate(R.drawable.loadscreen_loading8) };
			cache.put(R.drawable.loadscreen_loading1, frames);
			
			RenderItem[] frames2 = {
					Globals.textureCache.getOrCreate(R.drawable.pufferfish_1_1),
					Globals.textureCache.getOrCreate(R.drawable.pufferfish_1_2),
					Globals.textureCache.getOrCreate(R.drawable.pufferfish_1_3)};
			cache.put(R.drawable.pufferfish_1_1, frames2);

		}

		boolean loadNormalStuff = gameOver;

		// swipeDirection 1 overrides both arguments: it forces the fall-through from case 8, so
		// every fish set and the default set are loaded whatever level was passed, though the
		// gameOver block above has already run.
		if (GameConfig.swipeDirection == 1)
		{
			gameNumber = 8;
			loadNormalStuff = false;
		}
		
		// when loadNormalStuff is set only the player frames of the
		// current level are loaded, otherwise everything up to the default set
		switch (gameNumber) {
			// Trace: gameNumber 4 with gameOver true and swipeDirection not 1 adds speedfish,
			// bgfish and player_4, then breaks. The same number with gameOver false adds
			// speedfish, bgfish, ensnarefish, both lurefish sets, both pufferfish sets, then
			// everything in default. Numbers without a case, such as 0 or 9, go straight to
			// default.
			case 8:
			case 7:
			case 6:
				if (loadNormalStuff)
				{
					RenderItem[] frames = {
							Globals.textureCache.getOrCreate(R.drawable.player_6_1),
							Globals.textureCache.getOrCreate(R.drawable.player_6_2),
							Globals.textureCache.getOrCreate(R.drawable.player_6_3)};
					cache.put(R.drawable.player_6_1, frames);
					break;
				}
			case 5:
				{
					RenderItem[] f4 = {
							Globals.textureCache.getOrCreate(R.drawable.ghostfish_1_1),
							Globals.textureCache.getOrCreate(R.drawable.ghostfish_1_2),
							Globals.textureCache.getOrCreate(R.drawable.ghostfish_1_3)};
					cache.put(R.drawable.ghostfish_1_1, f4);
					
					RenderItem[] f5 = {
							Globals.textureCache.getOrCreate(R.drawable.ghostfish_2_1),
							Globals.textureCache.getOrCreate(R.drawable.ghostfish_2_2),
							Globals.textureCache.getOrCreate(R.drawable.ghostfish_2_3)};
					cache.put(R.drawable.ghostfish_2_1, f5);
					
					if (loadNormalStuff)
					{
						RenderItem[] frames = {
								Globals.textureCache.getOrCreate(R.drawable.player_5_1),
								Globals.textureCache.getOrCreate(R.drawable.player_5_2),
								Globals.textureCache.getOrCreate(R.drawable.player_5_3)};
						cache.put(R.drawable.player_5_1, frames);
						break;
					}
				}
			case 4:
			{
				RenderItem[] frames = {
						Globals.textureCache.getOrCreate(R.drawable.speedfish_1_1),
						Globals.textureCache.getOrCreate(R.drawable.speedfish_1_2),
						Globals.textureCache.getOrCreate(R.drawable.speedfish_1_3)};
				cache.put(R.drawable.speedfish_1_1, frames);
				
				RenderItem[] f2 = {
						Globals.textureCache.getOrCreate(R.drawable.bgfish_1_1),
						Globals.textureCache.getOrCreate(R.drawable.bgfish_1_2),
						Globals.textureCache.getOrCreate(R.drawable.bgfish_1_3)};
				cache.put(R.drawable.bgfish_1_1, f2);
				
				if (loadNormalStuff)
				{
					RenderItem[] frames2 = {
							Globals.textureCache.getOrCreate(R.drawable.player_4_1),
							Globals.textureCache.getOrCreate(R.drawable.player_4_2),
							Globals.textureCache.getOrCreate(R.drawable.player_4_3)};
					cache.put(R.drawable.player_4_1, frames2);
					break;
				}
			}
			case 3:
			{
				RenderItem[] frames = {
						Globals.textureCache.getOrCreate(R.drawable.ensnarefish_1_1),
						Globals.textureCache.getOrCreate(R.drawable.ensnarefish_1_2),
						Globals.textureCache.getOrCreate(R.drawable.ensnarefish_1_3)};
				cache.put(R.drawable.ensnarefish_1_1, frames);
				
				if (loadNormalStuff)
				{
					RenderItem[] frames2 = {
							Globals.textureCache.getOrCreate(R.drawable.player_3_1),
							Globals.textureCache.getOrCreate(R.drawable.player_3_2),
							Globals.textureCache.getOrCreate(R.drawable.player_3_3)};
					cache.put(R.drawable.player_3_1, frames2);
					break;
				}
			}
			case 2:
			{
				RenderItem[] f1 = {
						Globals.textureCache.getOrCreate(R.drawable.lurefish_1_1),
						Globals.textureCache.getOrCreate(R.drawable.lurefish_1_2),
						Globals.textureCache.getOrCreate(R.drawable.lurefish_1_3)};
				cache.put(R.drawable.lurefish_1_1, f1);
				
				RenderItem[] f2 = {
						Globals.textureCache.getOrCreate(R.drawable.lurefish_2_1),
						Globals.textureCache.getOrCreate(R.drawable.lurefish_2_2),
						Globals.textureCache.getOrCreate(R.drawable.lurefish_2_3)};
				cache.put(R.drawable.lurefish_2_1, f2);


				if (loadNormalStuff)
				{
					RenderItem[] frames3 = {
							Globals.textureCache.getOrCreate(R.drawable.player_2_1),
							Globals.textureCache.getOrCreate(R.drawable.player_2_2),
							Globals.textureCache.getOrCreate(R.drawable.player_2_3)};
					cache.put(R.drawable.player_2_1, frames3);
					break;
				}
			}
			case 1:
			{
				RenderItem[] f1 = {
						Globals.textureCache.getOrCreate(R.drawable.pufferfish_1_1),
						Globals.textureCache.getOrCreate(R.drawable.pufferfish_1_2),
						Globals.textureCache.getOrCreate(R.drawable.pufferfish_1_3)};
				cache.put(R.drawable.pufferfish_1_1, f1);
				
				RenderItem[] f2 = {
						Globals.textureCache.getOrCreate(R.drawable.pufferfish_2_1),
						Globals.textureCache.getOrCreate(R.drawable.pufferfish_2_2),
						Globals.textureCache.getOrCreate(R.drawable.pufferfish_2_3)};
				cache.put(R.drawable.pufferfish_2_1, f2);
				
				// With loadNormalStuff set, level 1 stops after its two pufferfish sets and adds
				// no player set; otherwise it falls into default.
				if (loadNormalStuff)
					break;
			}
			
			// Reached by every fall-through and by unmatched numbers; it loads all six player sets
			// plus the shared fish, bubble, water, button and star sets, and always ends with
			// break.
			default:
			{
				RenderItem[] frames = {
						Globals.textureCache.getOrCreate(R.drawable.player_1_1),
						Globals.textureCache.getOrCreate(R.drawable.player_1_2),
						Globals.textureCache.getOrCreate(R.drawable.player_1_3)};
				cache.put(R.drawable.player_1_1, frames);
				
				RenderItem[] frames2 = {
						Globals.textureCache.getOrCreate(R.drawable.player_2_1),
						Globals.textureCache.getOrCreate(R.drawable.player_2_2),
						Globals.textureCache.getOrCreate(R.drawable.player_2_3)};
				cache.put(R.drawable.player_2_1, frames2);

				RenderItem[] frames3 = {
						Globals.textureCache.getOrCreate(R.drawable.player_3_1),
						Globals.textureCache.getOrCreate(R.drawable.player_3_2),
						Globals.textureCache.getOrCreate(R.drawable.player_3_3)};
				cache.put(R.drawable.player_3_1, frames3);
				
				RenderItem[] frames4 = {
						Globals.textureCache.getOrCreate(R.drawable.player_4_1),
						Globals.textureCache.getOrCreate(R.drawable.player_4_2),
						Globals.textureCache.getOrCreate(R.drawable.player_4_3)};
				cache.put(R.drawable.player_4_1, frames4);
				
				RenderItem[] frames5 = {
						Globals.textureCache.getOrCreate(R.drawable.player_5_1),
						Globals.textureCache.getOrCreate(R.drawable.player_5_2),
						Globals.textureCache.getOrCreate(R.drawable.player_5_3)};
				cache.put(R.drawable.player_5_1, frames5);
				
				RenderItem[] frames6 = {
						Globals.textureCache.getOrCreate(R.drawable.player_6_1),
						Globals.textureCache.getOrCreate(R.drawable.player_6_2),
						Globals.textureCache.getOrCreate(R.drawable.player_6_3)};
				cache.put(R.drawable.player_6_1, frames6);
				
				RenderItem[] fishframes1 = {
						Globals.textureCache.getOrCreate(R.drawable.normalfish_1_1),
						Globals.textureCache.getOrCreate(R.drawable.normalfish_1_2),
						Globals.textureCache.getOrCreate(R.drawable.normalfish_1_3)};
				cache.put(R.drawable.normalfish_1_1, fishframes1);

				// default bubble frames
				RenderItem[] bubbleframes = {
						Globals.textureCache.getOrCreate(R.drawable.bubble_80_1),
						Globals.textureCache.getOrCreate(R.drawable.bubble_80_2),
						Globals.textureCache.getOrCreate(R.drawable.bubble_80_3)};
				// Bubble frames are stored under bubble_80 rather than under their first frame's
				// id, so lookups must use that key.
				cache.put(R.drawable.bubble_80, bubbleframes);

				RenderItem[] wateranims = {
						Globals.textureCache.getOrCreate(R.drawable.world_one_water1),
						Globals.textureCache.getOrCreate(R.drawable.world_one_water2),
						Globals.textureCache.getOrCreate(R.drawable.world_one_water3),
						Globals.textureCache.getOrCreate(R.drawable.world_one_water4)};
				cache.put(R.drawable.world_one_water1, wateranims);

				RenderItem[] water_animation = {
						Globals.textureCache.getOrCreate(R.drawable.button_water1),
						Globals.textureCache.getOrCreate(R.drawable.button_water2),
						Globals.textureCache.getOrCreate(R.drawable.button_water3)};
				cache.put(R.drawable.button_water1, water_animation);

				RenderItem[] star_steady = {
						Globals.textureCache.getOrCreate(R.drawable.star1),
						Globals.textureCache.getOrCreate(R.drawable.star2),
						Globals.textureCache.getOrCreate(R.drawable.star3)};
				cache.put(R.drawable.star1, star_steady);
				break;
			}
		}
	}
	
	/**
	 * Stores the caller's array under loadscreen_multiplier1, replacing any earlier set;
	 * loadFrames never fills this key, so this must run before that animation is requested.
	 */
	public final void putMultiplierFrames(RenderItem[] frames) {
		
		cache.put(R.drawable.loadscreen_multiplier1, frames);
	
	}

	/**
	 * Returns null for an id with no entry; the int is boxed to an Integer, matching how
	 * loadFrames stored its keys.
	 */
	public final RenderItem[] getFrames(int index) {
		RenderItem[] frames = (RenderItem[]) cache.get(index);
		return frames;
	}
	
	/**
	 * Allocates a new FrameAnimation on each call. onRecycle restores the defaults (looping on,
	 * reverse off, index 0, not ready) and play shows the first frame, takes its size and sets a
	 * 200 ms interval. Returns null when frameCode has no entry.
	 */
	public final FrameAnimation createAnimation(int frameCode) {

		FrameAnimation an = null;
		RenderItem[] frames = (RenderItem[]) cache.get(frameCode);
		// only make the object if it exists
		if (frames != null)
		{
			an = new FrameAnimation();
			
			an.onRecycle();
			an.play(frames);
		}

		return an;
	}
	
	/**
	 * Works like createAnimation but takes the instance from animationPool; the onRecycle call
	 * matters here because a pooled instance can keep the reverse, looping and index settings from
	 * its previous use.
	 */
	public final FrameAnimation obtainAnimation(int frameCode) {

		FrameAnimation an = null;
		RenderItem[] frames = (RenderItem[]) cache.get(frameCode);
		// only make the object if it exists
		if (frames != null)
		{
			an = (FrameAnimation)animationPool.obtain();
			
			an.onRecycle();
			an.play(frames);
		}

		return an;
	}
}
