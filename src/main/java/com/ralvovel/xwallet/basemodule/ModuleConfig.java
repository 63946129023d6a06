/*
 * Action keys for module routing and Firebase events. Every value begins with "app/", which is the
 * prefix ModuleEventBus.turnToActivity needs before it loads a handler class.
 */
package com.ralvovel.xwallet.basemodule;

public interface ModuleConfig {

//    module action
    String MODULE_ADD_WALLET = "app/addWallet";
    String MODULE_TOKEN_INFO = "app/tokenInfo";

//    Firebase action
    String FIREBASE_REGISTER_MEW = "app/registerFromMEW";
    String FIREBASE_USERACCESS_MEW = "app/usersAccessFromMEW";
    String FIREBASE_SUCCESS_SCANQR_MEW = "app/successScanningQR";
    String FIREBASE_FAIL_SCANNINGQR_MEW = "app/failScanningQR";
    String FIREBASE_SUCCESS_CONNECTION_MEW = "app/successConnectionToMEW";
    String FIREBASE_FAIL_CONNECT_MEW = "app/failConnectionToMEW";
}
