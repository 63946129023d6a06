/*
 * Builds a card's view from its data, and is serializable so it can travel in fragment arguments.
 */
package com.ralvovel.xwallet.view.cardslideview;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface CardBinder<T> extends Serializable {
    View onBind(Context context, T data, int itemPosition, int position);
}
