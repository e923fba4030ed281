/*
 * On-screen tilt indicator made of a TiltKnob area, a circle that moves inside it with the current
 * tilt reading, and a caption. updateBehaviors places the circle at the base point plus tilt times
 * radius, and swaps the circle's image and the area's enabled flag as isFlat() changes.
 * applyVisibility and hideTilt switch all three on or off at once, while onRecycle arms a gradual
 * fade that onUpdateCheck steps on timer50 frames. enabled only decides whether applyVisibility
 * also shows the pulsing caption.
 */
package com.wellelia.GrowFree.hud;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.actions.ShakeAction;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.input.TouchBase;
import com.wellelia.GrowFree.util.Vector2;

public final class TiltControl extends Sprite {
    private FrameSprite circleOn;
    private FrameSprite circleOff;
    private Sprite circle;
    private boolean showing;
    private boolean hiding = false;
    private float maxTilt = 0.0f;
    private long tiltDuration = 500L;
    private float tiltStep;
    private float baseX;
    private float baseY;
    /**
     * Half the area width in screen units: a tilt component of 1 moves the circle one radius from
     * the base, e.g. half width 60 at scale 2 gives 120.
     */
    private float radius;
    private TiltKnob tiltArea;
    private TouchBase tiltInput = new TouchBase();
    public Sprite caption;
    boolean enabled;

    public TiltControl() {
        super();
        float unitScale = Globals.screen.scale;
        FrameSprite[] frames = new FrameSprite[4];
        frames[0] = TextureLoader.load(R.drawable.ui_control_tiltarea_up);
        frames[1] = frames[0];
        frames[3] = TextureLoader.load(R.drawable.ui_control_tiltarea);
        frames[2] = frames[3];
        this.tiltArea = new TiltKnob((byte) 0);
        this.tiltArea.setFrames(frames);
        this.tiltArea.position.x = 0.0f;
        this.tiltArea.position.y = 0.0f;
        this.tiltArea.parallax = 1.0f;
        this.tiltArea.clock.setBase(0.667f);
        this.tiltArea.visible = true;
        // The starting scale is maxTilt, which is 0, so updateBehaviors does nothing until
        // applyVisibility sets scale 1.
        this.tiltArea.scale = this.maxTilt;
        this.halfWidth = this.tiltArea.getHalfWidth();
        this.halfHeight = this.tiltArea.getHalfHeight();
        this.tiltArea.enabled = true;
        this.tiltArea.listener = new TutorialDismissListener(this);
        this.circleOn = TextureLoader.load(R.drawable.ui_control_tiltcircle);
        this.circleOff = TextureLoader.load(R.drawable.ui_control_tiltcircle_not);
        this.circle = new Sprite();
        this.circle.setDrawable(this.circleOn);
        this.circle.position.x = 0.0f;
        this.circle.position.y = 0.0f;
        this.circle.parallax = 1.0f;
        this.circle.clock.setBase(0.667f);
        this.circle.visible = true;
        this.circle.scale = this.maxTilt;
        this.tiltArea.position.x = this.baseX;
        this.tiltArea.position.y = this.baseY;
        // 50 / 500 gives a change of 0.1 alpha per tick in onUpdateCheck().
        this.tiltStep = 50.0f / (float)this.tiltDuration;
        // Both x and y use halfWidth plus 16.667, scaled, e.g. half width 50 at scale 2 gives
        // 133.33 on each axis. baseX and baseY are captured afterwards so that the circle's rest
        // point matches the area.
        this.tiltArea.position.x = (this.halfWidth + 16.667f) * unitScale;
        this.tiltArea.position.y = (this.halfWidth + 16.667f) * unitScale;
        this.circle.position.x = this.tiltArea.position.x;
        this.circle.position.y = this.tiltArea.position.y;
        this.baseX = this.tiltArea.position.x;
        this.baseY = this.tiltArea.position.y;
        this.radius = this.tiltArea.getHalfWidth() * unitScale;
        this.caption = new Sprite();
        this.caption.setDrawable(TextureLoader.load(R.drawable.tutorial_tilt_caption_1));
        this.caption.clock.setBase(0.667f);
        this.caption.visible = true;
        this.caption.scale = 0.0f;
        this.enabled = false;
    }

