/*
 * Button that holds one grabbed Follower and shows a countdown for it. grab() stores the item,
 * recycling any newcomer while one is held, then enters state 1 and can show a one-time tutorial
 * hint over a darkening panel while pausing the game. onHover() hands the item's target to the
 * player, enters state 2 and takes that target's timer as holdTimer. In state 2, updateBehaviors
 * resizes the glow from the elapsed ratio and plays warning ticks in the last two seconds.
 * tickPlayed and tutorialDone are static, so every instance shares them.
 */
package com.wellelia.GrowFree.hud;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameAnimation;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.actions.MoveYAction;
import com.wellelia.GrowFree.actions.ShakeAction;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Follower;
import com.wellelia.GrowFree.game.Mover;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.util.Timer;
import com.wellelia.GrowFree.util.Vector2;

public final class PowerUpBox extends TouchButton {
    /**
     * Once any box has played a tick, another box plays a tick only if its own ticked flag is
     * already set.
     */
    private static boolean tickPlayed;
    /**
     * Set by grab() once the hint is shown. The constructor and onRecycle clear it for every
     * instance.
     */
    private static boolean tutorialDone = false;
    private Follower grabbedItem;
    private boolean ticked;
    private Timer holdTimer;
    /**
     * Both are used as scale values: normalSpeed for the box at construction, and slowSpeed for
     * the grabbed item while paused in the last two seconds.
     */
    private float normalSpeed = 1.0f;
    private float slowSpeed = 0.2f;
    /**
     * Interval between warning ticks: 300 normally, lowered to 150 once under 400 remain.
     */
    private Timer pulseTimer = new Timer(250L);
    public boolean active;
    private Sprite readyGlow;
    private Sprite tutorialHint;
    private ShakeAction hintTimer;
    public Sprite backPanel;

    public PowerUpBox(int x, int y) {
        super();
        tutorialDone = false;
        setPosition(x, y);
        // Slots 0 and 1 share the ready texture and slots 2 and 3 the active one. reset(), grab()
        // and onRecycle pick slots 0 and 1 directly.
        this.frames = new FrameSprite[4];
        this.frames[0] = TextureLoader.load(R.drawable.powerupbox_ready);
        this.frames[1] = this.frames[0];
        this.frames[2] = TextureLoader.load(R.drawable.powerupbox_active);
        this.frames[3] = this.frames[2];
        this.parallax = 1.0f;
        this.clock.setBase(1.0f);
        this.visible = true;
        this.scale = this.normalSpeed;
        this.active = true;
        this.setDrawable(this.frames[0]);
        this.readyGlow = new Sprite();
        FrameAnimation img = Globals.animationCache.createAnimation(R.drawable.button_water1);
        img.advanceTime(200L);
        this.readyGlow.clock.setBase(1.0f);
        this.readyGlow.setDrawable(img);
        this.readyGlow.setPosition(x, y);
        this.readyGlow.clock.setBase(1.0f);
        this.readyGlow.visible = true;
        this.readyGlow.scale = 0.9f;
        this.updateHitBounds();
        this.tutorialHint = new Sprite();
        this.tutorialHint.setDrawable(Globals.textureLoader.load(R.drawable.powerup_tutorial));
        this.tutorialHint.clock.setBase(0.667f);
        this.tutorialHint.scale = 0.0f;
        this.tutorialHint.visible = true;
        this.hintTimer = new ShakeAction();
        this.hintTimer.onRecycle();
        this.hintTimer.setDuration(500L);
        this.hintTimer.setStrength(0.2f);
        this.hintTimer.repeatCount = -1;
        int panelW = Globals.screen.width;
        int panelH = Globals.screen.height;
        float px = Globals.screen.centerX;
        float py = Globals.screen.centerY;
        this.backPanel = new Sprite();
        FrameSprite panelImg = TextureLoader.load(R.drawable.panel_black);
        // The panel image is sized to the full screen and centred. Its scale starts at 0 and is
        // changed only through the MoveYActions added in grab() and onHover().
        panelImg.setSize(panelW, panelH);
        this.backPanel.position.x = px;
        this.backPanel.position.y = py;
        this.backPanel.clock.setBase((float) Globals.screen.width / panelImg.getWidth());
        this.backPanel.setDrawable(panelImg);
        this.backPanel.visible = true;
        this.backPanel.scale = 0.0f;
    }

