/*
 * An EditText that reformats its own phone number with libphonenumber for the current region, and
 * shows a clear icon while it is focused and not empty. It watches its own text: an edit that
 * changes the length has dashes and whitespace stripped, is parsed for regionCode, and is then
 * either rewritten as the number minus its country prefix, reported as E.164 with true, or
 * reported with false. Rewrites call setText inside the watcher, so onTextChanged runs again. Once
 * a replacement has the same length as the text it replaces, the count == before branch only moves
 * the cursor and the cycle stops.
 */
package com.ralvovel.xwallet.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralvovel.xwallet.R;
import com.ralvovel.xwallet.utils.DebugLogger;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber;

public class PhoneEditView extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {
  private PhoneNumberUtil phoneUtil;
  private Drawable clearIcon;
  /**
   * Region and dial code default as a pair and are replaced together by setRegion.
   */
  private String regionCode = "ID";
  private String dialCode = "+62";
  private PhoneListener editorListener;
  /**
   * Mirrors focus so typing shows the clear icon only while focused.
   */
  private boolean hasFocus;

  public PhoneEditView(Context context) {
    super(context);
    initView(context);
  }

  public void setRegion(String region, String dialCode) {
    this.regionCode = region;
    this.dialCode = dialCode;
    // Re-runs formatting on the current text for the new region.
    refreshText();
  }

  private void refreshText() {
    String number = getText().toString();
    // Clearing first makes the second setText a change from length 0, so onTextChanged reformats
    // it; setting the same text directly would hit the count == before branch and only move the
    // cursor.
    setText("");
    setText(number);
  }

  @Override
  public void onFocusChange(View view, boolean focus) {
    this.hasFocus = focus;
    if (!focus) {
        setClearIconVisible(false);
    } else {
      setClearIconVisible(getText().length() > 0);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    if (hasFocus) {
      setClearIconVisible(charSequence.length() > 0);
    }
    // Same-length replacements, including the watcher's own rewrites, only move the cursor to the
    // end.
    if (count == before) {
      setSelection(getText().length());
    } else {
      // Drops dashes and whitespace, so "812-345 678" becomes "812345678" before parsing.
      String number = charSequence.toString().replaceAll("-|\\s*", "");
      DebugLogger.logWarn("=====>" + regionCode + "====" + number);
      if (!TextUtils.isEmpty(number)) {
        PhoneNumber phoneNumber;
        try {
          phoneNumber = phoneUtil.parse(number, regionCode);
        } catch (NumberParseException e) {
          e.printStackTrace();
          // An unparseable number is reported false and the field text is left as typed.
          phoneNumber = null;
        }
        if (phoneNumber != null) {
          // Bermuda has its own length rule and always ends processing here.
          if (handleBmRegion(number, phoneNumber)) {
            return;
          }
          // Listed regions skip the validity check and are always formatted.
          if (isSpecialRegion()) {
            applyFormattedNumber(phoneNumber);
          } else {
            if (phoneUtil.isValidNumber(phoneNumber)) {
              applyFormattedNumber(phoneNumber);
            } else {
              if (editorListener != null) {
                editorListener.onPhoneNumber(charSequence.toString(), false);
              }
              // Invalid numbers are written back as stripped digits, which re-enters this method.
              setText(number);
            }
          }
        } else {
          if (editorListener != null) {
            editorListener.onPhoneNumber(charSequence.toString(), false);
          }
        }

      } else {
        if (editorListener != null) {
          editorListener.onPhoneNumber(charSequence.toString(), false);
        }
      }

    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      if (getCompoundDrawables()[2] != null) {
        // The hit area runs from the start of the right compound area (icon plus its padding) to
        // the inner edge of the right padding. The event is still passed to super.
        boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
            && (event.getX() < ((getWidth() - getPaddingRight())));
        if (touchable) {
          this.setText("");
        }
      }
    }
    return super.onTouchEvent(event);
  }

  @Override
  public void afterTextChanged(Editable editable) {
  }

  protected void setClearIconVisible(boolean visible) {
    // Only the right drawable is swapped; start, top and bottom stay as they are.
    Drawable right = visible ? clearIcon : null;
    setCompoundDrawables(getCompoundDrawables()[0],
        getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
  }

  public void setOnEditorListener(PhoneListener listener) {
    this.editorListener = listener;
  }

  private void initView(Context context) {
    // A right drawable from XML becomes the clear icon, otherwise ic_clear. Bounds are set because
    // setCompoundDrawables draws with the drawable's own bounds.
    clearIcon = getCompoundDrawables()[2];
    if (clearIcon == null) {
      clearIcon = getResources().getDrawable(R.drawable.ic_clear);
    }
    clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
    setClearIconVisible(false);
    setOnFocusChangeListener(this);
    phoneUtil = PhoneNumberUtil.createInstance(context);
    setHintTextColor(ContextCompat.getColor(context, R.color.color_CFD3D7));
    addTextChangedListener(this);
  }

  public PhoneEditView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public PhoneEditView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public interface PhoneListener {
    /**
     * isVerifyPass is true only from applyFormattedNumber, where number is E.164; otherwise number
     * is the raw or stripped text.
     */
    void onPhoneNumber(String number, boolean isVerifyPass);
  }

  public void applyFormattedNumber(PhoneNumber phoneNumber) {
    String text = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
    DebugLogger.logInfo(text);
    // Takes the parsed number's country code off the front of the international form, so the field
    // shows the rest. The listener gets E.164 with true.
    String inputFormat = text.substring(("+" + phoneNumber.getCountryCode()).length(), text.length()).trim();
    String e164 = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
    DebugLogger.logInfo("====" + e164);
    if (editorListener != null) {
      editorListener.onPhoneNumber(e164, true);
    }
    // This setText re-enters onTextChanged with the shortened text.
    setText(inputFormat);
  }

  /**
   * Returns true for region BM whatever the outcome, so the caller stops. With dialCode "+1", "+1"
   * followed by ten digits leaves ten characters and is formatted; nine digits are reported false
   * and written back without the prefix.
   */
  public boolean handleBmRegion(String number, PhoneNumber phoneNumber) {
    if (regionCode.equals("BM")) {
      if (number.contains(dialCode)) {
        number = number.substring(dialCode.length()).trim();
      }
      if (number.length() == 10) {
        applyFormattedNumber(phoneNumber);
      } else {
        if (editorListener != null) {
          editorListener.onPhoneNumber(number, false);
        }
        setText(number);
      }
      return true;
    }
    return false;
  }

  /**
   * Nine regions whose parsed numbers are formatted without isValidNumber.
   */
  public boolean isSpecialRegion() {
    switch (regionCode) {
      case "JP":
      case "AL":
      case "AM":
      case "CM":
      case "DJ":
      case "XK":
      case "NO":
      case "ST":
      case "KM":
        return true;
    }
    return false;
  }
}
