/*
 * Holds text wrapped into lines by word count and draws them one below another on a Canvas. Both
 * RenderItem draw methods are empty, so the text appears only when drawText is called.
 */
package com.wellelia.GrowFree.RenderEngine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.wellelia.GrowFree.util.BoundedList;
import com.wellelia.GrowFree.util.ListNode;

public final class TextBlock extends RenderItem {

    /**
     * The static paint is shared by all instances, so drawText resets every property it depends on
     * before each draw.
     */
    private static Paint paint = new Paint();

    private int maxWordsPerLine = 11;
    private boolean shadow = false;

    private BoundedList lines = new BoundedList(25);
    public Paint.Align align = Paint.Align.LEFT;
    public int color = 0xff000000;

    private String text = "";

    public float lineSpacing = 22f;

    public int strokeWidth = 2;

    /**
     * The stored text is wrapped again at once, so the new limit applies to it.
     */
    public final void setMaxWordsPerLine(int maxWordsPerLine) {
        this.maxWordsPerLine = maxWordsPerLine;
        setText(text);
    }

    public final void setText(String input) {
        lines.clear();

        this.text = input;

        // Words are split on runs of whitespace, and each kept word gets a trailing space. With a
        // limit of 2, the input "a b c <br> d" gives the lines "a b ", "c " and "d ".
        String[] words = text.split("\\s+");
        String out = "";

        int wOnLine = 0;

        boolean forceBreak = false;

        for(int i=0; i<words.length; i++) {

            // A "<br>" token, in any case, is never added as text. It only flushes the current
            // line, so two of them in a row add an empty line.
            forceBreak = words[i].equalsIgnoreCase("<br>");

            if(!forceBreak) {
                out += words[i] + " ";
                wOnLine++;
            }

            if(wOnLine >= maxWordsPerLine || forceBreak) {
                lines.add(out);
                wOnLine = 0;
                out = "";
            }
        }

        // Words left over after the last full or forced line form a final shorter line.
        if(!out.equalsIgnoreCase("")) {
            lines.add(out);
        }
    }

    public final void drawText(float x, float y, float scale, float alpha, Canvas c) {

        // Alpha is used only to skip drawing when it is zero.
        if(alpha == 0) {
            return;
        }

        paint.setColor(color);
        paint.setTextAlign(align);
        paint.setAntiAlias(true);
        // The scale argument is used directly as the text size in pixels.
        paint.setTextSize(scale);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(strokeWidth);

        if(shadow) {
            paint.setShadowLayer(5.0f, 3.0f, 3.0f, Color.BLACK);
        }
        else {
            paint.setShadowLayer(0.0f, 0.0f, 0.0f, Color.BLACK);
        }

        ListNode node = lines.getHead();

        int line = 0;

        // Starting at the list head, each line is taken by following prev links and is drawn
        // lineSpacing pixels below the one before it.
        while(node != null) {
            c.drawText((String)node.value, x, (y + line * lineSpacing), paint);
            node = node.prev;
            line++;
        }
    }

    @Override
    public final void drawToCanvas(float x, float y, float scaleX, float scaleY, float alpha, boolean flipX, Canvas c) {
    }

    @Override
    public final void drawTransformed(float x, float y, float scaleX, float scaleY, float rotation, float alpha, int animFrame, int direction, int[] vertices) {
    }
}
