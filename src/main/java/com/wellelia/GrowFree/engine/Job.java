package com.wellelia.GrowFree.engine;

/**
 * A unit of work handed to another thread. SceneRenderer runs its callback on the GL thread once
 * the renderer is initialised; run() hands over to execute().
 */
public abstract class Job {
	public abstract void execute();

	public void run() {
		execute();
	}
}
