/*
 * An EditText that hides its own text and cursor and instead draws a row of maxLength cells, with
 * one filled dot per typed character. onSizeChanged turns the view size into cell geometry, which
 * onDraw uses. Style 0 draws a rounded border split by dividers and highlights the cell at
 * cursorIndex; style 1 draws a short underline under each cell. Each text change updates the dot
 * count and cursor cell, notifies the listener and redraws. At full length with a compare password
 * set, the listener hears match or mismatch instead of onInput.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.utils.DensityUtils;

/**
 * PayPsdInputView
 * 支付密码输入框
 *
 */
public class PayPsdInputView extends AppCompatEditText {

  /**
   * 密码长度(默认为0)
   */
  private int passwordLength = 0;
  /**
   * 密码最大长度(默认为6)
   */
  private int maxLength = 6;
  /**
   * 每个圆半径(默认为10)
   */
  private int dotRadius = 10;

  /**
   * Scratch x centre written only by drawUnderlines.
   */
  private float dotX;

  /**
   * Cell geometry from onSizeChanged, in whole pixels: with w = 600 and maxLength = 6, cellWidth
   * is 100 and cellHalfWidth is 50; the integer division makes w = 605 give the same values.
   */
  private int cellWidth;
  private float cellHalfWidth;
  private float centerY;
  private int viewHeight;
  private int viewWidth;
  /**
   * Length of each style-1 underline, w / (maxLength + 2): 600 / 8 = 75.
   */
  private int dividerLength;

  /**
   * (默认为黑色)
   */
  private int dotColor = Color.BLACK;
  /**
   * (底部线默认为灰色)
   */
  private int underlineColor = Color.GRAY;
  /**
   * (默认为灰色)
   */
  private int borderColor = Color.GRAY;
  /**
   * (默认为0)
   */
  private int strokeWidth = 0;
  /**
   * (默认为灰色)
   */
  private int focusColor = Color.GRAY;
  /**
   * 当前选中的颜色(默认蓝色)
   */
  private int selectedBorderColor = Color.BLUE;

  /*
   *  样式（默认为0，连体样式;1，分体样式)
   */
  private int drawStyle = 0;


  private Paint dotPaint;
  private Paint underlinePaint;
  private Paint borderPaint;
  private Paint dividerPaint;
  /**
   * Kept for reading attributes and converting dp during construction.
   */
  private Context context;

  /**
   * Both rects are reused on every draw; contentRect spans the whole view and selectedRect is
   * moved onto the cursor cell.
   */
  private RectF contentRect = new RectF();
  private RectF selectedRect = new RectF();


  private int cornerRadius = 0;

  private PasswordListener passwordListener;

  /**
   * Null or empty means full-length input is reported through onInput, not compared.
   */
  private String comparePassword = null;

  /**
   * Cell highlighted in style 0, set from the end of the latest edit in onTextChanged.
   */
  private int cursorIndex = 0;

  public PayPsdInputView(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.context = context;
    // Defaults are set before loadAttributes so the strokeWidth attribute can override them; no
    // attribute replaces borderColor.
    strokeWidth = DensityUtils.dp2px(this.context, 1);
    borderColor = ContextCompat.getColor(this.context, R.color.color_E2E2E2);
    loadAttributes(attrs);
    // Must follow loadAttributes so the paints take the attribute colours and widths.
    initPaints();

    setBackgroundColor(Color.TRANSPARENT);
    // The cursor is hidden because onDraw never draws the real text, so a caret would float over
    // the cells.
    setCursorVisible(false);
    // Uses maxLength after attributes are read, so the text can never hold more characters than
    // there are cells; setFilters replaces any filters set earlier.
    setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
  }

