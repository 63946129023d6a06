/*
 * Fragment that builds its view through the CardBinder stored in its arguments, handing it the
 * stored data, the item position and the inherited position. The arguments must hold a binder
 * under cards_handler. cards_position defaults to 0.
 */
package com.ralvovel.xwallet.view.cardslideview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

public class CardItem<T extends Serializable> extends BaseCardItem<T> {

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
    Bundle args = getArguments();
    CardBinder handler = (CardBinder) args.getSerializable("cards_handler");
    Serializable data = args.getSerializable("cards_data");
    int itemPosition = args.getInt("cards_position", 0);

    // A missing binder fails at once with a RuntimeException instead of returning no view.
    if (null == handler) {
      throw new RuntimeException("please bind the handler !");
    }
    return handler.onBind(context, data, itemPosition,position);
  }

}
