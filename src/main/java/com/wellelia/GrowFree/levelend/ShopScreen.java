/*
 * Runs the shop menu: it lays out a scrolling list of items built from the shop records in
 * GameConfig.settings, with a coin counter, a buy button and a confirmation dialog. Buttons and
 * the list send integer codes through SelectCommand to onAction. Code -1 goes back, 0 is a new
 * selection, 1 opens the dialog, 2 completes a purchase, and 3 closes the dialog. Widgets are
 * shown and hidden here by changing scale and enabled, and confirmOpen decides which widgets
 * update receives. The cached coins count and scrollPosition are shared across these calls.
 * buildLayout2, reached through load or buildLayout, must run before update, onAction, onBack or
 * unload, because releaseTextures sets every widget field to null.
 */
package com.wellelia.GrowFree.levelend;

import android.content.ContentValues;
import android.graphics.Paint;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.R;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.RenderEngine.Label;
import com.wellelia.GrowFree.RenderEngine.TextRenderable;
import com.wellelia.GrowFree.RenderEngine.TextureCache;
import com.wellelia.GrowFree.RenderEngine.TextureLoader;
import com.wellelia.GrowFree.actions.MoveYAction;
import com.wellelia.GrowFree.commands.ForwardCommand;
import com.wellelia.GrowFree.commands.SelectCommand;
import com.wellelia.GrowFree.data.GameData;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.game.Sprite;
import com.wellelia.GrowFree.game.SimpleEntity;
import com.wellelia.GrowFree.hud.ItemScroller;
import com.wellelia.GrowFree.hud.ShopItem;
import com.wellelia.GrowFree.hud.TiltKnob;

import java.util.HashMap;

/**
 * Most widgets are created fresh by buildLayout2, so any reference held outside this class goes
 * stale on the next rebuild.
 */
public final class ShopScreen extends MenuScreen {
    private TiltKnob buyButton;
    private TiltKnob buyConfirmButton;
    private TiltKnob confirmCancelButton;
    private TiltKnob confirmOkButton;
    private Sprite backgroundPanel;
    private Sprite coinIcon;
    private Sprite coinCountLabel;
    private ItemScroller itemList;
    private Sprite diagonalPanel;
    private Sprite dimPanel;
    private float bottomY;
    private float leftX;
    /**
     * panelWidth and panelHeight hold the screen centre in screen units, and they are divided by
     * scale to get offsets in viewport units.
     */
    private float panelHeight;
    private float panelWidth;
    private Sprite titleLabel;
    private Sprite descriptionLabel;
    private Sprite lockMessageLabel;
    private Sprite confirmMessageLabel;
    /**
     * True from case 1 of onAction until case 3 runs. While it is true, update drives only the
     * three dialog buttons.
     */
    private boolean confirmOpen;
    /**
     * Cached copy of the player's coin stat, refreshed only by updateCoinDisplay. Case 1 compares
     * prices against this copy, not the stored stat.
     */
    private int coins = 0;
    private float rightX;
    private float topY;
    private int scrollPosition = 0; // index for item list, default = 0
    private float scale;

    /**
     * The viewport is placed one virtual width to the right of the origin, and the four edges are
     * computed once from it.
     */
    public ShopScreen() {
        viewport.x = Globals.screen.virtualWidth;
        viewport.y = 0;
        setPersistent(true);

        panelWidth = Globals.screen.centerX;
        panelHeight = Globals.screen.centerY;
        scale = Globals.screen.scale;

        // For example, with virtualWidth 800, centerX 400 and scale 2, the offset is 200, so leftX
        // = 600 and rightX = 1000, centred on viewport.x.
        leftX = viewport.x - (panelWidth / scale);
        rightX = viewport.x + (panelWidth / scale);
        topY = viewport.y + (panelHeight / scale);
        bottomY = viewport.y - (panelHeight / scale);
        confirmOpen = false;
    }

