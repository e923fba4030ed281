/*
 * Shows a fading load screen with a panel, a main image that may be a looping animation, and a
 * side image. loadResources() caches the three textures before buildLayout() turns them into
 * sprites sized from the panel's scale. load() resets the background and state before passing on
 * to FadeScreen.
 */
package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.AbstractRenderable;
import com.wellelia.GrowFree.RenderEngine.FrameAnimation;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.game.Sprite;

public final class LoadingScreen extends FadeScreen {
    private Sprite loadImage;
    private Sprite sideImage;
    /**
     * Resource ids from the constructor; the main id is read as an animation when animated is
     * true.
     */
    private int mainImageId;
    private int sideImageId;
    private boolean animated;

    public LoadingScreen(int id1, int id2, boolean animation) {
        this.scale = 1;

        mainImageId = id1;
        sideImageId = id2;
        animated = animation;
    }

    @Override
    public final void draw() {
        super.draw();
    }

    @Override
    public final void loadResources() {
        super.loadResources();
        // Warms the cache so the loads in buildLayout() find these textures.
        Globals.textureCache.getOrCreate(R.drawable.loadscreen_panel);
        Globals.textureCache.getOrCreate(mainImageId);
        Globals.textureCache.getOrCreate(sideImageId);
    }

    @Override
    public final void buildLayout() {
        super.buildLayout();
        FrameSprite panelFrames = TextureLoader.load(R.drawable.loadscreen_panel);
        panelNode.setDrawable(panelFrames);
        duration = 1000;

        loadImage = new Sprite();
        AbstractRenderable mainImage;

        if (animated) {
            FrameAnimation ani = Globals.animationCache.createAnimation(mainImageId);
            mainImage = ani;
            ani.looping = true;
            ani.reverse = true;
            // Starts the looping, reversing animation 400 time units in.
            ani.advanceTime(400);
        } else {
            mainImage = TextureLoader.load(mainImageId);
        }

        loadImage.setDrawable(mainImage);
        loadImage.clock.setBase(scale);
        // x = panel x − 0.6 × panel half width; a half width of 200 gives panel x − 120, left of
        // centre.
        loadImage.position.x = (panelNode.position.x - (panelNode.getHalfWidth() - panelNode.getHalfWidth() * 2 * 0.2f));
        loadImage.position.y = 0;
        loadImage.scale = 1;
        sprites.handleEvent(loadImage);

        sideImage = new Sprite();
        FrameSprite tip = TextureLoader.load(sideImageId);
        sideImage.setDrawable(tip);
        // The side image follows the panel's total scale, and its 100 and −25 offsets are scaled
        // the same way.
        sideImage.clock.setBase(panelNode.clock.getTotal());
        sideImage.position.x = panelNode.position.x + 100 * panelNode.clock.getTotal();
        sideImage.position.y = -25 * panelNode.clock.getTotal();
        sideImage.scale = 1;
        sprites.handleEvent(sideImage);


    }

    @Override
    public final void load() {
        backgroundNode.scale = 1;
        active = true;
        // Resets to idle before FadeScreen's load() runs.
        state = STATE_IDLE;
        super.load();
    }

    @Override
    public final void unload() {
        super.unload();
    }

    @Override
    public final void releaseTextures() {

    }

    @Override
    public final void onRecycle() {
        this.state = STATE_IDLE;
    }

    @Override
    public final void onAction(int longArg) {

    }
}
