package com.wellelia.GrowFree.RenderEngine;

import android.graphics.Canvas;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.util.ObjectStack;

/**
 * Draws a whole number from the digit glyphs of the TextureCache (0-9, then plus, minus, comma
 * and x). The font picks the glyph set: white, black or level numbers. The number is laid out from
 * the drawn x to the right, centred on it or ending at it, as alignMode says.
 */
public class Label extends AbstractRenderable {

	public static final int GLYPHS_WHITE = 0;
	public static final int GLYPHS_BLACK = 1;
	public static final int GLYPHS_LEVEL = 2;

	public static final int STYLE_PLAIN = GLYPHS_WHITE;
	public static final int STYLE_WHITE = GLYPHS_WHITE;
	public static final int STYLE_BLACK = GLYPHS_BLACK;
	public static final int STYLE_VALUE = GLYPHS_WHITE;
	public static final int STYLE_TITLE = GLYPHS_WHITE;
	public static final int STYLE_DEFAULT = GLYPHS_LEVEL;
	public static final int DEFAULT_STYLE = GLYPHS_WHITE;
	public static final int WHITE_DIGITS = GLYPHS_WHITE;
	public static final int FONT_PRIMARY = GLYPHS_WHITE;
	public static final int FONT_SECONDARY = GLYPHS_BLACK;
	public static final int FONT_NORMAL = GLYPHS_WHITE;
	public static final int FONT_SMALL = GLYPHS_LEVEL;
	public static final int FONT_LARGE = GLYPHS_WHITE;
	public static final int DEFAULT_FONT = GLYPHS_WHITE;

	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_MIDDLE = ALIGN_CENTER;
	public static final int ANCHOR_MIDDLE = ALIGN_CENTER;
	public static final int ALIGN_RIGHT = 2;

	public static final int COLOR_DEFAULT = 0xFFFFFFFF;

	/** Glyph indices after the ten digits. */
	public static final int GLYPH_PLUS = 10;
	public static final int GLYPH_MINUS = 11;
	public static final int GLYPH_COMMA = 12;
	public static final int GLYPH_X = 13;
	public static final int PREFIX_SEPARATOR = GLYPH_X;

	/** A value that draws nothing. */
	public static final int VALUE_NONE = Integer.MIN_VALUE;

	public static final int MODE_FIXED = 1;
	public static final int FORMAT_JOINED = 1;

	public static final byte POOL = GLYPHS_WHITE;
	public static final byte COLOR_HIGHLIGHT = GLYPHS_BLACK;
	public static final byte coinType = GLYPHS_WHITE;
	public static final byte defaultStyle = GLYPHS_WHITE;

	public boolean numeric;
	public boolean autoScale;
	public boolean useGrouping;
	public boolean outlined;
	public boolean shadow;
	public int alignMode = ALIGN_LEFT;
	public int font = GLYPHS_WHITE;
	/** Glyph index drawn before the number; 0 draws none. */
	public int prefix;
	public int mode;
	public int format;
	public int color = COLOR_DEFAULT;

	private int value = VALUE_NONE;
	private int glyphCount;
	private RenderItem[] glyphs = new RenderItem[16];

	public Label() {
	}

	public final void setValue(int value) {
		this.value = value;
		layout();
	}

	public final void setValue(boolean value) {
		setValue(value ? 1 : 0);
	}

	public final int getValue() {
		return value;
	}

	public final void setStyle(int font) {
		this.font = font;
		layout();
	}

	public final void setType(byte font) {
		setStyle(font);
	}

	public final void setAlign(int alignMode) {
		this.alignMode = alignMode;
	}

	public final void setColor(int color) {
		this.color = color;
	}

	/**
	 * The x of the label's left edge when it is drawn at x with the given size factor.
	 */
	public final float getLeftEdge(float x, float scale, float unused) {
		return x - offset(width * scale);
	}

	private float offset(float drawnWidth) {
		if (alignMode == ALIGN_CENTER) {
			return drawnWidth / 2;
		} else if (alignMode == ALIGN_RIGHT) {
			return drawnWidth;
		}
		return 0;
	}

	private ObjectStack glyphSet() {
		TextureCache cache = Globals.textureCache;
		if (cache.whiteDigitCache == null || cache.whiteDigitCache.getSize() == 0) {
			cache.loadDigits();
		}
		if (font == GLYPHS_BLACK) {
			return cache.blackDigitCache;
		} else if (font == GLYPHS_LEVEL) {
			return cache.levelNumberCache;
		}
		return cache.whiteDigitCache;
	}

	/**
	 * Picks the glyphs of the value, left to right, and sizes the label to them.
	 */
	private void layout() {
		glyphCount = 0;
		int w = 0;
		int h = 0;
		if (value != VALUE_NONE) {
			Object[] set = glyphSet().getItems();
			int[] indices = new int[16];
			int n = 0;
			long v = Math.abs((long) value);
			int digits = 0;
			do {
				if (useGrouping && digits > 0 && digits % 3 == 0) {
					indices[n++] = GLYPH_COMMA;
				}
				indices[n++] = (int) (v % 10);
				v /= 10;
				digits++;
			} while (v > 0);
			if (value < 0) {
				indices[n++] = GLYPH_MINUS;
			}
			if (prefix > 0) {
				indices[n++] = prefix;
			}
			for (int i = n - 1; i >= 0; i--) {
				RenderItem glyph = (RenderItem) set[indices[i]];
				if (glyph != null) {
					glyphs[glyphCount++] = glyph;
					w += glyph.width;
					h = Math.max(h, glyph.height);
				}
			}
		}
		setSize(w, h);
	}

	/**
	 * The glyphs' width now; a GL glyph has its size only once its texture is uploaded.
	 */
	private int glyphWidth() {
		int w = 0;
		for (int i = 0; i < glyphCount; i++) {
			w += glyphs[i].width;
		}
		return w;
	}

	@Override
	public final void drawGl(float x, float y, float rotation, float scaleX, float scaleY, float alpha, int frameX, int frameY) {
		float gx = x - offset(glyphWidth() * scaleX);
		for (int i = 0; i < glyphCount; i++) {
			RenderItem glyph = glyphs[i];
			setVertices(0, glyph.height, glyph.width, glyph.height);
			glyph.drawTransformed(gx, y, rotation, scaleX, scaleY, alpha, frameX, frameY, vertices);
			gx += glyph.width * scaleX;
		}
	}

	@Override
	public final void drawCanvas(float x, float y, float scaleX, float scaleY, float alpha, int unused, Canvas canvas) {
		float gx = x - offset(glyphWidth() * scaleX);
		for (int i = 0; i < glyphCount; i++) {
			RenderItem glyph = glyphs[i];
			glyph.drawToCanvas(gx, y, scaleX, scaleY, alpha, false, canvas);
			gx += glyph.width * scaleX;
		}
	}

	@Override
	public final void setFlip(boolean flipX, boolean flipY) {
		// digits are never drawn mirrored
	}

	@Override
	public final void update() {
		// noop
	}

	@Override
	public final void onRecycle() {
		value = VALUE_NONE;
		glyphCount = 0;
		setSize(0, 0);
	}
}
