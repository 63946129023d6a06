package com.ralrator.mewconnect.core.ui.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the wallet module's activities.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
