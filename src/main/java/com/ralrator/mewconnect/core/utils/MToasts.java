/*
 * Shows a short toast from either a text or a string resource id, in the given context.
 */
package com.ralrator.mewconnect.core.utils;

import android.content.Context;
import android.widget.Toast;

public class MToasts {
    public static void toastMessage(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void toastMessage(int messageRes, Context context) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }
}
