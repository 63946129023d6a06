package com.ralvovel.xwallet.bean;

/**
 * Payload of the earnings withdraw-address creation; callers only check that the call succeeded.
 */
public class CheckAddressBean {
}
