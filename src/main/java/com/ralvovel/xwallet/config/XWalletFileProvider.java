/*
 * Subclass of the support-library FileProvider that adds no behavior of its own.
 */
package com.ralvovel.xwallet.config;

import android.support.v4.content.FileProvider;

public class XWalletFileProvider extends FileProvider {
}
