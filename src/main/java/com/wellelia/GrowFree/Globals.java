/*
 * Holds the program's shared subsystems as static fields, so any class can reach the camera,
 * renderer, sound, input, caches and menu objects without passing them around. No field is
 * assigned here, so each one is null until something else sets it. The render thread reads several
 * of them on every frame.
 */
package com.wellelia.GrowFree;

import com.wellelia.GrowFree.GrowMainMenu.GrowCanvasView;
import com.wellelia.GrowFree.GrowMainMenu.MenuController;
import com.wellelia.GrowFree.RenderEngine.AnimationCache;
import com.wellelia.GrowFree.RenderEngine.RenderState;
import com.wellelia.GrowFree.RenderEngine.SceneBuilder;
import com.wellelia.GrowFree.RenderEngine.TextureCache;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.effects.BubbleHolder;
import com.wellelia.GrowFree.effects.EffectPools;
import com.wellelia.GrowFree.util.FrameTimer;
import com.wellelia.GrowFree.util.PoolStats;
import com.wellelia.GrowFree.util.Screen;
import com.wellelia.GrowFree.game.Camera;
import com.wellelia.GrowFree.levelend.ActorManager;
import com.wellelia.GrowFree.levelend.PauseHudLayer;
import com.wellelia.GrowFree.input.TouchInput;
import com.wellelia.GrowFree.physics.BodyPhysics;
import com.wellelia.GrowFree.p.SoundCache;
import com.wellelia.GrowFree.p.SoundManager;
import com.wellelia.GrowFree.q.VibrationManager;

public final class Globals {
    public static Camera camera;
    public static RenderState screen;

    public static TextureLoader textureLoader;

    public static PauseHudLayer pauseHud;
    public static GameObjectManager gameState;

    public static SoundManager soundManager;
    public static VibrationManager vibrationManager;

    /**
     * RenderThread calls pause and clear on this Screen each frame, and MenuController.updateMenu
     * calls isFull on it before the menu is rebuilt.
     */
    public static Screen entityLayer;
    public static ActorManager actorManager;

    public static TextureCache textureCache;
    public static AnimationCache animationCache;
    public static SoundCache soundCache;

    /**
     * RenderThread draws each frame through drawScene while it holds the surface holder's lock.
     */
    public static SceneBuilder renderer;

    public static BubbleHolder achievements;

    public static EffectPools effectPools;

    /**
     * RenderThread calls update(false) at the start of each frame and checkTimers near its end.
     */
    public static FrameTimer updater;

    public static BodyPhysics physics;

    /**
     * Also serves as the lock that RenderThread holds while the actors read touches.
     */
    public static TouchInput touchInput;

    public static PoolStats mainLayer;
    public static PoolStats secondaryLayer;
    
	/**
	 * RenderThread assigns every screen field of this controller during its load step. Until this
	 * field is set, the load step retries on each pass.
	 */
	public static MenuController menuController;
	public static GrowMenuActivity menuActivity;
	public static GrowCanvasView canvasView;
}
