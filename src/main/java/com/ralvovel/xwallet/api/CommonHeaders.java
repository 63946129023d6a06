/*
 * Builds the headers that ApiClient sends with each request. The stored login token goes under
 * "loginToken", and is the empty string when none is saved. The current locale tag goes under
 * "language" and is logged each time the headers are built.
 */
package com.ralvovel.xwallet.api;

import com.ralvovel.xwallet.utils.AppPreferences;
import com.ralvovel.xwallet.utils.DebugLogger;
import com.ralvovel.xwallet.utils.LanguageUtils;

import network.http.client.core.BaseHeaders;

public class CommonHeaders extends BaseHeaders {
    public CommonHeaders(){
        addHeader("loginToken", AppPreferences.requireInstance().getString("token",""));
        addHeader("language",LanguageUtils.getInstance().getLocaleTag());
        DebugLogger.logInfo("请求头中的语言版本"+LanguageUtils.getInstance().getLocaleTag());
    }
}
