/*
 * Keeps every link the share WebView follows inside that same view, and hides the owning
 * ShareController once a URL starting with the quoted static CDN address is requested or finishes
 * loading. Pattern.quote makes the prefix match literally, so its dots match only dots, and any
 * text may follow it.
 */
package com.wellelia.GrowFree.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.regex.Pattern;

final class CdnWebViewClient extends WebViewClient {
   private ShareController owner;

   CdnWebViewClient(ShareController owner) {
      this(owner, (byte)0);
   }

   private CdnWebViewClient(ShareController owner, byte ignored) {
      this.owner = owner;
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Returning true after loadUrl stops the WebView from handling the same navigation a second
      // time.
      view.loadUrl(url);
      if(url.matches((new StringBuilder(String.valueOf(Pattern.quote("http://static.ak.fbcdn.net/")))).append(".*").toString())) {
         this.owner.hide();
      }

      return true;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      // When any page finishes loading, the owner's toast is cancelled if one exists.
      if(this.owner.toast != null) {
         this.owner.toast.cancel();
      }

      if(url.matches((new StringBuilder(String.valueOf(Pattern.quote("http://static.ak.fbcdn.net/")))).append(".*").toString())) {
         this.owner.hide();
      }

   }
}