    @Override
    public final void updateBehaviors() {
        super.updateBehaviors();
        this.backPanel.updateBehaviors();
        this.tutorialHint.updateBehaviors();
        // Without a grabbed item, only the box, the panel and the hint update; the glow and the
        // countdown need an item.
        if (this.grabbedItem == null) return;
        this.grabbedItem.updateBehaviors();
        this.readyGlow.updateBehaviors();
        // Countdown work runs only in state 2, which onHover() sets.
        if (this.state != 2) return;
        long duration = this.holdTimer.getInterval();
        long elapsed = this.holdTimer.getElapsed();
        long remaining = duration - elapsed;
        // A zero duration would leave the ratio's division undefined, so the glow resize is
        // skipped in that case. It also runs only on frames where timer50 is done.
        if (duration != 0L && Globals.updater.timer50.isDone()) {
            float unitScale = Globals.screen.scale;
            float ratio = (float) elapsed / duration;
            // The glow height is the box width times the remaining fraction, e.g. width 80 with
            // 3000 of 4000 elapsed gives 80 * 0.25 = 20. The glow's y comes from the box y minus
            // the half-height gap less ratio * 8.5, scaled by the screen.
            int fillFrame = (int) (this.getWidth() * (1.0f - ratio));
            this.readyGlow.setHeight(fillFrame);
            float labelBase = this.getHalfHeight();
            float labelH = this.readyGlow.getHalfHeight();
            float offsetY = ratio * 8.5f;
            this.readyGlow.position.y = (int) (this.position.y - (labelBase - labelH - offsetY) * unitScale);
        }
        // warning ticks during the last two seconds, faster near the end
        if (remaining < 2000L) {
            if (remaining < 400L) {
                this.pulseTimer.setInterval(150L);
            }
            this.pulseTimer.tickFrame();
            if (this.pulseTimer.isDone()) {
                this.pulseTimer.reset();
                if (this.ticked || !tickPlayed) {
                    tickPlayed = true;
                    this.ticked = true;
                    Globals.soundManager.play(Globals.soundCache.getClip(R.raw.tick), false);
                }
            }
            if (GameConfig.game.isPaused()) {
                this.grabbedItem.scale = this.slowSpeed;
            } else {
                this.grabbedItem.scale = 1.0f;
            }
        } else {
            this.grabbedItem.scale = 1.0f;
            this.pulseTimer.reset();
            this.pulseTimer.setInterval(300L);
            this.ticked = false;
        }
        if (!this.grabbedItem.getTarget().isAnimationDone()) {
            this.reset();
        }
    }

    /**
     * Returns the box to idle: recycles the item, drops holdTimer and clears the shared
     * tickPlayed. It needs a non-null grabbedItem and is synchronized like grab().
     */
    private synchronized void reset() {
        this.active = true;
        this.grabbedItem.recycle();
        this.grabbedItem = null;
        this.state = 0;
        this.setDrawable(this.frames[0]);
        this.holdTimer = null;
        tickPlayed = false;
        this.ticked = false;
    }

    @Override
    public final void setPosition(Vector2 coord) {
        this.setPosition(coord.x, coord.y);
    }

    @Override
    public final void setPosition(float x, float y) {
        super.setPosition(x, y);
        if (this.readyGlow != null) {
            // Only x follows the box, because updateBehaviors() animates the glow's y.
            this.readyGlow.setPosition(x, this.readyGlow.position.y);
        }
        if (this.grabbedItem != null) {
            this.grabbedItem.setPosition(x, y);
        }
        if (this.tutorialHint != null) {
            // The hint is offset from the box by the sum of both half heights times the screen
            // scale, e.g. (40 + 30) at scale 1.5 gives 105.
            float panelY = this.position.y + (this.getHalfHeight() + this.tutorialHint.getHalfHeight()) * Globals.screen.scale;
            this.tutorialHint.setPosition(this.position.x, panelY);
        }
    }

    @Override
    public final void onUpdateCheck() {
        this.backPanel.onUpdateCheck();
        Globals.renderer.attachContext(this);
        this.tutorialHint.onUpdateCheck();
        if (this.grabbedItem == null) return;
        this.readyGlow.onUpdateCheck();
        this.grabbedItem.onUpdateCheck();
    }

