/*
 * An ImageView forced square: it takes the default width from the width spec and passes that width
 * as an exact spec for both sides.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 宽高相等的ImageView
 */
public class SquareImageView extends AppCompatImageView {

  public SquareImageView(Context context) {
    super(context);
  }

  public SquareImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Set a square layout.
    setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
        getDefaultSize(0, heightMeasureSpec));
    int childWidthSize = getMeasuredWidth();
    // The height just measured is discarded: an exact width spec of 300 gives 300 × 300 whatever
    // height was offered.
    widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
        MeasureSpec.EXACTLY);
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