    public final void setEnabled(boolean b) {
        this.enabled = b;
    }

    /**
     * Showing restarts the caption's clock and replaces its behaviors with a new repeating
     * 500-long shake. Hiding only zeroes the scale and clears the behaviors.
     */
    private void showCaption(boolean b) {
        if (b) {
            this.caption.scale = 1.0f;
            this.caption.clock.reset();
            this.caption.clearBehaviors();
            ShakeAction pulse = new ShakeAction();
            pulse.setDuration(500L);
            pulse.setStrength(0.2f);
            pulse.repeatCount = -1;
            this.caption.addAction(pulse);
            return;
        }
        this.caption.scale = 0.0f;
        this.caption.clearBehaviors();
    }

    /**
     * The caption is shown only when setEnabled(true) was called beforehand.
     */
    public final void applyVisibility() {
        this.tiltArea.scale = 1.0f;
        this.circle.scale = 1.0f;
        this.tiltArea.enabled = true;
        this.showCaption(this.enabled);
    }

    public final void hideTilt() {
        this.tiltArea.scale = 0.0f;
        this.circle.scale = 0.0f;
        this.tiltArea.enabled = false;
        this.showCaption(false);
    }

    @Override
    public final void updateBehaviors() {
        if (this.tiltArea.scale <= 0.0f) return;
        this.caption.updateBehaviors();
        this.tiltArea.updateBehaviors();
        float touchX = Globals.touchInput.tilt.x;
        float touchY = Globals.touchInput.tilt.y;
        this.tiltInput.setPosition(touchX, touchY);
        // the circle follows the current tilt inside the area
        this.circle.position.set(this.baseX + this.tiltInput.x * this.radius, this.baseY + this.tiltInput.y * this.radius);
        // The area's enabled flag records the last state seen, so the circle image is swapped only
        // when isFlat() changes: true shows circleOn and enables the area, false shows circleOff
        // and disables it.
        boolean held = Globals.touchInput.tilt.isFlat();
        if (held && !this.tiltArea.enabled) {
            this.circle.setDrawable(this.circleOn);
            this.tiltArea.enabled = true;
        } else {
            if (held) return;
            if (!this.tiltArea.enabled) return;
            this.circle.setDrawable(this.circleOff);
            this.tiltArea.enabled = false;
        }
    }

    @Override
    public final void onRecycle() {
        // Makes onUpdateCheck() fade the area in rather than out.
        this.showing = true;
        this.hiding = false;
    }

    @Override
    public final void setPosition(Vector2 coord) {
        this.setPosition(coord.x, coord.y);
    }

    /**
     * Moving the control also moves the rest point, so the next updateBehaviors offsets the circle
     * from the new x, y. The caption goes above by both half heights times the screen scale.
     */
    @Override
    public final void setPosition(float x, float y) {
        super.setPosition(x, y);
        this.tiltArea.setPosition(x, y);
        this.circle.position.x = this.tiltArea.position.x;
        this.circle.position.y = this.tiltArea.position.y;
        this.baseX = x;
        this.baseY = y;
        this.caption.setPosition(x, y + (this.tiltArea.getHalfHeight() + this.caption.getHalfHeight()) * Globals.screen.scale);
    }

    @Override
    public final void onUpdateCheck() {
        // Each fade step happens only on timer50 frames, in tiltStep increments up toward maxTilt
        // or down toward 0, and the circle copies the area's scale.
        if (this.showing && this.tiltArea.scale < this.maxTilt && Globals.updater.timer50.isDone()) {
            this.tiltArea.scale = this.tiltArea.scale + this.tiltStep;
            this.circle.scale = this.tiltArea.scale;
        }
        if (this.hiding && this.tiltArea.scale > 0.0f && Globals.updater.timer50.isDone()) {
            this.tiltArea.scale = this.tiltArea.scale - this.tiltStep;
            this.circle.scale = this.tiltArea.scale;
        }
        this.tiltArea.onUpdateCheck();
        this.circle.onUpdateCheck();
        this.caption.onUpdateCheck();
    }
}
