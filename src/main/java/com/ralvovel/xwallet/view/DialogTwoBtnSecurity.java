package com.ralvovel.xwallet.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import org.telegram.messenger.ApplicationLoader;

/**
 * Title, message and two buttons; the result gets false for the first button, true for the
 * second.
 */
public class DialogTwoBtnSecurity extends AlertDialog {

    public DialogTwoBtnSecurity(Context context, String title, String message, String nameOne, String nameTwo,
                                final ApplicationLoader.Result result) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(DialogInterface.BUTTON_NEGATIVE, nameOne, (dialog, which) -> result.result(false));
        setButton(DialogInterface.BUTTON_POSITIVE, nameTwo, (dialog, which) -> result.result(true));
    }
}