    @Override
    public final void load() {
        // The whole layout is rebuilt on every load, so itemList is a new object here.
        // buildLayout2 ends by selecting scrollPosition, which keeps the previous selection across
        // rebuilds.
        buildLayout2();
        // Attaching and starting the panel action happen only on the first load. A repeat load
        // sets alpha to 0.6 directly, the same value the action targets.
        if (!active) {
            active = true;
            Globals.actorManager.addActor(this);
            // The action comes from a shared pool and is set to a target of 0.60 over 200. unload
            // later pushes a matching action with target 0.
            MoveYAction action = (MoveYAction) Globals.gameState.moveYPool.obtain();
            action.setTargetValue(0.60f);
            action.setDuration(200);
            // The scale is zeroed so the panel starts hidden until the attached action runs.
            backgroundPanel.scale = 0;
            backgroundPanel.addAction(action);

            //SET COIN VALUE HERE
            updateCoinDisplay();
        } else {
            backgroundPanel.scale = 0.6f;
        }
        // Reads back whatever index the freshly built list reports as selected after buildLayout2
        // restored scrollPosition.
        if (itemList != null) {
            scrollPosition = itemList.getSelectedIndex();
        }
    }

    /**
     * Reads the stored coin stat into coins, and shows it in the label. It then moves the icon to
     * sit left of the number's left edge. For example, with a left edge at 300 and a half width of
     * 16, the icon's x is 300 - 16 - 5 = 279. It needs coinIcon and coinCountLabel to exist, so
     * buildLayout2 calls it only after creating both.
     */
    private void updateCoinDisplay() {
        coins = (int) GameConfig.settings.getPlayerStat("coins");
        Label label = (Label) coinCountLabel.getDrawable();
        label.setValue(coins);
        // place the coin icon just left of the rendered number
        coinIcon.setPosition(label.getLeftEdge(coinCountLabel.position.x, coinCountLabel.clock.getTotal(), coinCountLabel.angle) - coinIcon.getHalfWidth() - 5, coinCountLabel.position.y);
    }

    @Override
    public final void unload() {
        if (active) {
            // The index is saved before the screen detaches, so the rebuild in the next load can
            // restore it. itemList must still exist, so this runs only while active.
            scrollPosition = itemList.getSelectedIndex();
            active = false;
            Globals.actorManager.removeActor(this);
            // Mirrors load, but with target 0, so the panel is animated away after the screen has
            // left the actor manager.
            MoveYAction action = (MoveYAction) Globals.gameState.moveYPool.obtain();
            action.setTargetValue(0.0f);
            action.setDuration(200);
            backgroundPanel.addAction(action);
        }
    }

    @Override
    public final void update() {
        // While the dialog is open, only its three buttons get updateBehaviors. The list and the
        // buy button get none from this method.
        if (confirmOpen) {
            confirmCancelButton.updateBehaviors();
            buyConfirmButton.updateBehaviors();
            confirmOkButton.updateBehaviors();
        } else {
            sprites.pause();
            // When the list has no focused item, the buy button and description are hidden and
            // disabled. Case 0 of onAction shows them again once an item gets focus.
            if (itemList != null && itemList.focus == null) {
                buyButton.scale = 0;
                buyButton.enabled = false;
                descriptionLabel.scale = 0;
            }
        }
    }

    @Override
    public final void draw() {
        sprites.clear();
    }

