/*
 * Reformats a card-number EditText as the user types by putting a space after every group of four
 * characters. The three TextWatcher callbacks share state and run in a fixed order.
 * beforeTextChanged records the old length and space count. onTextChanged copies the new text into
 * a buffer and decides whether to reformat. afterTextChanged rebuilds the spaced string, writes it
 * back, and moves the cursor to make up for any spaces it added.
 */
package com.ralvovel.xwallet.view;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class CardNumberFormatWatcher implements TextWatcher {
    /**
     * Used only to cap the cursor position in afterTextChanged; it does not limit how much text
     * can be entered.
     */
    private int maxLength = 26;
    private int previousLength = 0;
    /**
     * Set by onTextChanged and cleared at the end of afterTextChanged. Because it is still true
     * during the setText call below, the nested callbacks that setText triggers do not reformat
     * again.
     */
    private boolean formatPending = false;
    private EditText editText;
    private int spaceCount = 0;
    /**
     * Scratch copy of the current text. It is cleared in beforeTextChanged and refilled in
     * onTextChanged on every edit.
     */
    private StringBuffer digits = new StringBuffer();

    /*
     * Adds a watcher to the specified EditText instance.
     *
     * @param editText EditText instance.
     */
    public static void attach(EditText editText) {
        // The watcher registers itself in its constructor, so the new instance does not need to be
        // kept.
        new CardNumberFormatWatcher(editText, 26);
    }

    public CardNumberFormatWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
        editText.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.formatPending) {
            int selection = this.editText.getSelectionEnd();
            int i ;
            // Remove the existing spaces from the input
            i = 0;
            while (i < digits.length()) {
                if (this.digits.charAt(i) == ' ')
                    digits.deleteCharAt(i);
                else
                    i++;
            }

            // Re-insert a space after every 4 digits
            int newSpaceCount = 0;
            for (i = 0; i < digits.length(); i++) {
                // Indexes are checked after earlier insertions, so each group of four is followed
                // by one space. For example, "12345678" becomes "1234 5678": a space goes in at
                // index 4, and the loop ends at the new length of 9.
                if (i == 4 || i == 9 || i == 14 || i == 19 || i == 24) {
                    digits.insert(i, ' ');
                    newSpaceCount++;
                }
            }

            // Update the position where changes are made
            // relative to this new space count
            if (newSpaceCount > this.spaceCount) {
                // The cursor moves forward only by the number of spaces added. For example, typing
                // the fifth digit adds one space, so a cursor at 5 moves to 6. When spaces are
                // removed, the cursor is not moved back.
                selection += newSpaceCount - this.spaceCount;
            }

            char[] inputDigits = new char[digits.length()];
            this.digits.getChars(0, digits.length(), inputDigits, 0);
            String formatted = this.digits.toString();

            //fix selection beyond the valid bounds
            if (selection > formatted.length()) {
                selection = formatted.length();
            } else if (selection < 0) {
                selection = 0;
            }

            // Writing the text back calls beforeTextChanged and onTextChanged again. onTextChanged
            // sees formatPending already true, clears it, and the nested afterTextChanged does
            // nothing.
            this.editText.setText(formatted);
            Editable text = this.editText.getText();

            // clamp selection to the maximum length
            if (selection >= this.maxLength) selection = this.maxLength;

            Selection.setSelection(text, selection);
            this.formatPending = false;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //  we can see how 'dirty' it is by counting the number of spaces
        this.previousLength = s.length();
        if (this.digits.length() > 0) this.digits.delete(0, digits.length());
        this.spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                this.spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        int currentLength = s.length();
        this.digits.append(s.toString());
        // Reformatting is scheduled only when the length changed and is at least 4, so the first
        // three characters are left as typed.
        if (currentLength != this.previousLength && currentLength > 3 && !this.formatPending) {
            this.formatPending = true;
        } else {
            this.formatPending = false;
        }

    }

}
