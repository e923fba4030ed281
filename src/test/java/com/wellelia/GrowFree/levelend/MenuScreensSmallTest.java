package com.wellelia.GrowFree.levelend;

import org.robolectric.annotation.Config;

/** The menu screens at 480x320, the size the layouts are drawn for (the camera's scale is 1). */
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class MenuScreensSmallTest extends MenuScreensTest {
}
