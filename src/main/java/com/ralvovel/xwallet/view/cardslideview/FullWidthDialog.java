/*
 * Dialog with a transparent-frame style that, when created, inflates its layout, centres a window
 * as wide as the display, and ignores touches outside.
 */
package com.ralvovel.xwallet.view.cardslideview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ralvovel.xwallet.R;

public class FullWidthDialog extends Dialog {


    public FullWidthDialog(@NonNull Context context) {
        super(context, R.style.transparentFrameWindowStyle);
    }

    @Override
    public void show() {
        super.show();

    }

    public void setWindowGravity(int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width comes from the default display. Calling this again later reapplies that width
        // along with the new gravity.
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
        wl.gravity = gravity;

        window.setAttributes(wl);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_full_width_view);
        setWindowGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);

    }


}
