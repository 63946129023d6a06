// Stand-in for the Telegram host (the Telegram client this app is built into): only the members the app calls.
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.EditText;

/** The host's EditText with a styled cursor and underline; the stand-in keeps the platform look. */
public class EditTextBoldCursor extends EditText {

    public EditTextBoldCursor(Context context) {
        super(context);
    }

    public void setCursorColor(int color) {
    }

    public void setCursorSize(int height) {
    }

    public void setCursorWidth(float width) {
    }

    public void setLineColors(int color, int activeColor, int errorColor) {
    }
}
