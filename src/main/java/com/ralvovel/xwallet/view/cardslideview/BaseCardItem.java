/*
 * Fragment base for cards that keeps the host context from onAttach and a position set within the
 * package.
 */
package com.ralvovel.xwallet.view.cardslideview;

import android.content.Context;
import android.support.v4.app.Fragment;

public class BaseCardItem<T> extends Fragment {

  protected Context context;

  int position;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

}