  /**
   * The passwordLength attribute sets maxLength, the cell count, not the passwordLength field,
   * which counts typed characters. Each read falls back to the field's current value.
   */
  private void loadAttributes(AttributeSet attrs) {

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PayPsdInputView);
    maxLength = typedArray.getInt(R.styleable.PayPsdInputView_passwordLength, maxLength);
    dotColor = typedArray.getColor(R.styleable.PayPsdInputView_dotColor, dotColor);
    underlineColor = typedArray.getColor(R.styleable.PayPsdInputView_underlineColor, underlineColor);
    dotRadius = typedArray.getDimensionPixelOffset(R.styleable.PayPsdInputView_dotRadius, dotRadius);
    strokeWidth = typedArray.getDimensionPixelSize(R.styleable.PayPsdInputView_strokeWidth, strokeWidth);
    focusColor = typedArray.getColor(R.styleable.PayPsdInputView_focusColor, focusColor);
    drawStyle = typedArray.getInt(R.styleable.PayPsdInputView_drawStyle, drawStyle);
    cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.PayPsdInputView_cornerRadius, cornerRadius);
    selectedBorderColor = typedArray.getColor(R.styleable.PayPsdInputView_selectedBorderColor, selectedBorderColor);
    typedArray.recycle();
  }

  /**
   * Dots and borders use fixed 5 px and 3 px widths; underlines and dividers use strokeWidth, and
   * dividers share borderColor.
   */
  private void initPaints() {
    dotPaint = createPaint(5, Paint.Style.FILL, dotColor);
    underlinePaint = createPaint(strokeWidth, Paint.Style.FILL, underlineColor);
    borderPaint = createPaint(3, Paint.Style.STROKE, borderColor);
    dividerPaint = createPaint(strokeWidth, Paint.Style.FILL, borderColor);
  }

  public String getPasswordString() {
    // Trimming drops leading and trailing whitespace, so the string reported can be shorter than
    // the dot count.
    return getText().toString().trim();
  }

  @Override
  protected void onSelectionChanged(int selStart, int selEnd) {
    super.onSelectionChanged(selStart, selEnd);
    // A collapsed selection, a plain caret, is pushed to the end, so every insert and delete
    // happens at the last cell.
    if (selStart == selEnd) {
      setSelection(getText().length());
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    viewHeight = h;
    viewWidth = w;

    cellWidth = w / maxLength;
    cellHalfWidth = w / maxLength / 2;
    // Integer division: h = 101 gives centerY 50.
    centerY = h / 2;
    dividerLength = w / (maxLength + 2);

    contentRect.set(0, 0, viewWidth, viewHeight);
  }

  /**
   * super.onDraw is never called, so the EditText text is never drawn; only cells and dots show. A
   * drawStyle other than 0 or 1 draws dots alone, and the dots always go on top.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    switch (drawStyle) {
      case 0:
        drawBorderAndDividers(canvas);
        drawSelectedBox(canvas, cursorIndex);
        break;
      case 1:
        drawUnderlines(canvas);
        break;
      default:
        break;
    }
    drawDots(canvas);
  }


  @Override
  protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    // End of the changed range: typing a third character (start 2, lengthAfter 1) highlights cell
    // 3; deleting it (start 2, lengthAfter 0) moves back to cell 2.
    cursorIndex = start + lengthAfter;
    passwordLength = text.toString().length();
    if (passwordLength == maxLength) {
      if (passwordListener != null) {
        // isEmpty covers null too, so no compare password means full input is reported like
        // partial input.
        if (TextUtils.isEmpty(comparePassword)) {
          passwordListener.onInput(getPasswordString());
        } else {
          if (TextUtils.equals(comparePassword, getPasswordString())) {
            passwordListener.onPasswordMatch(getPasswordString());
          } else {
            passwordListener.onPasswordMismatch(comparePassword, getPasswordString());
          }
        }
      }
    } else if (passwordListener != null) {
      passwordListener.onInput(getPasswordString());
    }
    invalidate();
  }


  /**
   * This overload stores the listener; the String overload sets the compare password.
   */
  public void setComparePassword(PasswordListener passwordListener) {
    this.passwordListener = passwordListener;
  }

  /**
   * Read only on the next text change, so it does not re-check text already entered.
   */
  public void setComparePassword(String password) {
    this.comparePassword = password;
  }

  /**
   * onInput is called on every change below full length, and at full length when there is no
   * compare password; the other two are called only at full length.
   */
  public interface PasswordListener {
    void onInput(String password);

    void onPasswordMatch(String password);

    void onPasswordMismatch(String comparePassword, String now);
  }

  /**
   * maxLength - 1 dividers sit on the inner cell edges: six cells of 100 px give lines at x = 100
   * to 500.
   */
  private void drawBorderAndDividers(Canvas canvas) {
    canvas.drawRoundRect(contentRect, cornerRadius, cornerRadius, borderPaint);
    for (int i = 0; i < maxLength - 1; i++) {
      canvas.drawLine(cellWidth * (i + 1), 0, cellWidth * (i + 1), viewHeight, dividerPaint);
    }
  }

  private void drawDots(Canvas canvas) {
    for (int i = 0; i < passwordLength; i++) {
      // Dot i is centred at cellHalfWidth * (2i + 1): 50, 150, 250 for half-width 50.
      canvas.drawCircle(cellHalfWidth + cellHalfWidth * 2 * i, centerY, dotRadius, dotPaint);
    }
  }

  private Paint createPaint(int lineWidth, Paint.Style style, int color) {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStrokeWidth(lineWidth);
    paint.setStyle(style);
    paint.setColor(color);
    paint.setAntiAlias(true);
    return paint;
  }

  /**
   * Once the field is full, cursorIndex equals maxLength and no cell is highlighted.
   */
  private void drawSelectedBox(Canvas canvas, int position) {
    if (position > maxLength - 1) return;
    selectedRect.set(cellWidth * position, 0, cellWidth * (position + 1), viewHeight);
    canvas.drawRoundRect(selectedRect, cornerRadius, cornerRadius, createPaint(3, Paint.Style.STROKE, selectedBorderColor));
  }

  private void drawUnderlines(Canvas canvas) {
    float startX, stopX;
    for (int i = 0; i < maxLength; i++) {
      dotX = cellHalfWidth + cellHalfWidth * 2 * i;
      // dividerLength / 2 is integer division: with 75 and a centre of 50, the line runs from 13
      // to 87. It is drawn on the bottom edge, y = viewHeight.
      startX = dotX - dividerLength / 2;
      stopX = dotX + dividerLength / 2;
      canvas.drawLine(startX, viewHeight, stopX, viewHeight, underlinePaint);
    }
  }

  public void clearText() {
    // setText fires onTextChanged, which reports onInput with an empty string and redraws with no
    // dots.
    setText("");
  }

}
