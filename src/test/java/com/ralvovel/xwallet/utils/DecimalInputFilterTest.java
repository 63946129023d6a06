/*
 * Checks DecimalInputFilter by typing into a real EditText one key at a time, so each character
 * reaches the filter as its own insertion. The decimal limit is a static field that one test
 * changes and the teardown restores.
 */
package com.ralvovel.xwallet.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The amount fields of the transfer and withdraw screens: typing goes through DecimalInputFilter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecimalInputFilterTest {

    @After
    public void resetDigits() {
        // decimalDigits is static and a test sets it to 8; restoring the 2 the first assertion
        // relies on keeps the outcome independent of test order.
        DecimalInputFilter.decimalDigits = 2;
    }

    private static String type(String keys) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new DecimalInputFilter()});
        for (char key : keys.toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(key));
        }
        return field.getText().toString();
    }

    @Test
    public void keepsAtMostTheConfiguredDecimalDigits() {
        assertEquals("12.34", type("12.345"));
        DecimalInputFilter.decimalDigits = 8;
        assertEquals("0.12345678", type("0.123456789"));
    }

    @Test
    public void rejectsLettersSecondPointsLeadingPointAndDigitsAfterALoneZero() {
        // Traced: 'a' is dropped, '.' and '5' are kept, and the second '.' is dropped, leaving
        // 1.5; in 05.5 the 5 after the lone 0 is dropped.
        assertEquals("1.5", type("1a.5."));
        assertEquals("3", type(".3"));
        assertEquals("0.5", type("05.5"));
    }

    @Test
    public void pastingAmountWithTwoPointsIntoEmptyFieldDoesNotCrash() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new DecimalInputFilter()});
        // There is no assertion: the test passes as long as inserting the whole pasted string at
        // once throws nothing.
        field.getText().insert(0, "1.250.00");
    }
}
