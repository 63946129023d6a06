/*
 * Lets a class watch text by overriding only the callbacks it needs, since all three TextWatcher
 * methods have empty defaults; with no abstract method it can't be a lambda.
 */
package com.ralrator.mewconnect.core.ui.callback;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher whose callbacks do nothing unless overridden.
 */
public interface EmptyTextWatcher extends TextWatcher {
    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    default void afterTextChanged(Editable s) {
    }
}
