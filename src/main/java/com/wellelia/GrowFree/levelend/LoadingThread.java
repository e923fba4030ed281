/*
 * Runs the loading-screen loop on its own thread. pickScreen chooses and builds the screen for a
 * level, start re-arms the setup flags, and run steps through a fixed sequence each frame. The
 * first active pass hides the render layer and loads resources. A later pass builds the popup and
 * screen layouts once the layer is visible again, and after that each frame updates and draws the
 * screen and the popup. After the first drawn frame the loop calls GameConfig.instance.startGame
 * once, and pickScreen must be called before start because start calls onRecycle on the screen it
 * stored.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.RenderLayer;
import com.wellelia.GrowFree.RenderEngine.RenderItem;
import com.wellelia.GrowFree.commands.ManagerFlushCommand;
import com.wellelia.GrowFree.util.FrameTimer;
import com.wellelia.GrowFree.util.RandomUtil;
import com.wellelia.GrowFree.engine.GameConfig;

public final class LoadingThread implements Runnable
{
	/**
	 * Installed as Globals.updater by start; run updates it each frame and uses its elapsed time
	 * to pace the loop.
	 */
	private FrameTimer frameTimer;
	private RenderLayer renderLayer;
	/**
	 * Its callback is a ManagerFlushCommand; run builds its layout on the ready pass and draws it
	 * only while isActive returns true.
	 */
	public TimedPopup popup;
	/**
	 * fadingOut, fadingIn and ready are reset by start and moved forward by run's setup branch, in
	 * that order.
	 */
	private boolean fadingOut;
	private boolean fadingIn;
	private boolean ready;
	/**
	 * Set by run after the first drawn frame and cleared on the next iteration, which is when
	 * startGame is called.
	 */
	private boolean clearPending;
	private boolean firstFrame;
	
	/**
	 * Volatile because other threads set these flags while run reads them; clearing running ends
	 * the loop after its current pass, and paused makes it sleep in one-second steps.
	 */
	public volatile boolean running = true;
	public volatile boolean paused;
	
	/**
	 * The screen most recently built by pickScreen, which start and run then drive.
	 */
	public FadeScreen loadingScreen;
	/**
	 * Set once the player has left the load screen for the level (GameLoop.flush). Back before
	 * that leaves the game.
	 */
	public boolean levelStarted;
	
	public LoadingThread(RenderLayer renderLayer)
	{
		this.renderLayer = renderLayer;
		frameTimer = new FrameTimer();
		popup = new TimedPopup();
		popup.setCallback(new ManagerFlushCommand());
		
		firstFrame = true;
		clearPending = false;
	}

	/**
	 * Chooses a screen from the list number and the position in that list. Many pairs map straight
	 * to a LoadingScreen image and text, some pick an event code, and any pair not listed takes
	 * the random path. For example, (3, 9) gives EXTRA_SLOT_TIPS, and a numberWithList of 8 or
	 * more is always random. The chosen screen is stored in loadingScreen as well as returned.
	 */
	public final FadeScreen pickScreen(int startNumber, int numberWithList, int numberInList) {
		final int RANDOM_EVENT = -1;
		final int EXTRA_SLOT = 0;
		final int EXTRA_SLOT_SHOPITEM = 1;
		final int EXTRA_SLOT_COINS = 2;
		final int EXTRA_SLOT_AGILITY = 3;
		final int EXTRA_SLOT_MULTIPLIER = 4;
		final int EXTRA_SLOT_SCORESIZE = 5;
		final int EXTRA_SLOT_UNLOCK = 6;
		final int EXTRA_SLOT_TIPS = 7;
		final int RANDOM_INTERVAL = 6;
		int whichEvent = RANDOM_EVENT;
		// Frames are loaded for the list number as passed in, before the startNumber check below
		// can clear it.
		Globals.animationCache.loadFrames(numberWithList, true);
		
		// With startNumber 1 the list-specific screens are skipped and a random one is picked.
		if (startNumber == 1){
			numberWithList = 0;
		}
		
		switch (numberWithList)
		{
			case 1:{
				switch (numberInList){
					case 1:{
						// Control mode 0 picks the touch screen, 2 the tilt screen, and any other
						// value the virtual joystick screen; this branch returns without calling
						// loadResources.
						byte type = GameConfig.settings.getControlMode();

						if (type == 0)
						{
							loadingScreen = new LoadingScreen(R.drawable.ui_controlstyle_touch_up, R.drawable.loadscreen_text_touchcontrol, false);
						}
						else if (type == 2)
						{
							loadingScreen = new LoadingScreen(R.drawable.ui_controlstyle_tilt_up, R.drawable.loadscreen_text_tiltcontrol, false);
						}
						else
						{
							loadingScreen = new LoadingScreen(R.drawable.ui_controlstyle_stick_up, R.drawable.loadscreen_text_virtualjoystick, false);
						}
						
						return loadingScreen;
					}
					case 2:{
						loadingScreen = new LoadingScreen(R.drawable.loadscreen_redfish, R.drawable.loadscreen_text_redfish, false);
						loadingScreen.loadResources();
						return loadingScreen;
					}
					case 3:{
						loadingScreen = new LoadingScreen(R.drawable.pufferfish_1_1, R.drawable.loadscreen_textpuffer, true);
						loadingScreen.loadResources();
						return loadingScreen;
					}
					case 4:{
						loadingScreen = new LoadingScreen(R.drawable.shop_item_grow, R.drawable.loadscreen_text_powerupsgrow, false);
						loadingScreen.loadResources();
						return loadingScreen;
					}
					case 5:{
						whichEvent = EXTRA_SLOT_TIPS;
						break;
					}
					default:{
						whichEvent = RANDOM_EVENT;
						break;
					}
				}
				break;
			}
			case 2:{
				switch (numberInList){
					case 1:{
						loadingScreen = new LoadingScreen(R.drawable.lurefish_1_1, R.drawable.loadscreen_textbait, true);
						loadingScreen.loadResources();
						return loadingScreen;
					}
					case 2:{
						loadingScreen = new LoadingScreen(R.drawable.player_2_1, R.drawable.loadscreen_text_player2, true);
						return loadingScreen;
					}
					case 3:{
						loadingScreen = new LoadingScreen(R.drawable.shop_item_hook, R.drawable.loadscreen_text_poweruplure, false);
						loadingScreen.loadResources();
						return loadingScreen;
					}
					case 5:{
						whichEvent = EXTRA_SLOT_TIPS;
						break;
					}
					default:{
						whichEvent = RANDOM_EVENT;
						break;
					}
				}
				break;
			}
			case 3:{
				switch (numberInList){
					case 1:{
						loadingScreen = new LoadingScreen(R.drawable.ensnarefish_1_1, R.drawable.loadscreen_textzapster, true);
						loadingScreen.loadResources();
						return loadingScreen;
					}
					case 2:{
						loadingScreen = new LoadingScreen(R.drawable.shop_item_thunder, R.drawable.loadscreen_text_powerupstun, false);
						loadingScreen.loadResources();
						return loadingScreen;
					}
					case 4:{
						loadingScreen = new LoadingScreen(R.drawable.player_3_1, R.drawable.loadscreen_text_player3, true);
						return loadingScreen;
					}
					// In list 3, positions 3 and 9 both lead to the tips event, while in list 1
					// position 3 is the pufferfish screen.
					case 3:
					case 9:{
						whichEvent = EXTRA_SLOT_TIPS;
						break;
					}
					default:{
						whichEvent = RANDOM_EVENT;
						break;
					}
				}
				break;
			}
			case 4:{
				switch (numberInList){
					case 1:{
						loadingScreen = new LoadingScreen(R.drawable.speedfish_1_1, R.drawable.loadscreen_textspeedy, true);
						loadingScreen.loadResources();
						return loadingScreen;
					}
					case 2:{
						loadingScreen = new LoadingScreen(R.drawable.shop_item_rocket, R.drawable.loadscreen_text_powerupspeed, false);
						loadingScreen.loadResources();
						return loadingScreen;
					}
					case 3:{
						loadingScreen = new LoadingScreen(R.drawable.player_4_1, R.drawable.loadscreen_text_player4, true);
						return loadingScreen;
					}
					case 4:
					case 9:{
						whichEvent = EXTRA_SLOT_TIPS;
						break;
					}
					default:{
						whichEvent = RANDOM_EVENT;
						break;
					}
				}
				break;
			}
			case 5:{
				switch (numberInList){
					case 1:{
						loadingScreen = new LoadingScreen(R.drawable.ghostfish_1_1, R.drawable.loadscreen_textskeletor, true);
						loadingScreen.loadResources();
						return loadingScreen;
					}
					case 2:{
						loadingScreen = new LoadingScreen(R.drawable.shop_item_ghostfish, R.drawable.loadscreen_text_powerupghost, false);
						loadingScreen.loadResources();
						return loadingScreen;
					}
					case 3:{
						loadingScreen = new LoadingScreen(R.drawable.player_5_1, R.drawable.loadscreen_text_player5, true);
						return loadingScreen;
					}
					case 5:{
						whichEvent = EXTRA_SLOT_TIPS;
						break;
					}
					default:{
						whichEvent = RANDOM_EVENT;
						break;
					}
				}
				break;
			}
			case 6:{
				switch(numberInList){
					case 2:{
						whichEvent = EXTRA_SLOT;
						break;
					}
					case 6:{
						whichEvent = EXTRA_SLOT_TIPS;
						break;
					}
					case 1:{
						loadingScreen = new LoadingScreen(R.drawable.player_6_1, R.drawable.loadscreen_text_player6, true);
						return loadingScreen;
					}
					default:{
						whichEvent = RANDOM_EVENT;
						break;
					}
				}
				break;
			}
			case 7:{
				switch(numberInList){
					case 6:{
						whichEvent = EXTRA_SLOT_TIPS;
						break;
					}
					default:{
						whichEvent = RANDOM_EVENT;
						break;
					}
				}
				break;
			}
			default:{
				whichEvent = RANDOM_EVENT;
				break;
			}
		}
		
		// Explicit choices keep their code; only RANDOM_EVENT is replaced by a draw from
		// randomInt(0, RANDOM_INTERVAL).
		if (whichEvent == RANDOM_EVENT)
			whichEvent = RandomUtil.randomInt(0, RANDOM_INTERVAL);
		
		switch (whichEvent)
		{
			case EXTRA_SLOT_SCORESIZE:{
				loadingScreen = new LoadingScreen(R.drawable.eatsound_chomp, R.drawable.loadscreen_text_scoresize, false);
				loadingScreen.loadResources();
				return loadingScreen;
			}
			case EXTRA_SLOT_COINS:{
				loadingScreen = new LoadingScreen(R.drawable.coin_magnet, R.drawable.loadscreen_text_coinmagnet, false);
				loadingScreen.loadResources();
				return loadingScreen;
			}
			case EXTRA_SLOT_SHOPITEM:{
				loadingScreen = new LoadingScreen(R.drawable.loadscreen_shopitems, R.drawable.loadscreen_text_upgradeitems, false);
				loadingScreen.loadResources();
				return loadingScreen;
			}
			case EXTRA_SLOT_AGILITY:{
				loadingScreen = new LoadingScreen(R.drawable.shop_item_agility, R.drawable.loadscreen_text_agility, false);
				loadingScreen.loadResources();
				return loadingScreen;
			}
			case EXTRA_SLOT_MULTIPLIER:{
				// The five multiplier textures are handed to the animation cache before the screen
				// that uses multiplier frame 1 as its image is built.
				RenderItem[] multipliers = {Globals.textureCache.getOrCreate(R.drawable.loadscreen_multiplier0),
						Globals.textureCache.getOrCreate(R.drawable.loadscreen_multiplier1),
						Globals.textureCache.getOrCreate(R.drawable.loadscreen_multiplier2),
						Globals.textureCache.getOrCreate(R.drawable.loadscreen_multiplier3),
						Globals.textureCache.getOrCreate(R.drawable.loadscreen_multiplier4)};
				Globals.animationCache.putMultiplierFrames(multipliers);
				loadingScreen = new LoadingScreen(R.drawable.loadscreen_multiplier1, R.drawable.loadscreen_text_multiplier, true);
				loadingScreen.loadResources();
				return loadingScreen;
			}
			case EXTRA_SLOT:{
				loadingScreen = new LoadingScreen(R.drawable.loadscreen_powerupbox, R.drawable.loadscreen_text_extraslot, false);
				loadingScreen.loadResources();
				return loadingScreen;
			}
			case EXTRA_SLOT_UNLOCK:{
				loadingScreen = new LoadingScreen(R.drawable.ui_button_text_shop, R.drawable.loadscreen_text_unlockitems, false);
				loadingScreen.loadResources();
				return loadingScreen;
			}
			// EXTRA_SLOT_TIPS has no case of its own, so a tips choice ends up here and builds a
			// LoadingScreen2, as does any other unlisted code.
			default:{
				loadingScreen = new LoadingScreen2();
				loadingScreen.loadResources();
				return loadingScreen;
			}
		}
	}
	
	/**
	 * Must follow pickScreen. It points the global updater at this thread's timer, re-arms the
	 * setup sequence so run starts again from the hide-and-load pass, and recycles the picked
	 * screen.
	 */
	public final void start()
	{
		Globals.updater = frameTimer;
		
		fadingOut = true;
		fadingIn = true;
		ready = false;
		paused = false;

		loadingScreen.onRecycle();
	}
	
	/** Whether the load screen's layout is built and loaded, so its Play button may fade in. */
	public final boolean isReady()
	{
		return ready;
	}
	
	@Override
	public final void run()
	{
		// Interruptions during sleep are swallowed, so only clearing running ends this loop; an
		// interrupt just cuts one sleep short.
		while (running)
		{
			if (!paused)
			{
				frameTimer.update(false);

				//Start the game once, on the loop after the first drawn frame
				if (clearPending)
				{
					clearPending = false;
					GameConfig.instance.startGame();
				}
				
				// The setup runs in order. The first pass hides the layer, loads resources and
				// requests a texture upload. The next passes wait until renderLayer.visible is true, then build
				// the layouts. Updating and drawing start only once ready is set.
				if (fadingOut || fadingIn || !ready)
				{
					if (fadingOut)
					{
						// This loop only ever sets visible to false, here. The screens that
						// pickScreen returned without loading get loadResources now, and the white
						// screen texture is created in the cache before the layer update.
						renderLayer.visible = false;
						loadingScreen.loadResources();
						Globals.textureCache.getOrCreate(R.drawable.whitescreen);
						renderLayer.update();
						fadingOut = false;
					}
					else if (fadingIn && renderLayer.visible)
					{
						// The popup's layout and delay are set up before the screen's layout, and
						// ready is set only after both, so isReady turns true at the end of this
						// pass.
						popup.buildLayout();
						popup.configureDelay();
						
						loadingScreen.buildLayout();
						loadingScreen.load();
						fadingIn = false;
						
						ready = true;
					}
				}
				else
				{
					renderLayer.reset();
					
					loadingScreen.update();
					popup.update();
					
					loadingScreen.draw();
					
					if (popup.isActive())
					{
						popup.draw();
					}

					// firstFrame is set only in the constructor, so startGame() runs once per
					// LoadingThread. It runs on the iteration after a drawn frame, once the
					// loading screen is already showing.
					if (firstFrame)
					{
						firstFrame = false;
						clearPending = true;
					}
				}

				// The layer is rendered on every pass, including the setup passes before ready is
				// set.
				Globals.renderer.renderLayer(renderLayer, Globals.camera);

				long ellapsed = frameTimer.getElapsedMillis();
				
				// Frames are paced to about 16 ms: with 10 ms elapsed the thread sleeps 6 ms, and
				// a frame that took 16 ms or more doesn't sleep at all.
				if (ellapsed < 16L)
				{
					try {Thread.sleep(16L - ellapsed);} catch (InterruptedException e) {}
				}

				// Timer callbacks are checked once per frame, after the pacing sleep.
				frameTimer.checkTimers();
			}
			else
			{
				try {Thread.sleep(1000L);} catch (InterruptedException e) {}
			}
		}
	}
}
