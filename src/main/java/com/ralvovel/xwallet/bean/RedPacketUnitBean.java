/*
 * Declares an empty public class with no fields, no methods and no declared constructors.
 */
package com.ralvovel.xwallet.bean;

public class RedPacketUnitBean {
}
