/*
 * Shows a DatePickerDialog opened on today's date with the title given to setDate, and hands the
 * chosen day to the listener as a Date at local midnight. Both setters are read in onCreateDialog,
 * so they are set before the dialog is shown. A missing listener just drops the result.
 */
package com.ralvovel.xwallet.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker dialog for H5 pages; the picked day (local midnight) goes to the listener.
 */
public class DateDialog extends DialogFragment {

    public interface OnDateSelectedListener {
        void onData(Date date);
    }

    private String title;
    private OnDateSelectedListener listener;

    /** Text shown as the dialog's title. */
    public void setDate(String title) {
        this.title = title;
    }

    public void setDataListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // clear() removes the current time fields that getInstance filled in, leaving midnight
            // of the picked day. The month arrives 0-based from the picker, which is what
            // Calendar.set expects, so it needs no conversion.
            picked.clear();
            picked.set(year, month, day);
            if (listener != null) {
                listener.onData(picked.getTime());
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        return dialog;
    }
}
