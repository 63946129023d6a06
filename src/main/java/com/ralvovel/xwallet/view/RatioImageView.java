package com.ralvovel.xwallet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ralvovel.xwallet.R;

/**
 * RatioImageView
 * 控制长宽比例ImageView
 *
 */
public class RatioImageView extends AppCompatImageView {

  /**
   * Width divided by height. For example, width 300 with ratio 1.5 gives height 200. A ratio of 0
   * keeps the parent's height spec.
   */
  public float ratio = 0;

  public RatioImageView(Context context) {
    super(context);
  }

  public RatioImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
    // The styleable's one attribute is the ratio. Views built in code without attributes leave
    // it at 0 unless the public field is set.
    ratio = typedArray.getFloat(0, 0f);
    typedArray.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    heightMeasureSpec = (ratio != 0) ? MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY) :
        heightMeasureSpec;
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
