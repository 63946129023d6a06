/*
 * Handles page-level browser events for a WebView. It logs console messages and load progress,
 * turns JavaScript alerts into native dialogs, and hands JavaScript prompts to the JsBridge before
 * falling back to default handling. The bridge and context come from the constructor and are used
 * by the later callbacks.
 */
package com.ralvovel.xwallet.web;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralvovel.jsbridge.JsBridge;
import com.ralvovel.xwallet.R;

public class CustomerWebChromeClient extends WebChromeClient {

    public static final String TAG = "CustomerWebChromeClient";
    private JsBridge jsBridge;
    private Context mContext;

    public CustomerWebChromeClient(Context context, JsBridge jsBridge) {
        this.jsBridge = jsBridge;
        this.mContext = context;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logs.i("console:" + consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // The dialog cannot be dismissed by back or outside taps, so the JsResult is settled only
        // through a button: positive confirms and negative cancels. The page script stays blocked
        // until one is pressed.
        new AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.data_error))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                })
                .show();
        // Returning true tells the WebView the alert is handled here, so it shows no dialog of its
        // own.
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

        // The bridge gets the first chance at each prompt; when it returns true it has taken the
        // message and answered the result itself, so the default prompt is skipped.
        if (jsBridge.callJsPrompt(message, result)) {
            return true;
        }

        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.e(TAG, "onProgressChanged: " + newProgress);
    }
}
