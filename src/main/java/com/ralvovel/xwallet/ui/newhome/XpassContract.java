/*
 * Empty interface that XpassPresenter implements; it declares no methods.
 */
package com.ralvovel.xwallet.ui.newhome;

public interface XpassContract {
}
