/*
 * Binds and releases the single code input field of Code2AFActivity: the constructor finds
 * et_code_value under source and casts it to VerificationCodeEditText, throwing if it is missing
 * or of another type, and unbind nulls the field, throwing if called a second time.
 */
package com.ralvovel.xwallet.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrator.mewconnect.R;
import com.ralvovel.xwallet.view.VerificationCodeEditText;

public class Code2AFActivity_ViewBinding implements Unbinder {

    private Code2AFActivity target;

    @UiThread
    public Code2AFActivity_ViewBinding(Code2AFActivity target, View source) {
        this.target = target;

        target.etCodeValue = Utils.findRequiredViewAsType(source, R.id.et_code_value, "field 'etCodeValue'", VerificationCodeEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Code2AFActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCodeValue = null;
    }
}
