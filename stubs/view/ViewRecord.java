// Stand-in for the OM SDK's AdSession: its id and the state publisher that talks to its WebView.
package view;

import android.webkit.WebView;

import app.refs.WebViewRef;

public final class ViewRecord {
    public String viewId;
    public Publisher state;
    public Publisher view;

    public static final class Publisher {
        public WebViewRef webView;
        public long lastUpdate;
        public int status;

        public WebView getTag() {
            return webView.get();
        }

        public WebView getView() {
            return webView.get();
        }
    }
}
