package com.ralvovel.xwallet.bean.developer;

/**
 * Reply about a DApp: whether the user already authorized it (1 yes, 0 no), its icon and name.
 */
public class DeveloperAppInfoBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int authorized;
        private String iconUrl;
        private String appName;

        public int getAuthorized() {
            return authorized;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getAppName() {
            return appName;
        }
    }
}