    private void buildLayout2() {
        // Clearing first keeps repeated load or buildLayout calls from stacking a second copy of every
        // widget.
        sprites.items.clear();

        backgroundPanel = new Sprite();
        FrameSprite panelImage = TextureLoader.load(R.drawable.panel_black);
        backgroundPanel.setDrawable(panelImage);
        backgroundPanel.position.x = panelWidth;
        backgroundPanel.position.y = panelHeight;
        // The clock base is the ratio of screen width to image width. For example, an 800-wide
        // screen over a 200-wide image gives 4.
        backgroundPanel.clock.setBase((float) Globals.screen.width / (float) panelImage.getWidth());
        backgroundPanel.visible = true;
        backgroundPanel.scale = 0;
        // Every widget is passed to sprites.handleEvent in this order. The clear at the top of
        // this method and the one in releaseTextures drop them all again.
        sprites.handleEvent(backgroundPanel);

        SimpleEntity topMenuPanel = new SimpleEntity();
        topMenuPanel.setDrawable(TextureLoader.load(R.drawable.ui_shop_toppanel));
        topMenuPanel.clock.setBase(TextureCache.cacheSize * 1.5f);
        topMenuPanel.scale = 1f;
        topMenuPanel.scale = 1f;
        // Adding the half width puts the panel's left edge on leftX.
        topMenuPanel.position.x = leftX + topMenuPanel.getHalfWidth();
        topMenuPanel.position.y = topY - topMenuPanel.getHalfHeight() + 20;
        sprites.handleEvent(topMenuPanel);

        SimpleEntity bottomMenuPanel = new SimpleEntity();
        bottomMenuPanel.setDrawable(TextureLoader.load(R.drawable.ui_shop_botpanel));
        bottomMenuPanel.clock.setBase(TextureCache.cacheSize * 1.5f);
        bottomMenuPanel.scale = 1f;
        bottomMenuPanel.scale = 1f;
        bottomMenuPanel.position.x = leftX + bottomMenuPanel.getHalfWidth();
        bottomMenuPanel.position.y = bottomY + 30;
        sprites.handleEvent(bottomMenuPanel);

        coinIcon = new Sprite();
        FrameSprite coinImage = TextureLoader.load(R.drawable.ui_shop_coin);
        coinIcon.setDrawable(coinImage);
        coinIcon.clock.setBase(TextureCache.cacheSize * .8f);
        // This is only a starting spot, because updateCoinDisplay repositions the icon from the
        // label's left edge.
        coinIcon.setPosition(rightX - coinIcon.getHalfWidth(), topY - (coinIcon.getHalfHeight() * 1.5f));
        coinIcon.visible = false;
        sprites.handleEvent(coinIcon);

        coinCountLabel = new Sprite();
        Label textCoins = new Label();
        // The value 10 is a placeholder that updateCoinDisplay overwrites once the label is
        // attached.
        textCoins.setValue(10);
        textCoins.numeric = true;
        textCoins.setAlign(Label.ALIGN_RIGHT);
        textCoins.setAlign(Label.ALIGN_MIDDLE);

        coinCountLabel.clock.setBase(TextureCache.cacheSize * .7f);
        coinCountLabel.setDrawable(textCoins);
        coinCountLabel.visible = false;
        // The label is anchored 10 units in from the right edge, at the icon's height.
        coinCountLabel.setPosition(rightX - 10, coinIcon.position.y);
        coinCountLabel.scale = 1f;
        sprites.handleEvent(coinCountLabel);

        //SET COIN VALUE HERE
        updateCoinDisplay();

        // Code -1 makes onAction call the menu controller's advanceQueue.
        TiltKnob backButton = new TiltKnob((byte) 0);
        FrameSprite[] buttonStates = new FrameSprite[4];
        buttonStates[0] = TextureLoader.load(R.drawable.ui_button_menu_back_up); // up
        buttonStates[1] = TextureLoader.load(R.drawable.ui_button_menu_back_up); // over
        buttonStates[2] = TextureLoader.load(R.drawable.ui_button_menu_back_down); // down
        // The disabled frame reuses the down frame.
        buttonStates[3] = buttonStates[2]; // disabled
        backButton.clock.setBase(TextureCache.cacheSize * .4f);
        backButton.setFrames(buttonStates);
        backButton.setListener(new SelectCommand(this, -1));
        backButton.visible = false;
        backButton.scale = 1f;
        // Adding the half sizes places the button in the bottom-left corner, then nudges it down
        // by 5.
        backButton.setPosition(leftX + backButton.getHalfWidth(), bottomY + backButton.getHalfHeight() - 5);
        backButton.enabled = true;
        sprites.handleEvent(backButton);


        buyButton = new TiltKnob((byte) 0);
        FrameSprite[] buyButtonStates = new FrameSprite[4];
        buyButtonStates[0] = TextureLoader.load(R.drawable.ui_shop_buy_inactive); // disabled
        buyButtonStates[1] = TextureLoader.load(R.drawable.ui_shop_buy_up); // up
        buyButtonStates[2] = TextureLoader.load(R.drawable.ui_shop_buy_down); // down
        buyButtonStates[3] = buyButtonStates[2]; // disabled
        buyButton.clock.setBase(TextureCache.cacheSize * .8f);
        buyButton.setFrames(buyButtonStates);
        // Code 1 opens the confirmation dialog. The button stays hidden and disabled until case 0
        // of onAction shows it for a focused item.
        buyButton.setListener(new SelectCommand(this, 1));
        buyButton.visible = false;
        buyButton.scale = 0f;
        buyButton.setPosition(rightX - buyButton.getHalfWidth() - 10, bottomY + buyButton.getHalfHeight() + 5);
        buyButton.enabled = false;
        buyButton.setState((byte) 0);
        sprites.handleEvent(buyButton);

        itemList = new ItemScroller();
        // The list is centred horizontally on the viewport, with a height of 20 * 10 = 200.
        itemList.setPosition(viewport.x, 40);
        itemList.dragFactor = 1.8f;
        itemList.spacing = 0;
        itemList.setHeight(20 * 10);
        // Code 0 routes each list selection to case 0 of onAction.
        itemList.callback = new SelectCommand(this, 0);
        itemList.autoAlign = false;
        itemList.flingEnabled = true;
        itemList.snapToItem = false;
        itemList.centerOnSelect = false;
        itemList.scaleEffect = false;

        // Each record is a map of string values, and one ShopItem is built per record. price and
        // resourceID are parsed with new Integer(String), which throws NumberFormatException for
        // text that is not a whole number.
        HashMap[] items = GameConfig.settings.getShopItems();

        for (int x = 0; x < items.length; x++) {
            HashMap item = items[x];
            ShopItem newItem = new ShopItem();

            FrameSprite[] states = new FrameSprite[4];
            states[0] = TextureLoader.load(R.drawable.ui_shop_itemcontainer_inactive); // up
            states[1] = TextureLoader.load(R.drawable.ui_shop_itemcontainer_ready); // over
            states[2] = TextureLoader.load(R.drawable.ui_shop_itemcontainer_selected); // down
            states[3] = TextureLoader.load(R.drawable.ui_shop_itemcontainer_selected); // disabled

            newItem.clock.setBase(TextureCache.cacheSize * 0.667f);
            newItem.setFrames(states);
            newItem.listener = new ForwardCommand(itemList, newItem);
            newItem.visible = false;
            newItem.scale = 1f;
            newItem.enabled = true;
            newItem.setValue(new Integer((String) item.get("price")));
            // tag holds the description and subtitle holds the display title. title holds
            // uniqueKey, which case 2 of onAction passes to unlockShopItem.
            newItem.tag = (String) item.get("description");
            newItem.subtitle = (String) item.get("title");
            FrameSprite thumbnail = TextureLoader.load(new Integer((String) item.get("resourceID")));
            newItem.icon.setDrawable(thumbnail);
            newItem.title = (String) item.get("uniqueKey");
            newItem.playSound = false;
            newItem.lazy = true;

            // Lock states used here and in onAction: 1 means locked (isUnlocked is "0"), 2 means
            // bought, and 0 means neither. Only locked items get label text, built from the world
            // and level of their unlock record.
            if (((String) item.get("isUnlocked")).equalsIgnoreCase("0")) {
                newItem.setLockState((byte) 1);
                newItem.setState((byte) 0);

                // The label is built from the matching unlock record. For example, world "2" and
                // level "3" give " (Win adventure 2 - 3 to unlock)".
                ContentValues toMatch = GameConfig.settings.findUnlockByItem((String) item.get("uniqueKey"));
                newItem.label = " (Win adventure " + toMatch.getAsString("world") + " - " + toMatch.getAsString("level") + " to unlock)";
            } else {
                // isBought is checked only for items that are not locked.
                if (((String) item.get("isBought")).equalsIgnoreCase("1")) {
                    newItem.setLockState((byte) 2);
                }
            }

            // Each item is added to the list, not to sprites. The list itself is registered once,
            // after the loop.
            itemList.draw(newItem);
        }

        sprites.handleEvent(itemList);

        SimpleEntity title = new SimpleEntity();
        title.setDrawable(TextureLoader.load(R.drawable.ui_shop_text_shop));

        title.clock.setBase(TextureCache.cacheSize * 0.667f);
        title.scale = 1f;
        title.scale = 1f;
        // Offsets of 0.8 of the half size, plus small margins, keep the title inside the top-left
        // corner.
        title.position.x = leftX + (title.getHalfWidth() * .8f) + 15;
        title.position.y = topY - (title.getHalfHeight() * .8f) - 5;
        sprites.handleEvent(title);

        titleLabel = new Sprite();
        TextRenderable name = new TextRenderable();
        // The text sprites use fixed clock bases here, not multiples of cacheSize.
        titleLabel.clock.setBase(22);
        titleLabel.setDrawable(name);
        titleLabel.visible = false;
        titleLabel.scale = 0;
        // The title and lock message share one row at bottomY + 90, with the lock text 185 units
        // further right. The description sits 20 units lower.
        titleLabel.setPosition(leftX + 5, bottomY + 90);
        sprites.handleEvent(titleLabel);

        lockMessageLabel = new Sprite();
        TextRenderable countText = new TextRenderable();
        countText.setStrokeWidth(1);
        lockMessageLabel.clock.setBase(14);
        lockMessageLabel.setDrawable(countText);
        lockMessageLabel.visible = false;
        lockMessageLabel.scale = 0;
        lockMessageLabel.setPosition(leftX + 185, bottomY + 90);
        sprites.handleEvent(lockMessageLabel);

        descriptionLabel = new Sprite();
        TextRenderable desc = new TextRenderable();
        // The padding is 8 at scale 1 and 10 otherwise. The text size grows with scale, for
        // example 16.6 * 2 = 33.2.
        desc.setPadding(Globals.screen.scale == 1 ? 8 : 10);
        desc.setTextSize(16.6f * scale);
        desc.setStrokeWidth(1);
        descriptionLabel.clock.setBase(15);
        descriptionLabel.setDrawable(desc);
        descriptionLabel.visible = false;
        descriptionLabel.scale = 0;
        descriptionLabel.setPosition(leftX + 5, bottomY + 70);
        sprites.handleEvent(descriptionLabel);

        // Same image and sizing as backgroundPanel. Case 1 sets it to 0.5 while the dialog is
        // open, and onBack reads its scale to tell whether the dialog is open.
        dimPanel = new Sprite();
        FrameSprite dimPanelImage = TextureLoader.load(R.drawable.panel_black);
        dimPanel.setDrawable(dimPanelImage);
        dimPanel.position.x = panelWidth;
        dimPanel.position.y = panelHeight;
        dimPanel.clock.setBase((float) Globals.screen.width / (float) dimPanelImage.getWidth());
        dimPanel.visible = true;
        dimPanel.scale = 0;
        sprites.handleEvent(dimPanel);

        // Centred on the viewport, and shown at scale 1 only while the dialog is open.
        diagonalPanel = new Sprite();
        FrameSprite diagonalPanelImage = TextureLoader.load(R.drawable.ui_shop_diagpanel);
        diagonalPanel.setDrawable(diagonalPanelImage);
        diagonalPanel.clock.setBase(1.0f * TextureCache.cacheSize);
        diagonalPanel.scale = 1f;
        diagonalPanel.scale = 0;
        diagonalPanel.position.x = viewport.x;
        diagonalPanel.position.y = viewport.y;
        sprites.handleEvent(diagonalPanel);

        // Code 2 completes the purchase in onAction. The three dialog buttons sit 50 units below
        // the viewport centre: cancel at -100, OK at 0 and confirm at +100.
        buyConfirmButton = new TiltKnob((byte) 0);
        FrameSprite[] buyConfirmStates = new FrameSprite[4];
        buyConfirmStates[0] = TextureLoader.load(R.drawable.ui_shop_confirmbuy_up); // up
        buyConfirmStates[1] = TextureLoader.load(R.drawable.ui_shop_confirmbuy_up); // over
        buyConfirmStates[2] = TextureLoader.load(R.drawable.ui_shop_confirmbuy_up); // down
        buyConfirmStates[3] = TextureLoader.load(R.drawable.ui_shop_confirmbuy_up); // disabled
        buyConfirmButton.clock.setBase(TextureCache.cacheSize * (.5f));
        buyConfirmButton.setFrames(buyConfirmStates);
        buyConfirmButton.setListener(new SelectCommand(this, 2));
        buyConfirmButton.visible = false;
        buyConfirmButton.scale = 0f;
        buyConfirmButton.setPosition(viewport.x + 100, viewport.y - 50);
        buyConfirmButton.enabled = false;
        buyConfirmButton.setState((byte) 1);
        // This button's own sound is off, and case 2 of onAction plays the register clip instead.
        buyConfirmButton.playSound = false;
        sprites.handleEvent(buyConfirmButton);

        confirmCancelButton = new TiltKnob((byte) 0);
        FrameSprite[] confirmCancelStates = new FrameSprite[4];
        confirmCancelStates[0] = TextureLoader.load(R.drawable.ui_shop_confirmcancel_up); // up
        confirmCancelStates[1] = TextureLoader.load(R.drawable.ui_shop_confirmcancel_up); // over
        confirmCancelStates[2] = TextureLoader.load(R.drawable.ui_shop_confirmcancel_up); // down
        confirmCancelStates[3] = TextureLoader.load(R.drawable.ui_shop_confirmcancel_up); // disabled
        confirmCancelButton.clock.setBase(TextureCache.cacheSize * (.5f));
        confirmCancelButton.setFrames(confirmCancelStates);
        confirmCancelButton.setListener(new SelectCommand(this, 3));
        confirmCancelButton.visible = false;
        confirmCancelButton.scale = 0f;
        confirmCancelButton.setPosition(viewport.x - 100, viewport.y - 50);
        confirmCancelButton.enabled = false;
        confirmCancelButton.setState((byte) 1);
        sprites.handleEvent(confirmCancelButton);

        confirmOkButton = new TiltKnob((byte) 0);
        FrameSprite[] confirmOkStates = new FrameSprite[4];
        confirmOkStates[0] = TextureLoader.load(R.drawable.ui_shop_confirmok_up); // up
        confirmOkStates[1] = TextureLoader.load(R.drawable.ui_shop_confirmok_up); // over
        confirmOkStates[2] = TextureLoader.load(R.drawable.ui_shop_confirmok_up); // down
        confirmOkStates[3] = TextureLoader.load(R.drawable.ui_shop_confirmok_up); // disabled
        confirmOkButton.clock.setBase(TextureCache.cacheSize * (.5f));
        confirmOkButton.setFrames(confirmOkStates);
        // OK shares code 3 with cancel, so it only closes the dialog.
        confirmOkButton.setListener(new SelectCommand(this, 3));
        confirmOkButton.visible = false;
        confirmOkButton.scale = 0f;
        confirmOkButton.setPosition(viewport.x, viewport.y - 50);
        confirmOkButton.enabled = false;
        confirmOkButton.setState((byte) 1);
        sprites.handleEvent(confirmOkButton);

        confirmMessageLabel = new Sprite();
        TextRenderable confirmDesc = new TextRenderable();
        confirmDesc.setColor(0xFFFFFFFF);
        confirmDesc.setPadding(6);
        confirmDesc.setTextSize(40f);
        // Centre alignment keeps the message centred on viewport.x, whatever its length.
        confirmDesc.setAlignment(Paint.Align.CENTER);
        confirmMessageLabel.clock.setBase(20);
        confirmMessageLabel.setDrawable(confirmDesc);
        confirmMessageLabel.visible = false;
        confirmMessageLabel.scale = 0;
        confirmMessageLabel.setPosition(viewport.x, viewport.y + 70);
        sprites.handleEvent(confirmMessageLabel);

        // This runs after every widget exists, and it restores the index saved by load or unload
        // into the new list.
        itemList.selectIndex(scrollPosition);
    }

