/*
 * Base class for pooled game objects that own a drawable, a position, a size and a queue of
 * actions. Each update runs every queued action and then the drawable, and onUpdateCheck attaches
 * the object to the global renderer only while a drawable is set. Sizes are stored unscaled; the
 * half sizes are multiplied by the clock total when asked for, so clock changes reach them lazily.
 * recycle releases the queue and the drawable, and onRecycle restores the per-use flags and the
 * clock.
 */
package com.wellelia.GrowFree;

import com.wellelia.GrowFree.RenderEngine.AbstractRenderable;
import com.wellelia.GrowFree.RenderEngine.FrameSprite;
import com.wellelia.GrowFree.actions.Action;
import com.wellelia.GrowFree.actions.ActionManager;
import com.wellelia.GrowFree.util.FloatSum;
import com.wellelia.GrowFree.util.ListNode;
import com.wellelia.GrowFree.util.Vector2;

public abstract class GameObject extends GameEntity {
	public boolean active = true;
	/**
	 * Its total is the size multiplier behind the scaled half sizes; the constructor sets its base
	 * to 1.0.
	 */
	public FloatSum clock = new FloatSum();
	
	protected AbstractRenderable drawable = new FrameSprite();
	
	private ActionManager behaviors = new ActionManager(this);
	
	protected int width;
	protected int height;
	
	public float angle = 0;
	public float parallax;
	protected float halfWidth;
	protected float halfHeight;
	
	private float scaledHalfWidth;
	private float scaledHalfHeight;
	
	public Vector2 position = new Vector2();
	
	/**
	 * Clock total the scaled half sizes were last computed for. It starts at 0, so the first
	 * scaled getter recomputes unless the total is 0.
	 */
	private float cachedScale;
	private boolean flagged = false;
	
	public boolean selected;
	public boolean touched;
	
	public boolean pendingRemoval;
	public boolean collided;
	
	public boolean useScreenScale;
	public float scale = 1;
	public boolean visible;
	public boolean pinned;
	public boolean flipX;
	public boolean flipY;

	public GameObject() {
		this.clock.setBase(1.0f);
		this.parallax = 1.0f;
		this.selected = false;
		this.touched = false;
		this.pendingRemoval = false;
		this.collided = false;
		this.useScreenScale = false;
	}

	public void updateBehaviors() {
		// Walks the whole behaviour queue from its head along prev, then updates the drawable
		// after every behaviour has run.
		ListNode node = behaviors.queue.getHead();
		while (node != null) {
			((Action) node.value).update();
			node = node.prev;
		}
		if (drawable != null) {
			this.drawable.update();
		}
	}

	@Override
	public void recycle() {
		this.behaviors.queue.clear();
		// The drawable is recycled and set to null, so later updates and onUpdateCheck skip it
		// until setDrawable supplies a new one.
		if (this.drawable != null) {
			this.drawable.recycle();
			this.drawable = null;
		}
		super.recycle();
	}

	@Override
	public void onRecycle() {
		// Position, angle, scale, visibility, pinning and flips keep the values they already had.
		this.active = true;
		this.useScreenScale = false;
		this.pendingRemoval = false;
		this.selected = false;
		this.touched = false;
		this.collided = false;
		this.behaviors.queue.clear();
		this.clock.reset();
	}

	public void onUpdateCheck() {
		if (drawable != null) {
			Globals.renderer.attachContext(this);
		}
	}

	public final void clearBehaviors() {
		this.behaviors.queue.clear();
	}

	public final int behaviorCount() {
		return this.behaviors.queue.getSize();
	}

	public final void addAction(Action behavior) {
		// The target is set before submission, so the action is already bound to this object when
		// it is queued.
		behavior.setTarget(this);
		this.behaviors.submit(behavior);
	}

	public final void removeAction(Action behavior) {
		this.behaviors.queue.remove(behavior);
	}
	
	// Recomputes the scaled half sizes when the clock total has changed
	private void updateScaledSize(){
		if(clock.getTotal() != cachedScale){
			cachedScale = clock.getTotal();
			scaledHalfWidth = halfWidth * cachedScale;
			scaledHalfHeight = halfHeight * cachedScale;
		}
	}
	
	public void setDrawable(AbstractRenderable drawable) {
		// The current drawable is recycled before the new one is stored. Passing null leaves the
		// object with no drawable and keeps its width and height.
		if (this.drawable != null) {			
			this.drawable.recycle();
			this.drawable = null;

		}
		
		if (drawable != null) {
			this.drawable = drawable;		
			setWidth(drawable.getWidth());
			setHeight(drawable.getHeight());
		}

	}
	
	public void setPosition(Vector2 position){
		this.position.copyFrom(position);
	}
	
	public void setPosition(float x, float y){
		position.set(x,y);
	}

	public void setWidth(int width) {
		// With useScreenScale set, the width is divided by the screen density and truncated: 101
		// at density 2.0 stores 50, with half width 25.0. useScreenScale has to be set before this
		// call for it to apply.
		this.width = (int) (useScreenScale ? width / Globals.screen.density : width);	
		halfWidth = this.width/2f;
		scaledHalfWidth = halfWidth * clock.getTotal();
	}

	public void setHeight(int height) {
		this.height = (int) (useScreenScale ? height / Globals.screen.density : height);
		halfHeight = this.height/2f;
		scaledHalfHeight = halfHeight * clock.getTotal();
	}
	
	public final AbstractRenderable getDrawable(){
		return drawable;
	}
	
	public final float getHalfWidth(){
		return halfWidth;
	}
	
	public final float getHalfHeight(){
		return halfHeight;
	}
	
	public final float getScaledHalfWidth(){
		updateScaledSize();
		return scaledHalfWidth;
	}
	
	public final float getScaledHalfHeight(){
		updateScaledSize();
		return scaledHalfHeight;
	}
	
	public final int getWidth(){
		return width;
	}
	
	public final int getHeight(){
		return height;
	}
	
	

}
