/*
 * Plays short sounds through a SoundPool of up to eight streams. It keeps the ids of looping
 * streams in an eight-slot table, where -1 marks a free slot, so they can be paused, resumed and
 * stopped as a group. The enabled flag gates playback: disabling pauses everything, and
 * re-enabling resumes only while a game exists and isn't paused. reset stops all tracked sound and
 * replaces the pool, which makes earlier soundIds unusable.
 */
package com.wellelia.GrowFree.p;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.wellelia.GrowFree.engine.GameConfig;

public final class SoundManager {

	private boolean enabled;
	private SoundPool soundPool;
	private int[] streamIds;
	private MediaPlayer[] players;
	private Context context;
	public static int instanceCount;

	public SoundManager(Context context) {
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		streamIds = new int[8];
		for (int i = 0; i < streamIds.length; ++i) {
			streamIds[i] = -1;
		}
		players = new MediaPlayer[10];
		this.context = context;
		enabled = true;
		instanceCount = 0;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;

		if (!this.enabled) {
			pauseAll();
		} else if (GameConfig.game != null && !GameConfig.game.isPaused()) {
			resumeAll();
		}
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final SoundClip loadClip(int resId) {
		if (context != null) {
			SoundClip clip = new SoundClip();
			clip.resId = resId;
			clip.soundId = soundPool.load(context, resId, 1);

			return clip;
		}

		return null;
	}

	public final void reset() {
		stopAll();
		soundPool.release();
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);

		System.gc();
	}

	public synchronized void pauseAll() {
		for (int streamId : streamIds) {
			soundPool.pause(streamId);
		}

		for (MediaPlayer player : players) {
			if (player != null)
				player.pause();
		}
	}

	public synchronized void resumeAll() {
		if (this.enabled) {
			for (int streamId : streamIds) {
				soundPool.resume(streamId);
			}

			for (int i = 0; i < players.length; ++i) {
				MediaPlayer player = players[i];
				if (player != null) {
					// A player still at position zero and not looping is released and cleared
					// instead of restarted.
					if (player.getCurrentPosition() == 0 && !player.isLooping()) {
						players[i].release();
						players[i] = null;
					} else {
						player.start();
					}
				}
			}
		}
	}

	public void stopAll() {
		for (int i = 0; i < streamIds.length; ++i) {
			soundPool.stop(streamIds[i]);
			streamIds[i] = -1;
		}
		for (int i = 0; i < players.length; ++i) {
			MediaPlayer player = players[i];
			if (player != null) {
				player.stop();
				player.release();
			}
			players[i] = null;
		}
	}

	public synchronized void setVolume(int streamId, float volume) {
		soundPool.setVolume(streamId, volume, volume);
	}

	public synchronized int play(SoundClip soundClip, boolean looping) {
		return play(soundClip, looping, 0, 1);
	}

	// Looping streams are tracked so they can be paused, resumed and stopped later
	public synchronized int play(SoundClip soundClip, boolean looping, int priority, float volume) {
		// While disabled, one-shot sounds are dropped and -1 is returned, but looping ones still
		// start so they can resume later.
		if (!enabled && looping == false)
			return -1;

		int id = soundPool.play(soundClip.soundId, volume, volume, priority, looping ? -1 : 0, 1f);

		// Starting then pausing keeps the loop's stream alive and tracked, so resumeAll can pick
		// it up when sound is re-enabled.
		if (!enabled) {
			soundPool.pause(id);
		}

		// The loop fills the first free slot or stops if the id is already held; with all eight
		// slots taken, the stream goes untracked.
		if (looping) {
			for (int i = 0; i < streamIds.length; ++i) {
				if (streamIds[i] < 0) {
					streamIds[i] = id;
					break;
				}
				if (streamIds[i] == id) {
					break;
				}
			}
		}

		return id;
	}
}
