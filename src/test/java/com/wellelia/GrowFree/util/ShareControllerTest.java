package com.wellelia.GrowFree.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import java.net.URLDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import server.GameServer;

/** The share page's web view: shown by share, hidden at the end of the share flow. */
@RunWith(RobolectricTestRunner.class)
public class ShareControllerTest {

	private int runs;

	@Test
	public void shareShowsThePageAndItsEndHidesItAndRunsTheListener() throws Exception {
		GameServer server = GameServer.start(); // the share page
		WebView view = new WebView(RuntimeEnvironment.getApplication());
		view.setVisibility(View.GONE);
		ShareController share = new ShareController(RuntimeEnvironment.getApplication(), view);
		share.setListener(() -> runs++);
		share.share(300, 40, 4, 2, "7", "android");
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals("Loading...", ShadowToast.getTextOfLatestToast());
		CdnWebViewClient client = new CdnWebViewClient(share);
		client.onPageFinished(view, "http://127.0.0.1/Grow/share.php");
		assertEquals(View.VISIBLE, view.getVisibility());
		client.onPageFinished(view, "http://static.ak.fbcdn.net/connect/xd_proxy.php");
		assertEquals(View.INVISIBLE, view.getVisibility());
		assertEquals(1, runs);
		share.hide(); // already hidden: the listener does not run again
		assertEquals(1, runs);
		server.stop();
	}

	@Test
	public void aDeviceNameWithAPlusArrivesWhole() throws Exception {
		ShadowBuild.setModel("Galaxy S8+");
		String[] post = new String[1];
		WebView view = new WebView(RuntimeEnvironment.getApplication()) {
			@Override
			public void postUrl(String url, byte[] postData) {
				post[0] = new String(postData);
			}
		};
		new ShareController(RuntimeEnvironment.getApplication(), view).share(300, 40, 4, 2, "7", "android");
		String device = post[0].split("&device=")[1].split("&")[0];
		assertEquals("Galaxy S8+", URLDecoder.decode(device, "UTF-8"));
	}

	@Test
	public void thePageTakesNoMoveEvents() {
		MoveTouchListener l = new MoveTouchListener(null);
		long t = SystemClock.uptimeMillis();
		assertTrue(l.onTouch(null, MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 1, 1, 0)));
		assertFalse(l.onTouch(null, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0)));
	}
}