    @Override
    public final void buildLayout() {
        buildLayout2();
    }

    @Override
    public final void onRecycle() {
    }

    /**
     * Dispatches the codes given to the SelectCommand listeners in buildLayout2. Case 2 has no
     * break, so after a purchase, case 3 also runs and closes the dialog.
     */
    @Override
    public final void onAction(int type) {
        switch (type) {
            case -1: // back
                Globals.menuController.advanceQueue();
                break;
            case 0: // item selected
                // The cast holds only because buildLayout2 adds nothing but ShopItems to the list.
                ShopItem focus = (ShopItem) itemList.focus;

                byte lockState = focus.getLockState();

                // Lock state 1 shows the buy button enabled in state 0. State 0 shows it enabled
                // in state 1. State 2, bought, hides and disables it.
                if (lockState == 1) {
                    buyButton.setState((byte) 0);
                    buyButton.scale = 1;
                    buyButton.enabled = true;

                } else if (lockState == 2) {
                    buyButton.scale = 0;
                    buyButton.enabled = false;
                } else if (lockState == 0) {
                    buyButton.setState((byte) 1);
                    buyButton.enabled = true;
                    buyButton.scale = 1;
                    buyButton.enabled = true;
                }

                //update text
                descriptionLabel.scale = 1;
                // The three labels show the item's description (tag), its display title (subtitle)
                // and its lock text (label). Only locked items get lock text in buildLayout2.
                titleLabel.scale = 1;
                lockMessageLabel.scale = 1;

                ((TextRenderable) descriptionLabel.getDrawable()).setText(focus.tag);
                ((TextRenderable) titleLabel.getDrawable()).setText(focus.subtitle);
                ((TextRenderable) lockMessageLabel.getDrawable()).setText(focus.label);
                break;
            case 1: // show confirmation dialog
                ShopItem selectedItem = (ShopItem) itemList.focus;
                int price = selectedItem.getValue();
                // For example, with coins at 50, a price of 50 shows the confirm and cancel pair,
                // while a price of 60 shows only OK.
                if (coins >= price) {
                    ((TextRenderable) confirmMessageLabel.getDrawable()).setText("Are you sure you want to buy \"" + selectedItem.subtitle + "\" for " + price + " coins?");
                    buyConfirmButton.scale = 1;
                    confirmCancelButton.scale = 1;
                    buyConfirmButton.enabled = true;
                    confirmCancelButton.enabled = true;
                } else {
                    ((TextRenderable) confirmMessageLabel.getDrawable()).setText("You do not have enough coins to buy, \"" + selectedItem.subtitle + "\"");
                    confirmOkButton.scale = 1;
                    confirmOkButton.enabled = true;
                }

                // Both branches open the dialog the same way. The 0.5 dim scale is what onBack
                // checks.
                confirmOpen = true;
                diagonalPanel.scale = 1f;
                dimPanel.scale = 0.5f;
                confirmMessageLabel.scale = 1f;
                break;
            case 2: // purchase confirmed
                ShopItem item = (ShopItem) itemList.focus;

                GameData data = GameConfig.settings;

                int value = item.getValue();

                // Subtracts from the stored stat, not the cached coins. For example, 120 - 50
                // stores 70, and updateCoinDisplay then refreshes coins. There is no balance check
                // here, because buyConfirmButton is enabled only in case 1's enough-coins branch.
                data.setPlayerStat("coins", data.getPlayerStat("coins") - value);

                // Unlocks the item by its uniqueKey, which buildLayout2 stored in title.
                GameConfig.settings.unlockShopItem(item.title);

                // Marking the item bought means reselecting it hides the buy button through case
                // 0.
                item.setLockState((byte) 2);
                buyButton.setState((byte) 0);
                buyButton.scale = 0;
                buyButton.enabled = false;
                updateCoinDisplay();

                //AUDIO
                Globals.soundManager.play(Globals.soundCache.getClip(R.raw.cashregister), false);

                // falls through to close the dialog
            case 3: // close dialog
                // Resets every dialog widget, whether it was opened with the confirm pair or with
                // OK, and empties the message text.
                confirmOpen = false;
                confirmCancelButton.enabled = false;
                buyConfirmButton.enabled = false;
                confirmOkButton.enabled = false;
                confirmOkButton.scale = 0;
                confirmCancelButton.scale = 0;
                buyConfirmButton.scale = 0;
                diagonalPanel.scale = 0;
                dimPanel.scale = 0;
                confirmMessageLabel.scale = 0;
                ((TextRenderable) confirmMessageLabel.getDrawable()).setText("");
        }
    }

