/*
 * Marker interface implemented by CardListRepository; it declares no methods.
 */
package com.ralvovel.xwallet.ui.newhome.cards;

public interface CardDataSource {
}
