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

/**
 * Static registry shared by the game and render threads. Every field is null until assigned, and
 * readers such as RenderThread use several of them without a null check, so they must be set
 * before rendering starts.
 */
public final class Globals {
    public static Camera tweenManager;
    public static RenderState screen;

    public static TextureLoader timer;

    public static PauseHudLayer resourceLoader;
    public static GameObjectManager gameState;

    public static SoundManager touchHandler;
    public static VibrationManager sensorHandler;

    public static Screen entityLayer;
    public static ActorManager backgroundLayer;

    public static TextureCache drawManager;
    public static AnimationCache textureManager;
    public static SoundCache soundPlayer;

    public static SceneBuilder renderer;

    public static BubbleHolder achievements;

    public static EffectPools inputManager;

    public static FrameTimer updater;

    public static BodyPhysics physics;

    public static TouchInput particlePool;

    public static PoolStats mainLayer;
    public static PoolStats secondaryLayer;
    
	/**
	 * RenderThread keeps retrying its load step until menuController is assigned.
	 */
	public static MenuController menuController;
	public static GrowMenuActivity menuActivity;
	public static GrowCanvasView canvasView;
}
