/*
 * Offers a jumpActivity method that takes a context and a target class; its body is empty.
 */
package com.ralvovel.xwallet.web;

import android.content.Context;

public class NativeStartWebView {
    public void jumpActivity(Context context, Class aclass){
    }
}
