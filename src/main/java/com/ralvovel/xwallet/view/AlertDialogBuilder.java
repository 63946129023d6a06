/*
 * A small fluent helper that collects a title and message and then shows a support-library yes/no
 * alert dialog with the caller's two click handlers. A builder can be made from an Activity or a
 * Fragment. The context is fixed when the builder is constructed. Call setTitleMessage before
 * showWithButtons, or the dialog opens with null title and message.
 */
package com.ralvovel.xwallet.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import org.telegram.messenger.R;

public class AlertDialogBuilder {
    private Context context;
    private String title;
    private String message;

    public AlertDialogBuilder(@NonNull Activity activity) {
        this.context = activity;
    }

    @NonNull
    public AlertDialogBuilder setTitleMessage(@Nullable String title, @Nullable String message) {
        this.title = title;
        this.message = message;
        return this;
    }

    /**
     * The Fragment's context is read once, here, so the fragment must already be attached when the
     * builder is created.
     */
    public AlertDialogBuilder(@NonNull Fragment fragment) {
        this.context = fragment.getContext();
    }

    /**
     * Builds and shows the dialog in one step and returns it already showing. The button labels
     * come from the dialog_yes and dialog_no string resources.
     */
    public AlertDialog showWithButtons(DialogInterface.OnClickListener positiveClick, DialogInterface.OnClickListener negativeClick) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_yes, positiveClick)
                .setNegativeButton(R.string.dialog_no, negativeClick)
                .show();
    }
}
