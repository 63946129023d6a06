package com.ralvovel.xwallet.ItemInterface;

/**
 * Empty marker interface with no methods to implement.
 */
public interface ItemCallback {
}
