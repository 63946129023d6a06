/*
 * Toast subclass that shows a custom layout, centered with a -160 px y offset, through one shared
 * instance so each new message cancels the previous one. makeText builds the view via showToast,
 * then maps any duration other than LENGTH_LONG to LENGTH_SHORT. cancel and show swallow
 * exceptions thrown by the system Toast.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvovel.xwallet.R;

public class CustomToast extends Toast {

    public CustomToast(Context context) {
        super(context);
    }

    /**
     * The last toast created, shared by all callers.
     */
    private static CustomToast currentToast;

    private static void showToast(Context context, CharSequence text) {
        try {
            // Cancelling first makes rapid calls replace the visible toast instead of queueing
            // behind it.
            cancelCurrent();
            currentToast = new CustomToast(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_custom_toast, null);
            ImageView imageView = view.findViewById(R.id.img);
            TextView textView = view.findViewById(R.id.content);
            textView.setText(text);
            currentToast.setView(view);
            currentToast.setGravity(Gravity.CENTER, 0, -160);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        showToast(context, text);
        // Any duration other than LENGTH_LONG, e.g. 5000, becomes LENGTH_SHORT.
        if (duration == Toast.LENGTH_LONG) {
            currentToast.setDuration(Toast.LENGTH_LONG);
        } else {
            currentToast.setDuration(Toast.LENGTH_SHORT);
        }
        return currentToast;
    }

    @Override
    public void cancel() {
        try {
            super.cancel();
        } catch (Exception e) {

        }

    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {

        }
    }

    public static Toast makeText(Context context, int resId, int duration) {
        showToast(context, context.getString(resId));
        if (duration == Toast.LENGTH_LONG) {
            currentToast.setDuration(Toast.LENGTH_LONG);
        } else {
            currentToast.setDuration(Toast.LENGTH_SHORT);
        }
        return currentToast;
    }

    public static void cancelCurrent() {
        if (currentToast != null) {
            currentToast.cancel();
        }
    }
}
