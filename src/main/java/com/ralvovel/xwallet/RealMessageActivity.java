/*
 * Shows a screen built only from the activity_real_message layout, with no logic of its own.
 */
package com.ralvovel.xwallet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class RealMessageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_message);
    }
}
