package com.ralvovel.xwallet.bean;

/**
 * Payload of the FX limit upgrade (/v1/refactor/card/fxUpgrade); callers only wait for it to arrive.
 */
public class FxUpgradeBean {
}
