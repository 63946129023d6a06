package com.ralvovel.xwallet.bean.developer;

import java.util.List;

/**
 * Reply of the DApp JS-API init: the outer envelope, and in outData the DApp's own code/msg with
 * the url token and the JS APIs it may call.
 */
public class DeveloperAuthInitBean {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OutDataBean outData;

        public OutDataBean getOutData() {
            return outData;
        }
    }

    public static class OutDataBean {
        private int code;
        private String msg;
        private AuthData data;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public AuthData getData() {
            return data;
        }
    }

    public static class AuthData {
        private String urlAuthToken;
        private List<JsApi> jsApiList;

        public String getUrlAuthToken() {
            return urlAuthToken;
        }

        public List<JsApi> getJsApiList() {
            return jsApiList;
        }
    }

    public static class JsApi {
        private String flag;

        public String getFlag() {
            return flag;
        }
    }
}
