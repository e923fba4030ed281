/*
 * Serves as the base for end-of-level menu screens. It works out which level follows the current
 * one from GameConfig, builds a full-screen root sprite at scale zero, and routes numbered actions
 * to behaviour. Actions 2, 3 and 4 queue a 300 ms MoveYAction on the root node whose listener
 * carries action+10 back into onAction, so 12, 13 and 14 are reached through that move rather than
 * directly. Action 12 then stores a command for action 22 in pauseTimer. Subclasses supply the
 * four abstract hooks that these routed actions end in.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.GrowActivity;
import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.commands.SelectCommand;
import com.wellelia.GrowFree.util.SceneHolder;
import com.wellelia.GrowFree.util.Timer;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.actions.MoveYAction;

public abstract class BaseScreen extends MenuScreen
{
    public byte mode;
    protected boolean ready;
    public Sprite rootNode;
    protected boolean initialized = false;
    public SelectCommand pendingCallback = new SelectCommand(this, 5);
    protected int worldIndex;
    protected int levelNumber;
    protected Timer fadeTimer = new Timer(500);
    private SceneHolder pauseTimer = new SceneHolder();

    /**
     * Looks up the saved score of the level after the current one. Any score above -2 counts as
     * available, so -1 still qualifies.
     */
    public final boolean isLevelAvailable()
    {
        computeNextLevel();
        return GameConfig.settings.getLevelScore(GameConfig.swipeDirection, worldIndex, levelNumber,
                GameConfig.difficulty) > -2;
    }

    /**
     * Uses the same lookup as isLevelAvailable, but requires a score of zero or more.
     */
    public final boolean isLevelComplete()
    {
        computeNextLevel();
        return GameConfig.settings.getLevelScore(GameConfig.swipeDirection, worldIndex, levelNumber,
                GameConfig.difficulty) >= 0;
    }

    /**
     * The next level is sessionId + 1 in world profileId. Past that world's level count it wraps
     * to level 1 of the next world: for example, session 12 in a 12-level world gives level 13,
     * which exceeds 12, so the result is world+1, level 1. Both checks above call this first, so
     * they read fresh values from GameConfig.
     */
    public final void computeNextLevel()
    {
        this.levelNumber = GameConfig.sessionId + 1;
        this.worldIndex = GameConfig.profileId;
        if (this.levelNumber > GameConfig.settings.getLevelCount(GameConfig.swipeDirection,
                GameConfig.profileId))
        {
            this.levelNumber = 1;
            this.worldIndex = this.worldIndex + 1;
        }
    }

    public void onEnter()
    {

    }

    @Override
	public void update()
    {
        // pauseTimer holds the command that action 12 stores in it, and it is advanced here once
        // per update.
        pauseTimer.tickFrame();
        rootNode.updateBehaviors();
        sprites.pause();
    }

    @Override
	public void draw()
    {
        sprites.clear();
    }

    public abstract void onFirstAction();
    public abstract void onSecondAction();
    public abstract void onThirdAction();
    public abstract void onDelayElapsed();

    @Override
	public void onAction(int action)
    {
        MoveYAction action2;
        switch (action)
        {
            case 0:
                // Sent by the HUD's pause button: the pause menu opens.
                GameConfig.game.pauseIfRunning();
                return;
            case 1:
                onFirstAction();
                return;
            case 2:
            case 3:
            case 4:
                action2 = (MoveYAction) Globals.gameState.moveYPool.obtain();
                // pendingCallback is reset to the same target and id as the move's listener,
                // action+10; for example, action 3 becomes 13.
                pendingCallback.reset(this, action + 10);
                // The listener carries action+10 back into onAction, so 2, 3 and 4 end in
                // retry/transition, onSecondAction and onThirdAction respectively.
                action2.setListener(new SelectCommand(this, action + 10));
                action2.setTargetValue(1.0f);
                action2.setDuration(300);
                rootNode.addAction(action2);
                return;
            // This is the only case that ends in break rather than return. Nothing follows the
            // switch, so the effect is the same.
            case 6:
            	GrowActivity.mainHandler.sendEmptyMessage(0);
            	break;
            default:
                return;
            case 11:
                GameConfig.game.retryLevel();
                return;
            case 12:
                GameConfig.game.beginTransition();
                // After the transition starts, stores a command sending action 22 in pauseTimer;
                // action 22 leads to onDelayElapsed.
                this.pauseTimer.scene = new SelectCommand(this, 22);
                return;
            case 13:
                onSecondAction();
                return;
            case 14:
                onThirdAction();
                return;
            case 20:
                System.gc();
                return;
            case 22:
                onDelayElapsed();
                return;
        }
    }

    @Override
    public void buildLayout()
    {
        float width;
        // Clears the group first so that repeated layout calls start from an empty sprite list.
        this.sprites.items.clear();
        this.rootNode = new Sprite();

        FrameSprite frames = TextureLoader.load(R.drawable.panel_black);
        width = frames.getWidth();
        this.rootNode.position.x = ((float) Globals.screen.width / 2.0f);
        this.rootNode.position.y = ((float) Globals.screen.height / 2.0f);
        // The base is the ratio of screen width to texture width; for example, a 1280-wide screen
        // and a 64-wide texture give 20.
        this.rootNode.clock.setBase((float) Globals.screen.width / width);
        this.rootNode.setDrawable(frames);
        this.rootNode.visible = true;
        // Starts at scale zero; nothing in this class raises it directly.
        this.rootNode.scale = 0.0f;

        this.initialized = true;
    }

    @Override
	public void unload()
    {
        this.active = false;
    }
}
