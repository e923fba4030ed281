/*
 * Checks how Label measures itself, 20 pixels for each glyph, and where getLeftEdge puts its left
 * edge for each alignment. The ResourceManager set in setUp supplies the digit images.
 */
package com.wellelia.GrowFree.RenderEngine;

import static org.junit.Assert.assertEquals;

import com.wellelia.GrowFree.Globals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * How a Label lays out its glyphs (each digit image is 20 pixels wide).
 */
@RunWith(RobolectricTestRunner.class)
public class LabelTest {
	@Before
	public void setUp() {
		Globals.textureCache = new ResourceManager(RuntimeEnvironment.getApplication().getResources());
	}

	@Test
	public void signPrefixAndGroupingAddGlyphs() {
		Label label = new Label();
		label.setValue(-1234);
		// A minus sign and four digits make 5 glyphs.
		assertEquals(5 * 20, label.getWidth());
		label.useGrouping = true;
		label.prefix = Label.PREFIX_SEPARATOR;
		label.setValue(-1234);
		// x, minus, 1, comma, 2, 3, 4
		assertEquals(7 * 20, label.getWidth());
		label.setValue(Label.VALUE_NONE);
		// VALUE_NONE lays out no glyphs, so the width is 0.
		assertEquals(0, label.getWidth());
	}

	@Test
	public void alignmentPlacesTheLeftEdge() {
		Label label = new Label();
		label.setValue(42);
		assertEquals(200f, label.getLeftEdge(200, 2, 0), 0);
		label.setAlign(Label.ALIGN_CENTER);
		// Two glyphs are 40 wide: centring moves the edge left by 20 and right alignment by 40, so
		// 160 and 120.
		assertEquals(160f, label.getLeftEdge(200, 2, 0), 0);
		label.setAlign(Label.ALIGN_RIGHT);
		assertEquals(120f, label.getLeftEdge(200, 2, 0), 0);
	}
}
