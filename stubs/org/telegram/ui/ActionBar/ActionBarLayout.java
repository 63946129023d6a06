// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.FrameLayout;

/** The container the host shows fragments in. */
public class ActionBarLayout extends FrameLayout {
    private boolean drawLine;

    public ActionBarLayout(Context context) {
        super(context);
    }

    /** Whether a divider is drawn under the action bar. */
    public void setOnDrawLine(boolean drawLine) {
        this.drawLine = drawLine;
    }
}
