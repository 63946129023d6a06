// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.ui.Components;

import android.text.style.URLSpan;

/** A link span whose shown text differs from its URL. */
public class URLSpanReplacement extends URLSpan {
    public URLSpanReplacement(String url) {
        super(url);
    }
}
