/*
 * Holds one int scan-type code inside a source-retained annotation for use as a compile-time
 * constant.
 */
package com.ralvovel.xwallet.bean.annotationsbean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WalletScan {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int ScanWalletConnect = 100001;

    }
}
