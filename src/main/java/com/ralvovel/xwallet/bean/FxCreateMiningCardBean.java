package com.ralvovel.xwallet.bean;

/**
 * Payload of /v1/card/createMiningCard; callers only check that the call succeeded.
 */
public class FxCreateMiningCardBean {
}
