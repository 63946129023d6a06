// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.ui;

import android.app.Activity;

/** The host's chat screen (extra "fragment": "activateLogin" or "settings"); empty in the stand-in. */
public class LaunchActivity extends Activity {
}
