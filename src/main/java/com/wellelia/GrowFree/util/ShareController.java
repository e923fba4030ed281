/*
 * Shows a share page inside a WebView. share posts the game stats as form data and shows a loading
 * toast, and hide dismisses the page and notifies the listener command.
 */
package com.wellelia.GrowFree.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.wellelia.GrowFree.commands.Command;

import org.apache.http.util.EncodingUtils;

public final class ShareController {
	/** The share page; the property or tests point it at a stand-in on this machine. */
	public static String shareUrl = System.getProperty("grow.sharePage", "http://www.studio.example/Grow/share.php?");
	private Command listener;
	private WebView webView;
	Toast toast;
	private Context context;

	/**
	 * A null WebView is accepted, in which case the controller only shows and cancels the toast.
	 */
	public ShareController(Context context, WebView webView) {
		this.context = context;
		toast = Toast.makeText(this.context, "Loading...", Toast.LENGTH_LONG);
		this.webView = webView;
		if (this.webView != null) {
			this.webView.getSettings().setJavaScriptEnabled(true);
			this.webView.setWebViewClient(new CdnWebViewClient(this));
			this.webView.setOnTouchListener(new MoveTouchListener(this));
		}
	}

	public final void setListener(Command listener) {
		this.listener = listener;
	}

	/**
	 * Numbers go in as they are, while playerID, the device model and marketType are URL-encoded,
	 * giving a body such as score=120&fishTotal=40 followed by the other fields, posted to
	 * shareUrl.
	 */
	public final void share(int score, int fishTotal, int fishSession, int world, String playerID, String marketType) {
		if (webView != null) {
			String params = "score=" + score + "&fishTotal=" + fishTotal + "&fishSession=" + fishSession + "&world=" + world + "&playerID=" + Uri.encode(playerID) + "&device=" + Uri.encode(Build.MODEL) + "&marketType=" + Uri.encode(marketType);
			webView.setVisibility(View.VISIBLE);
			webView.postUrl(shareUrl, EncodingUtils.getBytes(params, "BASE64"));
			webView.requestFocus(View.FOCUS_DOWN);
		}
		toast.show();
	}

	/**
	 * Cleanup and the listener run only when the page is visible, so a second hide does not fire
	 * the listener again. The toast is cancelled either way.
	 */
	public final void hide() {
		if (webView != null && webView.getVisibility() == View.VISIBLE) {
			webView.setVisibility(View.INVISIBLE);
			webView.stopLoading();
			webView.freeMemory();
			webView.clearHistory();
			webView.clearView();
			if (listener != null) {
				listener.execute();
			}
		}
		if (toast != null) {
			toast.cancel();
		}
	}
}
