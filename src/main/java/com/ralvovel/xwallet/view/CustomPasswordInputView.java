/*
 * An EditText that draws six boxed cells with a dot for each entered character instead of showing
 * the text. A length filter caps input at maxLength. onTextChanged records the count and calls the
 * completion listener when it reaches maxLength. onDraw paints the cell borders, highlighting the
 * next empty cell, and then the dots. Cell sizes come from onSizeChanged, and onSelectionChanged
 * keeps the caret at the end, so input only grows or shrinks at the tail.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

public class CustomPasswordInputView extends AppCompatEditText {
    //已输入的位数
    private int inputLength = 0;
    //密码圆点半径
    private int dotRadius = dp2px(getContext(), 5);
    //格子间隔
    private int cellSpacing = dp2px(getContext(), 5);
    //格子宽度
    private int cellWidth;
    //输入最大长度
    private int maxLength = 6;

    private Paint dotPaint;
    private Paint borderPaint;
    private Paint cursorPaint;
    //圆点的颜色
    private int dotColor = 0xFF000000;
    //边框颜色
    private int borderColor = 0x20050000;
    //光标颜色
    private int cursorColor = 0xFFEEB100;
    //视图宽度
    private int viewWidth;
    //视图高度
    private int viewHeight;
    private RectF rect;
    //圆点坐标
    private float centerX;
    private float centerY;
    //输入完成监听接口
    private OnCompleteListener2 onCompleteListener;

    /**
     * Only the attribute-set constructor exists, so the view has to be inflated from a layout.
     */
    public CustomPasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rect = new RectF();
        initPaints();
        // The system caret is hidden; the highlighted cell drawn by drawBorders marks the
        // insertion point instead.
        setCursorVisible(false);
        //输入框的长度过滤
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    //初始化画笔
    private void initPaints() {
        //设置圆点画笔
        dotPaint = createPaint(dp2px(getContext(), 5), Paint.Style.FILL, dotColor);
        //设置格子边框画笔
        borderPaint = createPaint(dp2px(getContext(), 1), Paint.Style.STROKE, borderColor);
        //设置格子光标画笔
        cursorPaint = createPaint(dp2px(getContext(), 1), Paint.Style.STROKE, cursorColor);
    }

    //绘制格子边框
    private void drawBorders(Canvas canvas) {
        for (int x = 0; x < maxLength; x++) {
            // The cell at index inputLength, the next one to fill, uses cursorPaint; with all six
            // filled, no cell is highlighted.
            if (this.inputLength == x) {
                // Example at density 3 (1dp = 3px) with cellWidth 47 and spacing 15: cell 1 spans
                // 65 to 109 across and 3 to h-3 down.
                canvas.drawRect(x * this.cellWidth + x * this.cellSpacing + dp2px(getContext(), 1), dp2px(getContext(), 1),
                        x * this.cellSpacing + x * this.cellWidth + this.cellWidth,
                        viewHeight - dp2px(getContext(), 1), this.cursorPaint);
            } else {
                canvas.drawRect(x * this.cellWidth + x * this.cellSpacing + dp2px(getContext(), 1), dp2px(getContext(), 1),
                        x * this.cellSpacing + x * this.cellWidth + this.cellWidth,
                        viewHeight - dp2px(getContext(), 1), this.borderPaint);
            }
        }
    }


    public String getPasswordString() {
        return this.getText().toString().trim();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        //画格子边框
        drawBorders(canvas);
        //画密码点
        drawDots(canvas);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        //使光标始终在输入框尾部
        super.onSelectionChanged(selStart, selEnd);
        // Only a collapsed selection is moved, so an explicit range selection is left alone.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //视图高度
        this.viewHeight = h;
        //视图宽度
        this.viewWidth = w;
        //各格子宽度=（视图宽度-（总格子数-1）*格子间隔）/总格子数
        this.cellWidth = (this.viewWidth - this.cellSpacing * (this.maxLength - 1)) / 6;
        rect.set(0, 0, viewWidth, viewHeight);
        // Example: a width of 360px at density 3 gives spacing 15 and cellWidth (360-75)/6 = 47 by
        // integer division; centerX is 47/2 = 23, computed in int before widening to float.
        centerX = this.cellWidth / 2;
        centerY = this.viewHeight / 2;
    }


    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Counts the whole text rather than the change, so deletions lower it too.
        inputLength = text.toString().length();
        // Fires on every change that leaves exactly maxLength characters, not only the first time.
        if (inputLength == maxLength && onCompleteListener != null) {
            onCompleteListener.onComplete(getPasswordString());
        }
        invalidate();
    }


    public void setOnCompleteListener(OnCompleteListener2 listener) {
        this.onCompleteListener = listener;
    }

    public interface OnCompleteListener2 {
        public abstract void onComplete(String passStr);
    }


    private Paint createPaint(int strokeWidth, Paint.Style style, int color) {
        Paint paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }


    /**
     * 画密码点
     */
    private void drawDots(Canvas canvas) {
        for (int x = 0; x < this.inputLength; x++) {
            // A dot's x is the cell's left edge plus centerX; at the example sizes, cell 1 centres
            // at 62 + 23 = 85.
            canvas.drawCircle(x * this.cellWidth + x * this.cellSpacing + this.centerX, this.centerY, this.dotRadius, this.dotPaint);
        }
    }


    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 +
        // 0.5 = 8px.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
