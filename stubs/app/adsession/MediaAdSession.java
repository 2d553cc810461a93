// Stand-in for the OM SDK's AdSession with its state publisher (adSession), which holds the ad WebView.
package app.adsession;

import android.webkit.WebView;

import app.refs.WebViewRef;

public final class MediaAdSession {
    public final Publisher adSession = new Publisher();

    public static final class Publisher {
        public WebViewRef webView;

        public WebView getWebView() {
            return webView == null ? null : webView.get();
        }
    }
}
