package com.ralvovel.xwallet.bean;

/**
 * Reply of the token refresh: the new login token and the encryption key that goes with it.
 */
public class RefreshTokenBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String key;

        public String getToken() {
            return token;
        }

        public String getKey() {
            return key;
        }
    }
}
