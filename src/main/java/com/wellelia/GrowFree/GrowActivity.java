/*
 * Runs a game level. onCreate reads the level, world, mode and difficulty from the launching
 * intent, builds a GameController kept in a static field, and hands its renderer to the GL surface
 * view. The lifecycle callbacks pause and resume the surface, engine, sounds and tilt input
 * together. onStart and onStop adjust SoundManager.instanceCount, which the menu activity shares,
 * so sounds stop only once neither activity is started. Back and Menu keys go to the topmost
 * active popup or to the engine. exitGame saves play statistics before finishing, and touch and
 * sensor events are forwarded to Globals.touchInput.
 */
package com.wellelia.GrowFree;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.wellelia.GrowFree.RenderEngine.GLSurfaceView;
import com.wellelia.GrowFree.p.SoundCache;
import com.wellelia.GrowFree.p.SoundManager;
import com.wellelia.GrowFree.data.GameData;
import com.wellelia.GrowFree.engine.FrameStats;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.engine.GameController;
import com.wellelia.GrowFree.levelend.FadeScreen;
import com.wellelia.GrowFree.util.ShareController;

public class GrowActivity extends Activity implements SensorEventListener
{
	private GLSurfaceView surfaceView;

	/**
	 * Static so other code can post to the live activity; onResume sends mainHandler an empty
	 * message 0 when the stats popup is waiting to restart.
	 */
	public static Handler mainHandler;
	public static Handler webHandler;

	public static GrowActivity instance;

	/**
	 * Static, so it outlives a re-created activity: a restore with saved state reuses it, and if
	 * it is null at that point the activity finishes.
	 */
	private static GameController gameEngine;

	public ShareController webHelper;

	/**
	 * Shared by onPause and exitGame so that tilt sensing never keeps running after the game
	 * leaves the screen.
	 */
	private static void stopInput()
	{
		Globals.touchInput.tilt.stop();

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.grow);

		webHelper = new ShareController(this, (WebView) findViewById(R.id.webview));
		webHelper.setListener(new PauseGameListener(this));

		mainHandler = new FishKillStatsHandler(this);
		webHandler = new KeepScreenOnHandler(this);

		// Whichever activity runs first creates the settings object; each activity opens it in
		// onCreate and closes it in onDestroy.
		if (GameConfig.settings == null)
		{
			GameConfig.settings = new GameData(this);
		}

		GameConfig.settings.open();

		// Sounds are created and preloaded only once per process; later game launches reuse them.
		if (Globals.soundManager == null)
		{
			Globals.soundManager = new SoundManager(this);
			Globals.soundCache = new SoundCache();
			Globals.soundCache.preloadAll();
		}