    public final synchronized void grab(Follower item) {
        if (this.grabbedItem != null) {
            item.recycle();
            return;
        }
        this.grabbedItem = item;
        this.grabbedItem.setKind(Mover.defaultKind);
        this.grabbedItem.setPosition(this.position);
        this.grabbedItem.scale = this.scale;
        this.grabbedItem.clock.setBase(0.7f);
        this.state = 1;
        this.enabled = true;
        this.active = false;
        this.setDrawable(this.frames[1]);
        this.grabbedItem.scale = 1.0f;
        // The glow starts at the image height as its frame index. updateBehaviors() recomputes the index
        // from the elapsed ratio in state 2.
        this.readyGlow.setHeight(this.readyGlow.getDrawable().getHeight());
        this.readyGlow.setPosition(this.position);
        // Every grab attaches a pooled shake of 500 to the item.
        ShakeAction grabAction = (ShakeAction) Globals.gameState.shakePool.obtain();
        grabAction.setDuration(500L);
        this.grabbedItem.addAction(grabAction);
        // one-time hint with a darkened background; the game is paused until the box is used
        if (this.tutorialHint.scale != 0.0f) return;
        if (GameConfig.profileId != 1) return;
        if (GameConfig.sessionId != 4) return;
        if (PowerUpBox.tutorialDone) return;
        float hintY = this.position.y + (this.getHalfHeight() + this.tutorialHint.getHalfHeight()) * Globals.screen.scale;
        this.tutorialHint.setPosition(this.position.x, hintY);
        this.tutorialHint.scale = 1.0f;
        this.hintTimer.onRecycle();
        this.hintTimer.setDuration(500L);
        this.hintTimer.setStrength(0.2f);
        this.hintTimer.repeatCount = -1;
        this.tutorialHint.addAction(this.hintTimer);
        PowerUpBox.tutorialDone = true;
        MoveYAction panelAction = new MoveYAction();
        panelAction.setTargetValue(0.65f);
        this.backPanel.addAction(panelAction);
        // The pause button stays disabled while the game is paused here. onHover() re-enables it
        // and resumes the game when it finds the hint at scale 1.
        Globals.pauseHud.pauseButton.enabled = false;
        GameConfig.game.pause();
    }

    @Override
    public final void onClick() {
    }

    @Override
    public final void onHover() {
        // Ignored when no item is held. Otherwise the item's target is replaced by the result of
        // the player's attach, and holdTimer comes from that target for the countdown in
        // updateBehaviors.
        if (this.grabbedItem == null) return;
        Globals.soundManager.play(Globals.soundCache.getClip(R.raw.chime), false);
        this.grabbedItem.setTarget(GameConfig.player.attach(this.grabbedItem.getTarget()));
        this.setState((byte) 2);
        this.holdTimer = this.grabbedItem.getTarget().getTimer();
        Globals.effectPools.emitterPool.rise(GameConfig.player);
        PowerUpBox.tickPlayed = false;
        this.pulseTimer.setInterval(300L);
        // The hint is dismissed only when its scale is exactly 1: its shake is removed, the hint
        // and panel get MoveYActions toward 0, and the game resumes.
        if (this.tutorialHint.scale != 1.0f) return;
        MoveYAction fadeOut = new MoveYAction();
        fadeOut.setTargetValue(0.0f);
        this.tutorialHint.addAction(fadeOut);
        this.tutorialHint.removeAction(this.hintTimer);
        this.tutorialHint.clock.reset();
        MoveYAction panelFade = new MoveYAction();
        panelFade.setTargetValue(0.0f);
        this.backPanel.addAction(panelFade);
        GameConfig.game.resume();
        Globals.pauseHud.pauseButton.enabled = true;
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final void onEnable() {
    }

    @Override
    public final void onDisable() {
    }

    /**
     * Also clears the shared tutorialDone, so the hint can appear again for any box.
     */
    @Override
    public final void onRecycle() {
        super.onRecycle();
        if (this.grabbedItem != null) {
            this.grabbedItem.recycle();
            this.grabbedItem = null;
        }
        this.tutorialHint.scale = 0.0f;
        this.tutorialHint.removeAction(this.hintTimer);
        this.clock.reset();
        this.setDrawable(this.frames[0]);
        this.active = true;
        PowerUpBox.tutorialDone = false;
    }
}
