/*
 * Full-screen black overlay that is driven toward scale 1 when loaded, runs a callback once it is
 * fully shown, and then removes itself after a short timer. buildLayout makes the sprite and
 * configureDelay arms the callback and creates the timer. load starts a pooled MoveYAction toward
 * 1 over delayMs and registers the overlay, and update polls the sprite's scale each frame.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.commands.Command;
import com.wellelia.GrowFree.util.Timer;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.actions.MoveYAction;

public final class TimedPopup extends MenuScreen
{
	private Timer fadeTimer;
    private Sprite fadeSprite;
    /**
     * True while the callback has yet to run; set by configureDelay and onRecycle, cleared right
     * after the callback.
     */
    private boolean finished;
    private long delayMs;
	private Command callback;

    public TimedPopup()
    {
        this.delayMs = 200L;
    }

    /**
     * The only place fadeTimer is created, so it must run before update or onRecycle touch the
     * timer; buildLayout resets delayMs to 200, so the 300 set here holds only if this runs after
     * it.
     */
    public final void configureDelay()
    {
        this.finished = true;
        this.delayMs = 300L;
        this.fadeTimer = new Timer(200L);
    }

    public final void setCallback(Command callback)
    {
        this.callback = callback;
    }

    @Override
    public final void load()
    {
        // Starts at zero scale; update acts only once the scale is exactly 1.0.
        this.fadeSprite.scale = 0.0F;
        this.active = true;
        MoveYAction moveA = (MoveYAction)Globals.gameState.moveYPool.obtain();
        moveA.setTargetValue(1.0F);
        moveA.setDuration(this.delayMs);
        this.fadeSprite.addAction(moveA);
        Globals.actorManager.addOverlay(this);
    }

    @Override
    public final void unload()
    {
        this.active = false;
        Globals.actorManager.removeOverlay(this);
    }

    @Override
    public final void update()
    {
        this.fadeSprite.updateBehaviors();

        // Once fully faded in, run the callback first, then close after the timer runs out.
        if(this.active && this.fadeSprite.scale == 1.0F)
        {
            // The timer also ticks on the frame that runs the callback.
            this.fadeTimer.tickFrame();
            if(this.finished)
            {
				// There is no null check, so setCallback must be called before the sprite reaches
				// full scale.
				callback.execute();
                this.finished = false;
            }
            else if(this.fadeTimer.isDone())
            {
                this.unload();
            }
        }
    }

    @Override
    public final void draw()
    {
        this.fadeSprite.onUpdateCheck();
    }

    @Override
    public final void releaseTextures()
    {
    }

    @Override
    public final void buildLayout()
    {
        this.fadeSprite = new Sprite();
        FrameSprite ldg_back = TextureLoader.load(R.drawable.panel_black);
        this.fadeSprite.setDrawable(ldg_back);
        this.fadeSprite.position.x = Globals.screen.centerX;
        this.fadeSprite.position.y = Globals.screen.centerY;
        this.fadeSprite.clock.setBase((float)Globals.screen.width / ldg_back.getWidth());
        this.fadeSprite.visible = true;
        this.fadeSprite.scale = 0.0F;
        this.delayMs = 200L;
    }

    @Override
    public final void onRecycle()
    {
        this.finished = true;
        this.fadeSprite.scale = 0.0F;
        this.fadeTimer.reset();
    }

    @Override
    public final void onAction(int action)
    {
    }
}