		// A fresh launch needs extras on the intent, as the menu's startGame supplies.
		// Bundle.getInt returns 0 for any missing key.
		if (savedInstanceState == null)
		{
			Bundle extras = getIntent().getExtras();

			int level = extras.getInt("level");
			int world = extras.getInt("world");
			int mode = extras.getInt("mode");

			GameConfig.levelLimit = extras.getFloat("difficulty");

			gameEngine = new GameController();

			DisplayMetrics dispMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dispMetrics);
			gameEngine.init(this, dispMetrics, mode, world, level);
		}

		// Reached on a restore with saved state when the static engine no longer exists, so there
		// is nothing to resume.
		if (gameEngine == null)
		{
			super.onCreate(savedInstanceState);
			finish();
		}
		else
		{
			surfaceView = (GLSurfaceView) findViewById(R.id.myGlSurfaceView);
			surfaceView.setRenderer(gameEngine.getRenderer());
			surfaceView.onStop();
			surfaceView.requestFocus();

			GrowActivity.instance = this;
		}
	}

	private long lastTouchTime = 0;

	public boolean onTouchEvent(MotionEvent event)
	{
		final long eventTime = SystemClock.uptimeMillis();

		// Assume a touch event happens in at least 32 ms... if we get an event faster than this, just ignore it
		if (event.getAction() == MotionEvent.ACTION_MOVE && eventTime - lastTouchTime < 32)
		{
			try
			{
				// Example: a touch was applied at 1000 ms and a move arrives at 1020. 20 < 32, so
				// the move is dropped and the thread sleeps. lastTouchTime stays 1000, so a move
				// at 1040 is applied.
				Thread.sleep(32);
			}
			catch (InterruptedException e)
			{
			}
		}
		else
		{
			// Applied whole under the touch input's lock, which the game thread holds while the
			// screens read the touches.
			synchronized (Globals.touchInput)
			{
				Globals.touchInput.onTouchEvent(event);
			}

			lastTouchTime = eventTime;
		}

		return true;
	}

	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
	}

	protected void onStart()
	{
		super.onStart();
		// Paired with the decrement in onStop. When the game starts from the menu, this onStart
		// runs before the menu's onStop, so the count goes 1, 2, 1 and never reaches 0.
		++SoundManager.instanceCount;
	}

	protected void onResume()
	{
		super.onResume();
		surfaceView.requestFocus();
		surfaceView.onResume();

		gameEngine.resumeGame();
		Globals.soundManager.resumeAll();

		// Re-sends the restart request when the game returns while the stats popup still has a
		// restart pending.
		if (GameConfig.game != null && GameConfig.game.statsPopup.isActive() && GameConfig.game.statsPopup.restartPending)
		{
			mainHandler.sendEmptyMessage(0);
		}

		GrowActivity.instance = this;

		// Control mode 2 uses tilt; the menu resets it to 1 when tilt is unavailable.
		if(GameConfig.settings.getControlMode() == 2){
			Globals.touchInput.tilt.start();
		}
	}

	public final void setKeepScreenOn(boolean keepOn)
	{
		surfaceView.setKeepScreenOn(keepOn);
	}

	public void onDestroy()
	{
		GameConfig.settings.close();

		if (gameEngine == null)
		{
			finish();
		}

		GrowActivity.instance = null;

		super.onDestroy();
	}

	protected void onPause()
	{
		super.onPause();

		// The surface pauses first, then the engine suspends and the renderer resets, and only
		// after that do sounds and tilt stop.
		surfaceView.onPause();

		gameEngine.suspend();
		gameEngine.getRenderer().reset();

		Globals.soundManager.pauseAll();
		stopInput();
	}

	protected void onStop()
	{
		--SoundManager.instanceCount;

		// Stop all sounds once no activity is started any more
		if (SoundManager.instanceCount == 0 && Globals.soundManager != null)
		{
			Globals.soundManager.stopAll();
		}

		super.onStop();
	}

	public boolean onKeyDown(int keyCode, android.view.KeyEvent event)
	{

		// Every key is swallowed while no game exists, or while input is disabled and the loading
		// screen is not active.
		if (GameConfig.game == null || (!GameConfig.game.inputEnabled && GameConfig.loader.loadingScreen.state != FadeScreen.STATE_ACTIVE))
		{
			return true;
		}
		else
		{
			if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)
			{
				if (instance == null)
				{
					return true;
				}

				if (GameConfig.game != null && GameConfig.game.topPopup.isActive())
				{
					GameConfig.game.topPopup.unload();
				}
				else
				{
					// Back before the level starts exits. Menu always takes the engine branch.
					if (GameConfig.loader.levelStarted || keyCode != KeyEvent.KEYCODE_BACK)
					{
						// An inactive engine is suspended. Otherwise the first open overlay
						// closes, checked in this order: rate dialog, shop, stats popup (which
						// restarts). With none open, pause HUD mode 0 stops the game.
						if (!gameEngine.isActive())
						{
							gameEngine.suspend();
						}
						else
						{
							if (GameConfig.game != null && GameConfig.game.rateDialog.isActive())
							{
								GameConfig.game.rateDialog.unload();
							}
							else if (GameConfig.game != null && GameConfig.game.shop.isActive())
							{
								GameConfig.game.shop.unload();
							}
							else if (GameConfig.game != null && GameConfig.game.statsPopup.isActive())
							{
								GameConfig.game.statsPopup.startRestart();
							}
							else if (Globals.pauseHud.mode == 0)
							{
								gameEngine.stopGame();
							}

							if (webHelper != null)
							{
								webHelper.hide();
							}
						}
					}
					else
					{
						exitGame();
					}
				}

				return true;
			}
			else
			{
				return super.onKeyDown(keyCode, event);
			}
		}
	}

	/**
	 * Clearing instance first makes a second call do nothing. Play time is saved in seconds, so
	 * 90500 ms is stored as 90.5.
	 */
	public static void exitGame()
	{
		if (instance != null)
		{
			GrowActivity growActivity = instance;
			instance = null;

			try
			{
				Thread.sleep(200);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}

			Globals.entityLayer.isFull();
			Globals.soundManager.stopAll();

			GameConfig.settings.addPlayTime((float) Globals.updater.totalMillis / 1000);
			// FrameStats.frames is recorded as the fish-killed count and then reset, so the next
			// session counts from zero.
			GameConfig.settings.addFishKilled((int) FrameStats.frames);
			GameConfig.saveConfig();

			FrameStats.reset();

			if (gameEngine.isRunning())
			{
				gameEngine.pause();
			}

			stopInput();
			growActivity.finish();
			System.gc();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
		Globals.touchInput.tilt.onAccuracyChanged(sensor, accuracy);
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		Globals.touchInput.tilt.onSensorChanged(event);
	}
}
