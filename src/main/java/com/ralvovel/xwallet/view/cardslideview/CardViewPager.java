/*
 * Sets up a custom ViewPager for card carousels from XML attributes: horizontal padding around the
 * current card, page margin, card width and scale factor. Each has a dp default scaled by display
 * density. The constructor records the view's original padding as a base, so later setCardPadding
 * calls replace the added padding instead of stacking it. setAdapter installs a
 * CardPageTransformer only once, built from the card width and scale factor read at construction.
 */
package com.ralvovel.xwallet.view.cardslideview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.view.PagerAdapterBase;
import com.ralvovel.xwallet.view.ViewPager;

public class CardViewPager extends ViewPager {

  private CardPageTransformer pageTransformer;

  private boolean cardOverlap = false;

  private int paddingLeftBase, paddingTopBase, paddingRightBase, paddingBottomBase;

  private int currentMode = 0;

  private int cardWidth;

  private float scaleFactor;

  public CardViewPager(Context context) {
    // Passes no attributes, so every value falls back to its default.
    this(context, null);
  }

  @Override
  public void setAdapter(PagerAdapterBase adapter) {
    if (pageTransformer == null) {
      pageTransformer = new CardPageTransformer(cardWidth, scaleFactor);
      setPageTransformer(false, pageTransformer);
    }
    super.setAdapter(adapter);
  }

  /**
   * 设置间距
   */
  public void setCardMargin(float marginDp) {
    // Converts dp to pixels and truncates; for example, 8dp at density 2 gives 16px between pages.
    int paddingPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        marginDp,
        getResources().getDisplayMetrics());
    this.setPageMargin(paddingPixels);
  }

  /**
   * 设置内边距
   */
  public void setCardPadding(float paddingDp) {
    int paddingPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        paddingDp,
        getResources().getDisplayMetrics());
    // Adds to the base padding, so calling with 10dp and then 20dp leaves 20dp on each side, not
    // 30dp.
    this.setPadding(paddingLeftBase + paddingPixels, paddingTopBase,
        paddingRightBase + paddingPixels, paddingBottomBase);
  }

  public int getCurrentMode() {
    return currentMode;
  }

  public CardViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    // let the neighbouring cards show inside the padding
    setClipToPadding(false);

    DisplayMetrics metrics = context.getResources().getDisplayMetrics();

    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CardViewPager);
    // The default is 18dp, which at density 3 is 54px added to both left and right padding.
    int defaultCardPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        18f,  //default padding
        metrics);
    int horizontalPadding = attributes.getDimensionPixelOffset(R.styleable.CardViewPager_cardPadding,
        defaultCardPadding);

    paddingLeftBase = this.getPaddingLeft();
    paddingTopBase = this.getPaddingTop();
    paddingRightBase = this.getPaddingRight();
    paddingBottomBase = this.getPaddingBottom();

    setPadding(
        paddingLeftBase + horizontalPadding, paddingTopBase, paddingRightBase + horizontalPadding,
        paddingBottomBase);

    int defaultCardMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        0f,
        metrics);
    setPageMargin(attributes.getDimensionPixelOffset(R.styleable.CardViewPager_cardMargin, defaultCardMargin));

    int defaultCardWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        180f,
        metrics);
    cardWidth = attributes.getDimensionPixelOffset(R.styleable.CardViewPager_cardWidth,
        defaultCardWidth);
    cardOverlap = attributes.getBoolean(R.styleable.CardViewPager_cardOverlap, cardOverlap);
    // Defaults to 0.38 unless cardScaleFactor is set, and becomes the transformer's ratio.
    scaleFactor = attributes.getFloat(R.styleable.CardViewPager_cardScaleFactor, 0.38f);
    // Typed arrays are pooled and must be recycled after the last read.
    attributes.recycle();
  }
}