    @Override
    public final boolean onBack() {
        // A non-zero dim scale means the dialog is open. It is closed through case 3 and false is
        // returned. Otherwise true is returned.
        if (dimPanel.scale > 0) {
            onAction(3);
            return false;
        }
        return true;
    }

    /**
     * After this, every widget field is null. buildLayout2 must run again, through load or buildLayout,
     * before unload or onAction touch them.
     */
    @Override
    public final void releaseTextures() {
        // Textures are released by resource ID through the shared texture cache.
        Globals.textureCache.release(R.drawable.ui_shop_buy_inactive);
        Globals.textureCache.release(R.drawable.ui_shop_buy_down);
        Globals.textureCache.release(R.drawable.ui_shop_buy_up);
        Globals.textureCache.release(R.drawable.ui_button_menu_back_up);
        Globals.textureCache.release(R.drawable.ui_button_menu_back_down);
        Globals.textureCache.release(R.drawable.ui_shop_confirmcancel_up);
        Globals.textureCache.release(R.drawable.ui_shop_buy_down);
        Globals.textureCache.release(R.drawable.ui_shop_buy_inactive);
        Globals.textureCache.release(R.drawable.ui_shop_buy_up);
        Globals.textureCache.release(R.drawable.ui_shop_back_down);
        Globals.textureCache.release(R.drawable.ui_shop_back_up);
        Globals.textureCache.release(R.drawable.ui_shop_toppanel);
        Globals.textureCache.release(R.drawable.ui_shop_botpanel);
        Globals.textureCache.release(R.drawable.ui_shop_coin);
        Globals.textureCache.release(R.drawable.ui_shop_itemcontainer_inactive);
        Globals.textureCache.release(R.drawable.ui_shop_itemcontainer_ready);
        Globals.textureCache.release(R.drawable.ui_shop_itemcontainer_selected);

        // Item thumbnails are found by reading the shop records again, not from the list, which is
        // about to be set to null.
        HashMap[] items = GameConfig.settings.getShopItems();

        for (int x = 0; x < items.length; x++) {
            HashMap item = items[x];

            // Parsed the same way as in buildLayout2, so a record with a non-numeric resourceID
            // throws here as well.
            Globals.textureCache.release(new Integer((String) item.get("resourceID")));
        }

        // Clearing sprites drops every registered widget before the fields are set to null.
        sprites.items.clear();

        itemList = null;
        backgroundPanel = null;
        coinIcon = null;
        coinCountLabel = null;
        buyButton = null;
        titleLabel = null;
        lockMessageLabel = null;
        descriptionLabel = null;
        diagonalPanel = null;
        confirmMessageLabel = null;

        dimPanel = null;
        buyConfirmButton = null;
        confirmCancelButton = null;
        confirmOkButton = null;
    }
}
