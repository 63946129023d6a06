package com.ralvovel.xwallet.bean;

/**
 * Payload of /v1/mobileCode/check; callers only check that the call succeeded.
 */
public class MoblieCodeCheckBean {
}
