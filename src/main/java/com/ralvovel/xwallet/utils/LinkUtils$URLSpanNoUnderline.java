/*
 * Link span that keeps URLSpan's behaviour but draws the text black, fake bold, at the sp_13
 * dimension size and without underline. The protected constructor passes a null URL to URLSpan.
 */
package com.ralvovel.xwallet.utils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.URLSpan;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.XWalletApplication;

@SuppressLint("ParcelCreator")
class URLSpanNoUnderline extends URLSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        // The parent call sets the link color and underline first; the settings below then
        // overwrite them.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#000000"));
        ds.setTextSize(XWalletApplication.sAppContext.getResources().getDimensionPixelSize(R.dimen.sp_13));
        ds.setFakeBoldText(true);
        ds.setUnderlineText(false);
    }

    protected URLSpanNoUnderline() {
        super((String) null);
    }
}
