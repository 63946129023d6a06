/*
 * Handles a named route with its parameters and returns whether it acted.
 */
package com.ralvovel.xwallet.web.proxy;

import android.content.Context;

import com.ralvovel.jsbridge.module.JBMap;

public interface RouteSubject {
    boolean route(String route, JBMap params, Context context);
}
