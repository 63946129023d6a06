/*
 * Builds the intent that opens the record screen for one order, passing the id under the "orderId"
 * extra. CLEAR_TOP reuses an existing instance in the task and closes the activities above it.
 */
package com.ralvovel.xwallet.utils;

import android.content.Context;
import android.content.Intent;

import com.ralvovel.xwallet.ui.my.TelegramPacketRecodActivity;

public class RecordIntentFactory {
    public static Intent createRecordIntent(Context context, String orderId) {
        Intent intent = new Intent(context, TelegramPacketRecodActivity.class);
        intent.putExtra("orderId", orderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
