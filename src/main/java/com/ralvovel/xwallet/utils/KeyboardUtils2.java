package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils2 {

    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This shows the keyboard if hidden and hides it if shown, so two calls restore the
        // original state.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
