/*
 * Text item that draws only on a Canvas: setters forward style and text to one TextBlock, and
 * drawCanvas hands it the position, horizontal scale and alpha, while the GL, flip and update
 * methods do nothing.
 */
package com.wellelia.GrowFree.RenderEngine;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class TextRenderable extends AbstractRenderable {

	private TextBlock block = new TextBlock();
	
	public TextRenderable() {

	}

	public final void setTextSize(float textSize) {
		block.lineSpacing = textSize;
	}

	public final void setAlignment(Paint.Align align) {
		block.align = align;
	}
	public final void setColor(int color) {
		block.color = color;
	}
	
	public final void setStrokeWidth(int strokeWidth) {
		block.strokeWidth = strokeWidth;
	}
	

	/**
	 * The amount becomes the block's maximum words per line, not a pixel padding.
	 */
	public final void setPadding(int amount) {
		block.setMaxWordsPerLine(amount);
	}
	
	public final void setText(String message) {
		block.setText(message);
	}

	@Override
	public final void setFlip(boolean flipX, boolean flipY) {
		
	}

	
	// Text is not drawn with GL
	@Override
	public final void drawGl(float x, float y, float scaleX, float scaleY, float rotation, float alpha, int frameX, int frameY) {
	}

	// Canvas render
	@Override
	public final void drawCanvas(float x, float y, float scaleX, float scaleY, float alpha, int unused, Canvas canvas) {
		if (block != null)
			block.drawText(x, y, scaleX, alpha, canvas);
	}

    @Override
    public final void onRecycle() {

    }
    
	// Not used
	@Override
	public final void update() {
		
	}

	/**
	 * This class does not size itself from the text; these return whatever setSize stored.
	 */
	@Override
	public final int getWidth() {
		return width;
	}

	@Override
	public final int getHeight() {
		return height;
	}
}
