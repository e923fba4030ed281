/*
 * Keeps three child sprites (a numeric label at the left, a text in the middle and a numeric label
 * at the right) laid out around this panel's position. build() must run before any setter,
 * setPosition or onUpdateCheck, because those use the children it creates. setPosition places the
 * children horizontally from the panel's half width. onUpdateCheck re-applies only their vertical
 * placement each frame, copies the panel's scale into each child and forwards the update check to
 * it.
 */
package com.wellelia.GrowFree.hud;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.RenderEngine.Label;
import com.wellelia.GrowFree.RenderEngine.TextRenderable;
import com.wellelia.GrowFree.RenderEngine.TextureCache;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.util.Vector2;

public final class CounterPanel extends Sprite {
    private Sprite labelText;
    private Sprite leftCount;
    private Sprite rightCount;
    /**
     * Extra vertical shift added to every child's y in both setPosition and onUpdateCheck, so a
     * new value takes effect on the next update check without another setPosition call.
     */
    public float yOffset = 0.0f;

    public CounterPanel() {
        super();
        this.parallax = 1.0f;
    }

    /**
     * Creates each child hidden with scale 1, and onUpdateCheck later overwrites that scale with
     * the panel's. The text stroke is 1 on screens 480 wide or narrower and 2 on wider ones.
     */
    public final void build() {
        this.leftCount = new Sprite();
        Label img = new Label();
        img.setStyle(Label.STYLE_PLAIN);
        img.setValue(Label.STYLE_WHITE);
        img.numeric = true;
        img.setValue(1780);
        this.leftCount.clock.setBase(TextureCache.cacheSize * 0.5f);
        this.leftCount.setDrawable(img);
        this.leftCount.visible = false;
        this.leftCount.scale = 1.0f;
        this.labelText = new Sprite();
        TextRenderable txt = new TextRenderable();
        txt.setText("");
        txt.setStrokeWidth(Globals.screen.width > 480 ? 2 : 1);
        txt.setColor(-16777216);
        this.labelText.clock.setBase(15.0f);
        this.labelText.setDrawable(txt);
        this.labelText.visible = false;
        this.labelText.scale = 1.0f;
        this.rightCount = new Sprite();
        Label img2 = new Label();
        img2.setStyle(Label.STYLE_PLAIN);
        img2.setValue(Label.STYLE_BLACK);
        img2.numeric = true;
        img2.setValue(1780);
        this.rightCount.clock.setBase(TextureCache.cacheSize * 0.5f);
        this.rightCount.setDrawable(img2);
        this.rightCount.visible = false;
        this.rightCount.scale = 1.0f;
    }

    public final void setLeftValue(int value) {
        Label lab = (Label)this.leftCount.getDrawable();
        lab.setValue(value);
    }

    public final void setLabel(String text) {
        TextRenderable txt = (TextRenderable)this.labelText.getDrawable();
        txt.setText(text);
    }

    public final void setRightValue(int value) {
        Label lab = (Label)this.rightCount.getDrawable();
        lab.setValue(value);
    }

    @Override
    public final void setPosition(float x, float y) {
        super.setPosition(x, y);
        // The number labels are inset from the panel edges, 50 from the left and 45 from the
        // right. The text sits 70 left of centre and is shifted by -5 times the clock total, e.g.
        // a total of 2 gives y - 10 before yOffset.
        this.leftCount.setPosition(this.position.x - this.getHalfWidth() + 50.0f, this.position.y + this.yOffset);
        this.labelText.setPosition(this.position.x - 70.0f, this.position.y - 5.0f * this.clock.getTotal() + this.yOffset);
        this.rightCount.setPosition(this.position.x + this.getHalfWidth() - 45.0f, this.position.y + this.yOffset);
    }

    @Override
    public final void setPosition(Vector2 coord) {
        this.setPosition(coord.x, coord.y);
    }

    @Override
    public final void onUpdateCheck() {
        // A zero scale returns before the super call, so neither the panel nor any child is
        // checked that frame.
        if (this.scale == 0.0f) return;
        super.onUpdateCheck();
        this.labelText.scale = this.scale;
        // Only y is refreshed here; x keeps whatever setPosition last gave, so a change to the
        // half width needs a new setPosition call.
        this.labelText.setPosition(this.labelText.position.x, this.position.y - 5.0f * this.clock.getTotal() + this.yOffset);
        this.labelText.onUpdateCheck();
        this.rightCount.scale = this.scale;
        this.rightCount.setPosition(this.rightCount.position.x, this.position.y + this.yOffset);
        this.rightCount.onUpdateCheck();
        this.leftCount.scale = this.scale;
        this.leftCount.setPosition(this.leftCount.position.x, this.position.y + this.yOffset);
        this.leftCount.onUpdateCheck();
    }
}
