// Stand-in for AgentWeb 4.x (com.just.agentweb:agentweb, not served by a registry): WebCreator.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
