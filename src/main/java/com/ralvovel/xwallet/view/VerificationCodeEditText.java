/*
 * Takes up to six digits in an EditText whose own text and background are transparent, and paints
 * six boxes itself in onDraw, filled with the typed characters or with dots. The length filter and
 * number input type keep the text within what the boxes show. Each text change goes to the
 * listener, followed by onCodeChanged whenever the length is six. setPwdInputViewType only changes
 * how filled boxes are drawn.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import com.ralvovel.xwallet.widget.VerificationCodeInput;

/**
 * Digit input drawn as a row of six boxes (verification codes, pay passwords). In PASSWORD mode
 * the boxes show dots. The listener hears every change and, once all boxes are filled, the code.
 */
public class VerificationCodeEditText extends AppCompatEditText {

    public enum PwdInputViewType {
        TEXT, PASSWORD
    }

    private static final int FIGURES = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PwdInputViewType inputViewType = PwdInputViewType.TEXT;
    private VerificationCodeInput.OnCodeChangedListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LengthFilter cuts input to six characters, so the text never exceeds FIGURES and onDraw
        // never needs another box. Longer input is trimmed to what fits.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(FIGURES)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Cursor, long-press selection and the system-drawn text are all hidden, because the
        // painted boxes are the only visible rendering.
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
        setTextColor(Color.TRANSPARENT);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setColor(Color.GRAY);
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPwdInputViewType(PwdInputViewType type) {
        this.inputViewType = type;
        invalidate();
    }

    public void setOnVerificationCodeChangedListener(VerificationCodeInput.OnCodeChangedListener listener) {
        this.listener = listener;
    }

    public void clearInput() {
        setText("");
    }

    public void clearCode() {
        clearInput();
    }

    /** Focuses the field and opens the soft keyboard. */
    public void showKeyboard(Context context) {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (listener != null) {
            listener.onTextChanged(text, start, lengthBefore, lengthAfter);
            // Fires on every change that leaves six characters, including replacing one six-digit
            // code with another, not only on the sixth keystroke. Shorter text reaches only
            // onTextChanged, and nothing is sent while listener is null.
            if (text.length() == FIGURES) {
                listener.onCodeChanged(text);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = getResources().getDisplayMetrics().density * 6;
        // The box side is the smaller of an equal share of the width after five gaps and the
        // height less 2px. With width 600 and density 3 (gap 18), (600-90)/6 gives 85, and a
        // height of 70 caps it at 68. Boxes start at the left edge, so spare width stays on the
        // right.
        float box = Math.min((getWidth() - gap * (FIGURES - 1)) / FIGURES, getHeight() - 2);
        float top = (getHeight() - box) / 2;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        textPaint.setTextSize(box / 2);
        for (int i = 0; i < FIGURES; i++) {
            float left = i * (box + gap);
            canvas.drawRect(left + 1, top + 1, left + box - 1, top + box - 1, boxPaint);
            if (i < length) {
                float cx = left + box / 2;
                if (inputViewType == PwdInputViewType.PASSWORD) {
                    // In PASSWORD mode a filled circle with a radius of one-eighth of the box side
                    // replaces the digit.
                    canvas.drawCircle(cx, top + box / 2, box / 8, textPaint);
                } else {
                    // The text size is half the box side. The baseline offset of half ascent plus
                    // descent centres the digit vertically in its box.
                    canvas.drawText(String.valueOf(text.charAt(i)), cx, top + box / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
                }
            }
        }
    }
}
