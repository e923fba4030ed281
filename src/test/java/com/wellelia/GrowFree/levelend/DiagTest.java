package com.wellelia.GrowFree.levelend;

import com.wellelia.GrowFree.Globals;
import com.wellelia.GrowFree.engine.GameConfig;
import com.wellelia.GrowFree.hud.TiltKnob;
import com.wellelia.GrowFree.input.TouchPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiagTest {
	@Test
	public void diag() {
		MenuDriver menu = MenuDriver.launch();
		MainMenuScene main = Globals.menuController.helpButton;
		TiltKnob b = MenuDriver.field(main, "soundButton");
		for (int i = 0; i < 5; i++) {
			MenuDriver.pause(200);
			System.out.println("screen " + Globals.screen.width + "x" + Globals.screen.height + " cam " + Globals.tweenManager.position.x + "," + Globals.tweenManager.position.y + " s3 " + Globals.tweenManager.scale3 + " origin " + Globals.tweenManager.originX + "," + Globals.tweenManager.originY
				+ " btn " + b.position.x + "," + b.position.y + " w " + b.getWidth() + " vis " + b.visible + " en " + b.enabled + " scale " + b.scale + " state " + MenuDriver.<Byte>field(b, "state")
				+ " hit " + MenuDriver.<Float>field(b, "hitLeft") + ".." + MenuDriver.<Float>field(b, "hitRight") + " / " + MenuDriver.<Float>field(b, "hitBottom") + ".." + MenuDriver.<Float>field(b, "hitTop")
				+ " millis " + Globals.updater.totalMillis + " splash " + Globals.menuController.exitButton.isActive());
		}
		float[] at = MenuDriver.displayPoint(b);
		System.out.println("tap at " + at[0] + "," + at[1]);
		long down = android.os.SystemClock.uptimeMillis();
		android.view.MotionEvent e = android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, at[0], at[1], 0);
		menu.activity.onTouchEvent(e);
		Object[] pts = Globals.particlePool.pointers.getItems();
		TouchPoint t = (TouchPoint) pts[0];
		System.out.println("touch " + t.getStartX() + "," + t.getStartY() + " held " + t.held + " changed " + t.changed);
		MenuDriver.pause(200);
		System.out.println("after down: state " + MenuDriver.<Byte>field(b, "state") + " touch held " + t.held + " ended " + t.ended + " sound " + GameConfig.settings.isSoundEnabled());
		e = android.view.MotionEvent.obtain(down, down + 100, android.view.MotionEvent.ACTION_UP, at[0], at[1], 0);
		menu.activity.onTouchEvent(e);
		MenuDriver.pause(200);
		System.out.println("after up: state " + MenuDriver.<Byte>field(b, "state") + " sound " + GameConfig.settings.isSoundEnabled());
	}
}
