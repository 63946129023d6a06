// Stand-in for Aliyun YunCeng security SDK (proprietary native library, not served by a registry; a service):
// there is no YunCeng engine on this host, so init and session requests return an error code and give no token.
package com.aliyun.security.yunceng.android.sdk;

public class YunCeng {
    /** Returned by every call: the engine is not available here. */
    public static final int SC_NOT_AVAILABLE = -1;

    public static int initEx(String appKey, String group) {
        return SC_NOT_AVAILABLE;
    }

    public static int GetSession(StringBuffer session) {
        return SC_NOT_AVAILABLE;
    }
}
